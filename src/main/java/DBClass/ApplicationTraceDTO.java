package DBClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ApplicationTraceDTO {

    public static int getApplicationIdAccordingApplicationName(String applicationName, String date) {
        int applicationId = 0;
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select id from app.applicationdata where applicationname=? and applicationdate=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, applicationName);
            pstmt.setString(2, date);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                applicationId = rs.getInt("id");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Application Trace DTO in get Application Id According Application Name method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return applicationId;
    }

    public static int getApplicationTitleId(int applicationId, String titleName, String url, String fileUrl) {
        int titleId = 0;
        ResultSet rs = null;
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String SQL = "select titleid from app.applicationsubdata where applicationid=? and titlename=? and url=? and fileurl=?";
            PreparedStatement pstmt = con.prepareStatement(SQL);
            pstmt.setInt(1, applicationId);
            pstmt.setString(2, titleName);
            pstmt.setString(3, url);
            pstmt.setString(4, fileUrl);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                titleId = rs.getInt("titleid");
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Application Trace DTO in get Application Title Id method " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
            }
        }
        return titleId;
    }
}
