package quavoria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DBClass.DataBaseConnection;
import DBClass.LoginDAO;
import DBClass.QuavoRiaDBClass;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.Test;
import quavoria.GlobalData.CostantData;
import valrolio.UserShowingDialog;

// No server (TestDatabase points webUrl at a dead localhost port): every call fails softly and the tables stay as they were
public class PhpWebServicesServerDownTest {

    private static int count(Connection con, String sql) throws Exception {
        ResultSet rs = con.createStatement().executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void withTheServerDownTheCallsFailWithoutTouchingTheTables() throws Exception {
        TestDatabase.start();
        Connection con = DataBaseConnection.getInstance().getConnection();
        con.createStatement().executeUpdate("insert into app.rulemastertable(ruleid,tagname,tagkeyword,rulelevel,ruletype) values(5,'Alpha','alpha-src',1,2)");
        con.createStatement().executeUpdate("insert into app.whitelistapplication(applicationname,duration,status) values('Eclipse',0,'a')");
        con.createStatement().executeUpdate("insert into app.projecttagdata(projectname,projectpath,projectid,ruleno) values('Alpha','alpha-src','P1',5)");
        con.createStatement().executeUpdate("insert into app.moduletagdata(modulename,modulepath,moduleid,projectid,isoffline,ruleno) values('api','api','M1','P1','1',5)");

        assertEquals("0", CostantData.isAdmin);
        assertFalse(CostantData.addTagFlag);
        assertFalse(PhpWebServices.getUserActiveStatus());
        PhpWebServices.saveRulesFromServer();
        PhpWebServices.getWhiteListandBlackListUrl(CostantData.userId, CostantData.companyId);
        PhpWebServices.getTagDataFromServer(false, 0, 0, false, false, true);
        assertEquals(1, count(con, "select count(*) from app.rulemastertable"));
        assertEquals(1, count(con, "select count(*) from app.whitelistapplication"));
        assertEquals(1, count(con, "select count(*) from app.projecttagdata"));

        assertFalse(PhpWebServices.sendModuleTagData(QuavoRiaDBClass.getOfflineModuleData()));
        assertEquals(1, QuavoRiaDBClass.getOfflineModuleData().size());
        assertEquals("", PhpWebServices.sendServerNewVersiondataAccordingQuavoria(CostantData.currentDate, true));
        // the rule form then shows "Tag data not saved."
        assertEquals(0, PhpWebServices.sendRuleData("Beta", "beta-src", 1, 2, false, "", "", 2, 0, false, "", "", 3, 2));

        // Sync: an earlier day whose upload failed stays unsynced, to be sent again
        con.createStatement().executeUpdate("delete from app.moduletagdata");
        con.createStatement().executeUpdate("insert into app.logindata(logintime,createddate,recordid,issync) values('09:00:00','02-05-2024',1,0)");
        UserShowingDialog[] dialog = new UserShowingDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new UserShowingDialog(null, false));
        Field syncText = UserShowingDialog.class.getDeclaredField("syncText");
        Field syncDataFlag = UserShowingDialog.class.getDeclaredField("syncDataFlag");
        syncText.setAccessible(true);
        syncDataFlag.setAccessible(true);
        JLabel sync = (JLabel) syncText.get(dialog[0]);
        SwingUtilities.invokeAndWait(() -> sync.dispatchEvent(new MouseEvent(sync, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
        for (long end = System.currentTimeMillis() + 20000; !syncDataFlag.getBoolean(dialog[0]) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        assertTrue(syncDataFlag.getBoolean(dialog[0]));
        assertEquals("[02-05-2024]", LoginDAO.getPreviousDateData(CostantData.currentDate).toString());
        SwingUtilities.invokeAndWait(dialog[0]::dispose);
    }
}
