package DBClass;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import quavoria.services.TestDatabase;

public class TempServerMaintainDTOTest {

    @Test
    public void projectRowIsInsertedThenUpdatedAndReportsBoth() throws Exception {
        TestDatabase.start();
        assertTrue(TempServerMaintainDTO.insertUpdateTempProjectData("t1", "a.pdf", "C:/a.pdf", "10:00", "2024-03-05"));
        assertTrue(TempServerMaintainDTO.insertUpdateTempProjectData("t1", "a.pdf", "C:/a.pdf", "10:10", "2024-03-05"));
        assertTrue(TempServerMaintainDTO.checkTempProjectData("t1", "a.pdf", "C:/a.pdf", "10:10", "2024-03-05"));
    }
}
