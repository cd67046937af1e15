package quavoria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import DBClass.DataBaseConnection;
import DBClass.QuavoRiaDBClass;
import java.sql.Connection;
import java.sql.ResultSet;
import org.junit.Test;
import quavoria.GlobalData.CostantData;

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
    }
}
