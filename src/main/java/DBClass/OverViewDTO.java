/*
 * Reads one day's tracked usage from the app schema for an overview: summed consume and idle time,
 * login and logout times, productive time across whitelisted applications, and per-application
 * rows with their title-level detail. Each static method takes a date string and substitutes
 * today's date in dd-MM-yyyy form when it is blank. It binds that date to a query on the
 * connection from DataBaseConnection. When anything fails it prints the exception and returns
 * whatever it had gathered instead of throwing.
 */
package DBClass;

import valrolio.Models.OverViewApplicationData;
import valrolio.Models.OverViewApplicationSubData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import quavoria.GlobalData.CommonClass;

/**
 * Holds no state; every method fetches the shared connection itself and does not close it, closing
 * only its own statements and result sets.
 */
public class OverViewDTO {

	public static HashMap getTotalTime(String currentDate) {
		ResultSet rs = null;
		HashMap<String,String> data=new HashMap<String,String>();
		try {
			// A blank date means today; a null date throws here, and the catch path returns the
			// still-empty map.
			if(currentDate.trim().length()==0){
				DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
				currentDate=targetFormat.format(new Date());
			}
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
			// The aggregate has no GROUP BY, so it yields exactly one row; when no row matches the
			// date, both sums come back as SQL NULL and the map stores null values.
			String SQL = "select sum(consumetime)as totalTime,sum(idletime) as idletime from "
					+ "app.applicationdata where applicationdate=? and consumetime!=0";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, currentDate);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// The alias totalTime is read as totaltime; JDBC matches column labels without
				// regard to case.
				data.put("consumetime",rs.getString("totaltime"));
				data.put("idletime", rs.getString("idletime"));
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out
					.println("Exception found at OverView DTO in get Total time method "
							+ ex);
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

	public static HashMap getLoginDetails(String currentDate) {
		HashMap<String, String> data=new HashMap<String, String>();
		ResultSet rs = null;
		try {
			if(currentDate.trim().length()==0){
				DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
				currentDate=targetFormat.format(new Date());
			}
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
			// No ORDER BY is given and each row overwrites the same two keys, so with several
			// login rows for the date the map keeps whichever row the database returns last.
			String SQL = "select logintime,logouttime from "
					+ "app.logindata where createddate=?";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, currentDate);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				data.put("logintime",CommonClass.changeTimeToLocalDateFormat(rs.getString("logintime")));
				data.put("logouttime",CommonClass.changeTimeToLocalDateFormat(rs.getString("logouttime")));
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out
					.println("Exception found at OverView DTO in get Total time method "
							+ ex);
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

	public static int getTotalProductivityTime(String currentDate) {
		ResultSet rs = null;
		int productivityTime=0;
		try {
			if(currentDate.trim().length()==0){
				DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
				currentDate=targetFormat.format(new Date());
			}
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
			// Each application row is matched to every whitelist entry with status 'a' whose name
			// occurs, case-insensitively, inside the application name, then grouped per whitelist
			// entry so each row is that entry's consume time minus idle time for the day.
			String SQL = "select (sum(consumetime)-sum(idletime))as productivityTime,b.duration as duration from "
				     + "app.applicationdata as a join "
                     + "app.whitelistapplication as b on lower(a.applicationname) like '%'||lower(b.applicationname)||'%' where  b.status='a' and a.applicationdate=? group by b.applicationid,b.duration";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, currentDate);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// A duration of 0 means no cap; otherwise the entry contributes at most its
				// duration. Example: productive 5400 with duration 3600 adds 3600, and with
				// duration 0 adds 5400.
				if(rs.getInt("duration")==0){
					productivityTime+=rs.getInt("productivityTime");
				}else{
				if(rs.getInt("productivityTime")>rs.getInt("duration")){
					productivityTime+=rs.getInt("duration");
				}else{
					productivityTime+=rs.getInt("productivityTime");
				}
			   }
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out
					.println("Exception found at OverView DTO in get Total Productivity time method "
							+ ex);
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} catch (Exception e) {
			}
		}
		// After a failure this returns the sum of the rows read before the error, not 0.
		return productivityTime;
	}

	public static ArrayList getUserApplicationData(String currentDate) {
		ResultSet rs = null;
		ArrayList<OverViewApplicationData>applicationData=new ArrayList <OverViewApplicationData>();
		try {
			if(currentDate.trim().length()==0){
				DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
				currentDate=targetFormat.format(new Date());
			}
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
			// Only rows with nonzero consume time are listed, the same filter getTotalTime sums
			// over.
			String SQL = "select applicationname,consumetime,Idletime,id from "
					+ "app.applicationdata where applicationdate=? and consumetime!=0";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, currentDate);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				OverViewApplicationData data=new OverViewApplicationData();
				data.setApplicationName(rs.getString("applicationname"));
				data.setTotalTime(rs.getString("consumetime"));
				data.setIdleTime(rs.getString("Idletime"));
				ArrayList<OverViewApplicationSubData> applicationsubData=new ArrayList<OverViewApplicationSubData>();
				// For each application row a second query fetches its title-level rows by that
				// row's id, on the same connection while the outer result set is still open.
				String SQL1 = "select * from "
						+ "app.applicationsubdata where applicationid="+rs.getInt("id")+"";
				ResultSet rs1 = con.createStatement().executeQuery(SQL1);
				while(rs1.next()){
					OverViewApplicationSubData subData=new OverViewApplicationSubData();
					subData.setTitleName(rs1.getString("titlename"));
					// Title-level times pass through CommonClass.convertTime, while the
					// application-level totals above stay as the raw strings from the database.
					subData.setConsumeTime(CommonClass.convertTime(rs1.getString("consumetime")));
					subData.setIdleTime(CommonClass.convertTime(rs1.getString("idletime")));
					subData.setUrl(rs1.getString("url"));
					subData.setFileUrl(rs1.getString("fileurl"));
					applicationsubData.add(subData);
				}
				data.setApplicationTitleData(applicationsubData);
				applicationData.add(data);
				// The inner result set is closed once per outer row, before the next row runs its
				// own query.
				try {
					if (rs1 != null) {
						rs1.close();
						rs1 = null;
					}
				} catch (Exception e) {
				}
				applicationsubData=null;
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out
					.println("Exception found at OverView DTO in get user application data method "
							+ ex);
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} catch (Exception e) {
			}
		}
		// If an error occurs mid-loop, the list holds only the applications completed before it.
		return applicationData;
	}
}
