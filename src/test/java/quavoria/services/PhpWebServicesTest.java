package quavoria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DBClass.AdminPanelDAO;
import DBClass.CalenderMeetingDAO;
import DBClass.DataBaseConnection;
import DBClass.LoginDAO;
import DBClass.QuavoRiaDBClass;
import DBClass.RulePanelDAO;
import java.sql.Connection;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import quavoria.GlobalData.CostantData;
import valrolio.Models.UserApplicationData;

// The client against the stand-in server (stubs/TrackerServer.java), started here as a child process
public class PhpWebServicesTest {

    private static Process server;
    private static Connection con;

    @BeforeClass
    public static void startServerAndProgram() throws Exception {
        server = TestServer.start();
        TestDatabase.start();
        con = DataBaseConnection.getInstance().getConnection();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static int count(String sql) throws Exception {
        ResultSet rs = con.createStatement().executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void theStartTakesTheRightsAndTheSyncFillsTheListsTheSameTwice() throws Exception {
        assertTrue(CostantData.addTagFlag && CostantData.logoutFuncationlityFlag && CostantData.trackingPauseFlag);
        assertEquals("1", CostantData.isAdmin);
        assertEquals("Local User", CostantData.userFirstName);
        assertEquals(1, CostantData.meetingUpdateConfiguration);
        assertTrue(PhpWebServices.getUserActiveStatus());
        PhpWebServices.checkCompanyStatus();
        assertEquals("Local Company", CostantData.companyName);
        for (int sync = 0; sync < 2; sync++) {
            PhpWebServices.getApplicationMasterData();
            PhpWebServices.getWhiteListandBlackListUrl(CostantData.userId, CostantData.companyId);
        }
        assertEquals(4, count("select count(*) from app.applicationpathmaster"));
        assertEquals(4, count("select count(*) from app.applicationprocessdata"));
        assertEquals(1, count("select count(*) from app.applicationprocessdata where processname='eclipse' and applicationname='Eclipse'"));
        assertEquals(3, count("select count(*) from app.whitelistapplication where status='a'"));
        assertEquals(2, count("select count(*) from app.blacklisturl"));
    }

    @Test
    public void aNewRuleGetsItsNumberAndTagRowsTheSyncKeepsThemAndEditingDeletesItOnTheServer() throws Exception {
        // the rule form: tag "Add more" (index 1, selection 0) with one sub tag (index 1, selection 0)
        int ruleNo = PhpWebServices.sendRuleData("Alpha", "alpha-src,alpha-doc", 1, 1, true, "Design", "design", 2, 1, false, "", "", 3, 1);
        assertTrue(ruleNo > 0);
        assertTrue(PhpWebServices.sendTagData(0, 0, "Alpha", "alpha-src,alpha-doc", 0, "Design", "design", 0, 0, 0, 0, 1, ruleNo));
        RulePanelDAO.saveRuleMasterTableData(ruleNo, "Alpha", "alpha-src,alpha-doc", 1, 1);
        RulePanelDAO.saveRuleMasterTableData(ruleNo, "Design", "design", 2, 1);
        String projectId = QuavoRiaDBClass.getProjectTagId("Alpha");
        assertEquals(1, count("select count(*) from app.projecttagdata where projectname='Alpha' and projectpath='alpha-doc' and ruleno=" + ruleNo));
        assertEquals(1, count("select count(*) from app.moduletagdata where projectid='" + projectId + "' and modulename='Design' and modulepath='design' and ruleno=" + ruleNo));
        // the admin books a user's title to that rule
        assertTrue(PhpWebServices.sendUserTagDataServer(101, "C:/alpha-src/Main.java", "10:20", 5, "Main.java", "77", "10:00", "", "", "Main", 1200, "2024-05-02", 2, ruleNo, projectId));

        PhpWebServices.saveRulesFromServer();
        PhpWebServices.getTagDataFromServer(false, 0, 0, false, false, true);
        assertEquals(2, count("select count(*) from app.rulemastertable where ruleid=" + ruleNo));
        assertEquals(2, count("select count(*) from app.projecttagdata where ruleno=" + ruleNo));
        assertEquals(1, count("select count(*) from app.moduletagdata where ruleno=" + ruleNo));

        assertTrue(PhpWebServices.tagDeleteDataAccordingRules(0, 0, projectId, "p", ruleNo, 1));
        PhpWebServices.saveRulesFromServer();
        PhpWebServices.getTagDataFromServer(false, 0, 0, false, false, true);
        assertEquals(0, count("select count(*) from app.rulemastertable where ruleid=" + ruleNo));
        assertEquals(0, count("select count(*) from app.projecttagdata where ruleno=" + ruleNo));
    }

    @Test
    public void logoutUploadsOfflineSubTagsAndTheUnsyncedDayAndTheAdminViewsFillFromIt() throws Exception {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        String day = yesterday.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        con.createStatement().executeUpdate("insert into app.logindata(logintime,createddate,recordid,issync) values('09:00:00','" + day + "',1,0)");
        con.createStatement().executeUpdate("insert into app.applicationdata(applicationname,consumetime,applicationdate,idletime,starttime,endtime) "
                + "values('Eclipse IDE',600,'" + day + "',60,'09:00:00','09:10:00')");
        int localId = count("select max(id) from app.applicationdata");
        for (String title : new String[]{"Main.java", "Panel.java"}) {
            con.createStatement().executeUpdate("insert into app.applicationsubdata(applicationid,consumetime,applicationdate,titlename,idletime,starttime,endtime,fileurl,url) "
                    + "values(" + localId + ",300,'" + day + "','" + title + "',30,'09:00:00','09:05:00','C:/beta/" + title + "','')");
        }
        con.createStatement().executeUpdate("insert into app.projecttagdata(projectname,projectpath,projectid,ruleno) values('Beta','beta','P9',0)");
        con.createStatement().executeUpdate("insert into app.moduletagdata(modulename,modulepath,moduleid,projectid,rule_type,isoffline,ruleno) "
                + "values('beta-api','beta-api','1700000000000','P9',2,'1',0)");

        // what Logout does for the days not synced yet
        ArrayList dates = LoginDAO.getPreviousDateData(CostantData.currentDate);
        assertEquals(1, dates.size());
        assertTrue(PhpWebServices.sendModuleTagData(QuavoRiaDBClass.getOfflineModuleData()));
        assertEquals(0, QuavoRiaDBClass.getOfflineModuleData().size());
        assertEquals("ok", PhpWebServices.sendServerNewVersiondataAccordingQuavoria(day, false));
        CalenderMeetingDAO.deletePreviousDateData(day);
        assertEquals(0, LoginDAO.getPreviousDateData(CostantData.currentDate).size());
        PhpWebServices.getTagDataFromServer(false, 0, 0, false, false, true);
        assertEquals(1, count("select count(*) from app.moduletagdata where moduleid='1700000000000' and isoffline='0'"));

        // the Admin tab and its title dialog
        PhpWebServices.getUsersFromServer(0);
        assertEquals(3, AdminPanelDAO.getUserData().size());
        PhpWebServices.getUserApplicationDataFromServer(AdminPanelDAO.getUsersId("Local User"), yesterday.toString(), yesterday.toString());
        ArrayList<UserApplicationData> applications = AdminPanelDAO.getUserApplicationData(yesterday.toString(), yesterday.toString());
        assertEquals(1, applications.size());
        assertEquals("600", applications.get(0).getConsumeTime());
        assertEquals(1, applications.get(0).getIsTitle());
        assertEquals(540, count("select productivetime from app.usersapplicationdata"));
        PhpWebServices.getApplicationTitleFromServer(applications.get(0).getApplicationId(), 0);
        ArrayList<UserApplicationData> titles = AdminPanelDAO.getUserApplicationTitleData("", applications.get(0).getApplicationId());
        assertEquals(2, titles.size());
        assertEquals(1, count("select count(*) from app.usersapplicationtitledata where titlename='Main.java' and fileurl='C:/beta/Main.java' and consumetime=300"));
        PhpWebServices.sendUserCompleteDataServer(0, yesterday.toString(), titles, "Eclipse IDE");
    }
}
