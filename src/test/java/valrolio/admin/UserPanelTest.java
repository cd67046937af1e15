package valrolio.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DBClass.DataBaseConnection;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import obmevia.RuleBookPanel;
import org.junit.Test;
import quavoria.services.TestDatabase;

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
    public void adminTabListsUsersTheirApplicationsForTheDatesTheTitlesAndTagsATitle() throws Exception {
        TestDatabase.start();
        Connection con = DataBaseConnection.getInstance().getConnection();
        con.createStatement().executeUpdate("insert into app.usersinformation(userid,username) values(12,'Ben'),(11,'Asha')");
        con.createStatement().executeUpdate("insert into app.usersapplicationdata(applicationid,applicationname,consumetime,idletime,istitle,applicationdate,starttime,endtime) values"
                + "(101,'Chrome',3600,120,1,'2024-05-02','09:00','10:00'),(102,'Word',600,0,1,'2024-05-03','11:00','11:10'),(103,'Excel',60,0,1,'2024-04-01','12:00','12:01')");
        con.createStatement().executeUpdate("insert into app.usersapplicationtitledata(titleid,titlename,url,fileurl,consumetime,idletime,applicationid,starttime,endtime) values"
                + "(1,'Inbox - Mail','https://mail.example/inbox','',1800,60,101,'09:00','09:30')");

        final UserPanel[] panel = new UserPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new UserPanel());
        UserPanel p = panel[0];
        waitFor(() -> p.userComboBox.getItemCount() == 2);
        assertEquals("Asha", p.userComboBox.getItemAt(0));

        SwingUtilities.invokeAndWait(() -> p.showApplications("Ben", "2024-05-01", "2024-05-03"));
        waitFor(() -> p.applicationTable.getRowCount() == 2);
        assertEquals("Chrome", p.applicationTable.getValueAt(0, 0));
        assertEquals("2024-05-02", p.applicationTable.getValueAt(0, 1));
        assertEquals("1 h 0m ", p.applicationTable.getValueAt(0, 2));
        assertEquals("Word", p.applicationTable.getValueAt(1, 0));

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
        assertEquals(1, find(tagWindow.getContentPane(), RuleBookPanel.class, new ArrayList<>()).size());

        // the rule form closes it through a throw-away instance
        SwingUtilities.invokeAndWait(() -> new ApplicationTitleInformation(false).disposeFrame());
        waitFor(() -> !tagWindow.isShowing());
        SwingUtilities.invokeAndWait(titles::dispose);
    }
}
