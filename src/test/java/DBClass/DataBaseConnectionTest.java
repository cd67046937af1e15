package DBClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import quavoria.services.TestDatabase;

public class DataBaseConnectionTest {

    @BeforeClass
    public static void start() throws Exception {
        TestDatabase.start();
    }

    private static Statement statement() throws Exception {
        return DataBaseConnection.getInstance().getConnection().createStatement();
    }

    private static int count(String sql) throws Exception {
        ResultSet rs = statement().executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void aSecondStartForTheSameUserExitsWhileTheFirstRuns() throws Exception {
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

    @Test
    public void aClosedConnectionIsOpenedAgainByTheSameProgram() throws Exception {
        DataBaseConnection.getInstance().getConnection().close();
        assertFalse(DataBaseConnection.getInstance().getConnection().isClosed());
    }

    @Test
    public void aColumnAddedToAnOlderDatabaseIsFilledForItsRows() throws Exception {
        statement().executeUpdate("insert into app.projecttagdata(projectid,projectname,projectpath) values('OLD','Old','old')");
        statement().executeUpdate("alter table app.projecttagdata drop column tag_type");
        DataBaseConnection.createTables();
        assertEquals(1, count("select count(*) from app.projecttagdata where projectid='OLD' and tag_type=0"));
    }

    @Test
    public void untaskedRowsMoveToUnassignedOnceAndRowsThatCannotMoveStay() throws Exception {
        statement().executeUpdate("insert into app.gettrackdata(taskname,recordtimeinsec,filecompletepath,filename,ruleno,applicationdate) "
                + "values('Report',60,'C:/report.docx','report.docx',0,'2024-03-05'), ('',30,null,'Calculator',0,'2024-03-05')");
        DataBaseConnection.updateUserDatabase();
        DataBaseConnection.updateUserDatabase();
        assertEquals(1, count("select count(*) from app.unassigntask where filename='report.docx'"));
        assertEquals(0, count("select count(*) from app.gettrackdata where filename='report.docx'"));
        assertEquals(1, count("select count(*) from app.gettrackdata where filename='Calculator'"));
    }
}
