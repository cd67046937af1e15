package DBClass;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import org.junit.Test;
import quavoria.GlobalData.CostantData;
import quavoria.services.TestDatabase;

public class ApplicationTraceDTOTest {

    @Test
    public void sleepTimeIsBookedWithItsTitleRowOnce() throws Exception {
        TestDatabase.start();
        LoginDAO.insertSystemSleepTime("10:00:00", "10:20:00", 1200, "05-03-2024");
        // the same sleep reported again is not booked twice
        LoginDAO.insertSystemSleepTime("10:00:00", "10:20:00", 1200, "05-03-2024");
        ResultSet rs = DataBaseConnection.getInstance().getConnection().createStatement().executeQuery(
                "select count(*) from app.applicationdata d join app.applicationsubdata s on s.applicationid=d.id "
                + "join app.applicationsubdatadetailedtable t on t.titleid=s.titleid and t.applicationid=d.id "
                + "where d.applicationname='" + CostantData.systemSleepName + "' and s.consumetime=1200 and t.titlename=s.titlename");
        rs.next();
        assertEquals(1, rs.getInt(1));
    }
}
