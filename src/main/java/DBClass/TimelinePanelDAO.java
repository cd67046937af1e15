/*
 * Sums and lists unassigned-task rows from app.unassigntask for one day, filtered in one of three
 * ways: by date alone, by a keyword, or by a clock-time window. A keyword containing a comma is
 * split into a project part and a module part and matched through moduletagdata and
 * projecttagdata. Otherwise it is matched against the file name or the application name. Window
 * times arrive as local 12-hour strings and are converted to UTC minutes before the query. The two
 * list methods also tag each row through QuavoRiaDBClass, copying the first project and module
 * match into the row. Every method logs or prints its exceptions and returns whatever it has
 * gathered, with 0 or an empty list as the fallback.
 */
package DBClass;

import valrolio.Models.UnassignTaskDetails;
import valrolio.Models.UserProjectTagData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import quavoria.GlobalData.CostantData;
import quavoria.services.LogCreation;

public class TimelinePanelDAO {

    /**
     * Returns the summed totaltime for one day; type picks the filter: 1 means date only, 2 means
     * keyword, 3 means time window. The SQL is chosen first and its parameters are bound in a
     * second switch of the same shape, so a change to one case's placeholders must be made in both
     * switches. A SUM over no rows is SQL NULL, which getInt reads as 0, and any exception also
     * leaves the result at 0.
     */
    public static int totalUnassignmentTime(String currentDate, String searchingKeyword, String startTime, String endTime, int type) {
        ResultSet rs = null;
        int totalUnassignTime = 0;
        try {
            String SQL = "";
            boolean subTagFlag = false;
            List<String> projectList = new ArrayList<>();
            Connection con = DataBaseConnection.getInstance().getConnection();
            switch (type) {
                case 1:
                    SQL = "select sum(totaltime) as totalUnassignTime from app.unassigntask where currentdate=? ";
                    break;
                case 2:
                    // The keyword is lowercased and trimmed once, and that value is both split and
                    // bound, so matching ignores case on both sides.
                    searchingKeyword = searchingKeyword.toLowerCase().trim();
                    if (searchingKeyword.contains(",")) {
                        // "alpha,core" becomes projectList ["alpha","core"]: the first part is
                        // matched against projectname and the second against MODULENAME. Any parts
                        // after the second are ignored.
                        projectList = Arrays.asList(searchingKeyword.split(","));
                        subTagFlag = true;
                    } else {
                        projectList.add(searchingKeyword);
                    }
                    if (subTagFlag) {
                        // Each task row is joined to every module whose modulepath occurs inside
                        // its full path, or inside its FILENAME when the path is empty. A row
                        // matching several modules of the filtered project is therefore summed
                        // once per match.
                        SQL = "select sum(b.TOTALTIME) as totalUnassignTime from app.unassigntask as b join app.moduletagdata as a on "
                                + "  CASE  WHEN length(b.filecompletepath)!=0 THEN b.filecompletepath ELSE b.FILENAME END like '%'||a.modulepath||'%'  "
                                + " join app.projecttagdata as c on a.projectid=c.projectid where b.currentdate=? and lower(c.projectname) like '%'||?||'%' and lower(a.MODULENAME) like '%'||?||'%'";
                    } else {
                        // With no comma, a row counts when the keyword appears anywhere in either
                        // filename or applicationname.
                        SQL = "select sum(TOTALTIME) as totalUnassignTime from app.unassigntask  "
                                + " where currentdate=? and ( lower(filename) like '%'||?||'%'  or lower(applicationname) like '%'||?||'%' )";
                    }
                    break;
                case 3:
                    SQL = "select sum(TOTALTIME) as totalUnassignTime from app.unassigntask where starttime between ? and ? and currentdate=? ";
                    break;
                default:
                    break;
            }
            PreparedStatement pstmt = con.prepareStatement(SQL);
            switch (type) {
                case 1:
                    pstmt.setString(1, currentDate);
                    break;
                case 2:
                    pstmt.setString(1, currentDate);
                    if (subTagFlag) {
                        pstmt.setString(2, projectList.get(0).toLowerCase());
                        pstmt.setString(3, projectList.get(1).toLowerCase());

                    } else {
                        // The same keyword fills both LIKE placeholders, one for filename and one
                        // for applicationname.
                        pstmt.setString(2, searchingKeyword);
                        pstmt.setString(3, searchingKeyword);
                    }
                    break;
                case 3:
                    // convert local 12-hour times to UTC before querying
                    startTime = currentDate + " " + startTime;
                    endTime = currentDate + " " + endTime;
                    // Lowercase hh with the "a" marker reads 12-hour input such as "02:30 PM". The
                    // result is re-emitted as 24-hour UTC. In a UTC+05:30 zone that input becomes
                    // "09:00" on the same day.
                    SimpleDateFormat defaultFormat1 = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
                    defaultFormat1.setTimeZone(TimeZone.getDefault());
                    java.util.Date date1 = defaultFormat1.parse(startTime);
                    SimpleDateFormat utcFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    utcFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
                    startTime = utcFormat1.format(date1);
                    date1 = defaultFormat1.parse(endTime);
                    endTime = utcFormat1.format(date1);
                    pstmt.setString(1, startTime);
                    pstmt.setString(2, endTime);
                    // Only the start and end strings are shifted to UTC. The currentdate filter
                    // uses the caller's date unchanged.
                    pstmt.setString(3, currentDate);
                    break;
                default:
                    break;
            }
            rs = pstmt.executeQuery();
            if (rs.next()) {
                totalUnassignTime = rs.getInt("totalUnassignTime");
            }
            // The statement is closed only on the success path. The finally block closes only the
            // result set.
            pstmt.close();
        } catch (Exception ex) {
            LogCreation.writeLogFile1(String.valueOf(ex), "Exception found at Timeline Panel DAO in total Unassignment Time method ");
            System.out.println("Exception found at Timeline Panel DAO in total Unassignment Time method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return totalUnassignTime;
    }

    /**
     * Lists the unassigned tasks for one day whose totaltime exceeds CostantData.unAssignMinTime,
     * each enriched with tag data. An empty or blank keyword lists every such row, newest endtime
     * first. A non-empty keyword uses the same comma rule as totalUnassignmentTime, and those
     * results are ordered by totaltime, largest first.
     */
    public static ArrayList getUnAssignTaskDetails(String currentDate, String keyword) {
        ResultSet rs = null;
        ArrayList<UnassignTaskDetails> unassignData = new ArrayList<UnassignTaskDetails>();
        try {
            boolean subTagFlag = false;
            List<String> projectList = new ArrayList<>();
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL;
            if (keyword.trim().length() == 0) {
                // The minimum-time threshold is concatenated into the SQL text, not bound, so only
                // currentDate is a placeholder in this branch.
                SQL = "select * from app.unassigntask where currentdate=? and totaltime >" + CostantData.unAssignMinTime + " order by endtime desc";
            } else {
                // Unlike totalUnassignmentTime, the keyword is lowercased but not trimmed before
                // it is bound. Surrounding spaces therefore take part in the LIKE match.
                keyword = keyword.toLowerCase();
                if (keyword.contains(",")) {
                    projectList = Arrays.asList(keyword.split(","));
                    subTagFlag = true;
                } else {
                    projectList.add(keyword);
                }
                if (subTagFlag) {
                    // DISTINCT on the selected columns collapses the duplicate rows the module
                    // join produces when several module paths match one task.
                    SQL = "select distinct(b.UNASSIGNTASKID),b.FILENAME,b.FILENAME,b.TOTALTIME,b.IDLETIME,b.STARTTIME,b.ENDTIME,b.ISBROWSER,b.FILECOMPLETEPATH,b.applicationname from app.unassigntask as b join app.moduletagdata as a on "
                            + "  CASE  WHEN length(b.filecompletepath)!=0 THEN b.filecompletepath ELSE b.FILENAME END like '%'||a.modulepath||'%'  "
                            + " join app.projecttagdata as c on a.projectid=c.projectid where b.currentdate=? and lower(c.projectname) like '%'||?||'%' and lower(a.MODULENAME) like '%'||?||'%' and b.totaltime >" + CostantData.unAssignMinTime + "  order by b.totaltime desc";
                } else {
                    SQL = "select distinct(b.UNASSIGNTASKID),b.FILENAME,b.FILENAME,b.TOTALTIME,b.IDLETIME,b.STARTTIME,b.ENDTIME,b.ISBROWSER,b.FILECOMPLETEPATH,b.applicationname from app.unassigntask as b "
                            + " where b.currentdate=? and ( lower(b.filename) like '%'||?||'%'  or lower(b.applicationname) like '%'||?||'%' ) and b.totaltime >" + CostantData.unAssignMinTime + "  order by b.totaltime desc";
                }
            }

            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            // The binding branches mirror the SQL branches. A blank keyword binds only the date,
            // because its query has one placeholder.
            if (subTagFlag) {
                pstmt.setString(2, projectList.get(0).toLowerCase());
                pstmt.setString(3, projectList.get(1).toLowerCase());
            } else if (keyword.trim().length() != 0) {
                pstmt.setString(2, keyword);
                pstmt.setString(3, keyword);
            }
            rs = pstmt.executeQuery();
            while (rs.next()) {
                UnassignTaskDetails data = new UnassignTaskDetails();

                data.setFileName(rs.getString("filename"));
                data.setTotalTime(rs.getString("totaltime"));

                // The UTC fields and the plain start and end fields receive the same stored
                // values. This method does no time-zone conversion on them.
                data.setUtcStartTime(rs.getString("starttime"));
                data.setUtcEndTime(rs.getString("endtime"));

                data.setStartTime(rs.getString("starttime"));
                data.setEndTime(rs.getString("endtime"));
                data.setId(rs.getInt("unassigntaskid"));
                data.setApplicationName(rs.getString("applicationname"));
                // checkIsTag decides whether to look up tag data at all. A true result whose
                // lookup comes back empty is still reported as untagged.
                boolean flag = QuavoRiaDBClass.checkIsTag(rs.getString("filecompletepath"), rs.getString("filename"), rs.getString("applicationname"), rs.getInt("isbrowser"));
                if (flag) {
                    ArrayList<UserProjectTagData> tagData = QuavoRiaDBClass.getUserProjectTagData(rs.getString("filecompletepath"), rs.getString("filename"), rs.getString("applicationname"), rs.getInt("isbrowser"));
                    if (!tagData.isEmpty()) {
                        // Only the first tag entry fills the single project, module and rule
                        // fields. The full list is kept through setTagData.
                        data.setProjectId(tagData.get(0).getProjectId());
                        data.setProjectName(tagData.get(0).getProjectName());
                        data.setModuleId(tagData.get(0).getModuleId());
                        data.setModuleName(tagData.get(0).getModuleName());
                        data.setRuleId(tagData.get(0).getRuleId());
                        data.setTagData(tagData);
                    } else {
                        flag = false;
                        // Untagged rows get "0" ids, empty names, rule 0 and an empty tag list, so
                        // callers never see those fields unset.
                        data.setProjectId("0");
                        data.setProjectName("");
                        data.setModuleId("0");
                        data.setModuleName("");
                        data.setRuleId(0);
                        data.setTagData(new ArrayList<>());
                    }
                    // This reassigns only the local variable. The list already handed to
                    // setTagData stays attached to the row.
                    tagData = new ArrayList<>();
                } else {
                    flag = false;
                    data.setProjectId("0");
                    data.setProjectName("");
                    data.setModuleId("0");
                    data.setModuleName("");
                    data.setRuleId(0);
                    data.setTagData(new ArrayList<>());
                }
                data.setIsTag(flag);
                data.setFilePath(rs.getString("filecompletepath"));
                data.setIsBrowser(rs.getInt("isbrowser"));
                data.setIdleTime(rs.getString("idletime"));
                // Every row starts deselected.
                data.setIsSelected(0);
                unassignData.add(data);
            }
            pstmt.close();
        } catch (Exception ex) {
            // On failure the rows read before the exception are still returned.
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
     * Lists unassigned tasks whose starttime falls inside a local clock-time window on currentDate
     * and whose totaltime exceeds the minimum. The window is converted to UTC the same way as type
     * 3 of totalUnassignmentTime. Rows come back newest endtime first and are tagged per row like
     * getUnAssignTaskDetails.
     */
    public static ArrayList getUnassignUserDataAccordingFilter(String startTime, String endTime, String currentDate) {
        ResultSet rs = null;
        ArrayList<UnassignTaskDetails> unassignData = new ArrayList<UnassignTaskDetails>();
        try {
            // convert local 12-hour times to UTC before querying
            startTime = currentDate + " " + startTime;
            endTime = currentDate + " " + endTime;
            SimpleDateFormat defaultFormat1 = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
            defaultFormat1.setTimeZone(TimeZone.getDefault());
            // An unparsable time throws ParseException before any query runs, so the method
            // returns an empty list.
            java.util.Date date1 = defaultFormat1.parse(startTime);
            SimpleDateFormat utcFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            utcFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
            startTime = utcFormat1.format(date1);
            date1 = defaultFormat1.parse(endTime);
            endTime = utcFormat1.format(date1);
            Connection con = DataBaseConnection.getInstance().getConnection();
            // BETWEEN includes both ends, so a task starting exactly at the end minute is
            // included.
            String SQL = "select * from app.unassigntask where starttime between ? and ? and currentdate=? and totaltime >" + CostantData.unAssignMinTime + " order by endtime desc";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, startTime);
            pstmt.setString(2, endTime);
            pstmt.setString(3, currentDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                UnassignTaskDetails data = new UnassignTaskDetails();
                data.setUtcStartTime(rs.getString("starttime"));
                data.setUtcEndTime(rs.getString("endtime"));

                data.setFileName(rs.getString("filename"));
                data.setTotalTime(rs.getString("totaltime"));
                data.setStartTime(rs.getString("starttime"));
                data.setEndTime(rs.getString("endtime"));
                data.setId(rs.getInt("unassigntaskid"));
                data.setApplicationName(rs.getString("applicationname"));
                boolean flag = QuavoRiaDBClass.checkIsTag(rs.getString("filecompletepath"), rs.getString("filename"), rs.getString("applicationname"), rs.getInt("isbrowser"));
                // Unlike getUnAssignTaskDetails, an empty lookup here leaves the project and
                // module fields as the new object holds them, and isTag stays true. Rule ids are
                // not copied in either branch.
                if (flag) {
                    ArrayList<UserProjectTagData> tagData = QuavoRiaDBClass.getUserProjectTagData(rs.getString("filecompletepath"), rs.getString("filename"), rs.getString("applicationname"), rs.getInt("isbrowser"));
                    if (!tagData.isEmpty()) {
                        data.setProjectId(tagData.get(0).getProjectId());
                        data.setProjectName(tagData.get(0).getProjectName());
                        data.setModuleId(tagData.get(0).getModuleId());
                        data.setModuleName(tagData.get(0).getModuleName());
                        data.setTagData(tagData);
                    }
                    tagData = new ArrayList<>();
                } else {
                    flag = false;
                    data.setProjectId("0");
                    data.setProjectName("");
                    data.setModuleId("0");
                    data.setModuleName("");
                    data.setTagData(new ArrayList<>());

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
            // Exceptions are printed only, not written to the log file, and the partial list is
            // returned.
            System.out.println("Exception found at Timentaskdbclass in getUnassignUserDataAccordingFilter method " + ex);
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

}
