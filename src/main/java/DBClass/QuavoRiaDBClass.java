package DBClass;

import valrolio.Models.OfflineModuleData;
import valrolio.Models.UnassignTaskDetails;
import valrolio.Models.UserProjectTagData;
import valrolio.Models.assignTaskData;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;
import quavoria.services.LogCreation;

/**
 * Static data access on the single connection from DataBaseConnection. The connection is never
 * closed here. Every method catches its own exceptions and returns an empty or default value, so
 * callers cannot tell a failure from "no data" except through the boolean of
 * insertgetTrackdataSaveDataFromApplicationAccordingOldData.
 */
public class QuavoRiaDBClass {

    /**
     * Inserts a tracked-time row unless one already exists for the same path, date, filename and
     * task name. An existing row is left unchanged, so the counts passed in are then dropped.
     */
    public static void insertGetTrackDataUsingTaskAssignPanel(String projectId, String moduleid, String taskId, String taskName, int totalCount, int idleTotalCount, String startDate, String endDate, String filepath, String filename, String taskdesc, String currentDate, int isrule, int tagtype, String modulename, int isBrowser, String applicationName, int ruleno) {
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // This insert adds a row only when no row with the same key exists. The select has no
            // GROUP BY, so it always yields one aggregate row, and HAVING count(*)=0 removes it
            // when a match is found. As a result, executeUpdate returns 1 for a new row and 0 for
            // an existing one.
            String SQL = "insert into app.gettrackdata(projectid,moduleid,taskid,taskname,recordtimeinsec,"
                    + "recordidletime,taskstartdate,taskenddate,filecompletepath,currentDate,filename,taskdescription,is_rule,rule_type,modulename,applicationdate,isBrowser,applicationname,ruleno)select "
                    + "? as projectid,? as moduleid,? as taskid,? as taskname,? as recordtimeinsec,? as recordidletime,? as taskstartdate,? as taskenddate,? as filecompletepath,? as currentdate,? as filename,? as taskdescription,? as is_rule,? as rule_type,? as modulename,? as applicationdate,? as isbrowser,? as applicationname,? as ruleno  from app.gettrackdata where filecompletepath=? "
                    + "and currentdate=? and filename=? and taskname=? having count(*)=0";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectId);
            pstmt.setString(2, moduleid);
            pstmt.setString(3, taskId);
            pstmt.setString(4, taskName);
            pstmt.setInt(5, totalCount);
            pstmt.setInt(6, idleTotalCount);
            pstmt.setString(7, startDate);
            pstmt.setString(8, endDate);
            pstmt.setString(9, filepath);
            pstmt.setString(10, currentDate);
            pstmt.setString(11, filename);
            pstmt.setString(12, taskdesc);
            pstmt.setInt(13, isrule);
            pstmt.setInt(14, tagtype);
            pstmt.setString(15, modulename);
            // Date.valueOf accepts only yyyy-[m]m-[d]d. If the converted currentDate is in any
            // other form, it throws and the catch below drops the whole insert.
            pstmt.setDate(16, Date.valueOf(CommonClass.changeLocalDateFormat(currentDate)));
            pstmt.setInt(17, isBrowser);
            pstmt.setString(18, applicationName);
            pstmt.setInt(19, ruleno);
            // Parameters 20 to 23 are the existence key. They must name the same values as the
            // inserted path, date, filename and task name, or duplicates slip through. Here the
            // filename and task name are compared case-sensitively.
            pstmt.setString(20, filepath);
            pstmt.setString(21, currentDate);
            pstmt.setString(22, filename);
            pstmt.setString(23, taskName);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at QuavoRia DBClass in insert Get Track Data Using task assign Panel method " + ex);
        }
    }

    /**
     * Adds applicationRunningTime seconds to the row for this path, date, filename and task id.
     * The row is created first if it does not exist yet.
     */
    public static void insertgetTrackdataSaveDataFromApplication(String projectId, String moduleid, String taskId, String filePath, String currentDate, String filename, String taskName, String applicationName, int isRule, int tagType, String moduleName, int isBrowser, int ruleNo) {
        ResultSet rs = null;
        try {
            // An empty path falls back to the application name when the filename is also blank,
            // otherwise to the filename. This must happen before any statement runs, because the
            // insert, select and update all key on the adjusted filePath.
            if (filePath.trim().length() == 0) {
                if (filename.trim().length() == 0) {
                    filePath = applicationName;
                } else {
                    filePath = filename;
                }
            }
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "insert into app.gettrackdata(projectid,moduleid,taskid,taskname,recordtimeinsec,"
                    + "recordidletime,taskstartdate,taskenddate,filecompletepath,currentdate,fileName,"
                    + "taskdescription,is_rule,rule_type,modulename,applicationdate,isBrowser,applicationname,ruleno)"
                    + "select ? as projectid,? as moduleid,? as taskid,? as taskname,? as recordtimeinsec,? as recordidletime,? as taskstartdate,? as taskenddate,? as filecompletepath,? as currentdate,"
                    + "? as filename,? as taskdescription,? as is_rule,? as rule_type,? as modulename,? as applicationdate,? as isbrowser,? as applicationname,? as ruleno from app.gettrackdata where filecompletepath=? and currentdate=? "
                    + "and lower(filename)=? and taskid=?  having count(*)=0";

            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectId);
            pstmt.setString(2, moduleid);
            pstmt.setString(3, taskId);
            pstmt.setString(4, taskName);
            pstmt.setInt(5, CostantData.applicationRunningTime);
            pstmt.setInt(6, 0);
            // The start and end are both set to now on a new row. Later calls move only the end.
            pstmt.setString(7, CostantData.timenTasktimeForamt.format(new java.util.Date()));
            pstmt.setString(8, CostantData.timenTasktimeForamt.format(new java.util.Date()));
            pstmt.setString(9, filePath);
            pstmt.setString(10, currentDate);
            pstmt.setString(11, filename);
            pstmt.setString(12, "");
            pstmt.setInt(13, isRule);
            pstmt.setInt(14, tagType);
            pstmt.setString(15, moduleName);
            pstmt.setDate(16, Date.valueOf(CommonClass.changeLocalDateFormat(currentDate)));
            pstmt.setInt(17, isBrowser);
            pstmt.setString(18, applicationName);
            pstmt.setInt(19, ruleNo);
            pstmt.setString(20, filePath);
            pstmt.setString(21, currentDate);
            // The key column is compared through lower(filename), so the bound value must be
            // lowercased as well. The select at 113 and the update at 129 do the same, so all
            // three statements find the same row.
            pstmt.setString(22, filename.toLowerCase());
            pstmt.setString(23, taskId);
            // 0 means a row for this path, date, filename and task id already exists. The branch
            // below then adds to that row instead of creating a second one.
            int insertedRows = pstmt.executeUpdate();
            pstmt.close();
            // Nothing inserted: the row already exists, so add the running time to it
            if (insertedRows == 0) {
                int recordTimeInsec = 0;
                int idleTimeCount = 0;
                String SQL1 = "select recordtimeinsec,recordidletime from app.gettrackdata where "
                        + "filecompletepath=? and currentdate=? and taskid=? and lower(filename)=?";
                pstmt = con.prepareStatement(SQL1);
                pstmt.setString(1, filePath);
                pstmt.setString(2, currentDate);
                pstmt.setString(3, taskId);
                pstmt.setString(4, filename.toLowerCase());
                rs = pstmt.executeQuery();
                // If several rows match, the values from the last one read win. The update then
                // writes the same total to every matching row.
                while (rs.next()) {
                    recordTimeInsec = rs.getInt("recordtimeinsec");
                    idleTimeCount = rs.getInt("recordidletime");
                }
                pstmt.close();
                // Existing seconds plus this run's time. For example, 120 stored plus an
                // applicationRunningTime of 30 is written back as 150.
                recordTimeInsec = recordTimeInsec
                        + CostantData.applicationRunningTime;
                // Only the recorded seconds and the end time change here. Idle time keeps its
                // stored value.
                SQL = "update app.gettrackdata set recordtimeinsec=" + recordTimeInsec + " "
                        + ", taskenddate=? where filecompletepath=? and currentdate=? and taskid=? and lower(filename)=?";
                pstmt = con.prepareStatement(SQL);
                pstmt.setString(1, CostantData.timenTasktimeForamt.format(new java.util.Date()));
                pstmt.setString(2, filePath);
                pstmt.setString(3, currentDate);
                pstmt.setString(4, taskId);
                pstmt.setString(5, filename.toLowerCase());
                pstmt.executeUpdate();
                pstmt.close();
            }
        } catch (Exception ex) {
            LogCreation.writeLogFile1(ex.toString(), " Get Track Data Save Data From Application   ");
            System.out.println("Exception found at QuavoRia DBClass in Get Track Data Save Data From Application " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds a batch of earlier time (total, idle, start and end) to gettrackdata using the same
     * insert-or-accumulate pattern. It returns true only when no exception occurred. Callers
     * delete the source unassigntask row only in that case, so a false result leaves the row in
     * place to be retried.
     */
    public static boolean insertgetTrackdataSaveDataFromApplicationAccordingOldData(String projectId, String moduleid, String taskId, String filePath, String currentDate, String filename, String taskName, String applicationName, int totalTime, int idleTime, String startTime, String endTime, int isRule, int ruletype, String moduleName, int isBrowser, int ruleNo) {
        boolean flag = false;
        ResultSet rs = null;
        try {
            if (filePath.trim().length() == 0) {
                if (filename.trim().length() == 0) {
                    filePath = applicationName;
                } else {
                    filePath = filename;
                }
            }
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "insert into app.gettrackdata(projectid,moduleid,taskid,taskname,recordtimeinsec,"
                    + "recordidletime,taskstartdate,taskenddate,filecompletepath,currentdate,fileName,"
                    + "taskdescription,is_rule,rule_type,modulename,applicationdate,isBrowser,applicationname,ruleno)"
                    + "select ? as projectid,? as moduleid,? as taskid,? as taskname,? as recordtimeinsec,? as recordidletime,? as taskstartdate,? as taskenddate,? as filecompletepath,? as currentdate,"
                    + "? as filename,? as taskdescription,? as is_rule,? as rule_type,? as modulename,? as applicationdate,? as isbrowser,? as applicationname,? as ruleno from app.gettrackdata where filecompletepath=? "
                    + "and currentdate=? and  lower(filename)=? and taskid=?  having count(*)=0";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectId);
            pstmt.setString(2, moduleid);
            pstmt.setString(3, taskId);
            pstmt.setString(4, taskName);
            pstmt.setInt(5, totalTime);
            pstmt.setInt(6, idleTime);
            pstmt.setString(7, startTime);
            pstmt.setString(8, endTime);
            pstmt.setString(9, filePath);
            pstmt.setString(10, currentDate);
            pstmt.setString(11, filename);
            pstmt.setString(12, "");
            pstmt.setInt(13, isRule);
            pstmt.setInt(14, ruletype);
            pstmt.setString(15, moduleName);
            pstmt.setDate(16, Date.valueOf(CommonClass.changeLocalDateFormat(currentDate)));
            pstmt.setInt(17, isBrowser);
            pstmt.setString(18, applicationName);
            pstmt.setInt(19, ruleNo);
            pstmt.setString(20, filePath);
            pstmt.setString(21, currentDate);
            pstmt.setString(22, filename.toLowerCase());
            pstmt.setString(23, taskId);
            int insertedRows = pstmt.executeUpdate();
            pstmt.close();
            // Nothing inserted: the row already exists, so add the times to it
            if (insertedRows == 0) {
                int recordTimeInsec = 0;
                int idleTimeCount = 0;
                String SQL1 = "select recordtimeinsec,recordidletime from app.gettrackdata where "
                        + "filecompletepath=? and currentdate=? and taskid=? and lower(filename)=?";
                pstmt = con.prepareStatement(SQL1);
                pstmt.setString(1, filePath);
                pstmt.setString(2, currentDate);
                pstmt.setString(3, taskId);
                pstmt.setString(4, filename.toLowerCase());
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    recordTimeInsec = rs.getInt("recordtimeinsec");
                    idleTimeCount = rs.getInt("recordidletime");
                }
                pstmt.close();
                // Both totals are added to the stored values. For example, stored 300/20 plus
                // passed 60/5 gives 360 seconds and 25 idle.
                recordTimeInsec = recordTimeInsec + totalTime;
                idleTimeCount = idleTimeCount + idleTime;
                SQL = "update app.gettrackdata set recordtimeinsec=" + recordTimeInsec + " "
                        + ",recordidletime=" + idleTimeCount + ", taskenddate=? where filecompletepath=? and currentdate=? and taskid=? and lower(filename)=?";
                pstmt = con.prepareStatement(SQL);
                // The end time comes from the caller, not the clock, so the row shows when the
                // carried-over work ended.
                pstmt.setString(1, endTime);
                pstmt.setString(2, filePath);
                pstmt.setString(3, currentDate);
                pstmt.setString(4, taskId);
                pstmt.setString(5, filename.toLowerCase());
                pstmt.executeUpdate();
                pstmt.close();
            }
            flag = true;
        } catch (Exception ex) {
            System.out.println("Exception found at QuavoRia DBClass in Get Track Data Save Data From Application " + ex);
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

    /**
     * Records which task a file or page is assigned to. taskid is not part of the existence key,
     * so a second call with the same path, project, module, filename and rule number but a
     * different task inserts nothing. The first task and its lastupdatetime stay.
     */
    public static void insertUserTaskAssigment(String filepath, String projectId, String moduleid, String taskid, int isBrowser, String filename, String applicationName,
            String taskname, int isRule, int tagType, String modulename, int ruleNo) {
        try {

            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "insert into app.manageusertaskassignment(filecompletepath,projectID,moduleId,taskId,isBrowser,filename,lastupdatetime,"
                    + "applicationname,taskname,updatedate,IS_RULE,rule_type,modulename,ruleno) select ? as filecompletepath,? as projectID,"
                    + " ? as moduleId, ? as taskId,? as isBrowser,? as filename,? as lastupdatetime, ? as applicationname,? as taskname,"
                    + "? as updatedate,? as IS_RULE,? as rule_type, ? as modulename,? as ruleno from app.manageusertaskassignment where "
                    + "filecompletepath=? and projectID=? and moduleId=? and filename=? and ruleno=? having count(*)=0";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, filepath);
            pstmt.setString(2, projectId);
            pstmt.setString(3, moduleid);
            pstmt.setString(4, taskid);
            pstmt.setInt(5, isBrowser);
            pstmt.setString(6, filename);
            pstmt.setString(7, CostantData.timenTasktimeForamt.format(new java.util.Date()));
            pstmt.setString(8, applicationName);
            pstmt.setString(9, taskname);
            // taskDateFormat output goes into Date.valueOf, so it must produce yyyy-[m]m-[d]d, or
            // the insert is dropped by the catch.
            pstmt.setDate(10, Date.valueOf(CostantData.taskDateFormat.format(new java.util.Date())));
            pstmt.setInt(11, isRule);
            pstmt.setInt(12, tagType);
            pstmt.setString(13, modulename);
            pstmt.setInt(14, ruleNo);
            pstmt.setString(15, filepath);
            pstmt.setString(16, projectId);
            pstmt.setString(17, moduleid);
            pstmt.setString(18, filename);
            pstmt.setInt(19, ruleNo);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at QuavoRia DBClass in insert User Task Assignment Method " + ex);
            LogCreation.writeLogFile1(ex.toString(), " insert User Task Assignment  ");
        }
    }

    /**
     * This statement does no existence check, so each call inserts another configuration row.
     */
    public static void saveUserConfigurationData(int userid, int companyId, int serverTime, String userName, String email, String password, String userType, String macAddress, String isAdmin, int isCalender, int isgmail) {
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "insert into app.userconfiguration(userid,companyid,servertime,userfirstname,timentaskurl"
                    + ",callingtypeid,email,password,isgmail,usertype,macaddress,iscalender,isgmailFlag)values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setInt(1, userid);
            pstmt.setInt(2, companyId);
            pstmt.setInt(3, serverTime);
            pstmt.setString(4, userName);
            // The stored URL and calling type come from global settings, not from the parameters.
            pstmt.setString(5, CostantData.globalAPI_Path);
            pstmt.setString(6, CostantData.callingTypeId);
            pstmt.setString(7, email);
            pstmt.setString(8, password);
            pstmt.setInt(9, isgmail);
            pstmt.setString(10, userType);
            pstmt.setString(11, macAddress);
            pstmt.setInt(12, isCalender);
            // isgmail is bound twice, to isgmail and isgmailFlag, so the two columns are always
            // written equal.
            pstmt.setInt(13, isgmail);
            pstmt.executeUpdate();
            pstmt.close();

        } catch (Exception ex) {
            System.out.println("Exception found at QuavoRiaDBClass in save User Configuration method " + ex);
        }
    }

    /**
     * The id is an int, so concatenating it can only add digits to the statement.
     */
    public static void deleteUnassigntaskDetails(int unassigntaskid) {
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "delete from app.unassigntask where unassigntaskid=" + unassigntaskid + "";
            con.prepareStatement(SQL).executeUpdate();
        } catch (Exception ex) {
            System.out.println("Exception found at QuavoRiaDBClass in delete Unassignmenttask details method " + ex);
        }
    }

    /**
     * Rows of unassigntask for the given date are checked in turn. A row is written to
     * gettrackdata and deleted only when a task is found: first from an explicit assignment,
     * otherwise from a keyword rule. Every row, moved or not, is still added to the returned list.
     */
    public static ArrayList getOldDataAssignTaskDetails(String date, String oldformatdate) {
        ArrayList<UnassignTaskDetails> unassignData = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // currentdate is matched against the date string as given. oldformatdate is what gets
            // written into gettrackdata's currentdate.
            String SQL = "select * from app.unassigntask where currentdate=? ";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, date);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                boolean flag = false;
                UnassignTaskDetails data = new UnassignTaskDetails();
                data.setFileName(rs.getString("filename"));
                data.setTotalTime(rs.getString("totaltime"));
                data.setUtcStartTime(rs.getString("starttime"));
                data.setUtcEndTime(rs.getString("endtime"));
                data.setStartTime(rs.getString("starttime"));
                data.setEndTime(rs.getString("endtime"));
                data.setId(rs.getInt("unassigntaskid"));
                data.setApplicationName(rs.getString("applicationname"));
                ArrayList<assignTaskData> assignData = getUserTaskAssignment(rs.getString("filename"), rs.getString("filecompletepath"));
                // An explicit assignment takes precedence; keyword rules are checked only when
                // none exists. If the assignment has a blank task name, nothing is written and
                // isTag stays false.
                if (assignData.size() > 0) {
                    if (assignData.get(0).getTaskName().trim().length() > 0) {
                        flag = true;
                        // The values 0 and 3 are passed as is_rule and rule_type for time moved
                        // this way. Integer.parseInt throws on a non-numeric totaltime or
                        // idletime. Here that reaches the outer catch, which ends the loop, and
                        // the rows collected so far are returned.
                        boolean check = insertgetTrackdataSaveDataFromApplicationAccordingOldData(assignData.get(0).getProjectId(), assignData.get(0).getModuleId(), assignData.get(0).getTaskId(), rs.getString("filecompletepath"), oldformatdate, rs.getString("filename"), assignData.get(0).getTaskName(), rs.getString("applicationname"), Integer.parseInt(rs.getString("totaltime")), Integer.parseInt(rs.getString("idletime")), rs.getString("starttime"), rs.getString("endtime"), 0, 3, assignData.get(0).getModuleName(), rs.getInt("isbrowser"), assignData.get(0).getRuleId());
                        if (check) {
                            deleteUnassigntaskDetails(rs.getInt("unassigntaskid"));
                        }
                        assignData = new ArrayList<>();
                    }
                } else {
                    flag = checkIsTag(rs.getString("filecompletepath"), rs.getString("filename"), rs.getString("applicationname"), rs.getInt("isbrowser"));
					if (flag) {
						ArrayList<UserProjectTagData> assignData1 = 
								FilterRuleDTO.getTaskAssignmentAccordingKeyword(rs.getString("applicationname"),
										rs.getString("filename"), rs.getString("filecompletepath"), rs.getInt("isbrowser"),
										true, true);
						if (assignData1.size() > 0) {
							// A parse failure in the keyword branch is swallowed here. That row
							// stays in unassigntask, and the loop goes on to the next one.
							try {
								if (assignData1.get(0).getTaskName().trim().length() > 0) {
									boolean check = insertgetTrackdataSaveDataFromApplicationAccordingOldData(
											assignData1.get(0).getProjectId(), assignData1.get(0).getModuleId(),
											assignData1.get(0).getTaskId(), rs.getString("filecompletepath"), oldformatdate,
											rs.getString("filename"), assignData1.get(0).getTaskName(),
											rs.getString("applicationname"), Integer.parseInt(rs.getString("totaltime")),
											Integer.parseInt(rs.getString("idletime")), rs.getString("starttime"),
											rs.getString("endtime"), 0, 3, assignData1.get(0).getModuleName(), rs.getInt("isbrowser"),
											assignData1.get(0).getRuleId());
									if (check) {
										deleteUnassigntaskDetails(rs.getInt("unassigntaskid"));
									}
									assignData1 = new ArrayList<>();
								}
							} catch (Exception ex) {
							}
						}
					} else {
						// With no assignment and no matching rule, the row is returned with
						// project and module ids "0" and an empty tag list.
						flag = false;
						data.setProjectId("0");
						data.setProjectName("");
						data.setModuleId("0");
						data.setModuleName("");
						data.setTagData(new ArrayList<UserProjectTagData>());
					}
                }
                data.setIsTag(flag);
                data.setFilePath(rs.getString("filecompletepath"));
                data.setIsBrowser(rs.getInt("isbrowser"));
                data.setIdleTime(rs.getString("idletime"));
                data.setIsSelected(0);
                unassignData.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at QuavoRiaDBClass in getUnAssignTaskDetails method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return unassignData;
    }

    /**
     * Returns at most one assignment: the most recent by lastupdatetime. The filename is matched
     * case-insensitively and the path exactly.
     */
    public static ArrayList getUserTaskAssignment(String filename, String filepath) {
        ArrayList<assignTaskData> userData = new ArrayList<>();
        ResultSet rs = null;
        try {
            // A blank path is replaced by the filename, matching how callers store rows for items
            // that have no path.
            if (filepath.trim().length() == 0) {
                filepath = filename;
            }
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select projectid,moduleid,taskid,taskname,modulename,ruleno from app.manageusertaskassignment " + " where lower(filename)=? and filecompletepath=?  order by lastupdatetime desc";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, filename.toLowerCase());
            pstmt.setString(2, filepath);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                assignTaskData data = new assignTaskData();
                data.setProjectId(rs.getString("projectid"));
                data.setModuleId(rs.getString("moduleid"));
                data.setTaskId(rs.getString("taskid"));
                data.setTaskName(rs.getString("taskname"));
                data.setModuleName(rs.getString("modulename"));
                data.setRuleId(rs.getInt("ruleno"));
                userData.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at QuavoRia DBClass in get User Task Assignment Method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return userData;
    }

    /**
     * True when a keyword rule matches the item. The path falls back to the filename when it is
     * null or blank. If both are blank, no lookup is made and the result is false.
     */
    public static boolean checkIsTag(String path, String filename, String applicationName, int isBrowser) {
        boolean flag = false;
        try {
            if (path == null || path.trim().length() == 0) {
                path = filename;
            }
            if (path.trim().length() > 0) {
                ArrayList<UserProjectTagData> data = FilterRuleDTO.getTaskAssignmentAccordingKeyword(applicationName, 
                									filename, path, isBrowser, false, false);
                if (data.size() > 0) {
                    flag = true;
                    data = new ArrayList<>();
                }
            }
        } catch (Exception ex) {
            System.out.println("Exception found Quavoria DBClass in checkisflag method " + ex);
        }
        return flag;
    }

    /**
     * Distinct task names already assigned under the given project and module ids.
     */
    public static ArrayList<String> getTaskTagName(String projecttagid, String moduletagid) {
        ArrayList<String> taskTagData = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select distinct(taskname) from app.manageusertaskassignment where projectid=? and moduleid=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projecttagid);
            pstmt.setString(2, moduletagid);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                taskTagData.add(rs.getString("taskname"));
            }
            pstmt.close();
            pstmt = null;
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBClass in get Project Name method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return taskTagData;
    }

    /**
     * Matches the path case-insensitively. If several names share the path, the last one read is
     * returned. Returns "" when there is none or when the query fails.
     */
    public static String getProjectTagNameAccordingKeyword(String projectpath) {
        String projectName = "";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select distinct(projectname) from app.projecttagdata where lower(projectpath)=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectpath.toLowerCase());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                projectName = rs.getString("projectname");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBCLass in get Project Tag name according keyword method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return projectName;
    }

    /**
     * Same lookup as above, restricted to one project id. Returns "" when nothing matches.
     */
    public static String getModuleTagNameAccordingKeyword(String projectTagId, String modulepath) {
        String moduleName = "";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select distinct(modulename) from app.moduletagdata where projectid=? and lower(modulepath)=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectTagId);
            pstmt.setString(2, modulepath.toLowerCase());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                moduleName = rs.getString("modulename");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBCLass in get Project Tag name according keyword method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return moduleName;
    }

    public static ArrayList<String> getProjectTagName() {
        ArrayList<String> projectTagData = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select distinct(projectname) from app.projecttagdata";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                projectTagData.add(rs.getString("projectname"));
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBClass in get Project Name method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return projectTagData;
    }

    public static ArrayList<String> getProjectTagPath() {
        ArrayList<String> projectTagPathData = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select distinct(projectpath) from app.projecttagdata";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                projectTagPathData.add(rs.getString("projectpath"));
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBClass in get Project Path method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return projectTagPathData;
    }

    public static ArrayList<String> getModuleTagPath(String projectId) {
        ArrayList<String> modulePath = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select distinct(modulepath) from app.moduletagdata where projectid=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectId);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                modulePath.add(rs.getString("modulepath"));
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBClass in get Module Tag path method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return modulePath;
    }

    public static ArrayList<String> getModuleTagName(String projectId) {
        ArrayList<String> moduleTagData = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select distinct(modulename) from app.moduletagdata where projectid=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectId);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                moduleTagData.add(rs.getString("modulename"));
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBClass in get Project Name method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return moduleTagData;
    }

    /**
     * Never returns "0". A project name that is not found gets a new id taken from the current
     * time in milliseconds, and so does a failed query. Two calls in the same millisecond produce
     * the same id.
     */
    public static String getProjectTagId(String projectName) {
        String projectTagId = "0";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select projectid from app.projecttagdata where projectname=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, projectName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                projectTagId = rs.getString("projectid");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBCLass in get Project Tag Id Method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {

            }
        }
        // Unknown project: use the current time as a new id
        if (projectTagId.equals("0")) {
            projectTagId = String.valueOf(System.currentTimeMillis());
        }
        return projectTagId;

    }

    /**
     * Copies only the first matching rule into a new object, so the list holds zero or one
     * element. A blank path falls back to the filename before the lookup.
     */
    public static ArrayList getUserProjectTagData(String projectpath, String filename, String applicationName, int isBrowser) {
        ArrayList<UserProjectTagData> projectTagData = new ArrayList<>();
        try {
            if (projectpath.trim().length() == 0) {
                projectpath = filename;
            }
            ArrayList<UserProjectTagData> data = FilterRuleDTO.getTaskAssignmentAccordingKeyword(applicationName, filename, projectpath, isBrowser, false, false);
            if (data.size() > 0) {
                UserProjectTagData tagData = new UserProjectTagData();
                tagData.setModuleId(data.get(0).getModuleId());
                tagData.setModuleName(data.get(0).getModuleName());
                tagData.setProjectId(data.get(0).getProjectId());
                tagData.setProjectName(data.get(0).getProjectName());
                tagData.setModulePath(data.get(0).getModulePath());
                tagData.setModuleProjectPath(data.get(0).getModuleProjectPath());
                tagData.setRuleId(data.get(0).getRuleId());
                projectTagData.add(tagData);
            }

            data = new ArrayList<>();
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBCLass in get User Project Tag data method " + ex);
        }
        return projectTagData;
    }

    /**
     * Returns only modules flagged isoffline='1'. The inner join also drops any such module whose
     * project id has no row in projecttagdata.
     */
    public static ArrayList<OfflineModuleData> getOfflineModuleData() {
        ArrayList<OfflineModuleData> offlineModuleData = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select m.moduleid,m.modulename,m.modulepath,m.rule_type,m.ruleno,p.projectid,p.projectname from app.moduletagdata "
                    + "m join app.projecttagdata p on p.projectid= m.projectid where m.isoffline='1' ";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                OfflineModuleData offlineData = new OfflineModuleData();
                offlineData.setModuleId(rs.getString("moduleid"));
                offlineData.setModuleName(rs.getString("modulename"));
                offlineData.setModulePath(rs.getString("modulepath"));
                offlineData.setProjectId(rs.getString("projectid"));
                offlineData.setProjectName(rs.getString("projectname"));
                offlineData.setModule_ruleType(rs.getInt("rule_type"));
                offlineData.setRuleId(rs.getInt("ruleno"));
                offlineModuleData.add(offlineData);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBClass in get Offline Module Data Method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return offlineModuleData;
    }

    /**
     * The unassigntask row is keyed on application name, filename, path and date.
     */
    public static void insertUnassignTaskDetails(String applicationName, String filename, String filepath, int totalTime, int idleTime, String startTime, int isBrowser, String date, String endTime) {
        try {
            // Filenames of 500 characters or more are skipped, and nothing is written for them.
            if (filename.length() < 500) {
                Connection con = DataBaseConnection.getInstance().getConnection();
                String SQL = "insert into app.unassigntask(applicationname,filename,filecompletepath,totaltime,idletime,"
                        + "starttime,isbrowser,currentdate,endtime)select ? as applicationname,? as filename,? as filecompletepath,? as totaltime,? as idletime,?"
                        + " as starttime,? as isbrowser,? as currentdate,? as endtime from app.unassigntask where applicationname=? and "
                        + "filename=? and filecompletepath=? and currentdate=? having count(*)=0";
                PreparedStatement pstmt = con.prepareStatement(SQL);
                pstmt.setString(1, applicationName);
                pstmt.setString(2, filename);
                pstmt.setString(3, filepath);
                pstmt.setInt(4, totalTime);
                pstmt.setInt(5, idleTime);
                pstmt.setString(6, startTime);
                pstmt.setInt(7, isBrowser);
                // date must already be yyyy-[m]m-[d]d here, because it goes straight into
                // Date.valueOf. Other forms throw, and nothing is written.
                pstmt.setDate(8, Date.valueOf(date));
                pstmt.setString(9, endTime);
                pstmt.setString(10, applicationName);
                pstmt.setString(11, filename);
                pstmt.setString(12, filepath);
                pstmt.setDate(13, Date.valueOf(date));
                int insertedRows = pstmt.executeUpdate();
                // Nothing inserted: the row already exists, so overwrite its times
                if (insertedRows == 0) {
                    // Unlike gettrackdata, the existing times are replaced, not added. For
                    // example, a stored total of 300 followed by a call with 360 leaves 360.
                    SQL = "update app.unassigntask set totaltime=?,idletime=?,starttime=?,endtime=? where applicationname=? and filename=? and filecompletepath=? and currentdate=?";
                    pstmt.close();
                    pstmt = con.prepareStatement(SQL);
                    pstmt.setInt(1, totalTime);
                    pstmt.setInt(2, idleTime);
                    pstmt.setString(3, startTime);
                    pstmt.setString(4, endTime);
                    pstmt.setString(5, applicationName);
                    pstmt.setString(6, filename);
                    pstmt.setString(7, filepath);
                    pstmt.setDate(8, Date.valueOf(date));
                    pstmt.executeUpdate();
                }

                pstmt.close();
            }
        } catch (Exception ex) {
            System.out.println("Exception found at Quavoria DBCLass in insert Unassign Task Details Method " + ex);
        }
    }

}
