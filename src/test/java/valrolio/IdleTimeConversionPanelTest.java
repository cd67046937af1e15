package valrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static valrolio.PanelTestSupport.day;
import static valrolio.PanelTestSupport.onEdt;
import static valrolio.PanelTestSupport.query;
import static valrolio.PanelTestSupport.sql;
import static valrolio.PanelTestSupport.waitFor;

import DBClass.AssignmentDTO;
import java.awt.Window;
import java.util.ArrayList;
import javax.swing.SwingUtilities;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;
import quavoria.services.PhpWebServices;
import quavoria.services.TestServer;
import valrolio.Models.assignTaskDataDetails;
import valrolio.customizepanel.ErrormsgDialog;

// the second test adds rows the first would count: the panel test runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IdleTimeConversionPanelTest {

    private static void idle(String application, String file, int seconds, int plusDays) throws Exception {
        sql("insert into app.idlemanagement(starttime,endtime,totaltime,createdate,filecompletepath,applicationname,filename,ismeeting,isassignment) "
                + "values('10:00:00','10:10:00',?,?,?,?,?,0,0)", String.valueOf(seconds), day(plusDays), "C:/" + file, application, file);
    }

    private static String idleLeft() throws Exception {
        return query("select count(*) from app.idlemanagement where ismeeting=0");
    }

    // Clicks Convert; the error dialog is modal, so the click is queued and the dialog found showing, then closed
    private static String convertShowsError(IdleTimeConversionPanel panel) throws Exception {
        SwingUtilities.invokeLater(panel::convertIdleTime);
        String[] message = new String[1];
        waitFor("an error dialog", () -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof ErrormsgDialog && window.isShowing()) {
                    message[0] = ((javax.swing.JLabel) ((ErrormsgDialog) window).getContentPane().getComponent(0)).getText();
                    window.dispose();
                    return true;
                }
            }
            return false;
        });
        return message[0];
    }

    @Test
    public void convertsTheSelectedIdlePeriodsIntoMeetingTimeAndRefusesWithoutSelectionOrName() throws Exception {
        TestServer.start();
        PanelTestSupport.start();
        // the company's meeting tag comes from the back end, through the same calls as the Sync button
        PhpWebServices.saveRulesFromServer();
        PhpWebServices.getTagDataFromServer(false, 0, 0, false, false, true);
        String meeting = CostantData.meetingProjectName;
        String ruleNo = query("select ruleid from app.rulemastertable where tagname=? and rulelevel=1", meeting);
        String projectId = query("select projectid from app.projecttagdata where projectname=? and ruleno=" + ruleNo, meeting);
        String moduleId = query("select moduleid from app.moduletagdata where modulename=? and projectid=?", CostantData.meetingModuleName, projectId);
        assertNotNull(moduleId);
        idle("Excel", "budget.xlsx", 900, 0);
        idle("Chrome", "mail", 300, 0);
        idle("Word", "letter.docx", 120, 0);
        idle("Word", "old.docx", 60, -1);

        IdleTimeConversionPanel panel = onEdt(IdleTimeConversionPanel::new);
        waitFor("today's idle periods", () -> panel.idleModel.getRowCount() == 3);
        assertEquals("budget.xlsx", panel.idleModel.getValueAt(0, 2));
        assertEquals(CommonClass.convertTime("1320"), panel.totalLabel.getText());

        // nothing selected, then no meeting name: an error and no change
        onEdt(() -> {
            panel.meetingNameTextField.setText("Standup");
            return null;
        });
        assertEquals("Select the idle time to convert.", convertShowsError(panel));
        onEdt(() -> {
            panel.meetingNameTextField.setText(" ");
            panel.idleModel.setValueAt(true, 0, 0);
            panel.idleModel.setValueAt(true, 2, 0);
            return null;
        });
        assertEquals("Insert the meeting name.", convertShowsError(panel));
        assertEquals("4", idleLeft());
        assertEquals("0", query("select count(*) from app.gettrackdata"));

        onEdt(() -> {
            panel.meetingNameTextField.setText("Standup");
            panel.descriptionTextField.setText("daily");
            panel.convertIdleTime();
            return null;
        });
        IdleTimeConversionPanel refreshed = PanelTestSupport.panelInTab(IdleTimeConversionPanel.class);
        waitFor("the period left", () -> refreshed.idleModel.getRowCount() == 1 && "mail".equals(refreshed.idleModel.getValueAt(0, 2)));
        assertEquals("2", idleLeft());

        ArrayList<assignTaskDataDetails> assigned = AssignmentDTO.getTaskAssignementDataAccordingCurrentDate();
        int seconds = 0;
        for (assignTaskDataDetails data : assigned) {
            assertEquals("Standup", data.getTaskName());
            assertEquals(meeting, data.getProjectName());
            assertEquals(CostantData.meetingModuleName, data.getModuleName());
            assertEquals(projectId, data.getProjectId());
            assertEquals(moduleId, data.getModuleId());
            assertEquals(Integer.parseInt(ruleNo), data.getRuleId());
            seconds += Integer.parseInt(data.getTaskTime());
        }
        assertEquals(1020, seconds);
        assertEquals("daily", query("select distinct taskdescription from app.gettrackdata where taskname='Standup'"));

        // more idle time of one file goes to that file's meeting row only; a conversion that fails keeps its period
        idle("Excel", "budget.xlsx", 300, 0);
        idle("Word", "notes.docx", 200, 0);
        IdleTimeConversionPanel again = onEdt(IdleTimeConversionPanel::new);
        waitFor("the new periods", () -> again.idleModel.getRowCount() == 3);
        onEdt(() -> {
            for (int row = 0; row < 3; row++) {
                again.idleModel.setValueAt(!"mail".equals(again.idleModel.getValueAt(row, 2)), row, 0);
            }
            again.meetingNameTextField.setText("Standup");
            again.descriptionTextField.setText("x".repeat(501));
            UserShowingDialog.jPanel3.removeAll();
            again.convertIdleTime();
            return null;
        });
        IdleTimeConversionPanel left = PanelTestSupport.panelInTab(IdleTimeConversionPanel.class);
        waitFor("the failed period kept", () -> left.idleModel.getRowCount() == 2);
        assertEquals("1200", query("select recordtimeinsec from app.gettrackdata where taskname='Standup' and filename='budget.xlsx'"));
        assertEquals("120", query("select recordtimeinsec from app.gettrackdata where taskname='Standup' and filename='letter.docx'"));
        assertEquals("0", query("select count(*) from app.gettrackdata where filename='notes.docx'"));
        assertEquals("1", query("select count(*) from app.idlemanagement where ismeeting=0 and filename='notes.docx'"));
    }

    @Test
    public void theOtherMeetingCopyBooksOneFilesMeetingRowAndReportsItsSaves() throws Exception {
        PanelTestSupport.start();
        String today = day(0);
        for (String file : new String[]{"a.txt", "b.txt"}) {
            sql("insert into app.gettrackdata(taskname,recordtimeinsec,recordidletime,filecompletepath,currentdate,filename,projectid,moduleid,taskid,ruleno) "
                    + "values('Review',100,60,'C:/' || ?,?,?,'P','M','T',1)", file, today, file);
            sql("insert into app.gettrackdata(taskname,recordtimeinsec,recordidletime,filecompletepath,currentdate,filename,projectid,moduleid,taskid,ruleno) "
                    + "values('Sync',300,0,'Meeting',?,?,'MP','MM','MT',2)", today, file);
        }
        assertTrue(AssignmentDTO.updateUserApplicationIdleTimeIntoMeetingTask("C:/a.txt", "a.txt", "T", today, "M", "P", 1,
                "MT", "Sync", "", "Meeting", "MP", "MM", "Meeting", 2, 60, "Notepad"));
        assertEquals("360", query("select recordtimeinsec from app.gettrackdata where taskname='Sync' and filename='a.txt'"));
        assertEquals("300", query("select recordtimeinsec from app.gettrackdata where taskname='Sync' and filename='b.txt'"));
        idle("Notepad", "a.txt", 60, 0);
        assertTrue(AssignmentDTO.upDateMeetingStatus(Integer.parseInt(query("select idealid from app.idlemanagement where filename='a.txt'"))));
    }
}
