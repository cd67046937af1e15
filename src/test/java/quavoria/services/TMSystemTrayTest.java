package quavoria.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.event.WindowEvent;
import javax.swing.SwingUtilities;
import org.junit.Test;
import valrolio.UserShowingDialog;

public class TMSystemTrayTest {

    @Test
    public void closingTheStartDialogLetsTheTrayShowOpenANewOne() throws Exception {
        TestDatabase.start();
        Thread start = new Thread(TMSystemTray::applicationOpenDialog);
        start.start();
        for (long end = System.currentTimeMillis() + 20000; (TMSystemTray.dialog == null || !TMSystemTray.dialog.isShowing()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        UserShowingDialog shown = TMSystemTray.dialog;
        // the close button of the title bar
        SwingUtilities.invokeAndWait(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
        start.join(20000);
        assertFalse(start.isAlive());
        // Show opens a new dialog when none is kept
        assertNull(TMSystemTray.dialog);
    }
}
