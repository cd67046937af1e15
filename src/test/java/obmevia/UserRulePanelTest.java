package obmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DBClass.DataBaseConnection;
import DBClass.RulePanelDAO;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.BeforeClass;
import org.junit.Test;
import quavoria.services.TestDatabase;

public class UserRulePanelTest {

    @BeforeClass
    public static void start() throws Exception {
        TestDatabase.start();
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

    @Test
    public void listShowsEachRuleWithItsLevelsSearchMatchesAnyLevelAndEditFillsTheForm() throws Exception {
        RulePanelDAO.saveRuleMasterTableData(7, "Billing", "invoice", 1, 1);
        RulePanelDAO.saveRuleMasterTableData(7, "Reports", "report", 2, 0);
        RulePanelDAO.saveRuleMasterTableData(7, "Monthly", "monthly", 3, 0);
        RulePanelDAO.saveRuleMasterTableData(8, "Support", "ticket", 1, 2);
        final UserRulePanel[] panel = new UserRulePanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new UserRulePanel());
        UserRulePanel p = panel[0];
        waitFor(() -> p.ruleTable.getRowCount() == 2);
        int row = p.ruleTable.getValueAt(0, 0).equals(7) ? 0 : 1;
        assertEquals("Billing", p.ruleTable.getValueAt(row, 1));
        assertEquals("Manual", p.ruleTable.getValueAt(row, 3));
        assertEquals("Reports", p.ruleTable.getValueAt(row, 4));
        assertEquals("Monthly", p.ruleTable.getValueAt(row, 7));
        assertEquals("Auto", p.ruleTable.getValueAt(1 - row, 3));
        assertEquals(null, p.ruleTable.getValueAt(1 - row, 4));

        // the search matches the term level and shows the whole rule
        SwingUtilities.invokeAndWait(() -> {
            p.searchTextField.setText("MONTH");
            KeyEvent typed = new KeyEvent(p.searchTextField, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_H, 'H');
            for (KeyListener listener : p.searchTextField.getKeyListeners()) {
                listener.keyReleased(typed);
            }
        });
        waitFor(() -> p.ruleTable.getRowCount() == 1 && p.ruleTable.getValueAt(0, 0).equals(7));
        assertEquals("Billing", p.ruleTable.getValueAt(0, 1));

        // Edit puts the form's edit mode, filled from the rule, in place of the new-rule form
        SwingUtilities.invokeAndWait(() -> {
            p.ruleTable.setRowSelectionInterval(0, 0);
            p.editButton.doClick();
        });
        assertEquals(1, p.formPanel.getComponentCount());
        ArrayList<String> shown = new ArrayList<>();
        texts(p.formPanel, shown);
        assertTrue(shown.toString(), shown.contains("Billing") && shown.contains("invoice") && shown.contains("Reports"));
    }

    @Test
    public void deletedRuleLeavesTheListAndItsBookedTimeGoesBackToUnAssigned() throws Exception {
        RulePanelDAO.saveRuleMasterTableData(9, "Design", "figma", 1, 2);
        Connection con = DataBaseConnection.getInstance().getConnection();
        con.createStatement().executeUpdate("insert into app.projecttagdata(projectname,projectpath,projectid,ruleno,tag_type) values('Design','figma','p9',9,2)");
        con.createStatement().executeUpdate("insert into app.moduletagdata(modulename,modulepath,moduleid,projectid,ruleno) values('figma','figma','m9','p9',9)");
        con.createStatement().executeUpdate("insert into app.manageusertaskassignment(filecompletepath,projectid,moduleid,taskid,taskname,ruleno) values('figma.com/file/1','p9','m9','t9','file 1',9)");
        con.createStatement().executeUpdate("insert into app.gettrackdata(projectid,moduleid,taskid,taskname,recordtimeinsec,recordidletime,taskstartdate,taskenddate,"
                + "filecompletepath,currentdate,filename,applicationdate,isbrowser,applicationname,ruleno) values('p9','m9','t9','file 1',600,30,'10:00','10:10',"
                + "'figma.com/file/1','02-05-2024','file 1','2024-05-02',1,'Chrome',9)");
        assertEquals(1, UserRulePanel.getRules("figma").size());

        UserRulePanel.deleteRuleLocally("Design", 9);

        assertEquals(0, UserRulePanel.getRules("figma").size());
        assertEquals(0, count("select count(*) from app.rulemastertable where ruleid=9"));
        assertEquals(0, count("select count(*) from app.gettrackdata where ruleno=9"));
        assertEquals(0, count("select count(*) from app.manageusertaskassignment where ruleno=9"));
        assertEquals(0, count("select count(*) from app.projecttagdata where ruleno=9"));
        assertEquals(0, count("select count(*) from app.moduletagdata where ruleno=9"));
        ResultSet rs = con.createStatement().executeQuery("select applicationname, filecompletepath, totaltime, idletime, currentdate from app.unassigntask");
        assertTrue(rs.next());
        assertEquals("Chrome", rs.getString(1));
        assertEquals("figma.com/file/1", rs.getString(2));
        assertEquals(600, rs.getInt(3));
        assertEquals(30, rs.getInt(4));
        assertEquals("2024-05-02", rs.getString(5));
    }

    private static int count(String sql) throws Exception {
        ResultSet rs = DataBaseConnection.getInstance().getConnection().createStatement().executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }
}
