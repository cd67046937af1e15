package DBClass;

import valrolio.Models.UserApplicationData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class AdminPanelDAO {
  //get All users(Name) Data
    public static ArrayList<String> getUserData() {
        ArrayList<String> userData = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select * from app.usersinformation order by username";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                userData.add(rs.getString("username"));
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Admin Panel DAO in get User Data method " + ex);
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

    //get user id
    public static int getUsersId(String userName) {
        int userId = 0;
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select userid from app.usersinformation where username =?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, userName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                userId = rs.getInt("userid");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Admin Panel DAO in getUser Id method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return userId;
    }

  // Delete all User data
    public static boolean deleteUserApplicationData() {
        boolean flag = false;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "TRUNCATE TABLE APP.usersapplicationdata";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.executeUpdate();
            SQL = "TRUNCATE TABLE APP.usersapplicationtitledata";
            pstmt = con.prepareStatement(SQL);
            pstmt.executeUpdate();
            flag = true;
        } catch (Exception ex) {
            System.out.println("Exception found at Admin Panel DAO in delete User Application Data method " + ex);
        }
        return flag;
    }

  // get all User application data between the given dates
    public static ArrayList<UserApplicationData> getUserApplicationData(String fromDate, String toDate) {
        ArrayList<UserApplicationData> applicationData = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select * from app.usersapplicationdata where applicationdate between ? and ? order by consumetime desc";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, fromDate);
            pstmt.setString(2, toDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                UserApplicationData application = new UserApplicationData();
                application.setApplicationId(rs.getInt("applicationid"));
                application.setApplicationName(rs.getString("applicationname"));
                application.setConsumeTime(rs.getString("consumetime"));
                application.setIdleTime(rs.getString("idletime"));
                application.setIsTitle(rs.getInt("istitle"));
                application.setApplicationDate(rs.getString("applicationdate"));
                application.setStartTime(rs.getString("starttime"));
                application.setEndTime(rs.getString("endtime"));
                applicationData.add(application);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Admin Panel DAO in get User Application Data method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return applicationData;
    }

  //get all View title data
    public static ArrayList getUserApplicationTitleData(String titleName, int applicationID) {
        ArrayList<UserApplicationData> applicationtitleData = new ArrayList<>();
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL;
            if (titleName.trim().length() == 0) {
                SQL = "select * from app.usersapplicationtitledata where applicationid=" + applicationID + " order by consumetime desc";
            } else {
                SQL = "select * from app.usersapplicationtitledata where applicationid=" + applicationID + " and lower(titlename) like ? order by consumetime desc";
            }
            PreparedStatement pstmt = con.prepareStatement(SQL);
            if (titleName.trim().length() != 0) {
                pstmt.setString(1, "%" + titleName.toLowerCase() + "%");
            }
            rs = pstmt.executeQuery();
            while (rs.next()) {
                UserApplicationData applicationData = new UserApplicationData();
                applicationData.setApplicationId(rs.getInt("titleid"));
                applicationData.setApplicationName(rs.getString("titlename"));
                applicationData.setUrl(rs.getString("url"));
                applicationData.setFileUrl(rs.getString("fileurl"));
                applicationData.setConsumeTime(rs.getString("consumetime"));
                applicationData.setIdleTime(rs.getString("idletime"));
                applicationData.setStartTime(rs.getString("starttime"));
                applicationData.setEndTime(rs.getString("endtime"));
                applicationtitleData.add(applicationData);
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Admin Panel DAO in get user application title data method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception e) {
            }
        }
        return applicationtitleData;
    }
}
