package valrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static valrolio.PanelTestSupport.day;
import static valrolio.PanelTestSupport.isoDay;
import static valrolio.PanelTestSupport.onEdt;
import static valrolio.PanelTestSupport.query;
import static valrolio.PanelTestSupport.sql;
import static valrolio.PanelTestSupport.waitFor;

import DBClass.AssignmentDTO;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import org.junit.Test;
import quavoria.GlobalData.CommonClass;
import valrolio.Models.assignTaskDataDetails;

public class TimelinePanelTest {

    // local time of the given day as the UTC text the tracker stores
    private static String utc(int plusDays, int hour) {
        return LocalDate.now().plusDays(plusDays).atTime(hour, 0).atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.0"));
    }

    private static void unassigned(String application, String file, int total, int plusDays, int hour) throws Exception {
        sql("insert into app.unassigntask(applicationname,filename,filecompletepath,totaltime,idletime,starttime,endtime,isbrowser,currentdate) values(?,?,?,?,30,?,?,0,?)",
                application, file, "C:/docs/" + file, total, utc(plusDays, hour), utc(plusDays, hour + 1), java.sql.Date.valueOf(isoDay(plusDays)));
    }

    private static Date localTime(int hour) {
        return Date.from(LocalDate.now().atTime(LocalTime.of(hour, 0)).atZone(ZoneId.systemDefault()).toInstant());
    }

    @Test
    public void showsTodaysRowsNarrowsThemAndAnAssignedRowLeavesForAssigned() throws Exception {
        PanelTestSupport.start();
        unassigned("Excel", "budget.xlsx", 1200, 0, 10);
        unassigned("Chrome", "mail", 600, 0, 14);
        unassigned("Chrome", "blink", 5, 0, 15);
        unassigned("Word", "letter.docx", 900, -1, 10);

        TimelinePanel panel = onEdt(TimelinePanel::new);
        waitFor("today's rows", () -> panel.unassignModel.getRowCount() == 2);
        assertEquals("mail", panel.unassignModel.getValueAt(0, 1));
        assertEquals("budget.xlsx", panel.unassignModel.getValueAt(1, 1));
        assertEquals(CommonClass.changeUTCTimeToSimpleFormat(utc(0, 10)), panel.unassignModel.getValueAt(1, 2));
        assertEquals(CommonClass.convertTime("1200"), panel.unassignModel.getValueAt(1, 4));
        assertEquals(2, TimelinePanel.unAssignTask.size());
        assertEquals("Total: " + CommonClass.convertTime("1805"), panel.totalLabel.getText());

        onEdt(() -> {
            panel.getData("excel");
            return null;
        });
        waitFor("the keyword's row", () -> panel.unassignModel.getRowCount() == 1 && "budget.xlsx".equals(panel.unassignModel.getValueAt(0, 1)));
        assertEquals("Total: " + CommonClass.convertTime("1200"), panel.totalLabel.getText());

        onEdt(() -> {
            panel.fromTimeSpinner.setValue(localTime(13));
            panel.toTimeSpinner.setValue(localTime(16));
            panel.filterData();
            return null;
        });
        waitFor("the rows started between the times", () -> panel.unassignModel.getRowCount() == 1 && "mail".equals(panel.unassignModel.getValueAt(0, 1)));
        assertEquals("Total: " + CommonClass.convertTime("605"), panel.totalLabel.getText());

        // assign mail: the rule form opens for it; a rule that now gives it a term (here written directly) moves it on closing
        onEdt(() -> {
            panel.unassignTable.setRowSelectionInterval(0, 0);
            panel.assignSelectedRow();
            return null;
        });
        assertTrue(onEdt(() -> unassigntestingpanel.frame.isShowing()));
        sql("insert into app.manageusertaskassignment(filename,taskname,projectid,moduleid,taskid,filecompletepath,modulename,ruleno,lastupdatetime) "
                + "values('mail','Correspondence','p1','m1','t1','C:/docs/mail','Office',5,'2024-01-01 09:00:00.0')");
        onEdt(() -> {
            new unassigntestingpanel(false).disposeFrame();
            return null;
        });
        assertNull(unassigntestingpanel.frame);
        TimelinePanel refreshed = PanelTestSupport.panelInTab(TimelinePanel.class);
        waitFor("the rows left", () -> refreshed.unassignModel.getRowCount() == 1 && "budget.xlsx".equals(refreshed.unassignModel.getValueAt(0, 1)));
        assertEquals("0", query("select count(*) from app.unassigntask where filename='mail'"));
        ArrayList<assignTaskDataDetails> assigned = AssignmentDTO.getTaskAssignementDataAccordingCurrentDate();
        assertEquals(1, assigned.size());
        assertEquals("Correspondence", assigned.get(0).getTaskName());
        assertEquals("600", assigned.get(0).getTaskTime());
        assertEquals(day(0), assigned.get(0).getDate());
    }
}
