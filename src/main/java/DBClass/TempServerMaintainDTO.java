/*
 * Keeps three scratch tables in the app schema: per-application times, per-title times, and
 * per-task project file end times. Each row is keyed by an id, or by task, file and path, plus a
 * date. Check methods report whether an exact row exists. Insert-update methods add a row when the
 * key is absent and otherwise overwrite its time value. The delete methods empty one table
 * together with the project table. Dates go through java.sql.Date.valueOf, so callers must pass
 * yyyy-mm-dd strings. Errors are printed and swallowed, so callers only ever see false or no
 * effect.
 */
package DBClass;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class TempServerMaintainDTO {

	/**
	 * Returns true only when a row matches the id, the time and the date exactly; a different
	 * stored time for the same id and date gives false. A date not in yyyy-mm-dd form makes
	 * Date.valueOf throw, which is caught and yields false.
	 */
	public static boolean checkApplicationTitleExist(int titleId,
			int time, String date) {
		ResultSet rs = null;
		boolean flag=false;
		try {
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
			String SQL = "select id from "
					+ "app.tempservermaintain where id=? and time=? and applicationdate=?";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setInt(1, titleId);
			pstmt.setInt(2, time);
			pstmt.setDate(3, Date.valueOf(date));
			rs = pstmt.executeQuery();
			if (rs.next()) {
				flag=true;
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out
					.println("Exception found at Temp Server Maintain DTO in check application title exist method "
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
		return flag;
	}

	/**
	 * The same exact-match test as checkApplicationTitleExist, run against the application-level
	 * table.
	 */
	public static boolean checkApplicationExist(int applicationId,
			int time, String date) {
		ResultSet rs = null;
		boolean flag=false;
		try {
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
			String SQL = "select id from "
					+ "app.tempapplicationservermaintain where id=? and time=? and applicationdate=?";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setInt(1, applicationId);
			pstmt.setInt(2, time);
			pstmt.setDate(3, Date.valueOf(date));
			rs = pstmt.executeQuery();
			if (rs.next()) {
				flag=true;
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out
					.println("Exception found at Temp Server Maintain DTO in check application title exist method "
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
		return flag;
	}

	/**
	 * Upsert keyed on id and date; time is the stored value and is not part of the key.
	 */
	public static void InsertUdpateApplicationTempServerData(int applicationId,
			int time,String date) {
		try {
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
				// The SELECT aggregates over the matching rows with HAVING count(*)=0, so it
				// produces one row of bound values only when no row for this id and date exists;
				// otherwise it produces none and nothing is inserted. Parameters 4 and 5 repeat
				// the id and date for that WHERE clause.
				String SQL = "insert into app.tempapplicationservermaintain(id,time,applicationdate)select ? as id,? as time,? as applicationdate from app.tempapplicationservermaintain where id=? and applicationdate=? having count(*)=0";
				PreparedStatement pstmt = con.prepareStatement(SQL);
				pstmt.setInt(1, applicationId);
				pstmt.setInt(2, time);
				pstmt.setDate(3, Date.valueOf(date));
				pstmt.setInt(4, applicationId);
				pstmt.setDate(5, Date.valueOf(date));
				int updatedRows=pstmt.executeUpdate();
				// Zero inserted rows means the key already exists, so its time is overwritten
				// instead. Example: id 7 with time 30 inserts a row; a later call with id 7, the
				// same date and time 45 inserts nothing and updates time to 45.
				if(updatedRows==0){
					SQL="update app.tempapplicationservermaintain set time=? where id=? and applicationdate=?";
					pstmt = con.prepareStatement(SQL);
					pstmt.setInt(1, time);
					pstmt.setInt(2, applicationId);
					pstmt.setDate(3, Date.valueOf(date));
					pstmt.executeUpdate();
				}
				pstmt.close();
		} catch (Exception ex) {
			System.out
					.println("Exception found at Temp Server Maintain DTO in Insert Update Temp Server Data method "
							+ ex);
		}
	}
	/**
	 * The same insert-then-update sequence as the application variant, applied to
	 * tempservermaintain and keyed on title id and date.
	 */
	public static void InsertUdpateTempServerData(int titleId,
			int time,String date) {
		try {
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
				String SQL = "insert into app.tempservermaintain(id,time,applicationdate)select ? as id,? as time,? as applicationdate from app.tempservermaintain where id=? and applicationdate=? having count(*)=0";
				PreparedStatement pstmt = con.prepareStatement(SQL);
				pstmt.setInt(1, titleId);
				pstmt.setInt(2, time);
				pstmt.setDate(3, Date.valueOf(date));
				pstmt.setInt(4, titleId);
				pstmt.setDate(5, Date.valueOf(date));
				int updatedRows=pstmt.executeUpdate();
				if(updatedRows==0){
					SQL="update app.tempservermaintain set time=? where id=? and applicationdate=?";
					pstmt = con.prepareStatement(SQL);
					pstmt.setInt(1, time);
					pstmt.setInt(2, titleId);
					pstmt.setDate(3, Date.valueOf(date));
					pstmt.executeUpdate();
				}
				pstmt.close();
		} catch (Exception ex) {
			System.out
					.println("Exception found at Temp Server Maintain DTO in Insert Update Temp Server Data method "
							+ ex);
		}
	}

	/**
	 * Truncation removes every row regardless of date. The project table is emptied afterwards
	 * only if this truncate succeeded, since an exception skips the call to truncateProjectData.
	 */
	public static void deleteCompleteApplicationTempTableDataAccordingDate() {
		try {
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
			String SQL = "truncate table app.tempapplicationservermaintain ";
			PreparedStatement pstmt = con.prepareStatement(SQL);			
			pstmt.executeUpdate();
			pstmt.close();
			truncateProjectData();
	} catch (Exception ex) {
		System.out
				.println("Exception found at Temp Server Maintain DTO in delete Temp Table Data According Date Method "
						+ ex);
	}
	}
	/**
	 * Empties the title-level table and then the project table, in the same order and with the
	 * same skip on failure as the application variant.
	 */
	public static void deleteCompleteTempTableDataAccordingDate() {
		try {
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
			String SQL = "truncate table app.tempservermaintain ";
			PreparedStatement pstmt = con.prepareStatement(SQL);			
			pstmt.executeUpdate();
			pstmt.close();
			truncateProjectData();
	} catch (Exception ex) {
		System.out
				.println("Exception found at Temp Server Maintain DTO in delete Temp Table Data According Date Method "
						+ ex);
	}
	}
	/**
	 * Matches on all five values, including endtime, so a row for the same file with an older end
	 * time gives false.
	 */
	public static boolean checkTempProjectData(String taskId, String fileName,
			String filePath, String endTime,String currentDate) {
		ResultSet rs = null;
		boolean flag=false;
		try {
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
			String SQL = "select taskid from "
					+ "app.tempserverprojectmaintain where taskid=? and filename=? and filepath=? and endtime=? and applicationdate=?";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, taskId);
			pstmt.setString(2, fileName);
			pstmt.setString(3, filePath);
			pstmt.setString(4, endTime);
			pstmt.setDate(5, Date.valueOf(currentDate));
			rs = pstmt.executeQuery();
			if (rs.next()) {
				flag=true;
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out
					.println("Exception found at Temp Server Maintain DTO in insert Temp Project Data Method "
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
		return flag;
	}
	
	/**
	 * Keyed on task id, file name, file path and date; endtime is the value kept current. Returns
	 * true once the insert or update has run. Returns false when the length guard rejects the
	 * input or an error occurs, including a null name or path or a badly formed date.
	 */
	public static boolean insertUpdateTempProjectData(String taskId, String fileName,
			String filePath, String endTime,String currentDate) {
		boolean flag=false;
		try {
			// Lengths are measured after trimming, but the untrimmed strings are what get bound.
			// Example: a 499-character name passes, while a 500-character one skips all writes.
			if(fileName.trim().length()<500&&filePath.trim().length()<600){
			Connection con = DataBaseConnection.getInstance()
					.getConnection();
					String SQL = "insert into app.tempserverprojectmaintain (taskid,filename,filepath,endtime,applicationdate)select ? as taskid,? as filename,? as filepath,? as endtime,? as applicationdate from app.tempserverprojectmaintain where taskid=? and filename=? and filepath=? and applicationdate=? having count(*)=0";
					PreparedStatement pstmt = con.prepareStatement(SQL);
					pstmt.setString(1, taskId);
					pstmt.setString(2, fileName);
					pstmt.setString(3, filePath);
					pstmt.setString(4, endTime);
					pstmt.setDate(5, Date.valueOf(currentDate));
					pstmt.setString(6, taskId);
					pstmt.setString(7, fileName);
					pstmt.setString(8, filePath);
					pstmt.setDate(9, Date.valueOf(currentDate));
					int updatedRows=pstmt.executeUpdate();
					if(updatedRows==0){
						SQL="update app.tempserverprojectmaintain set endtime=? where taskid=? and filename=? and filepath=? and applicationdate=?";
						pstmt = con.prepareStatement(SQL);
						pstmt.setString(1, endTime);
						pstmt.setString(2, taskId);
						pstmt.setString(3, fileName);
						pstmt.setString(4, filePath);
						pstmt.setDate(5, Date.valueOf(currentDate));
						pstmt.executeUpdate();
					}
					pstmt.close();
					flag=true;
			}	
		} catch (Exception ex) {
			System.out
					.println("Exception found at Temp Server Maintain DTO in insert Update Temp Project Data method "
							+ ex);
		}
		return flag;
	}

	/**
	 * Called by both delete methods. It catches its own exception, so a failure here is only
	 * printed and the caller still completes normally.
	 */
	private static void truncateProjectData() {
		try {
		Connection con = DataBaseConnection.getInstance()
				.getConnection();
		String SQL = "truncate table app.tempserverprojectmaintain ";
		PreparedStatement pstmt = con.prepareStatement(SQL);			
		pstmt.executeUpdate();
		pstmt.close();
	} catch (Exception ex) {
		System.out
				.println("Exception found at Temp Server Maintain DTO in truncate Project Data method "
						+ ex);
	}	
	}
}
