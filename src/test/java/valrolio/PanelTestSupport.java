package valrolio;

import static org.junit.Assert.fail;

import DBClass.DataBaseConnection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Callable;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import quavoria.services.TestDatabase;

// Shared by the tab tests: a fresh database, rows written with plain SQL, and waiting for the panels' workers
class PanelTestSupport {

    static void start() throws Exception {
        TestDatabase.start();
        // the panels refresh their tab through UserShowingDialog's static content panel
        UserShowingDialog.jPanel3 = new JPanel();
    }

    // dd-MM-yyyy of today plus the given days, and the same day as yyyy-MM-dd
    static String day(int plusDays) {
        return LocalDate.now().plusDays(plusDays).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    static String isoDay(int plusDays) {
        return LocalDate.now().plusDays(plusDays).toString();
    }

    static void sql(String sql, Object... params) throws Exception {
        try (PreparedStatement pstmt = DataBaseConnection.getInstance().getConnection().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                pstmt.setObject(i + 1, params[i]);
            }
            pstmt.executeUpdate();
        }
    }

    static String query(String sql, Object... params) throws Exception {
        try (PreparedStatement pstmt = DataBaseConnection.getInstance().getConnection().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                pstmt.setObject(i + 1, params[i]);
            }
            ResultSet rs = pstmt.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T onEdt(Callable<T> call) throws Exception {
        Object[] result = new Object[1];
        Exception[] error = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Exception ex) {
                error[0] = ex;
            }
        });
        if (error[0] != null) {
            throw error[0];
        }
        return (T) result[0];
    }

    // Polls on the event thread until the check holds (the panels fill themselves from SwingWorkers)
    static void waitFor(String what, Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (Boolean.TRUE.equals(onEdt(check))) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting for: " + what);
    }

    // The panel a refresh put into the dialog's content area, once it is there
    static <T> T panelInTab(Class<T> type) throws Exception {
        waitFor(type.getSimpleName() + " in the tab", () -> UserShowingDialog.jPanel3.getComponentCount() == 1
                && type.isInstance(UserShowingDialog.jPanel3.getComponent(0)));
        return type.cast(UserShowingDialog.jPanel3.getComponent(0));
    }
}
