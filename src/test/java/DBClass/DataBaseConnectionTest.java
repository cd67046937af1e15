package DBClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import org.junit.Test;
import quavoria.services.TestDatabase;

public class DataBaseConnectionTest {

    @Test
    public void aSecondStartForTheSameUserExitsWhileTheFirstRuns() throws Exception {
        TestDatabase.start();
        System.gc();
        Thread.sleep(500);
        Process second = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Duser.home=" + System.getProperty("user.home"), "-Dtnt.webUrl=" + System.getProperty("tnt.webUrl"), "quavoria.services.StartApplication")
                .inheritIO().start();
        try {
            assertTrue(second.waitFor(20, TimeUnit.SECONDS));
            assertEquals(0, second.exitValue());
        } finally {
            second.destroyForcibly();
        }
    }
}
