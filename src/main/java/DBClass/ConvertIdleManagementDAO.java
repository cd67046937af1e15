package DBClass;

import valrolio.Models.IdealData;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import quavoria.GlobalData.CommonClass;

public class ConvertIdleManagementDAO {
    //get All Idle Data
    public static ArrayList<IdealData> getCompleteIdleData(String currentDate) {
        ArrayList<IdealData> data = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select * from app.idlemanagement where createdate=? and ismeeting=? order by totaltime desc";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            pstmt.setInt(2, 0);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                IdealData idealData = new IdealData();
                idealData.setIdealId(rs.getInt("IdealId"));
                idealData.setApplicationName(rs.getString("applicationname"));
                idealData.setTotalTime(rs.getString("totaltime"));
                idealData.setStartTime(rs.getString("starttime"));
                idealData.setEndTime(rs.getString("endtime"));
                idealData.setUpdateIdleTime(rs.getInt("totaltime"));
                idealData.setFilePath(rs.getString("fileCompletePath"));
                idealData.setTitleName(rs.getString("FileName"));
                idealData.setApplicationName(rs.getString("ApplicationName"));
                idealData.setIsSelected(0);
                idealData.setIsAssigned(rs.getInt("isAssignment"));
                data.add(idealData);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at ConvertIdleManagementDAO in get getCompleteIdleData method " + ex);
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
    
    //total Idle time
    public static int totalIdleTime(String currentDate) {
        int totalIdleTime = 0;
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select sum(cast(totaltime as int)) as totalTime from app.idlemanagement where createdate=? and ismeeting=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            pstmt.setInt(2, 0);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                totalIdleTime = rs.getInt(1);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at ConvertIdleManagementDAO in total Idle Time Method "+ ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return totalIdleTime;
    }
    
    //update User Application Idle Time into Meeting Task Data
    public static boolean updateUserApplicationsIdleTimeIntoMeetingTask(String fileCompletePath, String fileName, String currentDate, String meetingTaskId, String meetingName, String meetingDescription, String meetingPath, String meetingProjectId, String meetingModuleId, String meetingModuleName, int meetingRuleNo, int recordTotalIdleTime, String applicationName, int isAssign, String startTime, String endTime) {
        boolean flag = false;
        ResultSet rs = null;
        int recordIdleTime = 0;
        int meetingRecordIdleTime = 0;
        try {
            // one transaction: a failure part way leaves none of the writes behind
            DataBaseConnection.getInstance().getConnection().setAutoCommit(false);
            if (isAssign == 1) {
                boolean checkExistValue = false;
                Connection con = DataBaseConnection.getInstance().getConnection();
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
                    meetingRecordIdleTime = rs.getInt("recordtimeinsec");
                    checkExistValue = true;
                }
                pstmt1.close();
                if (checkExistValue == false) {
                     // if  value is not exist
                    String SQL1 = "insert into app.GETTRACKDATA(taskname,recordtimeinsec,recordidletime,taskstartdate,taskenddate,filecompletepath,currentdate,filename,taskdescription,projectid,moduleid,taskid,is_rule,rule_type,modulename,applicationdate,isbrowser,applicationname,ruleno)"
                            + "select ? as taskname,? as recordtimeinsec,? as recordidletime, ? as taskstartdate,? as taskenddate,? as filecompletepath,currentdate,"
                            + "filename,? as taskdescription, ? as projectid,? as moduleid,? as taskid,is_rule,rule_type,? as modulename,applicationdate,isbrowser,? as applicationname,? as ruleno "
                            + " from app.GETTRACKDATA where filecompletepath=? and currentdate=? and filename=? ";
                    PreparedStatement pstmt = con.prepareStatement(SQL1);
                    pstmt.setString(1, meetingName);
                    pstmt.setInt(2, recordTotalIdleTime);
                    pstmt.setInt(3, 0);
                    pstmt.setString(4, startTime);
                    pstmt.setString(5, endTime);
                    pstmt.setString(6, meetingPath);
                    pstmt.setString(7, meetingDescription);
                    pstmt.setString(8, meetingProjectId);
                    pstmt.setString(9, meetingModuleId);
                    pstmt.setString(10, meetingTaskId);
                    pstmt.setString(11, meetingModuleName);
                    pstmt.setString(12, applicationName);
                    pstmt.setInt(13, meetingRuleNo);
                    pstmt.setString(14, fileCompletePath);
                    pstmt.setString(15, currentDate);
                    pstmt.setString(16, fileName);
                    int rowsUpdated = pstmt.executeUpdate();
                    if (rowsUpdated > 0) {
                        int oldRecordIdleTime = 0;
                        SQL1 = "select recordidletime from app.gettrackdata where "
                                + "filecompletepath=? and currentdate=? and filename=? ";
                        pstmt.close();
                        pstmt = con.prepareStatement(SQL1);
                        pstmt.setString(1, fileCompletePath);
                        pstmt.setString(2, currentDate);
                        pstmt.setString(3, fileName);
                        rs = pstmt.executeQuery();
                        if (rs.next()) {
                            oldRecordIdleTime = rs.getInt("recordidletime");
                        }
                        if (oldRecordIdleTime >= recordTotalIdleTime) {
                            oldRecordIdleTime = oldRecordIdleTime - recordTotalIdleTime;
                        } else {
                            oldRecordIdleTime = 0;
                        }
                        SQL1 = "update app.GETTRACKDATA set recordidletime=" + oldRecordIdleTime + " where "
                                + "filecompletepath=? and currentdate=? and filename=?";
                        pstmt.close();
                        pstmt = con.prepareStatement(SQL1);
                        pstmt.setString(1, fileCompletePath);
                        pstmt.setString(2, currentDate);
                        pstmt.setString(3, fileName);
                        pstmt.executeUpdate();
                    }
                    pstmt.close();
                } else // if check value is exist
                {
                    int oldRecordIdleTime = 0;
                    String SQL1 = "select recordidletime from app.gettrackdata where "
                            + "filecompletepath=? and currentdate=? and filename=?";
                    PreparedStatement pstmt = con.prepareStatement(SQL1);
                    pstmt.setString(1, fileCompletePath);
                    pstmt.setString(2, currentDate);
                    pstmt.setString(3, fileName);
                    rs = pstmt.executeQuery();
                    if (rs.next()) {
                        oldRecordIdleTime = rs.getInt("recordidletime");
                    }
                    recordIdleTime = recordTotalIdleTime + meetingRecordIdleTime;
                    SQL1 = "update app.gettrackdata set recordtimeinsec=?,taskenddate=? where filecompletepath=? and currentdate=?  and taskid=? and moduleid=? and projectid=? and ruleno=? and filename=?";
                    pstmt.close();
                    pstmt = con.prepareStatement(SQL1);
                    pstmt.setInt(1, recordIdleTime);
                    pstmt.setString(2, endTime);
                    pstmt.setString(3, meetingPath);
                    pstmt.setString(4, currentDate);
                    pstmt.setString(5, meetingTaskId);
                    pstmt.setString(6, meetingModuleId);
                    pstmt.setString(7, meetingProjectId);
                    pstmt.setInt(8, meetingRuleNo);
                    pstmt.setString(9, fileName);
                    pstmt.executeUpdate();

                    if (oldRecordIdleTime >= recordTotalIdleTime) {
                        oldRecordIdleTime = oldRecordIdleTime - recordTotalIdleTime;
                    } else {
                        oldRecordIdleTime = 0;
                    }
                    SQL1 = "update app.GETTRACKDATA set recordidletime=" + oldRecordIdleTime + " where filecompletepath=? and currentdate=? and filename=? ";
                    pstmt.close();
                    pstmt = con.prepareStatement(SQL1);
                    pstmt.setString(1, fileCompletePath);
                    pstmt.setString(2, currentDate);
                    pstmt.setString(3, fileName);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            } else {
                boolean checkExistValue = false;
                Connection con = DataBaseConnection.getInstance().getConnection();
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
                    meetingRecordIdleTime = rs.getInt("recordtimeinsec");
                    checkExistValue = true;
                }
                pstmt1.close();
                if (checkExistValue == false) {

                    String SQL1 = "insert into app.GETTRACKDATA(taskname,recordtimeinsec,recordidletime,taskstartdate,taskenddate,filecompletepath,"
                            + "currentdate,filename,taskdescription,projectid,moduleid,taskid,is_rule,rule_type,modulename,applicationdate,isbrowser,"
                            + "applicationname,ruleno)"
                            + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    PreparedStatement pstmt = con.prepareStatement(SQL1);
                    pstmt.setString(1, meetingName);
                    pstmt.setInt(2, recordTotalIdleTime);
                    pstmt.setInt(3, 0);
                    pstmt.setString(4, startTime);
                    pstmt.setString(5, endTime);
                    pstmt.setString(6, meetingPath);
                    pstmt.setString(7, currentDate);
                    pstmt.setString(8, fileName);
                    pstmt.setString(9, meetingDescription);
                    pstmt.setString(10, meetingProjectId);
                    pstmt.setString(11, meetingModuleId);
                    pstmt.setString(12, meetingTaskId);
                    pstmt.setInt(13, 0);
                    pstmt.setInt(14, 3);
                    pstmt.setString(15, meetingModuleName);
                    pstmt.setDate(16, Date.valueOf(CommonClass.changeLocalDateFormat(currentDate)));
                    pstmt.setInt(17, 0);
                    pstmt.setString(18, applicationName);
                    pstmt.setInt(19, meetingRuleNo);
                    int rowsUpdated = pstmt.executeUpdate();
                    if (rowsUpdated > 0) {
                        int oldRecordIdleTime = 0;
                        SQL1 = "select idletime from APP.unassigntask where "
                                + "filecompletepath=? and currentdate=? and filename=? ";
                        pstmt.close();
                        pstmt = con.prepareStatement(SQL1);
                        pstmt.setString(1, fileCompletePath);
                        pstmt.setDate(2, Date.valueOf(CommonClass.changeLocalDateFormat(currentDate)));
                        pstmt.setString(3, fileName);
                        rs = pstmt.executeQuery();
                        if (rs.next()) {
                            oldRecordIdleTime = rs.getInt("idletime");
                        }
                        if (oldRecordIdleTime >= recordTotalIdleTime) {
                            oldRecordIdleTime = oldRecordIdleTime - recordTotalIdleTime;
                        } else {
                            oldRecordIdleTime = 0;
                        }
                        SQL1 = "update app.unassigntask set idletime=" + oldRecordIdleTime + " where "
                                + "filecompletepath=? and currentdate=? and filename=?";
                        pstmt.close();
                        pstmt = con.prepareStatement(SQL1);
                        pstmt.setString(1, fileCompletePath);
                        pstmt.setDate(2, Date.valueOf(CommonClass.changeLocalDateFormat(currentDate)));
                        pstmt.setString(3, fileName);
                        pstmt.executeUpdate();
                    }
                    pstmt.close();
                } else {
                    int oldRecordIdleTime = 0;
                    String SQL1 = "select idletime from app.unassigntask where "
                            + "filecompletepath=? and currentdate=? and filename=?";
                    PreparedStatement pstmt = con.prepareStatement(SQL1);
                    pstmt.setString(1, fileCompletePath);
                    pstmt.setDate(2, Date.valueOf(CommonClass.changeLocalDateFormat(currentDate)));
                    pstmt.setString(3, fileName);
                    rs = pstmt.executeQuery();
                    if (rs.next()) {
                        oldRecordIdleTime = rs.getInt("idletime");
                    }
                    recordIdleTime = recordTotalIdleTime + meetingRecordIdleTime;
                    SQL1 = "update app.gettrackdata set recordtimeinsec=?,taskenddate=? where filecompletepath=? and currentdate=?  and taskid=? and moduleid=? and projectid=? and ruleno=? and filename=?";
                    pstmt.close();
                    pstmt = con.prepareStatement(SQL1);
                    pstmt.setInt(1, recordIdleTime);
                    pstmt.setString(2, endTime);
                    pstmt.setString(3, meetingPath);
                    pstmt.setString(4, currentDate);
                    pstmt.setString(5, meetingTaskId);
                    pstmt.setString(6, meetingModuleId);
                    pstmt.setString(7, meetingProjectId);
                    pstmt.setInt(8, meetingRuleNo);
                    pstmt.setString(9, fileName);
                    pstmt.executeUpdate();
                    if (oldRecordIdleTime >= recordTotalIdleTime) {
                        oldRecordIdleTime = oldRecordIdleTime - recordTotalIdleTime;
                    } else {
                        oldRecordIdleTime = 0;
                    }
                    SQL1 = "update app.unassigntask set idletime=" + oldRecordIdleTime + " where "
                            + "filecompletepath=? and currentdate=? and filename=? ";
                    pstmt.close();
                    pstmt = con.prepareStatement(SQL1);
                    pstmt.setString(1, fileCompletePath);
                    pstmt.setDate(2, Date.valueOf(CommonClass.changeLocalDateFormat(currentDate)));
                    pstmt.setString(3, fileName);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }
            DataBaseConnection.getInstance().getConnection().commit();
            flag = true;
        } catch (Exception ex) {
            System.out.println("Exception found at ConvertIdleManagementDAO in Update UserApplication Idle Time Into Meeting Task Data method " + ex);
            try {
                DataBaseConnection.getInstance().getConnection().rollback();
            } catch (Exception e) {
            }
        } finally {
            try {
                DataBaseConnection.getInstance().getConnection().setAutoCommit(true);
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return flag;
    }
}
