package DBClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import quavoria.services.TestDatabase;
import valrolio.Models.OfflineModuleData;
import valrolio.Models.UnassignTaskDetails;

public class FilterRuleDTOTest {

    @BeforeClass
    public static void startDatabase() throws Exception {
        TestDatabase.start();
    }

    // tag and sub tag rows as the web service leaves them
    static void tag(String name, String keyword, String projectId, int tagType, int ruleNo) throws Exception {
        PreparedStatement pstmt = con().prepareStatement("insert into app.projecttagdata(projectname,projectpath,isbrowser,ispath,projectid,rule_type,tag_type,ruleno) values(?,?,0,'0',?,0,?,?)");
        pstmt.setString(1, name);
        pstmt.setString(2, keyword);
        pstmt.setString(3, projectId);
        pstmt.setInt(4, tagType);
        pstmt.setInt(5, ruleNo);
        pstmt.executeUpdate();
    }

    static void subTag(String name, String keyword, String tagKeyword, String moduleId, String projectId, int tagType, int ruleNo) throws Exception {
        PreparedStatement pstmt = con().prepareStatement("insert into app.moduletagdata(modulename,modulepath,moduleprojectpath,isbrowser,ispath,moduleid,projectid,rule_type,isoffline,tag_type,ruleno) values(?,?,?,0,'0',?,?,0,'0',?,?)");
        pstmt.setString(1, name);
        pstmt.setString(2, keyword);
        pstmt.setString(3, tagKeyword);
        pstmt.setString(4, moduleId);
        pstmt.setString(5, projectId);
        pstmt.setInt(6, tagType);
        pstmt.setInt(7, ruleNo);
        pstmt.executeUpdate();
    }

    static Connection con() throws Exception {
        return DataBaseConnection.getInstance().getConnection();
    }

    @Test
    public void autoAndAllRowsGetTermsManualKeepsItsTagUnmatchedStaysUntagged() throws Exception {
        tag("Acme", "acme", "P1", 2, 11);           // Auto
        subTag("Docs", "docs", "acme", "M1", "P1", 2, 11);
        tag("Beta", "beta", "P2", 1, 12);           // Manual
        subTag("Notes", "beta", "beta", "M2", "P2", 1, 12);
        tag("Gamma", "gamma", "P3", 3, 13);         // All(*.*)
        subTag("Web", "gamma", "gamma", "M3", "P3", 3, 13);
        tag("Zeta", "zeta", "P5", 2, 15);           // Auto, tag only: the sub tag is created too
        String date = "2024-03-05";
        QuavoRiaDBClass.insertUnassignTaskDetails("Word", "plan.docx", "C:/Acme/docs/plan.docx", 120, 0, "2024-03-05 09:00", 0, date, "2024-03-05 09:02");
        QuavoRiaDBClass.insertUnassignTaskDetails("Word", "spec.docx", "C:/Acme/docs/spec.docx", 60, 0, "2024-03-05 09:03", 0, date, "2024-03-05 09:04");
        QuavoRiaDBClass.insertUnassignTaskDetails("Word", "todo.txt", "D:/beta/todo.txt", 90, 0, "2024-03-05 09:05", 0, date, "2024-03-05 09:06");
        QuavoRiaDBClass.insertUnassignTaskDetails("Chrome", "Gamma home", "https://gamma.example/a", 30, 0, "2024-03-05 09:07", 1, date, "2024-03-05 09:08");
        QuavoRiaDBClass.insertUnassignTaskDetails("Chrome", "Gamma news", "https://gamma.example/b", 40, 0, "2024-03-05 09:09", 1, date, "2024-03-05 09:10");
        QuavoRiaDBClass.insertUnassignTaskDetails("Acrobat", "report.pdf", "C:/zeta/report.pdf", 50, 0, "2024-03-05 09:13", 0, date, "2024-03-05 09:14");
        QuavoRiaDBClass.insertUnassignTaskDetails("Word", "other.txt", "E:/misc/other.txt", 45, 0, "2024-03-05 09:11", 0, date, "2024-03-05 09:12");

        QuavoRiaDBClass.getOldDataAssignTaskDetails(date, "05-03-2024");

        Map<String, String[]> booked = new HashMap<>();
        ResultSet rs = con().createStatement().executeQuery("select filecompletepath,taskid,taskname,projectid,moduleid,ruleno,recordtimeinsec from app.gettrackdata where currentdate='05-03-2024'");
        while (rs.next()) {
            booked.put(rs.getString(1), new String[]{rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5), rs.getString(6), rs.getString(7)});
        }
        assertEquals(5, booked.size());
        // Auto: a term per file, named after it
        String[] plan = booked.get("C:/Acme/docs/plan.docx");
        assertEquals("plan.docx", plan[1]);
        assertEquals("P1", plan[2]);
        assertEquals("M1", plan[3]);
        assertEquals("11", plan[4]);
        assertEquals("120", plan[5]);
        assertEquals("spec.docx", booked.get("C:/Acme/docs/spec.docx")[1]);
        assertNotEquals(plan[0], booked.get("C:/Acme/docs/spec.docx")[0]);
        String[] report = booked.get("C:/zeta/report.pdf");
        assertEquals("report.pdf", report[1]);
        assertEquals("P5", report[2]);
        assertEquals(report[3], FilterRuleDTO.getModuleTagId("P5", "zeta", false));
        // All: one term for the sub tag keyword
        assertEquals("gamma", booked.get("https://gamma.example/a")[1]);
        assertEquals(booked.get("https://gamma.example/a")[0], booked.get("https://gamma.example/b")[0]);

