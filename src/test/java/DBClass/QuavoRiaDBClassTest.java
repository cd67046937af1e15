package DBClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import org.junit.Test;
import quavoria.GlobalData.CostantData;
import quavoria.services.TestDatabase;

public class QuavoRiaDBClassTest {

    private static int time(String taskId) throws Exception {
        ResultSet rs = DataBaseConnection.getInstance().getConnection().createStatement().executeQuery(
                "select sum(recordtimeinsec) from app.gettrackdata where filename='plan.txt' and taskid='" + taskId + "'");
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void aFileTrackedForAnotherTaskTheSameDayGetsARowOfItsOwn() throws Exception {
        TestDatabase.start();
        String day = "05-03-2024";
        QuavoRiaDBClass.insertgetTrackdataSaveDataFromApplication("P", "M", "T1", "C:/plan.txt", day, "plan.txt", "Write", "Notepad", 1, 3, "Docs", 0, 1);
        QuavoRiaDBClass.insertgetTrackdataSaveDataFromApplication("P", "M", "T1", "C:/plan.txt", day, "plan.txt", "Write", "Notepad", 1, 3, "Docs", 0, 1);
        QuavoRiaDBClass.insertgetTrackdataSaveDataFromApplication("P", "M", "T2", "C:/plan.txt", day, "plan.txt", "Read", "Notepad", 1, 3, "Docs", 0, 1);
        assertEquals(2 * CostantData.applicationRunningTime, time("T1"));
        assertEquals(CostantData.applicationRunningTime, time("T2"));

        // old un-assigned time booked to a third task
        assertTrue(QuavoRiaDBClass.insertgetTrackdataSaveDataFromApplicationAccordingOldData("P", "M", "T3", "C:/plan.txt", day, "plan.txt", "Review",
                "Notepad", 50, 5, "10:00", "10:01", 1, 3, "Docs", 0, 1));
        assertEquals(50, time("T3"));
    }
}
