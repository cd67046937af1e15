package valrolio.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DBClass.DataBaseConnection;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import obmevia.RuleBookPanel;
import obmevia.UserRulePanelTest;
import org.junit.Test;
import quavoria.services.PhpWebServices;
import quavoria.services.TestDatabase;
import quavoria.services.TestServer;
import valrolio.UserShowingDialog;

public class UserPanelTest {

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

    static <T> ArrayList<T> find(Container container, Class<T> type, ArrayList<T> out) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                out.add(type.cast(c));
            }
            if (c instanceof Container) {
                find((Container) c, type, out);
            }
        }
        return out;
    }

    static ApplicationTitleData showingTitles() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ApplicationTitleData && w.isShowing()) {
                return (ApplicationTitleData) w;
            }
        }
        return null;
    }

    static JDialog showingTagWindow() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && "Tag: Inbox - Mail".equals(((JDialog) w).getTitle())) {
                return (JDialog) w;
            }
        }
        return null;
    }

    @Test
    public void adminTabListsTheServersUsersTheirUploadedApplicationsTheTitlesAndSendsATagging() throws Exception {
        TestServer.start();
        TestDatabase.start();
        SwingUtilities.invokeAndWait(() -> UserShowingDialog.jPanel3 = new JPanel());
        // a day this install tracked, uploaded the way Logout/sync does it
        Connection con = DataBaseConnection.getInstance().getConnection();
        con.createStatement().executeUpdate("insert into app.applicationdata(applicationname,consumetime,applicationdate,idletime,starttime,endtime) "
                + "values('Chrome',3600,'02-05-2024',120,'09:00:00','10:00:00')");
        con.createStatement().executeUpdate("insert into app.applicationsubdata(applicationid,consumetime,applicationdate,titlename,idletime,starttime,endtime,fileurl,url) "
                + "select id,1800,'02-05-2024','Inbox - Mail',60,'09:00:00','09:30:00','','https://mail.example/inbox' from app.applicationdata");
        assertEquals("ok", PhpWebServices.sendServerNewVersiondataAccordingQuavoria("02-05-2024", false));
        // a tag row the server does not have: gone once the admin's tag list is fetched again after a sent tagging
        con.createStatement().executeUpdate("insert into app.projecttagdata(projectname,projectpath,projectid,ruleno) values('Stale','stale','P0',0)");

        final UserPanel[] panel = new UserPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new UserPanel());
        UserPanel p = panel[0];
        waitFor(() -> p.userComboBox.getItemCount() == 3);
        assertEquals("Asha Rao", p.userComboBox.getItemAt(0));
        assertEquals("Local User", p.userComboBox.getItemAt(2));

        SwingUtilities.invokeAndWait(() -> p.showApplications("Local User", "2024-05-01", "2024-05-03"));
        waitFor(() -> p.applicationTable.getRowCount() == 1);
        assertEquals("Chrome", p.applicationTable.getValueAt(0, 0));
        assertEquals("2024-05-02", p.applicationTable.getValueAt(0, 1));
        assertEquals("1 h 0m ", p.applicationTable.getValueAt(0, 2));

        // choosing Chrome opens the title dialog, whose row tags the title in the admin rule form
        SwingUtilities.invokeLater(() -> p.openApplicationTitles(0));
        waitFor(() -> showingTitles() != null
                && find(showingTitles().getContentPane(), ApplicationTitleInformation.class, new ArrayList<>()).size() == 1);
        ApplicationTitleData titles = showingTitles();
        ApplicationTitleInformation row = find(titles.getContentPane(), ApplicationTitleInformation.class, new ArrayList<>()).get(0);
        JButton tagButton = find(row, JButton.class, new ArrayList<>()).get(0);
        SwingUtilities.invokeLater(tagButton::doClick);
        waitFor(() -> showingTagWindow() != null);
        JDialog tagWindow = showingTagWindow();
        RuleBookPanel form = find(tagWindow.getContentPane(), RuleBookPanel.class, new ArrayList<>()).get(0);
        UserRulePanelTest.fillAndClick(form, "saveButton", MouseEvent.MOUSE_CLICKED, "projectNameTextField", "Mail", "projectKeywordTextField", "mail.example");
        // sent, the window closes itself and the main dialog stays on the Admin tab
        waitFor(() -> count("select count(*) from app.projecttagdata where projectname='Stale'") == 0 && !tagWindow.isShowing());
        assertEquals(1, count("select count(*) from app.projecttagdata where projectname='Mail' and projectpath='mail.example'"));
        assertEquals(0, UserShowingDialog.jPanel3.getComponentCount());
        // a letter typed into the title search filters by the text with that letter
        JTextField search = find(titles.getContentPane(), JTextField.class, new ArrayList<>()).get(0);
        SwingUtilities.invokeAndWait(() -> {
            for (int id : new int[]{KeyEvent.KEY_PRESSED, KeyEvent.KEY_TYPED, KeyEvent.KEY_RELEASED}) {
                search.dispatchEvent(new KeyEvent(search, id, System.currentTimeMillis(), 0,
                        id == KeyEvent.KEY_TYPED ? KeyEvent.VK_UNDEFINED : KeyEvent.VK_Z, 'z'));
            }
        });
        assertEquals("z", search.getText());
        assertEquals(0, find(titles.getContentPane(), ApplicationTitleInformation.class, new ArrayList<>()).size());
        SwingUtilities.invokeAndWait(titles::dispose);
    }

    private static int count(String sql) throws Exception {
        ResultSet rs = DataBaseConnection.getInstance().getConnection().createStatement().executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }
}