        // Manual keeps its tag but stays unassigned; the unmatched row stays untagged
        ArrayList<UnassignTaskDetails> left = TimelinePanelDAO.getUnAssignTaskDetails(date, "");
        assertEquals(2, left.size());
        for (UnassignTaskDetails row : left) {
            if (row.getFileName().equals("todo.txt")) {
                assertTrue(row.getIsTag());
                assertEquals("Beta", row.getProjectName());
                assertEquals("Notes", row.getModuleName());
                assertEquals(12, row.getRuleId());
            } else {
                assertEquals("other.txt", row.getFileName());
                assertFalse(row.getIsTag());
                assertEquals("0", row.getProjectId());
            }
        }
    }

    @Test
    public void saveRuleIdsAreStableAndANewSubTagIsCreatedOffline() throws Exception {
        tag("Delta", "delta-keyword", "P4", 2, 14);
        // the calls of RuleBookPanel's save path, twice over
        String projectTagId = QuavoRiaDBClass.getProjectTagId("Delta");
        String moduleTagId = FilterRuleDTO.getModuleTagId(projectTagId, "Design", true);
        String taskId = FilterRuleDTO.getTaskTagId(projectTagId, moduleTagId, "Review", "delta-keyword");
        QuavoRiaDBClass.insertUserTaskAssigment("delta-keyword", projectTagId, moduleTagId, taskId, 0, "", "", "Review", 1, 2, "Design", 14);
        assertEquals(moduleTagId, FilterRuleDTO.getModuleTagId(projectTagId, "Design", true));
        assertEquals(taskId, FilterRuleDTO.getTaskTagId(projectTagId, moduleTagId, "Review", "delta-keyword"));
        // another term or sub tag gets an id of its own, even within the same millisecond
        assertNotEquals(taskId, FilterRuleDTO.getTaskTagId(projectTagId, moduleTagId, "Audit", "delta-keyword"));
        assertNotEquals(moduleTagId, FilterRuleDTO.getModuleTagId(projectTagId, "Build", false));

        ArrayList<OfflineModuleData> offline = QuavoRiaDBClass.getOfflineModuleData();
        offline.removeIf(module -> !module.getProjectId().equals("P4"));
        assertEquals(1, offline.size());
        assertEquals(moduleTagId, offline.get(0).getModuleId());
        assertEquals("Design", offline.get(0).getModuleName());
        assertEquals("P4", offline.get(0).getProjectId());
        assertEquals(14, offline.get(0).getRuleId());
    }
}
