package valrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static valrolio.PanelTestSupport.day;
import static valrolio.PanelTestSupport.isoDay;
import static valrolio.PanelTestSupport.onEdt;
import static valrolio.PanelTestSupport.query;
import static valrolio.PanelTestSupport.sql;
import static valrolio.PanelTestSupport.waitFor;

import DBClass.AssignmentDTO;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import obmevia.RuleBookPanel;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import quavoria.GlobalData.CommonClass;
import quavoria.services.TestServer;
import valrolio.Models.assignTaskDataDetails;

public class TimelinePanelTest {

    private static Process server;

    // local time of the given day as the UTC text the tracker stores, with a fraction of a second
    private static String utc(int plusDays, int hour) {
        return LocalDate.now().plusDays(plusDays).atTime(hour, 0, 0, 250_000_000).atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"));
    }

    private static void unassigned(String application, String file, int total, int plusDays, int hour) throws Exception {
        sql("insert into app.unassigntask(applicationname,filename,filecompletepath,totaltime,idletime,starttime,endtime,isbrowser,currentdate) values(?,?,?,?,30,?,?,0,?)",
                application, file, "C:/docs/" + file, total, utc(plusDays, hour), utc(plusDays, hour + 1), java.sql.Date.valueOf(isoDay(plusDays)));
    }

    private static Date localTime(int hour) {
        return Date.from(LocalDate.now().atTime(LocalTime.of(hour, 0)).atZone(ZoneId.systemDefault()).toInstant());
    }

    // a private control of the rule form, as the user sees it
    private static <T> T formField(RuleBookPanel form, String name, Class<T> type) throws Exception {
        Field field = RuleBookPanel.class.getDeclaredField(name);
        field.setAccessible(true);
        return type.cast(field.get(form));
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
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
        assertEquals("10:00:00", panel.unassignModel.getValueAt(1, 2));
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

        // assign mail through the rule form as a user does: tag "Office" on C:/docs with an Auto sub tag "Mail" on mail, then Save
        // the main dialog holding the tab is modal: the form's window must be its child, or it takes no input
        JDialog mainDialog = onEdt(() -> {
            JDialog dialog = new JDialog();
            dialog.add(panel);
            panel.unassignTable.setRowSelectionInterval(0, 0);
            panel.assignSelectedRow();
            return dialog;
        });
        assertSame(mainDialog, onEdt(() -> unassigntestingpanel.frame.getOwner()));
        RuleBookPanel form = onEdt(() -> (RuleBookPanel) ((JPanel) unassigntestingpanel.frame.getContentPane().getComponent(0)).getComponent(0));
        onEdt(() -> {
            formField(form, "tagRuleComboBox", JComboBox.class).setSelectedIndex(0);
            formField(form, "projectNameTextField", JTextField.class).setText("Office");
            formField(form, "projectKeywordTextField", JTextField.class).setText("C:/docs");
            formField(form, "moduleNameTextField", JTextField.class).setText("Mail");
            formField(form, "moduleKeywordTextField", JTextField.class).setText("mail");
            return null;
        });
        // the click is queued: saving shows the modal wait dialog until the stand-in server answers
        JLabel save = onEdt(() -> formField(form, "saveButton", JLabel.class));
        SwingUtilities.invokeLater(() -> save.dispatchEvent(new MouseEvent(save, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
        waitFor("the rule form closed", () -> unassigntestingpanel.frame == null);
        assertEquals("2", query("select count(*) from app.rulemastertable where ruleid=(select ruleno from app.projecttagdata where projectname='Office')"));
        TimelinePanel refreshed = PanelTestSupport.panelInTab(TimelinePanel.class);
        waitFor("the rows left", () -> refreshed.unassignModel.getRowCount() == 1 && "budget.xlsx".equals(refreshed.unassignModel.getValueAt(0, 1)));
        assertEquals("0", query("select count(*) from app.unassigntask where filename='mail'"));
        ArrayList<assignTaskDataDetails> assigned = AssignmentDTO.getTaskAssignementDataAccordingCurrentDate();
        assertEquals(1, assigned.size());
        assertEquals("mail", assigned.get(0).getTaskName());
        assertEquals("600", assigned.get(0).getTaskTime());
        assertEquals(day(0), assigned.get(0).getDate());
        AssignmentPanel assignedTab = onEdt(AssignmentPanel::new);
        waitFor("the row under Assigned", () -> assignedTab.summaryModel.getRowCount() == 1 && "Office".equals(assignedTab.summaryModel.getValueAt(0, 0))
                && "Mail".equals(assignedTab.summaryModel.getValueAt(0, 1)) && "mail".equals(assignedTab.summaryModel.getValueAt(0, 2)));
    }
}
