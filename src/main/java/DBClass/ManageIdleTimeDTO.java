/*
 * Rewrites the logout time of app.logindata rows for one created date, using the connection from
 * DataBaseConnection.getInstance(). One method blanks the logout time on every row of that date.
 * The other fills only rows whose logout time is null or empty, using an end time that LoginDAO
 * returns for that date. Each returns true once its update has run, and otherwise logs the
 * exception and returns false.
 */
package DBClass;

import java.sql.Connection;
import java.sql.PreparedStatement;

import quavoria.services.LogCreation;

public class ManageIdleTimeDTO
 {
	public static boolean updateLogoutTimeIdle(String currentDate) {

		boolean flag = false;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			PreparedStatement stmt = con.prepareStatement("update app.logindata set logouttime='' "
					+ "where createddate=?");
			stmt.setString(1, currentDate);
			stmt.executeUpdate();
			stmt.close();
			// Set even when no row matched the date, so true means only that no exception
			// occurred.
			flag = true;
		} catch (Exception ex) {
			System.out.println("Exception found at Manage Idle Time DTO in update Logout time idle method " + ex);
			LogCreation.writeLogFile1(String.valueOf(ex),"Exception found at Manage Idle Time DTO in update Logout time idle method ");
		}
		return flag;
	}

	public static boolean updateLogoutTime(String currentDate) {
		boolean flag = false;
		try {
			// Fetched before any statement is prepared, so a failure here skips the update and
			// returns false.
			String logoutTime = LoginDAO.getapplicationEndTime(currentDate);
			Connection con = DataBaseConnection.getInstance().getConnection();
			PreparedStatement stmt = con
					.prepareStatement("update app.logindata set logouttime=? where (logouttime is NULL or length(logouttime)=0) and "
							+ "createddate=?");
			stmt.setString(1, logoutTime);
			stmt.setString(2, currentDate);
			stmt.executeUpdate();
			stmt.close();
			flag = true;
		} catch (Exception ex) {
			System.out.println("Exception found at update logout time method " + ex);
			LogCreation.writeLogFile1(String.valueOf(ex),"Exception found at Manage Idle Time DTO in update Logout time  method ");
		}

		return flag;
	}
	

		 
	 
 }
