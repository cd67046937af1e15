/*
 * Records each day's login and logout times in app.logindata and writes pause, stop and sleep
 * entries into app.APPLICATIONDATA and its sub-tables. Every method is static, takes the shared
 * connection from DataBaseConnection.getInstance(), and catches its own exceptions, so callers
 * only see an empty result or a false flag. Days are keyed by date strings compared as text, and
 * times are strings cast to TIME inside the SQL for ordering. Several inserts use an INSERT ...
 * SELECT ... HAVING count(*)=0 guard so that a row is added only when none exists yet for the same
 * key. insertlogintime and insertlogintimeOnFailure call updateStopTime first, so the previous
 * open day is closed before the next one starts.
 */
package DBClass;

import valrolio.Models.LoginData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;
import quavoria.services.LogCreation;

/**
 * Holds no instance state; the shared connection and the format and name constants in CostantData
 * are the only things its methods share.
 */
public class LoginDAO {

    /**
     * Returns the login time, logout time and record id of every logindata row whose createddate
     * equals the given string, in the order the database returns them.
     */
    public static ArrayList<LoginData> getLoginDataTime(String date) {
        ArrayList<LoginData> loginData = new ArrayList<LoginData>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select * from app.logindata where createddate=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, date);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                LoginData data = new LoginData();
                data.setLoginTime(rs.getString("logintime"));
                data.setLogoutTime(rs.getString("logouttime"));
                data.setRecordId(rs.getInt("recordid"));
                loginData.add(data);
            }
            pstmt.close();

        } catch (Exception ex) {
            // On any failure the list still holds the rows read so far, which may be none, so an
            // empty list does not prove the date has no rows.
            System.out.println("Exception found at DBClass in get Login Data Time Method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }

        }
        return loginData;
    }

    /**
     * Lists the createddate of every row with issync 0 except the given date; the login inserts
     * here always write issync 0, so new days show up here until another part of the program
     * changes the flag.
     */
    public static ArrayList getPreviousDateData(String currentDate) {
        ArrayList<String> dateList = new ArrayList<String>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // Duplicate dates are not removed, so a date that has two matching rows appears twice
            // in the list.
            String SQL = "select createddate from app.logindata where createddate!=? and issync=0";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                dateList.add(rs.getString("createddate"));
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
            } catch (Exception ex) {
            }

        }
        return dateList;
    }

    /**
     * Lists the createddate of rows with issync 1 other than the given date, in reverse of the
     * order in which the inner query numbered them.
     */
    public static ArrayList getOldPreviousDateData(String currentDate) {
        ArrayList<String> dateList = new ArrayList<String>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // OVER() has no ORDER BY, so rownum follows the order the database produced the rows,
            // and "desc" only reverses that order; it is not a sort by date.
            String SQL = "SELECT * FROM (SELECT ROW_NUMBER() OVER() AS rownum, createddate FROM app.logindata where issync=1 and createddate!=?) AS tmp order by rownum desc";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                dateList.add(rs.getString("createddate"));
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
            } catch (Exception ex) {
            }

        }
        return dateList;
    }

    /**
     * Closes the open day by copying the latest non-sleep application end time into its
     * logouttime; returns true whenever no exception occurs, even when nothing was updated.
     */
    public static boolean updateStopTime() {
        boolean flag = false;
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String currentDate = "";
            // A day is open while its logouttime is empty or null, which is the state
            // insertlogintime sets when it reopens an existing day.
            String SQL = "select logintime,createddate from app.logindata where logouttime ='' or logouttime is null";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            rs = pstmt.executeQuery();
            // Only the first open row is used; if none is open, currentDate stays "" and the next
            // query runs against an empty date.
            if (rs.next()) {
                currentDate = rs.getString("createddate");
            }

            // Sleep entries are left out, so time the system spent asleep is never counted as the
            // logout time; the cast makes, for example, "10:05:00" sort after "9:59:00", which a
            // plain text sort would not do.
            SQL = "SELECT endtime FROM APP.APPLICATIONDATA where APPLICATIONDATE=? and applicationname!=?  and endtime is not null and length(endtime)!=0 order by cast(endtime as time) desc FETCH FIRST 1 ROWS ONLY";
            pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            pstmt.setString(2, CostantData.systemSleepName);
            rs = pstmt.executeQuery();
            String endTime = "";
            if (rs.next()) {
                endTime = rs.getString("endtime");
            }
            // Without an application end time the logout stays empty, so the day remains open for
            // the next call.
            if (endTime.trim().length() > 0) {
                SQL = "update app.logindata set logouttime=? where createddate=?";
                PreparedStatement updateStmt = con.prepareStatement(SQL);
                updateStmt.setString(1, endTime);
                updateStmt.setString(2, currentDate);
                updateStmt.executeUpdate();
                updateStmt.close();
            }
            // Set after the optional update, so true means only that the queries ran.
            flag = true;

            pstmt.close();

        } catch (Exception ex) {
            LogCreation.writeLogFile1(String.valueOf(ex), "Exception found at DBClass in update Stop Time Method ");
            System.out.println("Exception found at DBClass in update Stop Time Method " + ex);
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
     * Moves a day's logintime back to the earliest recorded non-sleep application start when the
     * two differ; returns true only when that update ran.
     */
    public static boolean loginTimeUpdate(String currentDate, String startTime) {
        boolean flag = false;

        try {
            String applicationStartTime = LoginDAO.loginTimeonFailure(currentDate);
            // For example, with startTime "09:15:00" and an earliest start of "09:02:10",
            // logintime becomes "09:02:10"; an empty earliest start leaves the row untouched, and
            // a null startTime throws and the method returns false.
            if (!startTime.equals(applicationStartTime) && applicationStartTime.trim().length() > 0) {
                Connection con = DataBaseConnection.getInstance().getConnection();
                String SQL = "update app.logindata set logintime=? where createddate=?";
                PreparedStatement pstmt = con.prepareStatement(SQL);
                pstmt.setString(1, applicationStartTime);
                pstmt.setString(2, currentDate);
                pstmt.executeUpdate();
                flag = true;
                pstmt.close();
            }
        } catch (Exception ex) {
            LogCreation.writeLogFile1(String.valueOf(ex), "Exception found at DBClass in login Time Update ");
            System.out.println("Exception found at Login DAO in login Time Update method " + ex);
        }
        return flag;
    }

    /**
     * Returns the earliest non-empty start time of a non-sleep application on the given date, or
     * "" when there is none or the query fails.
     */
    public static String loginTimeonFailure(String currentDate) {
        String loginTime = "";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // The ascending cast to TIME together with FETCH FIRST 1 ROWS gives the earliest start
            // by clock time rather than by text order.
            String SQL = "SELECT starttime FROM APP.applicationdata "
                    + "where applicationdate=? and applicationname!=? and "
                    + "starttime is not null and length(starttime)!=0 "
                    + "order by cast(starttime as time) asc  FETCH FIRST 1 ROWS ONLY";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            pstmt.setString(2, CostantData.systemSleepName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                loginTime = rs.getString("starttime");
            }
            pstmt.close();

        } catch (Exception ex) {
            System.out.println("Exception found at Login Dao in loginTime on failure method " + ex);
            LogCreation.writeLogFile1(String.valueOf(ex), "Exception found at Login Dao in loginTimeon failure method ");
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }

        }
        return loginTime;
    }

    /**
     * Creates the day's logindata row when none exists, using the first application start time of
     * that date as the login time instead of the current clock.
     */
    public static boolean insertlogintimeOnFailure(String currentDate) {

        boolean flag = false;
        try {
            Random rand = new Random();
            // The formatter is a shared static in CostantData, so this time-zone change affects
            // every other user of it as well.
            CostantData.timenTasktimeForamt.setTimeZone(TimeZone.getTimeZone("UTC"));
            Connection con = DataBaseConnection.getInstance().getConnection();
            // Closing the previous open day has to happen before the insert, because the new row
            // is itself open and updateStopTime picks the first open row.
            updateStopTime();
            // The SELECT aggregates over all rows of that date into one group; when the count is 0
            // it yields one row to insert, otherwise none, so the same date is never added twice.
            PreparedStatement stmt = con.prepareStatement("insert into app.logindata(logintime,createddate,recordid,issync)"
                    + "select ? as logintime,? as createddate,? as recordid,? as issync from app.logindata where createddate=? "
                    + "having count(*)=0");
            stmt.setString(1, LoginDAO.loginTimeonFailure(currentDate));
            stmt.setString(2, currentDate);
            // nextInt(200000) returns 0 to 199999, so record ids fall in 1..200000 and are not
            // checked for uniqueness.
            stmt.setInt(3, rand.nextInt(200000) + 1);
            stmt.setInt(4, 0);
            stmt.setString(5, currentDate);
            int rowCount = stmt.executeUpdate();
            // The two temp-table deletions run only when a new day row was actually created.
            if (rowCount > 0) {
                TempServerMaintainDTO.deleteCompleteApplicationTempTableDataAccordingDate();
                TempServerMaintainDTO.deleteCompleteTempTableDataAccordingDate();
            }
            stmt.close();
            flag = true;

        } catch (Exception ex) {
            System.out.println("Exception found at insert login time method " + ex);
            LogCreation.writeLogFile1(String.valueOf(ex), "User Login Time Insertion Time Exception ");
        }
        return flag;
    }

    /**
     * Starts or resumes the login for a date: it inserts a new row stamped with the current time,
     * or reopens an existing row and logs the gap since its last logout.
     */
    public static boolean insertlogintime(String currentDate) {

        boolean flag = false;
        try {
            Random rand = new Random();
            CostantData.timenTasktimeForamt.setTimeZone(TimeZone.getTimeZone("UTC"));
            Connection con = DataBaseConnection.getInstance().getConnection();
            updateStopTime();
            PreparedStatement stmt = con.prepareStatement("insert into app.logindata(logintime,createddate,recordid,issync)"
                    + "select ? as logintime,? as createddate,? as recordid,? as issync from app.logindata where createddate=? "
                    + "having count(*)=0");
            // Unlike insertlogintimeOnFailure, the login time here is the current clock formatted
            // with timeForamt.
            stmt.setString(1, CostantData.timeForamt.format(new Date()));
            stmt.setString(2, currentDate);
            stmt.setInt(3, rand.nextInt(200000) + 1);
            stmt.setInt(4, 0);
            stmt.setString(5, currentDate);
            int rowCount = stmt.executeUpdate();
            // rowCount 0 means the date already had a row, so this is a return on the same day
            // rather than a first login.
            if (rowCount == 0) {
                insertIdleTime(currentDate);
                // Runs after insertIdleTime because that method reads the logouttime being cleared
                // here; clearing it first would lose the start of the idle gap. The empty value
                // marks the day as open for updateStopTime.
                stmt = con.prepareStatement("update app.logindata set logouttime='' where createddate=?");
                stmt.setString(1, currentDate);
                stmt.executeUpdate();
            } else {
                // A newly created day clears the temp tables, the same as in
                // insertlogintimeOnFailure.
                TempServerMaintainDTO.deleteCompleteApplicationTempTableDataAccordingDate();
                TempServerMaintainDTO.deleteCompleteTempTableDataAccordingDate();
            }
            stmt.close();
            flag = true;

        } catch (Exception ex) {
            System.out.println("Exception found at insert login time method " + ex);
            LogCreation.writeLogFile1(String.valueOf(ex), "User Login Time Insertion Time Exception ");
        }
        return flag;
    }

    /**
     * Records the gap between the day's stored logout time and now as a stop entry in
     * APPLICATIONDATA, but only when the date is today; returns true when no exception occurs,
     * even if nothing was inserted.
     */
    private static boolean insertIdleTime(String currentDate) {
        boolean flag = false;
        ResultSet rs = null;
        try {
            Random rand = new Random();
            String endTime = CostantData.timeForamt.format(new Date());
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select logouttime from app.logindata where createddate=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            rs = pstmt.executeQuery();
            String startTime = "";
            if (rs.next()) {
                // This logouttime is normally the value updateStopTime has just written, so the
                // gap runs from the last application end time to the moment the login resumes.
                startTime = rs.getString("logouttime");
            }
            rs.close();
            // A date other than today skips the insert, because start and end would then lie on
            // different days while the entry carries only one date.
            if (currentDate.equalsIgnoreCase(CostantData.dateFormat.format(new Date()))) {
                int recordId = rand.nextInt(200000) + 1;

                SQL = "insert into app.APPLICATIONDATA(APPLICATIONNAME,TITLENAME,CONSUMETIME,APPLICATIONDATE,"
                        + "IdleTime,starttime,endtime,recordid,application_version)values(?,?,?,?,?,?,?,?,?)";
                pstmt = con.prepareStatement(SQL);
                pstmt.setString(1, CostantData.applicationStopName);
                pstmt.setString(2, "");
                // The same difference, taken from CommonClass.differenceTwoTime with the shared
                // time format, is stored both as CONSUMETIME and as IdleTime.
                pstmt.setInt(3, CommonClass.differenceTwoTime(startTime, endTime, CostantData.timeForamt));
                pstmt.setString(4, currentDate);
                pstmt.setInt(5, CommonClass.differenceTwoTime(startTime, endTime, CostantData.timeForamt));
                pstmt.setString(6, startTime);
                pstmt.setString(7, endTime);
                pstmt.setInt(8, recordId);
                pstmt.setString(9, "");
                pstmt.executeUpdate();

            }
            // At this point pstmt is the insert statement when the date is today and the select
            // statement otherwise, so the close below applies to whichever one ran last.
            flag = true;

            pstmt.close();

        } catch (Exception ex) {
            System.out.println("Exception found at DBClass in insert Idle Time method " + ex);
            LogCreation.writeLogFile1(String.valueOf(ex), "Exception found at DBClass in insert Idle Time method ");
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
     * Opens a pause entry for today whose start and end both equal the current time and whose
     * consumed and idle times are 0; updatePauseTime later extends it.
     */
    public static void insertPauseTime() {
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "insert into app.APPLICATIONDATA(APPLICATIONNAME,TITLENAME,CONSUMETIME,APPLICATIONDATE,"
                    + "IdleTime,starttime,endtime,recordid,application_version)values(?,?,?,?,?,?,?,?,?)";
            Random rand = new Random();
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, CostantData.applicationPauseName);
            pstmt.setString(2, "");
            pstmt.setInt(3, 0);
            // Date, start time and end time each come from a separate new Date() call, so they are
            // taken at slightly different moments.
            pstmt.setString(4, CostantData.dateFormat.format(new Date()));
            pstmt.setInt(5, 0);
            pstmt.setString(6, CostantData.timeForamt.format(new Date()));
            pstmt.setString(7, CostantData.timeForamt.format(new Date()));
            pstmt.setInt(8, rand.nextInt(200000) + 1);
            pstmt.setString(9, "");
            pstmt.executeUpdate();

            pstmt.close();

        } catch (Exception ex) {
            System.out.println("Exception found at LoginDAO in insert Pause Time Method " + ex);

        }
    }

    /**
     * Closes today's latest pause entry with the current time as its end time.
     */
    public static void updatePauseTime() {
        // startTime stays "" when no pause row is found, which skips the update below.
        ResultSet rs = null;
        String startTime = "";
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // The row with the latest end time is chosen; an open pause has an end time equal to
            // its start time, so it is picked only when no other pause that day ends later.
            String SQL = "SELECT starttime FROM APP.APPLICATIONDATA where endtime is not null "
                    + "and APPLICATIONDATE=? and APPLICATIONNAME=? order by cast(endtime as time) "
                    + "desc FETCH FIRST 1 ROWS ONLY";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, CostantData.dateFormat.format(new Date()));
            pstmt.setString(2, CostantData.applicationPauseName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                startTime = rs.getString("starttime");
            }
            // The update matches on date, name and start time, so every pause row that shares that
            // start time receives the same end time.
            if (startTime.trim().length() > 0) {
                SQL = "update app.applicationdata set consumetime=? , endtime=? where APPLICATIONDATE=?"
                        + " and APPLICATIONNAME=? and starttime=?";
                pstmt = con.prepareStatement(SQL);
                // The consumed time runs from the pause start to now, for example from a start of
                // "12:00:00" to a current time of "12:10:00", as computed by
                // CommonClass.differenceTwoTime.
                pstmt.setInt(1, CommonClass.differenceTwoTime(startTime, CostantData.timeForamt.format(new Date()), CostantData.timeForamt));
                pstmt.setString(2, CostantData.timeForamt.format(new Date()));
                pstmt.setString(3, CostantData.dateFormat.format(new Date()));
                pstmt.setString(4, CostantData.applicationPauseName);
                pstmt.setString(5, startTime);
                pstmt.executeUpdate();
            }

            pstmt.close();

        } catch (Exception ex) {
            System.out.println("Exception found at Login DAO in update Pause Time method " + ex);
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
     * Adds one sleep interval to today's single sleep row in APPLICATIONDATA and logs the interval
     * itself as a titled sub-entry and a detailed row; an interval whose total already appears for
     * that day is skipped.
     */
    public static void insertSystemSleepTime(String startTime, String endTime, int totalTime, String currentDate) {
        ResultSet rs = null;
        try {
            // totalTime is added to the stored total further down, so this copy keeps the length
            // of this one interval for the sub-entries.
            int tempTotalTime = totalTime;
            Connection con = DataBaseConnection.getInstance().getConnection();
            // This duplicate check compares only the total time, so two different sleeps of equal
            // length on the same day count as the same entry and the second is dropped.
            if (!stopSleepTimeEntry(startTime, endTime, totalTime, currentDate)) {

                // Insert-if-absent on name and date keeps at most one sleep row per day in
                // APPLICATIONDATA.
                String SQL = "insert into app.APPLICATIONDATA(APPLICATIONNAME,TITLENAME,CONSUMETIME,APPLICATIONDATE,"
                        + "IdleTime,starttime,endtime,recordid) "
                        + "select ? as APPLICATIONNAME,? as TITLENAME, ? as CONSUMETIME,? as APPLICATIONDATE,? as IdleTime,? as StartTime,"
                        + "? as endtime,? as recordid from app.APPLICATIONDATA where APPLICATIONNAME=? and APPLICATIONDATE=? "
                        + "Having count(*)=0";
                Random rand = new Random();
                PreparedStatement pstmt = con.prepareStatement(SQL);
                pstmt.setString(1, CostantData.systemSleepName);
                pstmt.setString(2, "");
                pstmt.setInt(3, totalTime);
                pstmt.setString(4, currentDate);
                pstmt.setInt(5, totalTime);
                pstmt.setString(6, startTime);
                pstmt.setString(7, endTime);
                pstmt.setInt(8, rand.nextInt(200000) + 1);
                pstmt.setString(9, CostantData.systemSleepName);
                pstmt.setString(10, currentDate);
                int rowCount = pstmt.executeUpdate();
                // The day's sleep row already existed, so the new interval is added to it; for
                // example, a stored 300 plus a new 120 gives 420 for both CONSUMETIME and
                // IdleTime.
                if (rowCount == 0) {
                    SQL = "select CONSUMETIME from app.APPLICATIONDATA where APPLICATIONNAME=? and APPLICATIONDATE=?";
                    pstmt = con.prepareStatement(SQL);
                    pstmt.setString(1, CostantData.systemSleepName);
                    pstmt.setString(2, currentDate);
                    rs = pstmt.executeQuery();
                    int oldTime = 0;
                    if (rs.next()) {
                        oldTime = rs.getInt("CONSUMETIME");
                    }
                    // Only the first matching row's CONSUMETIME is read; oldTime stays 0 if no row
                    // is found.
                    totalTime += oldTime;
                    SQL = "update app.APPLICATIONDATA set CONSUMETIME=? ,IdleTime=?,endtime=? where APPLICATIONNAME=? and APPLICATIONDATE=?";
                    pstmt = con.prepareStatement(SQL);
                    pstmt.setInt(1, totalTime);
                    pstmt.setInt(2, totalTime);
                    // The end time is set to the current clock, not to the endTime passed in.
                    pstmt.setString(3, CostantData.timeForamt.format(new Date()));
                    pstmt.setString(4, CostantData.systemSleepName);
                    pstmt.setString(5, currentDate);
                    pstmt.executeUpdate();
                }
                // The parent id is looked up only after the insert or update, so it refers to the
                // row that now holds the sleep total.
                int applicationId = ApplicationTraceDTO.getApplicationIdAccordingApplicationName(CostantData.systemSleepName, currentDate);

                long currentTime = System.currentTimeMillis();

                SQL = "insert into app.applicationsubdata(ApplicationID,TitleName,ConsumeTime,ApplicationDate,URL,"
                        + "IdleTime,Starttime,endtime,Fileurl,recordid)"
                        + "select ? as applicationid,? as titlename,? as consumeTime,? as applicationdate,? as URL,"
                        + "? as IdleTime,? as starttime,? as endtime ,? as fileurl,? as recordid"
                        + " from app.applicationsubdata where applicationid=? and titlename=? and fileurl=? and URL=?"
                        + " having count(*)=0";
                pstmt = con.prepareStatement(SQL);
                pstmt.setInt(1, applicationId);
                // Adding the current milliseconds to the title makes it differ on each call, so
                // the count(*)=0 guard rarely blocks the insert, and each interval gets its own
                // sub-row.
                pstmt.setString(2, CostantData.systemSleepName + "(" + currentTime + ")");
                pstmt.setInt(3, tempTotalTime);
                pstmt.setString(4, currentDate);
                pstmt.setString(5, "");
                pstmt.setInt(6, tempTotalTime);
                pstmt.setString(7, startTime);
                pstmt.setString(8, endTime);
                pstmt.setString(9, "");
                pstmt.setInt(10, rand.nextInt(200000) + 1);
                pstmt.setInt(11, applicationId);
                pstmt.setString(12, CostantData.systemSleepName + "(" + currentTime + ")");
                pstmt.setString(13, "");
                pstmt.setString(14, "");
                pstmt.executeUpdate();
                // The title id is found by the same timestamped title, so currentTime must not be
                // recomputed between the insert above and this lookup.
                int titleId = ApplicationTraceDTO.getApplicationTitleId(applicationId, CostantData.systemSleepName + "(" + currentTime + ")", "", "");

                // The detailed row stores the interval length and a start time stamped with the
                // current time in secondtimeForamt, not the startTime argument.
                SQL = "insert into APP.applicationsubdatadetailedtable(titleId,"
                        + "ApplicationID,TitleName,ConsumeTime,ApplicationDate,URL,"
                        + "IdleTime,Starttime,Fileurl)"
                        + "values(?,?,?,?,?,?,?,?,?)";
                pstmt = con.prepareStatement(SQL);
                pstmt.setInt(1, titleId);
                pstmt.setInt(2, applicationId);
                pstmt.setString(3, CostantData.systemSleepName + "(" + currentTime + ")");
                pstmt.setInt(4, tempTotalTime);
                pstmt.setString(5, currentDate);
                pstmt.setString(6, "");
                pstmt.setInt(7, tempTotalTime);
                pstmt.setString(8, CostantData.secondtimeForamt.format(new Date()));
                pstmt.setString(9, "");
                pstmt.executeUpdate();

                pstmt.close();

            }
        } catch (Exception ex) {

            System.out.println("Exception found at LoginDAO in insertSystemSleepTime Method " + ex);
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
     * Returns true when the sleep application already has a sub-entry on the given date whose
     * ConsumeTime equals totalTime; a failed query returns false, so the caller goes ahead with
     * the insert.
     */
    private static boolean stopSleepTimeEntry(String startTime, String endTime, int totalTime, String date) {
        boolean flag = false;
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            int applicationId = ApplicationTraceDTO.getApplicationIdAccordingApplicationName(CostantData.systemSleepName, date);

            // An application id that does not exist matches no rows here, which makes the result
            // false.
            String SQL = "select ApplicationID from app.applicationsubdata where  ApplicationDate=? and ApplicationID=? and ConsumeTime=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, date);
            pstmt.setInt(2, applicationId);
            pstmt.setInt(3, totalTime);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                flag = true;
            }
            pstmt.close();

        } catch (Exception ex) {
            System.out.println("Exception found at Login DAO in stopSleepTimeEntry method " + ex);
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
     * Returns the latest non-empty end time on the given date across all applications, sleep
     * included, or "" when there is none or the query fails.
     */
    public static String getApplicationEndTimeIncludeSleepTime(String currentDate) {
        String endTime = "";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // Ordering by cast(endtime as time) compares clock values, so the result is the latest
            // time of day rather than the last string in text order.
            String SQL = "SELECT endtime FROM APP.APPLICATIONDATA where APPLICATIONDATE=? and  "
                    + "endtime is not null and length(endtime)!=0 order by cast(endtime as time) desc FETCH FIRST 1 ROWS ONLY";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                endTime = rs.getString("endtime");
            }
            pstmt.close();

        } catch (Exception ex) {
            System.out.println("Exception found at Login DAO in get Application End Time method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return endTime;
    }

    /**
     * Same lookup as getApplicationEndTimeIncludeSleepTime but without sleep entries, and matches
     * the end time that updateStopTime writes as the logout time.
     */
    public static String getapplicationEndTime(String currentDate) {
        String endTime = "";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "SELECT endtime FROM APP.APPLICATIONDATA where APPLICATIONDATE=? "
                    + "and applicationname!=?  and endtime is not null and length(endtime)!=0 order by cast(endtime as time) desc FETCH FIRST 1 ROWS ONLY";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, currentDate);
            pstmt.setString(2, CostantData.systemSleepName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                endTime = rs.getString("endtime");
            }
            pstmt.close();

        } catch (Exception ex) {
            System.out.println("Exception found at Login DAO in get Application End Time method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return endTime;
    }

    /**
     * Returns the APPLICATIONDATE of the APPLICATIONDATA row with the highest id, or "" when the
     * table is empty or the query fails.
     */
    public static String getapplicationEndDate() {
        String endDate = "";
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            // The most recent row is taken to be the one with the highest id, not the one with the
            // latest date.
            String SQL = "SELECT APPLICATIONDATE FROM APP.APPLICATIONDATA order by id desc FETCH FIRST 1 ROWS ONLY";

            PreparedStatement pstmt = con.prepareStatement(SQL);

            rs = pstmt.executeQuery();
            if (rs.next()) {
                endDate = rs.getString("APPLICATIONDATE");
            }
            pstmt.close();

        } catch (Exception ex) {
            System.out.println("Exception found at Login DAO in get Application End Time method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return endDate;
    }
}
