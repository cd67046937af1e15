package DBClass;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import org.junit.Test;
import quavoria.services.TestDatabase;

// The calendar meeting records in CalenderMeetingDAO, each on its own day
public class CalenderMeetingDAOTest {

    private static void track(String task, int idle, String day, String isoDay) throws Exception {
        DataBaseConnection.getInstance().getConnection().createStatement().executeUpdate("insert into app.gettrackdata(taskname,recordtimeinsec,"
                + "recordidletime,taskstartdate,currentdate,filename,filecompletepath) values('" + task + "',600," + idle + ",'" + isoDay
                + " 10:05:00.0','" + day + "','plan.txt','C:/plan.txt')");
    }

    private static String column(String sql) throws Exception {
        ResultSet rs = DataBaseConnection.getInstance().getConnection().createStatement().executeQuery(sql);
        StringBuilder values = new StringBuilder();
        while (rs.next()) {
            values.append(values.length() > 0 ? "," : "").append(rs.getString(1));
        }
        return values.toString();
    }

    @Test
    public void aMeetingKeepsItsFilePathAndFindsOnlyItsOwnDaysRecords() throws Exception {
        TestDatabase.start();
        track("Write", 300, "05-03-2024", "2024-03-05");
        track("Read", 150, "05-03-2024", "2024-03-05");
        track("Write", 300, "06-03-2024", "2024-03-06");
        track("Write", 300, "07-03-2024", "2024-03-07");
        track("Read", 150, "07-03-2024", "2024-03-07");
        for (String day : new String[]{"05-03-2024", "06-03-2024", "07-03-2024"}) {
            CalenderMeetingDAO.insertmeetingProjectInfo("Zoom", "C:/plan.txt", "plan.txt", 600, "10:00", "10:30", day, "Plan", "");
        }
        assertEquals("C:/plan.txt", column("select distinct filePath from app.meetingproject"));

        assertEquals(1, CalenderMeetingDAO.getMeetingProjectInfo("10:00", "10:30", "05-03-2024").size());
        assertEquals(2, CalenderMeetingDAO.getTrackDataInfo("10:00:00", "10:30:00", "05-03-2024").size());
        assertEquals(2, CalenderMeetingDAO.getTrackDataInfo("10:00:00", "10:30:00", "07-03-2024").size());

        // a 100 second meeting comes off each other task's idle time
        CalenderMeetingDAO.updateGetTrackDataIdleTime("C:/plan.txt", "05-03-2024", 100, "plan.txt", "Plan", "Zoom");
        CalenderMeetingDAO.updateGetTrackDataIdleTime("C:/plan.txt", "07-03-2024", 100, "plan.txt", "Plan", "Zoom");
        assertEquals("200,50,300,200,50", column("select recordidletime from app.gettrackdata order by currentdate, taskname desc"));
    }
}
