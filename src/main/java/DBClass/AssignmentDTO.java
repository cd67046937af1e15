/*
 * Reads and rewrites the tables behind task time tracking: project, module and task pick lists,
 * per-record seconds in app.gettrackdata, task assignments in app.manageusertaskassignment and
 * idle periods in app.idlemanagement. Every method is static and takes its connection from
 * DataBaseConnection.getInstance().getConnection() without closing it. Each binds values into
 * prepared statements and maps each row into ProjectTemplateData, assignTaskDataDetails or
 * IdealData. Report queries resolve project names either per row through getProjectTagName or, in
 * the search, through a join with app.projecttagdata. Exceptions are printed and swallowed, so
 * callers get the rows read so far, or false, instead of an exception.
 */
package DBClass;

import valrolio.Models.IdealData;
import valrolio.Models.ProjectTemplateData;
import valrolio.Models.assignTaskDataDetails;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;

import quavoria.GlobalData.CostantData;

/**
 * Holds no fields; the methods are independent, and only getProjectTagName is shared, as a per-row
 * helper of the report methods.
 */
public class AssignmentDTO {

    /**
     * This method is used to get all the assigned Project name
     *
     * @param projectName
     * @return Arraylist with ProjectTemplateData object
     */
    public static ArrayList<ProjectTemplateData>
            getProjectTagData(String projectName) {
        // Stays empty if the query fails or matches nothing; a null projectName throws on trim
        // inside the try, so it also yields an empty list.
        ArrayList<ProjectTemplateData> projectData
                = new ArrayList<ProjectTemplateData>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL;
            // A blank or all-space filter lists every project; any other text becomes a
            // case-insensitive substring match, e.g. "Web" is bound as "web" and matches
            // "MyWebApp" because lower(projectname) is compared with '%web%'. The bound value is
            // lowercased but not trimmed, so " web" keeps its leading space in the pattern.
            if (projectName.trim().length() == 0) {
                // DISTINCT applies to the whole selected row despite the parentheses, so one entry
                // is produced per distinct projectid and projectname pair.
                SQL = "select distinct(projectid),projectname from app.projecttagdata order by projectname";
            } else {
                SQL = "select distinct(projectid),projectname from app.projecttagdata where lower(projectname) like '%'||?||'%' order by projectname";
            }
            PreparedStatement pstmt = con.prepareStatement(SQL);
            // Must mirror the test that chose the query, because only the filtered query has a
            // placeholder and binding index 1 on the other would throw.
            if (projectName.trim().length() > 0) {
                pstmt.setString(1, projectName.toLowerCase());
            }
            rs = pstmt.executeQuery();
            while (rs.next()) {
                ProjectTemplateData data = new ProjectTemplateData();
                // ProjectTemplateData serves as a plain id/name pair: templateId carries the
                // project id and templateName its name, the same shape the module and task lists
                // use.
                data.setTemplateId(rs.getString("projectid"));
                data.setTemplateName(rs.getString("projectname"));
                projectData.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at QuavoRia DBClass in get Project Name Method " + ex);
        } finally {
            // Failures while closing the result set are ignored so the list already built is still
            // returned.
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return projectData;
    }

    /**
     * This method is used to get all the assigned Module name
     *
     * @param projectid This is the String object passed to this method
     * @return Arraylist with ProjectTemplateData object
     */
    public static ArrayList<ProjectTemplateData>
            getModuleTagData(String projectid) {
        ArrayList<ProjectTemplateData> moduleArray = new ArrayList<ProjectTemplateData>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // Exact match on projectid; modules come back sorted by name, one per distinct
            // moduleid and modulename pair.
            String SQL = "select distinct(moduleid),modulename from app.moduletagdata where  projectid=? order by modulename";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectid);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                ProjectTemplateData data = new ProjectTemplateData();
                data.setTemplateId(rs.getString("moduleid"));
                data.setTemplateName(rs.getString("modulename"));
                moduleArray.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at QuavoRia DBClass in get Module Name Method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return moduleArray;
    }

