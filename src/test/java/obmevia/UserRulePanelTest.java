package obmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DBClass.DataBaseConnection;
import DBClass.RulePanelDAO;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.BeforeClass;
import org.junit.Test;
import quavoria.services.PhpWebServices;
import quavoria.services.TestDatabase;
import quavoria.services.TestServer;
import valrolio.UserShowingDialog;
import valrolio.customizepanel.ErrormsgDialog;

// The Tag Rule tab against the stand-in server: the form's save, the list and its search, edit and delete
public class UserRulePanelTest {

    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
        TestDatabase.start();
        // the main dialog's tab area, which the form's save refreshes
        SwingUtilities.invokeAndWait(() -> UserShowingDialog.jPanel3 = new JPanel());
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        final boolean[] ok = {false};
        while (!ok[0]) {
            assertTrue("condition not reached", System.currentTimeMillis() < end);
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ok[0] = condition.call();
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
        }
    }

    static void texts(Container container, ArrayList<String> out) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTextField) {
                out.add(((JTextField) c).getText());
            } else if (c instanceof Container) {
                texts((Container) c, out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(object);
    }

    // the form's fields by name, then a click on one of its labels (save/edit), the way a user does it
    public static void fillAndClick(RuleBookPanel form, String button, int mouseEvent, String... namesAndTexts) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                for (int i = 0; i < namesAndTexts.length; i += 2) {
                    if (namesAndTexts[i].endsWith("ComboBox")) {
                        ((JComboBox<?>) field(form, namesAndTexts[i])).setSelectedIndex(Integer.parseInt(namesAndTexts[i + 1]));
                    } else {
                        ((JTextField) field(form, namesAndTexts[i])).setText(namesAndTexts[i + 1]);
                    }
                }
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        JLabel label = field(form, button);
        SwingUtilities.invokeLater(() -> label.dispatchEvent(new MouseEvent(label, mouseEvent, System.currentTimeMillis(), 0, 5, 5, 1, false)));
    }

    // the form's own message, closed
    static void closeMessage(String message) throws Exception {
        final ErrormsgDialog[] shown = new ErrormsgDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ErrormsgDialog && w.isShowing()) {
                    shown[0] = (ErrormsgDialog) w;
                }
            }
            return shown[0] != null;
        });
        ArrayList<JLabel> labels = new ArrayList<>();
        for (Component c : shown[0].getContentPane().getComponents()) {
            if (c instanceof JLabel) {
                labels.add((JLabel) c);
            }
        }
        assertEquals(message, labels.get(0).getText());
        SwingUtilities.invokeAndWait(shown[0]::dispose);
    }

    // the Tag Rule tab as the last save left it in the main dialog
    static UserRulePanel shownTab() {
        return UserShowingDialog.jPanel3.getComponentCount() == 1 ? (UserRulePanel) UserShowingDialog.jPanel3.getComponent(0) : null;
    }

    @Test
    public void ruleSavedInTheFormIsListedSearchedEditedAndDeletedThroughTheServer() throws Exception {
        SwingUtilities.invokeAndWait(() -> new UserShowingDialog().refreshAddTagPanel());
        UserRulePanel first = shownTab();
        RuleBookPanel form = (RuleBookPanel) first.formPanel.getComponent(0);

        // a too short keyword, then an empty name: the form's own messages, nothing sent
        fillAndClick(form, "saveButton", MouseEvent.MOUSE_CLICKED, "projectNameTextField", "Billing", "projectKeywordTextField", "inv");
        closeMessage("Insert Tag keyword.");
        fillAndClick(form, "saveButton", MouseEvent.MOUSE_CLICKED, "projectNameTextField", " ", "projectKeywordTextField", "invoices");
        closeMessage("Insert Tag  name");

        // tag Manual, sub tag Add More, term: saved on the server and listed with its levels
        fillAndClick(form, "saveButton", MouseEvent.MOUSE_CLICKED, "projectNameTextField", "Billing", "projectKeywordTextField", "invoices",
                "tagRuleComboBox", "1", "subTagRuleComboBox", "0", "moduleNameTextField", "Reports", "moduleKeywordTextField", "reports",
                "taskNameTextField", "Monthly", "taskKeywordTextField", "monthly");
        waitFor(() -> shownTab() != first && shownTab().ruleTable.getRowCount() == 1);
        UserRulePanel p = shownTab();
        int ruleNo = (Integer) p.ruleTable.getValueAt(0, 0);
        assertEquals("Billing", p.ruleTable.getValueAt(0, 1));
        assertEquals("Manual", p.ruleTable.getValueAt(0, 3));
        assertEquals("Reports", p.ruleTable.getValueAt(0, 4));
        assertEquals("Add More", p.ruleTable.getValueAt(0, 6));
        assertEquals("Monthly", p.ruleTable.getValueAt(0, 7));

        // the search matches the term level and shows the whole rule
        SwingUtilities.invokeAndWait(() -> {
            p.searchTextField.setText("MONTH");
            KeyEvent typed = new KeyEvent(p.searchTextField, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_H, 'H');
            for (KeyListener listener : p.searchTextField.getKeyListeners()) {
                listener.keyReleased(typed);
            }
        });
        waitFor(() -> p.ruleTable.getRowCount() == 1 && p.ruleTable.getValueAt(0, 0).equals(ruleNo));

        // Edit puts the form's edit mode, filled from the rule, in place of the new-rule form; its save replaces the rule
        SwingUtilities.invokeAndWait(() -> {
            p.ruleTable.setRowSelectionInterval(0, 0);
            p.editButton.doClick();
        });
        RuleBookPanel editForm = (RuleBookPanel) p.formPanel.getComponent(0);
        ArrayList<String> shown = new ArrayList<>();
        texts(editForm, shown);
        assertTrue(shown.toString(), shown.contains("Billing") && shown.contains("invoices") && shown.contains("Reports") && shown.contains("Monthly"));
        fillAndClick(editForm, "editButton", MouseEvent.MOUSE_PRESSED, "projectKeywordTextField", "invoices,bills");
        waitFor(() -> shownTab() != p && shownTab().ruleTable.getRowCount() == 1 && "invoices,bills".equals(shownTab().ruleTable.getValueAt(0, 2)));
        UserRulePanel edited = shownTab();
        int newRuleNo = (Integer) edited.ruleTable.getValueAt(0, 0);
        assertTrue(newRuleNo != ruleNo);

        // time the tracker booked to the rule; Delete asks the server, then removes the rule and un-assigns that time
        Connection con = DataBaseConnection.getInstance().getConnection();
        con.createStatement().executeUpdate("insert into app.gettrackdata(projectid,moduleid,taskid,taskname,recordtimeinsec,recordidletime,taskstartdate,taskenddate,"
                + "filecompletepath,currentdate,filename,applicationdate,isbrowser,applicationname,ruleno) values('p','m','t','bills 1',600,30,'10:00','10:10',"
                + "'C:/bills/1.pdf','02-05-2024','1.pdf','2024-05-02',0,'Reader'," + newRuleNo + ")");
        SwingUtilities.invokeAndWait(() -> edited.ruleTable.setRowSelectionInterval(0, 0));
        SwingUtilities.invokeLater(edited.deleteButton::doClick);
        final JOptionPane[] confirm = new JOptionPane[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    confirm[0] = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
            return confirm[0] != null;
        });
        SwingUtilities.invokeAndWait(() -> confirm[0].setValue(JOptionPane.YES_OPTION));
        waitFor(() -> edited.ruleTable.getRowCount() == 0);
        assertEquals(0, count("select count(*) from app.gettrackdata where ruleno=" + newRuleNo));
        ResultSet rs = con.createStatement().executeQuery("select applicationname, filecompletepath, totaltime, idletime from app.unassigntask where totaltime > 0");
        assertTrue(rs.next());
        assertEquals("Reader", rs.getString(1));
        assertEquals("C:/bills/1.pdf", rs.getString(2));
        assertEquals(600, rs.getInt(3));
        assertEquals(30, rs.getInt(4));
        // and the server no longer has it
        PhpWebServices.saveRulesFromServer();
        assertEquals(0, count("select count(*) from app.rulemastertable where ruleid=" + newRuleNo));
    }

    @Test
    public void ruleRowsReportTheirSaveUpdateAndDeleteAndTheFilterListsEveryMatch() throws Exception {
        assertTrue(RulePanelDAO.saveRuleMasterTableData(901, "Audit", "audit", 1, 1));
        assertTrue(RulePanelDAO.saveRuleMasterTableData(902, "Audit Log", "audit-log", 1, 1));
        assertEquals(2, RulePanelDAO.searchTagDataFromMasterTableAccordingFilter("AUDIT").size());
        assertTrue(RulePanelDAO.updateProjectTagDataTagType("Audit", "audit", 1, 901));
        assertTrue(RulePanelDAO.updateModuleTagDataTagType("p", "Logs", "logs", 1, 901, "Audit", "audit"));
        assertTrue(RulePanelDAO.deletetagData("p", 901));
        assertTrue(RulePanelDAO.deletetagAccordingRuleData(902));
        RulePanelDAO.deleteProjectRuleFromMasterTable("Audit", 901);
        RulePanelDAO.deleteProjectRuleFromMasterTable("Audit Log", 902);
    }

    private static int count(String sql) throws Exception {
        ResultSet rs = DataBaseConnection.getInstance().getConnection().createStatement().executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }
}
