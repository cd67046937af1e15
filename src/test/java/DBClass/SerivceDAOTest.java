package DBClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import org.junit.Test;
import quavoria.GlobalData.CostantData;
import quavoria.services.TestDatabase;

public class SerivceDAOTest {

    @Test
    public void meetingIsBookedUnderTheMeetingTagsRuleNumber() throws Exception {
        TestDatabase.start();
        String meeting = CostantData.meetingProjectName;
        RulePanelDAO.saveRuleMasterTableData(21, meeting, meeting, 1, 3);
        FilterRuleDTOTest.tag(meeting, meeting, "PM", 3, 21);
        FilterRuleDTOTest.subTag(CostantData.meetingModuleName, CostantData.meetingModuleName, meeting, "MM", "PM", 3, 21);

        assertTrue(CalenderMeetingDAO.insertMeetingData("Zoom", "Standup", "10:00", "10:30", 1800, "05-03-2024", "Standup", "daily"));
        ResultSet rs = DataBaseConnection.getInstance().getConnection().createStatement().executeQuery(
                "select projectid,moduleid,ruleno,recordtimeinsec from app.gettrackdata where taskname='Standup'");
        assertTrue(rs.next());
        assertEquals("PM", rs.getString("projectid"));
        assertEquals("MM", rs.getString("moduleid"));
        assertEquals(21, rs.getInt("ruleno"));
        assertEquals(1800, rs.getInt("recordtimeinsec"));
    }
}