    /**
     * This method is used to get all the assigned Task according to the Module
     * Id from Database
     *
     * @param moduleid It takes the String object from the parameter
     * @return Arraylist of ProjectTemplateData object
     */
    public static ArrayList<ProjectTemplateData>
            getTaskTagDataAccordingModuleId(String moduleid) {
        ArrayList<ProjectTemplateData> taskArray = new ArrayList<ProjectTemplateData>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // Task lists come from app.manageusertaskassignment, the table updateUserTaskAssigment
            // rewrites, so a task moved there shows up under its new id in this list.
            String SQL = "select distinct(taskid),taskname from app.manageusertaskassignment where  moduleid=? order by taskname";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, moduleid);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                ProjectTemplateData data = new ProjectTemplateData();
                data.setTemplateId(rs.getString("taskid"));
                data.setTemplateName(rs.getString("taskname"));
                taskArray.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at QuavoRia DBClass in get Task Name Method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return taskArray;
    }

    /**
     * This method is used to get the data for the assignement
     *
     * @param projectId
     * @param moduleId
     * @param taskId
     * @param fromDate
     * @param toDate
     * @return Arraylist of assignTaskDataDetails object
     */
    public static ArrayList getTaskAssignementData(String projectId, String moduleId, String taskId, String fromDate, String toDate) {
        ArrayList<assignTaskDataDetails> assignData = new ArrayList<assignTaskDataDetails>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // Sums recordtimeinsec per group after dropping records with zero or negative time.
            // TASKENDDATE is grouped but not selected, so records of the same task and file with
            // different end dates stay separate rows and can be sorted newest first. Example: two
            // records with 30 and 45 seconds and the same end date yield one row whose total is
            // 75.
            String SQL = "select sum(RECORDTIMEINSEC) as total,TASKNAME,applicationname,filename,modulename,projectid,filecompletepath,ruleno,currentdate "
                    + " from app.gettrackdata where projectid=? and moduleid=? and taskid=? and applicationdate between ? and ? and recordtimeinsec>0 group by taskname,filename,applicationname,modulename,projectid,TASKENDDATE,filecompletepath,ruleno,currentdate"
                    + "  order by TASKENDDATE desc";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectId);
            pstmt.setString(2, moduleId);
            pstmt.setString(3, taskId);
            // Both dates are bound as strings and BETWEEN includes both ends, so fromDate equal to
            // toDate selects a single day; the strings must be in a form the database compares
            // with applicationdate.
            pstmt.setString(4, fromDate);
            pstmt.setString(5, toDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                assignTaskDataDetails data = new assignTaskDataDetails();
                data.setApplicationName(rs.getString("applicationname"));
                data.setFileName(rs.getString("filename"));
                data.setTaskName(rs.getString("taskname"));
                // Each row costs one extra query through getProjectTagName; an unknown project id
                // gives an empty name rather than skipping the row.
                data.setProjectName(getProjectTagName(rs.getString("projectid")));
                data.setModuleName(rs.getString("modulename"));
                data.setFilePath(rs.getString("filecompletepath"));
                // The summed seconds are passed on as text, as the driver renders the SUM result.
                data.setTaskTime(rs.getString("total"));
                // The ids are copied from the arguments rather than the row because the WHERE
                // clause pins every returned row to them.
                data.setProjectId(projectId);
                data.setModuleId(moduleId);
                data.setTaskId(taskId);
                data.setRuleId(rs.getInt("ruleno"));
                data.setDate(rs.getString("currentdate"));
                assignData.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Assignment DTO in get task assignement data method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return assignData;
    }

    /**
     * Get Project Name of the selected Id
     *
     * @param projectTagId
     *
     * @return String object
     */
    private static String
            getProjectTagName(String projectTagId) {
        // Returns "" when the id has no row or the query fails, so a missing project yields an
        // empty name; with several names for one id only the first row read is used.
        String projectTagName = "";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select distinct(projectname) from app.projecttagdata where projectid=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectTagId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                projectTagName = rs.getString("projectname");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBClass in get Project Tag Name method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return projectTagName;
    }

    /**
     * Summarises every project between two dates without a file breakdown: seconds are summed per
     * task, application, module, project, rule and day. No ORDER BY is given, so row order is
     * whatever the database returns.
     */
    public static ArrayList getTaskAssignementDataAccordingBetweenTwoDate(String fromDate, String toDate) {
        ArrayList<assignTaskDataDetails> userData = new ArrayList<assignTaskDataDetails>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select sum(RECORDTIMEINSEC) as total,TASKNAME,applicationname,modulename,projectid,moduleid,taskid,ruleno,currentdate  "
                    + " from app.gettrackdata where applicationdate between ? and ? and recordtimeinsec>0 group by taskname,applicationname,modulename,projectid,moduleid,taskid,ruleno,currentdate ";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, fromDate);
            pstmt.setString(2, toDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                assignTaskDataDetails data = new assignTaskDataDetails();
                data.setApplicationName(rs.getString("applicationname"));
                // File name and path are blanked because the grouping merges records of different
                // files, so no single file belongs to a row.
                data.setFileName("");
                data.setTaskName(rs.getString("taskname"));
                data.setProjectName(getProjectTagName(rs.getString("projectid")));
                data.setModuleName(rs.getString("modulename"));
                data.setTaskTime(rs.getString("total"));
                data.setFilePath("");
                // Unlike getTaskAssignementData, ids come from each row since no project, module
                // or task filter applies.
                data.setProjectId(rs.getString("projectid"));
                data.setModuleId(rs.getString("moduleid"));
                data.setTaskId(rs.getString("taskid"));
                data.setRuleId(rs.getInt("ruleno"));
                data.setDate(rs.getString("currentdate"));
                userData.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Assignment DTO in getTaskAssignementDataAccordingCurrentDate method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return userData;
    }

    /**
     * Same summary as getTaskAssignementDataAccordingBetweenTwoDate, limited to the day the call
     * runs.
     */
    public static ArrayList getTaskAssignementDataAccordingCurrentDate() {
        ArrayList<assignTaskDataDetails> userData = new ArrayList<assignTaskDataDetails>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // Today's date is formatted with CostantData.taskDateFormat and written into the SQL
            // text, so that format must match the way applicationdate values are stored or nothing
            // matches.
            String SQL = "select sum(RECORDTIMEINSEC) as total,TASKNAME,applicationname,modulename,projectid,moduleid,taskid,ruleno,currentdate "
                    + " from app.gettrackdata where applicationdate='" + CostantData.taskDateFormat.format(new Date()) + "' and recordtimeinsec>0 group by taskname,applicationname,modulename,projectid,moduleid,taskid,ruleno,currentdate";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                assignTaskDataDetails data = new assignTaskDataDetails();
                data.setApplicationName(rs.getString("applicationname"));
                data.setFileName("");
                data.setTaskName(rs.getString("taskname"));
                data.setProjectName(getProjectTagName(rs.getString("projectid")));
                data.setModuleName(rs.getString("modulename"));
                data.setTaskTime(rs.getString("total"));
                data.setFilePath("");
                data.setProjectId(rs.getString("projectid"));
                data.setModuleId(rs.getString("moduleid"));
                data.setTaskId(rs.getString("taskid"));
                data.setRuleId(rs.getInt("ruleno"));
                data.setDate(rs.getString("currentdate"));
                userData.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Assignment DTO in getTaskAssignementDataAccordingCurrentDate method" + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return userData;
    }

    /**
     * Returns raw records rather than sums: one entry per gettrackdata row with positive time in
     * the date range, newest end date first.
     */
    public static ArrayList getTaskAssignemenDetailtData(String fromDate, String toDate) {
        ArrayList<assignTaskDataDetails> assignData = new ArrayList<assignTaskDataDetails>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select *  from app.gettrackdata where applicationdate between ? and ? and recordtimeinsec>0"
                    + "  order by TASKENDDATE desc";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, fromDate);
            pstmt.setString(2, toDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                assignTaskDataDetails data = new assignTaskDataDetails();
                data.setApplicationName(rs.getString("applicationname"));
                data.setFileName(rs.getString("filename"));
                data.setTaskName(rs.getString("taskname"));
                data.setProjectName(getProjectTagName(rs.getString("projectid")));
                data.setModuleName(rs.getString("modulename"));
                data.setFilePath(rs.getString("filecompletepath"));
                // taskTime is the record's own seconds, not a total, since no grouping is done
                // here.
                data.setTaskTime(rs.getString("RECORDTIMEINSEC"));
                data.setProjectId(rs.getString("projectid"));
                data.setModuleId(rs.getString("moduleid"));
                data.setTaskId(rs.getString("taskid"));
                data.setRuleId(rs.getInt("ruleno"));
                data.setDate(rs.getString("currentdate"));
                assignData.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Assignment DTO in get task assignement data method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return assignData;
    }

    /**
     * Lists records in a date range, optionally narrowed by a search text, and takes project names
     * from a join instead of per-row lookups. Records whose projectid has no row in
     * app.projecttagdata are dropped by the inner join.
     */
    public static ArrayList SearchTaskAssignementByName(String fromDate, String toDate, String Text) {
        ArrayList<assignTaskDataDetails> userData = new ArrayList<assignTaskDataDetails>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL;
            if (Text.trim().length() == 0) {
                // Every selected column, RECORDTIMEINSEC included, is in the GROUP BY and nothing
                // is aggregated, so grouping acts like DISTINCT over those columns and total is a
                // single record's seconds.
                SQL = "select (t.RECORDTIMEINSEC) as total, t.TASKNAME,t.applicationname,t.filename,t.modulename, t.fileCompletepath,t.moduleid,t.taskid,t.ruleno,t.currentdate,t.PROJECTID, p.projectname "
                        + "from app.gettrackdata as t join app.PROJECTTAGDATA as p on t.PROJECTID = p.PROJECTID where t.applicationdate between ? and ? and t.recordtimeinsec>0 "
                        + "group by t.taskname,t.filename,t.applicationname,t.modulename,t.TASKENDDATE,t.fileCompletepath, p.projectname,t.moduleid,t.taskid,t.ruleno,t.currentdate,t.PROJECTID,t.RECORDTIMEINSEC order by t.TASKENDDATE desc";
            } else {
                // The same lowercased text is tested against task, module and project names, and a
                // row matches if any one contains it, e.g. "api" matches module "API Gateway" even
                // when the task and project names do not.
                SQL = "select (t.RECORDTIMEINSEC) as total,t.TASKNAME,t.applicationname,t.filename,t.modulename,t.fileCompletepath, p.projectname,t.moduleid,t.taskid,t.ruleno,t.currentdate,t.PROJECTID "
                        + "from app.gettrackdata as t join app.PROJECTTAGDATA as p on t.PROJECTID = p.PROJECTID where  (lower(t.TASKNAME) like '%'||?||'%' or lower(t.modulename) like '%'||?||'%' or lower(p.projectname) like '%'||?||'%') and t.applicationdate between ? and ? and t.recordtimeinsec>0 "
                        + "group by t.taskname,t.filename,t.applicationname,t.modulename,t.TASKENDDATE , t.fileCompletepath, p.projectname,t.moduleid,t.taskid,t.ruleno,t.currentdate,t.PROJECTID,t.RECORDTIMEINSEC order by t.TASKENDDATE desc";
            }
            PreparedStatement pstmt1 = con.prepareStatement(SQL);
            // date parameters follow the three search parameters when a search text is given
            int dateIndex = 1;
            if (Text.trim().length() > 0) {
                pstmt1.setString(1, Text.toLowerCase());
                pstmt1.setString(2, Text.toLowerCase());
                pstmt1.setString(3, Text.toLowerCase());
                dateIndex = 4;
            }
            // With no text the dates bind to parameters 1 and 2; with text, to 4 and 5.
            pstmt1.setString(dateIndex, fromDate);
            pstmt1.setString(dateIndex + 1, toDate);
            rs = pstmt1.executeQuery();
            while (rs.next()) {
                assignTaskDataDetails data = new assignTaskDataDetails();
                data.setApplicationName(rs.getString("applicationname"));
                data.setFileName(rs.getString("filename"));
                data.setTaskName(rs.getString("taskname"));
                data.setFilePath(rs.getString("filecompletepath"));
                data.setModuleName(rs.getString("modulename"));
                data.setTaskTime(rs.getString("total"));
                // Project name comes from the joined projecttagdata row, so no getProjectTagName
                // call is needed.
                data.setProjectName(rs.getString("projectname"));
                data.setProjectId(rs.getString("projectid"));
                data.setModuleId(rs.getString("moduleid"));
                data.setTaskId(rs.getString("taskid"));
                data.setRuleId(rs.getInt("ruleno"));
                data.setDate(rs.getString("currentdate"));
                userData.add(data);
            }
            pstmt1.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Timentaskdbclass in getTaskAssignementDataAccordingCurrentDate method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return userData;
    }

    /**
     * Moves assignment rows from oldTaskId to newTaskid, stamping lastupdatetime and updatedate
     * with the current time. A row changes only when path, project, module, file name, rule number
     * and old task id all match; zero matches are a silent no-op since the count is not returned.
     */
    public static void updateUserTaskAssigment(String filePath, String projectId, String moduleId,
            String newTaskid, String fileName, String applicationName, String newtaskName, int ruleno, String oldTaskId) {
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "update app.manageusertaskassignment set taskId=?,lastupdatetime=?,taskname=?,updatedate=? where filecompletepath=? and projectID=? and moduleId=? and filename=? and ruleno=? and taskid=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, newTaskid);
            // lastupdatetime is stored as text formatted with CostantData.timenTasktimeForamt.
            pstmt.setString(2, CostantData.timenTasktimeForamt.format(new Date()));
            pstmt.setString(3, newtaskName);
            // java.sql.Date.valueOf only parses the yyyy-[m]m-[d]d form, so taskDateFormat must
            // yield it; otherwise valueOf throws IllegalArgumentException, the catch prints it and
            // no row is updated.
            pstmt.setDate(4, java.sql.Date.valueOf(CostantData.taskDateFormat.format(new java.util.Date())));
            pstmt.setString(5, filePath);
            pstmt.setString(6, projectId);
            pstmt.setString(7, moduleId);
            pstmt.setString(8, fileName);
            pstmt.setInt(9, ruleno);
            pstmt.setString(10, oldTaskId);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Assignment DTO  in updateUserTaskAssigment Method " + ex);
        }
    }

    /**
     * Moves one day's tracked time from oldTaskId to newtaskId: matching gettrackdata rows are
     * copied under the new task id, name and description, then the originals have their seconds
     * and idle time set to 0 while staying in the table.
     */
    public static void updateGetTrackDataUsingTaskAssignPanel(String projectId, String moduleId,
            String newtaskId, String taskName, String oldTaskId, String fileCompletePath,
            String fileName, String taskDescription, String date, int ruleno) {
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // INSERT ... SELECT copies every other column unchanged from each matching row, so
            // start and end times, dates, rule fields and module name carry over to the new task.
            String SQL1 = "insert into app.GETTRACKDATA(taskname,recordtimeinsec,recordidletime,taskstartdate,taskenddate,filecompletepath,currentdate,"
                    + "filename,taskdescription,projectid,moduleid,taskid,is_rule,rule_type,modulename,applicationdate,isbrowser,applicationname,ruleno)\n"
                    + "select ? as taskname,recordtimeinsec,recordidletime, taskstartdate,taskenddate,filecompletepath,currentdate,filename,? as taskdescription, "
                    + "projectid,moduleid,? as taskid,is_rule,rule_type,modulename,applicationdate,isbrowser,applicationname,ruleno  "
                    + "from app.GETTRACKDATA where filecompletepath=? and currentdate=? and filename=? and taskid=? and moduleid=? and projectid=? and ruleno=?";
            PreparedStatement pstmt = con.prepareStatement(SQL1);
            pstmt.setString(1, taskName);
            pstmt.setString(2, taskDescription);
            pstmt.setString(3, newtaskId);
            pstmt.setString(4, fileCompletePath);
            pstmt.setString(5, date);
            pstmt.setString(6, fileName);
            pstmt.setString(7, oldTaskId);
            pstmt.setString(8, moduleId);
            pstmt.setString(9, projectId);
            pstmt.setInt(10, ruleno);
            // insertedRows counts the copies, one per matching original row.
            int insertedRows = pstmt.executeUpdate();
            // The originals are zeroed only after at least one copy was inserted, so nothing is
            // cleared when no row matched. Example: a row with 120 seconds and 10 idle under the
            // old task becomes a new row with 120 and 10 under the new task, and the old row drops
            // to 0 and 0, which the recordtimeinsec>0 filters of the report queries then hide.
            if (insertedRows > 0) {
                String SQL = "update app.gettrackdata set recordtimeinsec=?,recordidletime=? where filecompletepath=? and currentdate=? and filename=? and taskid=? and moduleid=? and projectid=? and ruleno=?";
                pstmt = con.prepareStatement(SQL);
                pstmt.setInt(1, 0);
                pstmt.setInt(2, 0);
                pstmt.setString(3, fileCompletePath);
                pstmt.setString(4, date);
                pstmt.setString(5, fileName);
                pstmt.setString(6, oldTaskId);
                pstmt.setString(7, moduleId);
                pstmt.setString(8, projectId);
                pstmt.setInt(9, ruleno);
                pstmt.executeUpdate();
                pstmt.close();
            }
        } catch (Exception ex) {
            System.out.println("Exception found at Assignment DTO  in updateGetTrackDataUsingTaskAssignPanel method " + ex);
        }
    }

    /**
     * Moves recordTotalIdleTime seconds of idle time from a tracked record into a meeting task
     * record for the same day and file name. If no meeting record exists it is created from a copy
     * of the source record; otherwise the seconds are added to it. In both paths the source
     * record's recordidletime is reduced by the moved amount, floored at 0. Returns true when
     * every statement ran without an exception, even if none touched a row.
     */
    public static boolean updateUserApplicationIdleTimeIntoMeetingTask(String fileCompletePath,
            String fileName, String taskId, String currentDate, String moduleId, String projectId,
            int ruleNo, String meetingTaskId, String meetingName, String meetingDescription, String meetingPath,
            String meetingProjectId, String meetingModuleId, String meetingModuleName,
            int meetingRuleNo, int recordTotalIdleTime, String applicationName) {
        boolean flag = false;
        ResultSet rs = null;
        int recordIdleTime = 0;
        int meetingRecordIdleTime = 0;
        try {
            boolean checkExistValue = false;
            Connection con = DataBaseConnection.getInstance().getConnection();
            // Looks for the meeting record by the meeting path, task, module, project and rule,
            // but with the source file name, so each source file gets its own meeting record per
            // day.
            String SQL = "select recordtimeinsec from app.gettrackdata where filecompletepath=? and currentdate=?  and taskid=? and moduleid=? and projectid=? and ruleno=? and filename=?";
            PreparedStatement pstmt1 = con.prepareStatement(SQL);
            pstmt1.setString(1, meetingPath);
            pstmt1.setString(2, currentDate);
            pstmt1.setString(3, meetingTaskId);
            pstmt1.setString(4, meetingModuleId);
            pstmt1.setString(5, meetingProjectId);
            pstmt1.setInt(6, meetingRuleNo);
            pstmt1.setString(7, fileName);
            rs = pstmt1.executeQuery();
            if (rs.next()) {
                // Holds the meeting record's current recordtimeinsec, later added to the moved
                // idle seconds.
                meetingRecordIdleTime = rs.getInt("recordtimeinsec");
                checkExistValue = true;
            }
            if (!checkExistValue) {
                // The new meeting record takes the meeting name, description, path, ids, module
                // name, rule and application name from the arguments, gets recordTotalIdleTime as
                // its seconds and 0 idle, and copies times, dates and flags from the source
                // record. If no source record matches, nothing is inserted and the source idle
                // time is left alone.
                String SQL1 = "insert into app.GETTRACKDATA(taskname,recordtimeinsec,recordidletime,taskstartdate,"
                        + "taskenddate,filecompletepath,currentdate,filename,taskdescription,projectid,moduleid,taskid,is_rule,rule_type,"
                        + "modulename,applicationdate,isbrowser,applicationname,ruleno)"
                        + "select ? as taskname,? as recordtimeinsec,? as recordidletime, taskstartdate,taskenddate,? as filecompletepath,"
                        + "currentdate,filename,? as taskdescription, "
                        + "? as projectid,? as moduleid,? as taskid,is_rule,rule_type,? as modulename,applicationdate,isbrowser,? as applicationname,"
                        + "? as ruleno  from app.GETTRACKDATA where filecompletepath=? and currentdate=? and filename=? and taskid=? and moduleid=? and projectid=? and ruleno=?";
                PreparedStatement pstmt = con.prepareStatement(SQL1);
                pstmt.setString(1, meetingName);
                pstmt.setInt(2, recordTotalIdleTime);
                pstmt.setInt(3, 0);
                pstmt.setString(4, meetingPath);
                pstmt.setString(5, meetingDescription);
                pstmt.setString(6, meetingProjectId);
                pstmt.setString(7, meetingModuleId);
                pstmt.setString(8, meetingTaskId);
                pstmt.setString(9, meetingModuleName);
                pstmt.setString(10, applicationName);
                pstmt.setInt(11, meetingRuleNo);
                // Parameters 12 to 18 select the source record by its own path, date, file name,
                // task, module, project and rule.
                pstmt.setString(12, fileCompletePath);
                pstmt.setString(13, currentDate);
                pstmt.setString(14, fileName);
                pstmt.setString(15, taskId);
                pstmt.setString(16, moduleId);
                pstmt.setString(17, projectId);
                pstmt.setInt(18, ruleNo);

                int insertedRows = pstmt.executeUpdate();
                if (insertedRows > 0) {
                    int oldRecordIdleTime = 0;
                    // Reads the source record's idle seconds before subtracting the moved amount.
                    SQL1 = "select recordidletime from app.gettrackdata where filecompletepath=? and currentdate=?  and taskid=? and moduleid=? and projectid=? and ruleno=?";
                    pstmt = con.prepareStatement(SQL1);
                    pstmt.setString(1, fileCompletePath);
                    pstmt.setString(2, currentDate);
                    pstmt.setString(3, taskId);
                    pstmt.setString(4, moduleId);
                    pstmt.setString(5, projectId);
                    pstmt.setInt(6, ruleNo);
                    rs = pstmt.executeQuery();
                    if (rs.next()) {
                        oldRecordIdleTime = rs.getInt("recordidletime");
                    }
                    // Floors at 0 instead of going negative. Example: 300 idle minus 120 moved
                    // leaves 180; 100 idle minus 120 moved leaves 0.
                    if (oldRecordIdleTime >= recordTotalIdleTime) {
                        oldRecordIdleTime = oldRecordIdleTime - recordTotalIdleTime;
                    } else {
                        oldRecordIdleTime = 0;
                    }
                    SQL1 = "update app.GETTRACKDATA set recordidletime=" + oldRecordIdleTime + " where filecompletepath=? and currentdate=? and filename=? and taskid=? and moduleid=? and projectid=? and ruleno=?";
                    pstmt = con.prepareStatement(SQL1);
                    pstmt.setString(1, fileCompletePath);
                    pstmt.setString(2, currentDate);
                    pstmt.setString(3, fileName);
                    pstmt.setString(4, taskId);
                    pstmt.setString(5, moduleId);
                    pstmt.setString(6, projectId);
                    pstmt.setInt(7, ruleNo);
                    pstmt.executeUpdate();
                }
            } else {
                // Existing meeting record path: its seconds grow by the moved amount before the
                // source idle time is reduced.
                int oldRecordIdleTime = 0;
                String SQL1 = "select recordidletime from app.gettrackdata where filecompletepath=? and currentdate=?  and taskid=? and moduleid=? and projectid=? and ruleno=?";
                PreparedStatement pstmt = con.prepareStatement(SQL1);
                pstmt.setString(1, fileCompletePath);
                pstmt.setString(2, currentDate);
                pstmt.setString(3, taskId);
                pstmt.setString(4, moduleId);
                pstmt.setString(5, projectId);
                pstmt.setInt(6, ruleNo);
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    oldRecordIdleTime = rs.getInt("recordidletime");
                }
                // recordIdleTime becomes the meeting record's new recordtimeinsec: 60 existing
                // seconds plus 120 moved gives 180.
                recordIdleTime = recordTotalIdleTime + meetingRecordIdleTime;
                SQL1 = "update app.gettrackdata set recordtimeinsec=? where filecompletepath=? and currentdate=?  and taskid=? and moduleid=? and projectid=? and ruleno=? and filename=?";
                pstmt = con.prepareStatement(SQL1);
                pstmt.setInt(1, recordIdleTime);
                pstmt.setString(2, meetingPath);
                pstmt.setString(3, currentDate);
                pstmt.setString(4, meetingTaskId);
                pstmt.setString(5, meetingModuleId);
                pstmt.setString(6, meetingProjectId);
                pstmt.setInt(7, meetingRuleNo);
                pstmt.setString(8, fileName);
                pstmt.executeUpdate();
                if (oldRecordIdleTime >= recordTotalIdleTime) {
                    oldRecordIdleTime = oldRecordIdleTime - recordTotalIdleTime;
                } else {
                    oldRecordIdleTime = 0;
                }
                // Same subtraction rule as the insert path, written back to the source record
                // matched by path, date, file name, task, module, project and rule.
                SQL1 = "update app.GETTRACKDATA set recordidletime=" + oldRecordIdleTime + " where filecompletepath=? and currentdate=? and filename=? and taskid=? and moduleid=? and projectid=? and ruleno=?";
                pstmt = con.prepareStatement(SQL1);
                pstmt.setString(1, fileCompletePath);
                pstmt.setString(2, currentDate);
                pstmt.setString(3, fileName);
                pstmt.setString(4, taskId);
                pstmt.setString(5, moduleId);
                pstmt.setString(6, projectId);
                pstmt.setInt(7, ruleNo);
                pstmt.executeUpdate();
                pstmt.close();
            }
            // Reached only when no statement threw; row counts are not checked.
            flag = true;
        } catch (Exception ex) {
            System.out.println("Exception found at Assignment DTO in Update UserApplication Idle Time Into Meeting Task Data method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return flag;
    }

    /**
     * Returns the idle periods of one day, application and file that have not yet been marked as
     * meetings, that is with ismeeting 0, in database order.
     */
    public static ArrayList<IdealData>
            getApplicationIdleData(String currentDate,
                    String applicationName, String fileName,
                    String fileCompletePath) {
        ArrayList<IdealData> data = new ArrayList<IdealData>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select * from app.idlemanagement where createdate=? and applicationname=? and ismeeting=? and filename=? and filecompletepath=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            pstmt.setString(2, applicationName);
            pstmt.setInt(3, 0);
            pstmt.setString(4, fileName);
            pstmt.setString(5, fileCompletePath);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                IdealData idealData = new IdealData();
                // totaltime is read twice: as text for display and as an int that seeds
                // updateIdleTime.
                idealData.setIdealId(rs.getInt("IdealId"));
                idealData.setApplicationName(rs.getString("applicationname"));
                idealData.setTotalTime(rs.getString("totaltime"));
                idealData.setStartTime(rs.getString("starttime"));
                idealData.setEndTime(rs.getString("endtime"));
                idealData.setUpdateIdleTime(rs.getInt("totaltime"));
                // Every period starts unselected.
                idealData.setIsSelected(0);
                data.add(idealData);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Application Trace DTO in get getApplicationIdleData method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return data;
    }

    /**
     * Marks one idle period as a meeting so getApplicationIdleData no longer returns it; true only
     * when a row with that idealid was updated.
     */
    public static boolean upDateMeetingStatus(int idealId) {
        boolean flag = false;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "update app.idlemanagement set ismeeting=1 where idealid=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setInt(1, idealId);
            flag = pstmt.executeUpdate() > 0;
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Application Trace DTO in update meeting status method " + ex);
        }
        return flag;
    }
}
