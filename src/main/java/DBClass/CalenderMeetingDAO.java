/*
 * Reads and writes meeting, task-tracking, idle and application rows in tables under the app
 * schema. Every method is static, takes its connection from the shared DataBaseConnection
 * singleton, prints any exception to standard output instead of throwing it, and falls back to an
 * empty list, "0", false or no change. Most inserts use the insert-select form with "having
 * count(*)=0", so a row is written only when no row with the same key columns exists. The meeting
 * task writers first resolve a rule number through SerivceDAO and project and module ids through
 * getMettingProjectId and getMettingModuleId, then reuse them in the task-assignment and track
 * rows, so these rows share the same ids.
 */
package DBClass;

import valrolio.Models.GetTrackDataInfo;
import valrolio.Models.IdealData;
import valrolio.Models.MeetingProjectInfo;
import valrolio.Models.meetingData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;

public class CalenderMeetingDAO {

    /**
     * Returns the meetings on one date whose status is "0" or "3", each holding only start time,
     * end time and description; the name is not read here. The list is empty when nothing matches
     * or the query fails.
     */
    public static ArrayList getMeetingInformation(String meetingDate) {
        ArrayList<meetingData> meetingInformation = new ArrayList<meetingData>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // The date is bound as a string, so it must match the stored meetingdate text exactly.
            String SQL = "select * from app.meetinginformation where (meetingstatus='0' or meetingstatus='3') and meetingdate=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, meetingDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                meetingData titleData = new meetingData();
                titleData.setStartTime(rs.getString("meetingstarttime"));
                titleData.setEndTime(rs.getString("meetingendtime"));
                titleData.setDescripation(rs.getString("meetingDescripation"));
                meetingInformation.add(titleData);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at DBClass in get Meeting Information Method " + ex);
        } finally {
            // Only the result set is closed here, and any error while closing is ignored so the
            // list built so far is still returned.
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return meetingInformation;
    }

