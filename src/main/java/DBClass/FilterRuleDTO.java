package DBClass;

import valrolio.Models.UserProjectTagData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class FilterRuleDTO {

    private static long lastId = 0;

    /**
     * the tags whose keyword (projectpath) occurs in the path (the file name when the path is empty) or the
     * application name, each with its sub tag whose keyword (modulepath) occurs there too; longest keywords first.
     * The first one also carries its term: with assignTerm the term already assigned to that path, else with
     * createTerm the term an Auto rule (one per file or URL) or All rule (one per sub tag keyword) creates.
     */
    public static ArrayList getTaskAssignmentAccordingKeyword(String applicationName, String fileName, String filePath, int isBrowser, boolean createTerm, boolean assignTerm) {
        ArrayList<UserProjectTagData> tagData = new ArrayList<>();
        ResultSet rs = null;
        try {
            String path = (filePath == null || filePath.trim().length() == 0) ? fileName : filePath;
            int ruleType = 0;
            Connection con = DataBaseConnection.getInstance().getConnection();
            // a tag without a matching sub tag matches alone: its Auto and All rules create the sub tag
            String SQL = "select p.projectid,p.projectname,p.projectpath,coalesce(m.moduleid,'') as moduleid,coalesce(m.modulename,'') as modulename,"
                    + "coalesce(m.modulepath,'') as modulepath,coalesce(m.moduleprojectpath,'') as moduleprojectpath,coalesce(m.ruleno,p.ruleno) as ruleno,"
                    + "case when m.tag_type>0 then m.tag_type else p.tag_type end as ruletype from app.projecttagdata p "
                    + "left join app.moduletagdata m on m.projectid=p.projectid and length(trim(m.modulepath))>0 "
                    + "and (lower(cast(? as varchar(2000))) like '%'||lower(trim(m.modulepath))||'%' or lower(cast(? as varchar(2000))) like '%'||lower(trim(m.modulepath))||'%') "
                    + "where length(trim(p.projectpath))>0 "
                    + "and (lower(cast(? as varchar(2000))) like '%'||lower(trim(p.projectpath))||'%' or lower(cast(? as varchar(2000))) like '%'||lower(trim(p.projectpath))||'%') "
                    + "order by coalesce(length(m.modulepath),0) desc,length(p.projectpath) desc";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, path);
            pstmt.setString(2, applicationName);
            pstmt.setString(3, path);
            pstmt.setString(4, applicationName);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                UserProjectTagData data = new UserProjectTagData();
                data.setProjectId(rs.getString("projectid"));
                data.setProjectName(rs.getString("projectname"));
                data.setModuleId(rs.getString("moduleid"));
                data.setModuleName(rs.getString("modulename"));
                data.setModulePath(rs.getString("modulepath"));
                data.setModuleProjectPath(rs.getString("moduleprojectpath"));
                data.setRuleId(rs.getInt("ruleno"));
                if (data.getModuleId().length() == 0) {
                    // the rule form names such a sub tag after the tag keyword
                    data.setModuleName(rs.getString("projectpath").trim());
                    data.setModulePath(data.getModuleName());
                    data.setModuleProjectPath(data.getModuleName());
                }
                data.setTaskId("");
                data.setTaskName("");
                if (tagData.isEmpty()) {
                    ruleType = rs.getInt("ruletype");
                }
                tagData.add(data);
            }
            pstmt.close();
            if (!tagData.isEmpty()) {
                UserProjectTagData data = tagData.get(0);
                if (data.getModuleId().length() == 0 && createTerm && ruleType >= 2) {
                    data.setModuleId(getModuleTagId(data.getProjectId(), data.getModuleName(), true));
                }
                boolean found = assignTerm && setAssignedTerm(data, path);
                if (!found && createTerm && ruleType == 3) {
                    // All: one term for the sub tag keyword, named after it as the rule form names it
                    if (!setAssignedTerm(data, data.getModulePath())) {
                        data.setTaskName(data.getModulePath());
                        data.setTaskId(getTaskTagId(data.getProjectId(), data.getModuleId(), data.getTaskName(), data.getModulePath()));
                        QuavoRiaDBClass.insertUserTaskAssigment(data.getModulePath(), data.getProjectId(), data.getModuleId(), data.getTaskId(), 0, "", "", data.getTaskName(), 1, ruleType, data.getModuleName(), data.getRuleId());
                    }
                } else if (!found && createTerm && ruleType == 2) {
                    // Auto: one term per file or URL, named after it
                    String taskName = (fileName != null && fileName.trim().length() > 0) ? fileName.trim() : path;
                    data.setTaskName(taskName.length() > 200 ? taskName.substring(0, 200) : taskName);
                    data.setTaskId(getTaskTagId(data.getProjectId(), data.getModuleId(), data.getTaskName(), path));
                    QuavoRiaDBClass.insertUserTaskAssigment(path, data.getProjectId(), data.getModuleId(), data.getTaskId(), isBrowser, fileName, applicationName, data.getTaskName(), 1, ruleType, data.getModuleName(), data.getRuleId());
                }
            }
        } catch (Exception ex) {
            System.out.println("Exception found at Filter Rule DTO in get Task Assignment According Keyword method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return tagData;
    }

    // the term assigned to that path under the tag's sub tag, if any
    private static boolean setAssignedTerm(UserProjectTagData data, String path) {
        boolean flag = false;
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select taskid,taskname from app.manageusertaskassignment where projectid=? and moduleid=? and filecompletepath=? order by lastupdatetime desc";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, data.getProjectId());
            pstmt.setString(2, data.getModuleId());
            pstmt.setString(3, path);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                data.setTaskId(rs.getString("taskid"));
                data.setTaskName(rs.getString("taskname"));
                flag = true;
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Filter Rule DTO in set Assigned Term method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return flag;
    }

    public static String getModuleTagId(String projectId, String moduleName, boolean createFlag) {
        String moduleTagId = "0";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select moduleid from app.moduletagdata where projectid=? and modulename=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectId);
            pstmt.setString(2, moduleName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                moduleTagId = rs.getString("moduleid");
            }
            pstmt.close();
            // Unknown sub tag: created under its tag, marked offline so that Sync uploads it
            if (moduleTagId.equals("0") && createFlag) {
                moduleTagId = newId();
                SQL = "insert into app.moduletagdata(modulename,modulepath,moduleprojectpath,isbrowser,ispath,moduleid,projectid,rule_type,isoffline,tag_type,ruleno) "
                        + "select ? as modulename,? as modulepath,projectpath,isbrowser,ispath,? as moduleid,projectid,rule_type,'1' as isoffline,tag_type,ruleno "
                        + "from app.projecttagdata where projectid=? fetch first 1 rows only";
                pstmt = con.prepareStatement(SQL);
                pstmt.setString(1, moduleName);
                pstmt.setString(2, moduleName);
                pstmt.setString(3, moduleTagId);
                pstmt.setString(4, projectId);
                pstmt.executeUpdate();
                pstmt.close();
            }
        } catch (Exception ex) {
            System.out.println("Exception found at Filter Rule DTO in get Module Tag Id method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        if (moduleTagId.equals("0")) {
            moduleTagId = newId();
        }
        return moduleTagId;
    }

    // a term is its name within the sub tag (the term lists show distinct names), whatever keyword it came from
    public static String getTaskTagId(String projectId, String moduleId, String taskName, String keyword) {
        String taskTagId = "0";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select taskid from app.manageusertaskassignment where projectid=? and moduleid=? and taskname=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectId);
            pstmt.setString(2, moduleId);
            pstmt.setString(3, taskName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                taskTagId = rs.getString("taskid");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Filter Rule DTO in get Task Tag Id method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        if (taskTagId.equals("0")) {
            taskTagId = newId();
        }
        return taskTagId;
    }

    // a new id from the current time, as getProjectTagId makes them, never twice the same within one run
    private static synchronized String newId() {
        lastId = Math.max(System.currentTimeMillis(), lastId + 1);
        return String.valueOf(lastId);
    }
}