    /**
     * Sets the status of every meeting row that matches the start time, end time and date. If no
     * row matches, nothing changes and the caller gets no signal, because the update count is
     * discarded.
     */
    public static void updatemeetingInformation(String meetingStartTime, String meetingendTime, String meetingDate, String meetingStatus) {

        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // Start time, end time and date together act as the meeting key, the same key
            // insertmeetingInformation checks before inserting.
            String SQL = "update app.meetinginformation set meetingstatus=? where meetingstarttime=? and meetingendtime=? and meetingdate=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, meetingStatus);
            pstmt.setString(2, meetingStartTime);
            pstmt.setString(3, meetingendTime);
            pstmt.setString(4, meetingDate);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at DBClass in update meeting Information Method " + ex);
        }
    }

    /**
     * Adds a meeting with status "0". When a row with the same start, end and date already exists,
     * the insert writes nothing and the existing row keeps its name, description and status.
     */
    public static void insertmeetingInformation(String meetingname, String meetingStartTime, String meetingEndTime, String meetingDate, String meetingDescripation) {

        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // inserts the row only when no meeting with the same start, end and date exists
            String SQL = "insert into app.meetinginformation(meetingname,meetingstarttime,meetingendtime,meetingstatus,meetingdate,meetingdescripation)"
                    + "select ? as meetingname,? as meetingstarttime,? as meetingendtime,? as meetingstatus,? as meetingdate,? as meetingdescripation from "
                    + "app.meetinginformation where meetingstarttime=? and meetingendtime=? and meetingdate=? having count(*)=0";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, meetingname);
            pstmt.setString(2, meetingStartTime);
            pstmt.setString(3, meetingEndTime);
            // Status "0" is one of the two values getMeetingInformation selects, so a new meeting
            // shows up there until updatemeetingInformation moves it to another status.
            pstmt.setString(4, "0");
            pstmt.setString(5, meetingDate);
            pstmt.setString(6, meetingDescripation);
            // Parameters 7 to 9 repeat the start, end and date from parameters 2, 3 and 5 for the
            // existence check in the where clause.
            pstmt.setString(7, meetingStartTime);
            pstmt.setString(8, meetingEndTime);
            pstmt.setString(9, meetingDate);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at DBClass in insert meeting Information Method " + ex);
        }
    }

    /**
     * Returns the meetings on one date whose status is "1". Unlike getMeetingInformation, each
     * entry also carries the meeting name.
     */
    public static ArrayList getMeetingInfo(String meetingDate) {
        ArrayList<meetingData> meetingInformation = new ArrayList<meetingData>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select * from app.meetinginformation where meetingstatus='1' and meetingdate=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, meetingDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                meetingData titleData = new meetingData();
                titleData.setStartTime(rs.getString("meetingstarttime"));
                titleData.setEndTime(rs.getString("meetingendtime"));
                titleData.setDescripation(rs.getString("meetingDescripation"));
                titleData.setName(rs.getString("meetingname"));
                meetingInformation.add(titleData);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at DBClass in get Meeting Information Method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return meetingInformation;
    }

    /**
     * Reports whether a meetingproject row exists for the given start time, end time and date. It
     * returns false both when no row matches and when the query throws.
     */
    public static boolean checkMeetingProjectInformation(String starttime, String endtime, String currentDate) {
        boolean flag = false;
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select applicationname from app.meetingproject where Start_Time = ? and End_Time= ? and CreateDate = ?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, starttime);
            pstmt.setString(2, endtime);
            pstmt.setString(3, currentDate);
            rs = pstmt.executeQuery();
            // Only the first row is checked. Several matching rows give the same true result as
            // one.
            if (rs.next()) {
                flag = true;
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at DBClass in checkMeetingProjectInformation method " + ex);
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
     * Records the application, file and total time tied to a meeting slot. The slot is keyed by
     * start time, end time and create date, the same key that checkMeetingProjectInformation and
     * getMeetingProjectInfo look up.
     */
    public static void insertmeetingProjectInfo(String applicationName, String meetinFilePath, String fileName, int totaltime, String starttime,
            String endtime, String createDate, String meetingName, String meetingDescription) {

        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // inserts the row only when no entry with the same start, end and date exists
            String SQL = "insert into app.meetingproject(applicationname, filePath,fileName, Total_Time ,Start_Time, End_Time, CreateDate,meetingname,meetingdescription)"
                    + "select ? as applicationname, ? as filePath, ? as fileName, ? as Total_Time, ? as Start_Time, ? as End_Time, ? as CreateDate,? as meetingname,? as meetingdescription from "
                    + "app.meetingproject where Start_Time = ? and End_Time= ? and CreateDate = ? having count(*)=0";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, applicationName);
            pstmt.setString(2, meetinFilePath);
            pstmt.setString(3, fileName);
            // Total_Time is bound as an int. getMeetingProjectInfo reads it back with getInt.
            pstmt.setInt(4, totaltime);
            pstmt.setString(5, starttime);
            pstmt.setString(6, endtime);
            pstmt.setString(7, createDate);
            pstmt.setString(8, meetingName);
            pstmt.setString(9, meetingDescription);
            // Parameters 10 to 12 repeat parameters 5 to 7 for the "not already present" check.
            pstmt.setString(10, starttime);
            pstmt.setString(11, endtime);
            pstmt.setString(12, createDate);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at DBClass in update meeting Information Method " + ex);
        }
    }

    /**
     * Returns every meetingproject row for one slot. Given the insert's duplicate check, this is
     * normally zero or one entry.
     */
    public static ArrayList getMeetingProjectInfo(String Start_Time, String End_Time, String createDate) {
        ArrayList<MeetingProjectInfo> meetingInformation = new ArrayList<MeetingProjectInfo>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select * from app.meetingproject where Start_Time=? and End_Time=? and CreateDate=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, Start_Time);
            pstmt.setString(2, End_Time);
            pstmt.setString(3, createDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                MeetingProjectInfo titleData = new MeetingProjectInfo();
                titleData.setapplicationName(rs.getString("applicationname"));
                titleData.setfilePath(rs.getString("filePath"));
                titleData.setfileName(rs.getString("fileName"));
                titleData.settotalTime(rs.getInt("Total_Time"));
                titleData.setstartTime(rs.getString("Start_Time"));
                titleData.setendTime(rs.getString("End_Time"));
                // The stored create date is copied into the model's start date field.
                titleData.setstartDate(rs.getString("createDate"));
                titleData.setMeetingName(rs.getString("meetingname"));
                titleData.setMeetingDescription(rs.getString("meetingdescription"));
                meetingInformation.add(titleData);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at DBClass in get Meeting Information Method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return meetingInformation;
    }

    /**
     * Looks up the project id for a name and rule number. It returns the string "0" when no row
     * matches or the query fails.
     */
    public static String getMettingProjectId(String meetingProjectName, int ruleNo) {
        String meetingProjectId = "0";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select projectid from app.projecttagdata where projectname=? and projectpath=? and ruleno=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, meetingProjectName);
            // The same name is bound to both projectname and projectpath, so only rows whose name
            // and path are equal can match.
            pstmt.setString(2, meetingProjectName);
            pstmt.setInt(3, ruleNo);
            rs = pstmt.executeQuery();
            // If several rows match, the first one the database returns wins.
            if (rs.next()) {
                meetingProjectId = rs.getString("projectid");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Time Manage DTO  in getMettingProjectId method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return meetingProjectId;
    }

    /**
     * Looks up the module id by a name that must equal both modulename and modulepath, plus a rule
     * number. It returns "0" when nothing is found.
     */
    public static String getMettingModuleId(String meetingModuleName, int ruleNo) {
        String meetingProjectId = "0";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select moduleid from app.moduletagdata where modulename=? and modulepath=? and ruleno=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, meetingModuleName);
            pstmt.setString(2, meetingModuleName);
            pstmt.setInt(3, ruleNo);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // The label "moduleId" differs in case from the selected moduleid. JDBC column
                // labels are matched without regard to case, so this still reads that column.
                meetingProjectId = rs.getString("moduleId");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Time Manage DTO  in getMettingModuleId method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return meetingProjectId;
    }

    /**
     * Finds the task id of an existing assignment row that matches name, path, project, module and
     * rule number. When none is found, it builds a new id but does not store it.
     */
    public static String getMettingTaskId(String meetingTaskName ,String filePath ,String projectId,String moduleId, int ruleNo) {
        String meetingTaskId = "0";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select taskid from app.manageusertaskassignment where taskname=? and fileCompletepath=? and projectid=? and moduleId=? and ruleno=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, meetingTaskName);
            pstmt.setString(2, filePath); 
            pstmt.setString(3, projectId);
            pstmt.setString(4, moduleId); 
            pstmt.setInt(5, ruleNo);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                meetingTaskId = rs.getString("taskid");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Time Manage DTO  in getMettingTaskId method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        // No existing task found: generate a new id from the current time
        if(meetingTaskId.equals("0")){
            // The fallback is the current epoch time in milliseconds as a decimal string, a
            // 13-digit number. A stored taskid of "0" is also replaced this way, since it cannot
            // be told apart from "not found".
            meetingTaskId = String.valueOf(System.currentTimeMillis());
        }
        return meetingTaskId;
    }

    /**
     * Writes a meeting task-assignment row using the task id the caller supplies. The row is
     * skipped when one with the same module id, task name, meeting task path and rule number
     * exists. The returned flag is never changed from false in this method.
     */
    public static boolean insertMeetingTaskDataAccordingChanges(String applicaton, String filename, String taskName,String taskId) {
        boolean flag = false;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // The select aliases only name the values. The insert's own column list decides where
            // each parameter lands, so parameter order must follow that list.
            String SQL = "insert into app.manageusertaskassignment(isbrowser,filename,lastupdatetime,applicationname,taskname,updatedate,projectid,moduleid,taskid,filecompletepath,is_rule,rule_type,modulename,ruleno)"
                    + "select ? as isbrowser,? as filename,? as lastupdatetime,? as applicationame,? as taskname,? as updatedate,? as projectid,? as moduleid,? as taskid,? as filecompletepath,? as is_rule,? as rule_type,? as modulename,? as ruleno from "
                    + "app.manageusertaskassignment where moduleid=? and taskname=? and filecompletepath=? and ruleno=? having count(*)=0";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            // The rule number has to be resolved before the project and module lookups, because
            // both filter on it.
            int ruleId = SerivceDAO.getCalenderRuleno(CostantData.meetingProjectName,CostantData.meetingProjectName);
            String projectId = getMettingProjectId(CostantData.meetingProjectName,ruleId);
            String moduleId = getMettingModuleId(CostantData.meetingModuleName,ruleId);
            // isbrowser, is_rule and rule_type are all written as 0 for meeting tasks.
            pstmt.setInt(1, 0);
            pstmt.setString(2, filename);
            pstmt.setString(3, CostantData.timenTasktimeForamt.format(new Date()));
            pstmt.setString(4, applicaton);
            pstmt.setString(5, taskName);
            // java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d text, so taskDateFormat must
            // produce that form. Otherwise an IllegalArgumentException is caught, printed, and no
            // row is written.
            pstmt.setDate(6,  java.sql.Date.valueOf(CostantData.taskDateFormat.format(new Date())));
            pstmt.setString(7, projectId);
            pstmt.setString(8, moduleId);
            pstmt.setString(9, taskId);
            pstmt.setString(10, CostantData.meetingTaskPath);
            pstmt.setInt(11, 0);
            pstmt.setInt(12, 0);
            pstmt.setString(13, CostantData.meetingModuleName);
            pstmt.setInt(14, ruleId);
            // Parameters 15 to 18 are the duplicate key: module id, task name, meeting task path
            // and rule number. These are the same values written into the row in parameters 8, 5,
            // 10 and 14.
            pstmt.setString(15, moduleId);
            pstmt.setString(16, taskName);
            pstmt.setString(17, CostantData.meetingTaskPath);
            pstmt.setInt(18, ruleId);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at TimenManage DTO in insertMeetingTaskData method " + ex);
        }
        return flag;
    }
    
    /**
     * Same insert as insertMeetingTaskDataAccordingChanges, except the task id comes from
     * getMettingTaskId. An existing assignment's id is reused, or a millisecond timestamp is used
     * when none exists.
     */
    public static boolean insertMeetingTaskData(String applicaton, String filename, String taskName) {
        boolean flag = false;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "insert into app.manageusertaskassignment(isbrowser,filename,lastupdatetime,applicationname,taskname,updatedate,projectid,moduleid,taskid,filecompletepath,is_rule,rule_type,modulename,ruleno)"
                    + "select ? as isbrowser,? as filename,? as lastupdatetime,? as applicationame,? as taskname,? as updatedate,? as projectid,? as moduleid,? as taskid,? as filecompletepath,? as is_rule,? as rule_type,? as modulename,? as ruleno from "
                    + "app.manageusertaskassignment where moduleid=? and taskname=? and filecompletepath=? and ruleno=? having count(*)=0";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            int ruleId = SerivceDAO.getCalenderRuleno(CostantData.meetingProjectName,CostantData.meetingProjectName);
            String projectId = getMettingProjectId(CostantData.meetingProjectName,ruleId);
            String moduleId = getMettingModuleId(CostantData.meetingModuleName,ruleId);
            pstmt.setInt(1, 0);
            pstmt.setString(2, filename);
            pstmt.setString(3, CostantData.timenTasktimeForamt.format(new Date()));
            pstmt.setString(4, applicaton);
            pstmt.setString(5, taskName);
            pstmt.setDate(6, java.sql.Date.valueOf(CostantData.taskDateFormat.format(new Date())));
            pstmt.setString(7, projectId);
            pstmt.setString(8, moduleId);
            // The id lookup runs before the insert. When the row is then skipped as a duplicate,
            // the duplicate check and this lookup match on the same task name, path, module and
            // rule, so the id computed here is simply discarded.
            pstmt.setString(9, getMettingTaskId(taskName,CostantData.meetingTaskPath,projectId,moduleId, ruleId));
            pstmt.setString(10, CostantData.meetingTaskPath);
            pstmt.setInt(11, 0);
            pstmt.setInt(12, 0);
            pstmt.setString(13, CostantData.meetingModuleName);
            pstmt.setInt(14, ruleId);
            pstmt.setString(15, moduleId);
            pstmt.setString(16, taskName);
            pstmt.setString(17, CostantData.meetingTaskPath);
            pstmt.setInt(18, ruleId);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at TimenManage DTO in insertMeetingTaskData method " + ex);
        }
        return flag;
    }

    /**
     * Inserts one tracked-time row for a meeting into GETTRACKDATA. It returns true only when a
     * row was actually written, and false for a duplicate or any exception.
     */
    public static boolean insertMeetingData(String applicationName, String FileName, String starttime, String endtime, int totaltime, String createDate, String taskName, String taskDescription) {
        boolean gettrackFlag = false;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "insert into app.GETTRACKDATA (projectid,moduleid,taskid,taskname,recordtimeinsec,recordidletime,taskstartdate,taskenddate,filecompletepath,currentdate,fileName,is_rule,modulename,applicationdate,isBrowser,applicationname,Taskdescription, Rule_TYPE, RuleNo)"
                    + " select ? as projectid, ? as moduleid, ? as taskid, ? as taskname, ? as totaltime, ? as idletime, ? as starttime, ? as endtime, ? as filecompletepath, ? as currentdate, ? as fileName, ? as is_rule, ? as modulename,? as applicationdate,? as isbrowser, ? as applicationname, ? as taskDescription, ? as Rule_Type, ? as RuleNo "
                    + "from app.GETTRACKDATA where applicationname = ? and filename = ? and filecompletepath=? and taskstartdate = ? having count(*)=0";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            int ruleId = SerivceDAO.getCalenderRuleno(CostantData.meetingProjectName,CostantData.meetingProjectName);
            String projectId = getMettingProjectId(CostantData.meetingProjectName,ruleId);
            String moduleId = getMettingModuleId(CostantData.meetingModuleName,ruleId);
            pstmt.setString(1, projectId); 
            pstmt.setString(2, moduleId);
            // When insertMeetingTaskData has already stored an assignment for this task name, this
            // lookup finds it, so the track row and the assignment row share one task id.
            // Otherwise a fresh millisecond id is generated here on its own.
            pstmt.setString(3, getMettingTaskId(taskName,CostantData.meetingTaskPath,projectId,moduleId, ruleId));
            pstmt.setString(4, taskName);
            pstmt.setInt(5, totaltime);
            // Recorded idle time starts at 0 for a meeting row.
            pstmt.setInt(6, 0);
            pstmt.setString(7, starttime);
            pstmt.setString(8, endtime);
            pstmt.setString(9, CostantData.meetingTaskPath);
            pstmt.setString(10, createDate);
            pstmt.setString(11, FileName);
            pstmt.setInt(12, 0);
            pstmt.setString(13, CostantData.meetingModuleName);
            // createDate is converted by CommonClass.changeLocalDateFormat and must come out in
            // yyyy-[m]m-[d]d form for Date.valueOf. The raw createDate is stored unchanged in
            // currentdate.
            pstmt.setDate(14, java.sql.Date.valueOf(CommonClass.changeLocalDateFormat(createDate)));
            pstmt.setInt(15, 0);
            pstmt.setString(16, applicationName);
            pstmt.setString(17, taskDescription);
            // Rule_Type is 3 here, while the assignment rows written by the task methods use 0.
            pstmt.setInt(18, 3);
            pstmt.setInt(19, ruleId);
            // The duplicate key is application name, file name, meeting task path and start time.
            // A second call for the same meeting start leaves the first row in place and returns
            // false.
            pstmt.setString(20, applicationName);
            pstmt.setString(21, FileName);
            pstmt.setString(22, CostantData.meetingTaskPath);
            pstmt.setString(23, starttime);
            // Because of the "having count(*)=0" select, the update count can only be 1 or 0.
            int i = pstmt.executeUpdate();
            if(i>0){
                gettrackFlag =true;
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found in inserMeetingData method " + ex);
        }
        return gettrackFlag;
    }

    /**
     * Returns the idlemanagement rows for one create date, including file path, application name
     * and file name (stored as the title name). The list is empty on no match or error.
     */
    public static ArrayList getIdleManagmentInfo(String cretaeDate) {
        ArrayList<IdealData> Idealdata = new ArrayList<IdealData>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select * from app.idlemanagement where createdate=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, cretaeDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                IdealData data = new IdealData();
                data.setProjectId(rs.getString("idealprojectid"));
                data.setTitleId(rs.getString("idealtitleid"));
                data.setStartTime(rs.getString("starttime"));
                data.setEndTime(rs.getString("endtime"));
                data.setTotalTime(rs.getString("totaltime"));
                data.setFilePath(rs.getString("FilecompletePath"));
                data.setApplicationName(rs.getString("ApplicationName"));
                data.setTitleName(rs.getString("FileName"));
                Idealdata.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at DBClass in getIdealData method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return Idealdata;
    }

    /**
     * Returns the track rows on one date whose start time of day falls inside a meeting window.
     * Each entry holds the recorded seconds, start, application, task, path and file name.
     */
    public static ArrayList getTrackDataInfo(String meetingstarttime, String meetingendtime, String currentDate) {
        ArrayList<GetTrackDataInfo> starttime = new ArrayList<GetTrackDataInfo>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // BETWEEN includes both ends. A window from 10:00:00 to 11:00:00 matches rows starting
            // at exactly 10:00:00 or 11:00:00. If the start is later than the end, as with
            // 23:00:00 to 01:00:00, no row matches. Both strings must be castable to a time.
            String SQL = "SELECT  RecordTimeInSec , TASKSTARTDATE, applicationname, taskName, filecompletepath, fileName  FROM APP.GETTRACKDATA "
                    + " where cast(TASKSTARTDATE as time) between (cast(? as time)) AND  (cast(? as time)) and currentdate=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, meetingstarttime);
            pstmt.setString(2, meetingendtime);
            pstmt.setString(3, currentDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                GetTrackDataInfo data = new GetTrackDataInfo();
                data.SetTaskName(rs.getString("taskName"));
                data.SetApplicationName(rs.getString("applicationname"));
                data.SetRecordTieInSec(rs.getInt("RecordTimeInSec"));
                data.SetTaskStartDate(rs.getString("TASKSTARTDATE"));
                data.SetFilepath(rs.getString("filecompletepath"));
                data.SetTitleName(rs.getString("fileName"));
                starttime.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found in DBClass getTrackDataInfo " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return starttime;
    }

    /**
     * Reduces the recorded idle time of track rows on a date for one file and path by a meeting's
     * length in seconds. Rows with the given task name are left out.
     */
    public static void updateGetTrackDataIdleTime(String filePath, String currentDate, int recordMeetingTime, String fileName, String taskName, String applicatioName) {
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // Subtract the meeting time from each matching row's recorded idle time, never going below zero
            String SQL = "update app.gettrackdata set recordIdleTime=CASE WHEN recordIdleTime>" + recordMeetingTime + " THEN recordIdleTime-" + recordMeetingTime + " ELSE 0 END where currentdate=? and filename=? and filecompletepath=? and TaskName !=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            pstmt.setString(2, fileName);
            pstmt.setString(3, filePath);
            // Skipping rows with this task name leaves the meeting's own track row untouched,
            // while other activity in the same file loses the overlapping idle time.
            pstmt.setString(4, taskName);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at QuavoRia DBCLass in Update Idle get Track data method " + ex);
        }

    }

    /**
     * Reads the same idlemanagement rows as getIdleManagmentInfo but fills only project id, title
     * id, start, end and total time.
     */
    private static ArrayList getIdealData(String date) {
        ArrayList<IdealData> Idealdata = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select * from app.idlemanagement where createdate=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, date);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                IdealData data = new IdealData();
                data.setProjectId(rs.getString("idealprojectid"));
                data.setTitleId(rs.getString("idealtitleid"));
                data.setStartTime(rs.getString("starttime"));
                data.setEndTime(rs.getString("endtime"));
                data.setTotalTime(rs.getString("totaltime"));
                Idealdata.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at DBClass in getIdealData method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return Idealdata;
    }

    /**
     * Rows are not removed here. Every logindata row for the date gets issync set to 1, which
     * makes it visible to the issync=1 query in getPreviousOldDateData.
     */
    public static void deletePreviousDateData(String date) {
        Connection con = null;
        PreparedStatement pstmt = null;
        String SQL = "";
        try {
            con = DataBaseConnection.getInstance().getConnection();
            SQL = "update app.logindata set issync=1 where createddate=?";
            pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, date);
            pstmt.executeUpdate();
            pstmt.close();
            pstmt = null;
            SQL = null;
        } catch (Exception ex) {
            System.out.println("Exception found at dbClass delete Previous Date Data method " + ex);
        }
    }

    /**
     * Adds one APPLICATIONDATA row per listed application for the date, with an empty title, zero
     * consume and idle time, and the current time as start. All inserts are sent as a single
     * batch.
     */
    public static void insertSoftwareList(final ArrayList<String> softwareList, String currentDate) {
        Connection con = null;
        try {
            boolean flag = false;
            con = DataBaseConnection.getInstance().getConnection();
            Random rand = new Random();
            // inserts each application only when it is not yet recorded for the date
            PreparedStatement pstatement1 = con.prepareStatement("insert into app.APPLICATIONDATA(APPLICATIONNAME,TITLENAME,CONSUMETIME,APPLICATIONDATE,IdleTime,starttime,recordid)"
                    + " select ? as APPLICATIONNAME,? as TITLENAME, ? as CONSUMETIME,? as APPLICATIONDATE,? as IdleTime,? as StartTime,? as recordid "
                    + "from app.APPLICATIONDATA where APPLICATIONNAME=? and APPLICATIONDATE=? Having count(*)=0");
            for (int i = 0; i < softwareList.size(); i++) {
                // Each name is trimmed both for the stored value and for the existence check in
                // parameter 8, so " Editor " and "Editor" count as the same application.
                pstatement1.setString(1, softwareList.get(i).trim());
                pstatement1.setString(2, "");
                pstatement1.setInt(3, 0);
                pstatement1.setString(4, currentDate);
                pstatement1.setInt(5, 0);
                pstatement1.setString(6, CostantData.timeForamt.format(new Date()));
                // nextInt(200000) yields 0 to 199999, so recordid falls between 1 and 200000.
                // Distinct rows are not guaranteed distinct ids.
                int n = rand.nextInt(200000) + 1;
                pstatement1.setInt(7, n);
                pstatement1.setString(8, softwareList.get(i).trim());
                pstatement1.setString(9, currentDate);
                pstatement1.addBatch();
                flag = true;
            }
            // flag becomes true only when the list has at least one entry, so an empty list sends
            // no batch.
            if (flag == true)
                pstatement1.executeBatch();
        } catch (Exception ex) {
            System.out.println("Exception found at insert software list method " + ex);
        }
    }

    /**
     * Returns the createddate of the 31st synced logindata row, or an empty string when there are
     * 30 or fewer synced rows or the query fails. The currentDate argument plays no part in the
     * query.
     */
    public static String getPreviousOldDateData(String currentDate) {
        String dateList = "";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // ROW_NUMBER() OVER() with no ORDER BY numbers rows in whatever order the inner query
            // produces them. With 35 synced rows, rows 31 to 35 qualify, and only the first of
            // those is read.
            String SQL = "SELECT * FROM (SELECT ROW_NUMBER() OVER() AS rownum, createddate FROM app.logindata where issync=1) AS tmp WHERE rownum > 30";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                dateList = rs.getString("createddate");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at DBClass in getPrevious data method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return dateList;
    }
}
