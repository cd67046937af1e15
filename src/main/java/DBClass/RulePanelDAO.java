/*
 * Reads and edits a rule master table whose rows share a ruleid and carry rulelevel 1, 2 or 3,
 * which the existing comments call project, module and task levels, and the tag and task tables
 * that hang off those rules. Each read method runs one query (getModuleTagData runs one per
 * matching level-1 row) and maps every row into a NewRuleData list. The delete methods run several
 * statements on one connection in a set order: assignments, then a copy of tracked rows through
 * QuavoRiaDBClass, then the tracked rows, then module and project tag rows as the scope widens.
 * Any exception is caught and printed, so callers see an empty or partial list, false, or 0 rather
 * than a thrown error.
 */
package DBClass;

import valrolio.Models.NewRuleData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;

import quavoria.GlobalData.CostantData;

/**
 * Holds no state of its own; every method fetches the connection from DataBaseConnection on each
 * call and never closes it, so the connection stays owned by that singleton, and only
 * getProjectTagRuleId needs an instance.
 */
public class RulePanelDAO {

	/**
	 * display the project tag data from master table according to the tag name and
	 * tag keyword input
	 * 
	 * @param keyWord= tag name or tag keyword
	 * @return= array data
	 */
	public static ArrayList<NewRuleData> getTagDataFromMasterTable(String keyWord) {
		ArrayList<NewRuleData> array = new ArrayList<NewRuleData>();
		ResultSet rs = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			String SQL1;
			// A blank or all-space keyword selects every level-1 row; a null keyword throws here,
			// lands in the catch and yields an empty list.
			if (keyWord.trim().length() == 0) {
				SQL1 = "select * from app.RULEMASTERTABLE where rulelevel=1";
			} else {
				// Each ? is wrapped in % wildcards, so the lowercased keyword matches anywhere
				// inside the lowercased tag name or keyword; for example "Rep" matches a tag name
				// "MonthlyReport". A % or _ typed by the user also acts as a LIKE wildcard.
				SQL1 = "SELECT * from app.RULEMASTERTABLE where rulelevel=1 and (lower(tagname) like '%'||?||'%' or lower(tagkeyword) like '%'||?||'%')";
			}
			PreparedStatement pstmt1 = con.prepareStatement(SQL1);
			// Parameters are bound only when the second SQL text was chosen, since the first text
			// has no placeholders.
			if (keyWord.trim().length() > 0) {
				// The keyword is lowercased but not trimmed before binding, so " rep" with a
				// leading space searches for " rep" and misses "MonthlyReport".
				pstmt1.setString(1, keyWord.toLowerCase());
				pstmt1.setString(2, keyWord.toLowerCase());
			}
			rs = pstmt1.executeQuery();
			// Copies the five master columns per row; the lastupdatetime column written by
			// saveRuleMasterTableData is not read back.
			while (rs.next()) {
				NewRuleData ruleData = new NewRuleData();
				ruleData.setRuleid(rs.getInt("ruleid"));
				ruleData.setTagName(rs.getString("tagname"));
				ruleData.setTagKeyword(rs.getString("tagkeyword"));
				ruleData.setRuleLevel(rs.getInt("rulelevel"));
				ruleData.setRuleType(rs.getInt("ruletype"));
				array.add(ruleData);
			}
			pstmt1.close();
		} catch (Exception ex) {
			// On failure the rows added so far are still returned, so a caller cannot tell a
			// failed query from a short result.
			System.out.println("Exception found at Rule Panel DAO in get Offline Module Data Method " + ex);
		}
		finally{
			// Closing the result set runs whether or not the query succeeded; rs stays null if the
			// failure came before executeQuery, and close errors are ignored.
			try{
			  if(rs!=null){
			  rs.close();
			  rs = null;
			  }
			  
			  }
		  catch(Exception ex){
			  
		  }
		}
		return array;
	}
	
	/**
	 * display the distinct project tag names and tag keywords from master table
	 * 
	 * @return= array data
	 */
	public static ArrayList<NewRuleData> getTagDataFromMasterTableAccordingTagName() {
		ArrayList<NewRuleData> array = new ArrayList<NewRuleData>();
		ResultSet rs = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			// DISTINCT over only two columns, so a name and keyword pair used by several level-1
			// rules comes back once, and ruleid, level and type are left at whatever NewRuleData
			// holds by default.
			String SQL1 = "select distinct tagname,tagkeyword from app.RULEMASTERTABLE where rulelevel=1";
			
			PreparedStatement pstmt1 = con.prepareStatement(SQL1);
		
			rs = pstmt1.executeQuery();
			while (rs.next()) {
				NewRuleData ruleData = new NewRuleData();
				ruleData.setTagName(rs.getString("tagname"));
				ruleData.setTagKeyword(rs.getString("tagkeyword"));
				
				array.add(ruleData);
			}
			pstmt1.close();
		} catch (Exception ex) {
			System.out.println("Exception found at Rule Panel DAO in get Offline Module Data Method " + ex);
		}
		finally{
			try{
			  if(rs!=null){
			  rs.close();
			  rs = null;
			  }
			  
			  }
		  catch(Exception ex){
			  
		  }
		}
		return array;
	}

	/**
	 * display the Module tag data from master table according to the tag name and
	 * tag keyword input
	 * 
	 * @param tagName= project tag name
	 * @param tagKeyword= project tag keyword
	 * @return= array data
	 */
	public static ArrayList<NewRuleData> getModuleTagData(String tagName,String tagKeyword) {
		ArrayList<NewRuleData> array = new ArrayList<NewRuleData>();
		ResultSet rs = null;
		ResultSet rs1 = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			// Exact, case-sensitive match on both name and keyword, unlike the LIKE searches
			// above.
			String SQL1="select * from app.rulemastertable where tagname=? and tagkeyword=? and rulelevel=1";
			PreparedStatement pstmt1 = con.prepareStatement(SQL1);
			pstmt1.setString(1, tagName);
			pstmt1.setString(2, tagKeyword);
			rs1=pstmt1.executeQuery();
			// For each matching project row a second query fetches its level-2 rows, so with
			// project rows for ruleids 4 and 9 the list holds the level-2 rows of 4 followed by
			// those of 9.
			while(rs1.next()){
			 SQL1 = "select * from app.rulemastertable where ruleid=? and rulelevel=2";
			pstmt1 = con.prepareStatement(SQL1);
			pstmt1.setInt(1, rs1.getInt("ruleid"));

			// rs holds the current inner result while rs1 keeps walking the outer one; both are
			// closed in the finally block.
			rs = pstmt1.executeQuery();
			while (rs.next()) {
				NewRuleData ruleData = new NewRuleData();
				ruleData.setRuleid(rs.getInt("ruleid"));
				ruleData.setTagName(rs.getString("tagname"));
				ruleData.setTagKeyword(rs.getString("tagkeyword"));
				ruleData.setRuleLevel(rs.getInt("rulelevel"));
				ruleData.setRuleType(rs.getInt("ruletype"));
				array.add(ruleData);
			}}
			pstmt1.close();
		} catch (Exception ex) {
			System.out.println("Exception found at Rule Panel DAO in get Offline Module Data Method " + ex);
		}
		finally{
			try{
			  if(rs!=null){
			  rs.close();
			  rs = null;
			  }
			  if(rs1!=null){
				  rs1.close();
				  rs1 = null;
				  }
			  
			  }
		  catch(Exception ex){
			  
		  }
		}
		return array;
	}

	/**
	 * display the Module data from master table according to the rule no and
	 * level no.
	 * 
	 * @param ruleId
	 *            = tag ruleid
	 * @return= array data
	 */
	public static ArrayList<NewRuleData> getModuleData(int ruleId) {
		ArrayList<NewRuleData> array = new ArrayList<NewRuleData>();
		ResultSet rs = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			// Same mapping as getTermData but for level 2 of one ruleid; an id with no level-2
			// rows returns an empty list.
			String SQL1 = "select * from app.rulemastertable where ruleid=? and rulelevel=2";
			PreparedStatement pstmt1 = con.prepareStatement(SQL1);
			pstmt1.setInt(1, ruleId);
			rs = pstmt1.executeQuery();
			while (rs.next()) {
				NewRuleData ruleData = new NewRuleData();
				ruleData.setRuleid(rs.getInt("ruleid"));
				ruleData.setTagName(rs.getString("tagname"));
				ruleData.setTagKeyword(rs.getString("tagkeyword"));
				ruleData.setRuleLevel(rs.getInt("rulelevel"));
				ruleData.setRuleType(rs.getInt("ruletype"));
				array.add(ruleData);
			}
			pstmt1.close();
		} catch (Exception ex) {
			System.out.println("Exception found at Rule Panel DAO in get Offline Module Data Method " + ex);
		}
		finally{
			try{
			  if(rs!=null){
			  rs.close();
			  rs = null;
			  }
			  
			  }
		  catch(Exception ex){
			  
		  }
		}
		return array;
	}

	/**
	 * display the task data from master table according to the rule no and level no.
	 * 
	 * @param ruleId
	 *            = tag ruleid
	 * @return= array data
	 */
	public static ArrayList<NewRuleData> getTermData(int ruleId) {
		ArrayList<NewRuleData> array = new ArrayList<NewRuleData>();
		ResultSet rs = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			// Level 3 rows of the given ruleid only; the printed message names this method, unlike
			// the shared message in the other readers.
			String SQL1 = "select * from app.rulemastertable where ruleid=? and rulelevel=3";
			PreparedStatement pstmt1 = con.prepareStatement(SQL1);
			pstmt1.setInt(1, ruleId);
			rs = pstmt1.executeQuery();
			while (rs.next()) {
				NewRuleData ruleData = new NewRuleData();
				ruleData.setRuleid(rs.getInt("ruleid"));
				ruleData.setTagName(rs.getString("tagname"));
				ruleData.setTagKeyword(rs.getString("tagkeyword"));
				ruleData.setRuleLevel(rs.getInt("rulelevel"));
				ruleData.setRuleType(rs.getInt("ruletype"));
				array.add(ruleData);
			}
			pstmt1.close();
		} catch (Exception ex) {
			System.out.println("Exception found at Rule Panel DAO in get Term Data Data Method " + ex);
		}
		finally{
			try{
			  if(rs!=null){
			  rs.close();
			  rs = null;
			  }
			  }
		  catch(Exception ex){
			  
		  }
		}
		return array;
	}
	
	/**
	 * delete the task data according to the project tag id,module tag id and task id and rule no
	 * @param termId= task id
	 * @param subTagId= module tag id
	 * @param tagId= project tag id
	 * @param ruleno= rule no
	 * @return= true or false
	 */
	public static boolean deleteTermData(String termId,String subTagId,String tagId,int ruleno) {
		// Starts false and is set true only after the last statement, so any failing step yields
		// false even when earlier deletes already ran.
		boolean flag=false;
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Assignments for the exact project, module, task and rule are removed first; the
			// three ids are strings, the rule number an int.
			String SQL="delete from app.manageusertaskassignment where projectid=? and moduleid=? and taskid=? and ruleno=?";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagId);
			pstmt.setString(2, subTagId);
			pstmt.setString(3, termId);
			pstmt.setInt(4, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			// The tracked rows must be read before the delete below, otherwise nothing would
			// remain to pass to insertUnassignTaskDetails.
			SQL="select  applicationname, filename,  recordtimeinsec, recordidletime, taskstartdate, taskenddate, isbrowser, applicationdate, filecompletepath from app.gettrackdata where projectid=? and moduleid=? and taskid=? and ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagId);
			pstmt.setString(2, subTagId);
			pstmt.setString(3, termId);
			pstmt.setInt(4, ruleno);
			ResultSet rs=pstmt.executeQuery();
			while(rs.next()){
			          // Argument order differs from the select list (filecompletepath third,
			          // taskenddate last), so values are picked by column name, not by position.
			          QuavoRiaDBClass.insertUnassignTaskDetails(rs.getString("applicationname"), rs.getString("filename"), rs.getString("filecompletepath"), rs.getInt("recordtimeinsec"), 
			        		  rs.getInt("recordidletime"), rs.getString("taskstartdate"), rs.getInt("isbrowser"), rs.getString("applicationdate"), rs.getString("taskenddate"));
			}
			 if(rs!=null){
					  try{
						  
						  rs.close();
						  rs = null;}
					  catch(Exception ex){}}
			
			// Removes the same tracked rows that were just copied, using the identical four-part
			// filter.
			SQL="delete from app.gettrackdata where projectid=? and moduleid=? and taskid=? and ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagId);
			pstmt.setString(2, subTagId);
			pstmt.setString(3, termId);
			pstmt.setInt(4, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			flag=true;
		}catch(Exception ex){
			System.out.println("Exception found at Rule Panel DAO in delete Term Data Method "+ex);
		}
		return flag;
	}
	
	/**
	 * delete the module tag data according to the project tag id, module tag id and rule no
	 * @param subTagId= module tag id
	 * @param tagId= project tag id
	 * @param ruleno= rule no
	 * @return= true or false
	 */
	public static boolean deleteSubTagData(String subTagId,String tagId,int ruleno) {
		boolean flag=false;
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Same cascade as deleteTermData but without a task filter, so every task under the
			// module and rule is affected.
			String SQL="delete from app.manageusertaskassignment where projectid=? and moduleid=? and ruleno=?";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagId);
			pstmt.setString(2, subTagId);
			pstmt.setInt(3, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			// Copies all tracked rows of the module before they are deleted below.
			SQL="select  applicationname, filename,  recordtimeinsec, recordidletime, taskstartdate, taskenddate, isbrowser, applicationdate, filecompletepath from app.gettrackdata where projectid=? and moduleid=? and ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagId);
			pstmt.setString(2, subTagId);
			pstmt.setInt(3, ruleno);
			ResultSet rs=pstmt.executeQuery();
			while(rs.next()){
			          QuavoRiaDBClass.insertUnassignTaskDetails(rs.getString("applicationname"), rs.getString("filename"), rs.getString("filecompletepath"), rs.getInt("recordtimeinsec"), 
			        		  rs.getInt("recordidletime"), rs.getString("taskstartdate"), rs.getInt("isbrowser"), rs.getString("applicationdate"), rs.getString("taskenddate"));
			}
			 if(rs!=null){
					  try{
						  
						  rs.close();
						  rs = null;}
					  catch(Exception ex){}}
			pstmt.close();
			
			// Deleted only after the copy loop has finished reading them.
			SQL="delete from app.gettrackdata where projectid=? and moduleid=? and ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagId);
			pstmt.setString(2, subTagId);
			pstmt.setInt(3, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			// Placeholders here list moduleid before projectid, which is why the bindings below
			// set index 2 before index 1.
			SQL="delete from app.moduletagdata where  moduleid=? and projectid=? and ruleno=? ";
			pstmt=con.prepareStatement(SQL);
			// Index 2 is projectid and index 1 is moduleid; swapping these would delete nothing or
			// another module's row.
			pstmt.setString(2, tagId);
			pstmt.setString(1, subTagId);
			pstmt.setInt(3, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			flag=true;
		}catch(Exception ex){
			System.out.println("Exception found at Quavoria DBCLass in delete Sub Tag Data Method "+ex);
		}
		return flag;
	}
	/**
	 * Removes assignments and tracked rows for the task id across every project, module and rule,
	 * copying the tracked rows through insertUnassignTaskDetails before deleting them; returns
	 * true only if every step succeeds.
	 */
	public static boolean deleteOldTermData(String termId) {
		boolean flag=false;
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Unlike deleteTermData, no project, module or rule filter applies, so a task id
			// present in several rules is cleared in all of them.
			String SQL="delete from app.manageusertaskassignment where  taskid=?";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, termId);
			pstmt.executeUpdate();
			pstmt.close();
			
			SQL="select  applicationname, filename,  recordtimeinsec, recordidletime, taskstartdate, taskenddate, isbrowser, applicationdate, filecompletepath from app.gettrackdata where  taskid=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, termId);
			ResultSet rs=pstmt.executeQuery();
			while(rs.next()){
			          QuavoRiaDBClass.insertUnassignTaskDetails(rs.getString("applicationname"), rs.getString("filename"), rs.getString("filecompletepath"), rs.getInt("recordtimeinsec"), 
			        		  rs.getInt("recordidletime"), rs.getString("taskstartdate"), rs.getInt("isbrowser"), rs.getString("applicationdate"), rs.getString("taskenddate"));
			}
			 if(rs!=null){
					  try{
						  
						  rs.close();
						  rs = null;}
					  catch(Exception ex){}}
			
			SQL="delete from app.gettrackdata where  taskid=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, termId);
			pstmt.executeUpdate();
			pstmt.close();
			flag=true;
		}catch(Exception ex){
			System.out.println("Exception found at Rule Panel DAO in delete Term Data Method "+ex);
		}
		return flag;
	}
	
	/**
	 * delete the project tag data according to the project tag id and rule no 
	 * @param tagId= project tag id
	 * @param ruleno= rule no
	 * @return= flag value
	 */
	public static boolean deletetagData(String tagId,int ruleno) {
		boolean flag=false;
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Widest of the per-project deletes: assignments, tracked rows, module tags and the
			// project tag row itself, in that order.
			String SQL="delete from app.manageusertaskassignment where projectid=? and ruleno=?";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagId);
			pstmt.setInt(2, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			// Tracked rows for the whole project and rule are copied before they are deleted
			// below.
			SQL="select  applicationname, filename,  recordtimeinsec, recordidletime, taskstartdate, taskenddate, isbrowser, applicationdate, filecompletepath from app.gettrackdata where projectid=? and ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagId);
			pstmt.setInt(2, ruleno);
			ResultSet rs=pstmt.executeQuery();
			while(rs.next()){
			          QuavoRiaDBClass.insertUnassignTaskDetails(rs.getString("applicationname"), rs.getString("filename"), rs.getString("filecompletepath"), rs.getInt("recordtimeinsec"), 
			        		  rs.getInt("recordidletime"), rs.getString("taskstartdate"), rs.getInt("isbrowser"), rs.getString("applicationdate"), rs.getString("taskenddate"));
			}
			 if(rs!=null){
					  try{
						  
						  rs.close();
						  rs = null;}
					  catch(Exception ex){}}
			pstmt.close();
			
			SQL="delete from app.gettrackdata where projectid=? and ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagId);
			pstmt.setInt(2, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			// Module tag rows are removed before the project tag row, keeping the
			// child-before-parent order used throughout this class.
			SQL="delete from app.moduletagdata where projectid=? and ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagId);
			pstmt.setInt(2, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			// Last step; flag becomes true only once this delete has run.
			SQL="delete from app.projecttagdata where projectid=? and ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagId);
			pstmt.setInt(2, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			flag=true;
		}catch(Exception ex){
			System.out.println("Exception found at Rule Panel DAO in delete tag Data method "+ex);
		}
		return flag;
	}
	
	/**
	 * delete the tag data according to the rule no 
	 * 
	 * @param ruleno= rule no
	 * @return= flag value
	 */
	public static boolean deletetagAccordingRuleData(int ruleno) {
		boolean flag=false;
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Same cascade as deletetagData but filtered by rule number alone, so every project
			// under the rule is cleared.
			String SQL="delete from app.manageusertaskassignment where  ruleno=?";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			// Copy of all tracked rows for the rule, taken before the delete that follows.
			SQL="select  applicationname, filename,  recordtimeinsec, recordidletime, taskstartdate, taskenddate, isbrowser, applicationdate, filecompletepath from app.gettrackdata where  ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			ResultSet rs=pstmt.executeQuery();
			while(rs.next()){
			          QuavoRiaDBClass.insertUnassignTaskDetails(rs.getString("applicationname"), rs.getString("filename"), rs.getString("filecompletepath"), rs.getInt("recordtimeinsec"), 
			        		  rs.getInt("recordidletime"), rs.getString("taskstartdate"), rs.getInt("isbrowser"), rs.getString("applicationdate"), rs.getString("taskenddate"));
			}
			 if(rs!=null){
					  try{
						  
						  rs.close();
						  rs = null;}
					  catch(Exception ex){}}
			pstmt.close();
			
			SQL="delete from app.gettrackdata where  ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			// Module rows first, then project rows, as in deletetagData.
			SQL="delete from app.moduletagdata where  ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			SQL="delete from app.projecttagdata where ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			flag=true;
		}catch(Exception ex){
			System.out.println("Exception found at Rule Panel DAO in delete tag Data method "+ex);
		}
		return flag;
	}

	/**
	 * delete the Term data according to the rule no 
	 * @param ruleno= rule no
	 * @return= true or false
	 */
	public static boolean deleteTermRuleAccordingRuleData(int ruleno) {
		boolean flag=false;
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Narrowest rule-wide delete: only assignments and tracked rows, leaving module and
			// project tag rows in place.
			String SQL="delete from app.manageusertaskassignment where  ruleno=?";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			// Tracked rows are copied before deletion, as in the other cascades.
			SQL="select  applicationname, filename,  recordtimeinsec, recordidletime, taskstartdate, taskenddate, isbrowser, applicationdate, filecompletepath from app.gettrackdata where  ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			ResultSet rs=pstmt.executeQuery();
			while(rs.next()){
			          QuavoRiaDBClass.insertUnassignTaskDetails(rs.getString("applicationname"), rs.getString("filename"), rs.getString("filecompletepath"), rs.getInt("recordtimeinsec"), 
			        		  rs.getInt("recordidletime"), rs.getString("taskstartdate"), rs.getInt("isbrowser"), rs.getString("applicationdate"), rs.getString("taskenddate"));
			}
			 if(rs!=null){
					  try{
						  
						  rs.close();
						  rs = null;}
					  catch(Exception ex){}}
			
			SQL="delete from app.gettrackdata where ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			flag=true;
		}catch(Exception ex){
			System.out.println("Exception found at Rule Panel DAO in delete Term Data Method "+ex);
		}
		return flag;
	}

	/**
	 * delete the sub tag data according to the rule no 
	 * @param ruleno= rule no
	 * @return= true or false
	 */
	public static boolean deleteSubTagAccordingRuleId(int ruleno) {
		boolean flag=false;
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Middle scope of the rule-wide deletes: assignments, tracked rows and module tags,
			// but not the project tag rows that deletetagAccordingRuleData also removes.
			String SQL="delete from app.manageusertaskassignment where  ruleno=?";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			// Reads the tracked rows so they can be copied before the delete below.
			SQL="select  applicationname, filename,  recordtimeinsec, recordidletime, taskstartdate, taskenddate, isbrowser, applicationdate, filecompletepath from app.gettrackdata where  ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			ResultSet rs=pstmt.executeQuery();
			while(rs.next()){
			          QuavoRiaDBClass.insertUnassignTaskDetails(rs.getString("applicationname"), rs.getString("filename"), rs.getString("filecompletepath"), rs.getInt("recordtimeinsec"), 
			        		  rs.getInt("recordidletime"), rs.getString("taskstartdate"), rs.getInt("isbrowser"), rs.getString("applicationdate"), rs.getString("taskenddate"));
			}
			 if(rs!=null){
					  try{
						  
						  rs.close();
						  rs = null;}
					  catch(Exception ex){}}
			pstmt.close();
			
			SQL="delete from app.gettrackdata where ruleno=?";
			pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			
			// Last step; module tag rows for the rule are removed after their tracked rows.
			SQL="delete from app.moduletagdata where   ruleno=? ";
			pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			pstmt.executeUpdate();
			pstmt.close();
			flag=true;
		}catch(Exception ex){
			System.out.println("Exception found at Quavoria DBCLass in delete Sub Tag Data Method "+ex);
		}
		return flag;
	}
	
	/**
	 * check whether another project already uses the given project path
	 * @param tagName= project name to exclude
	 * @param tagPath= project path
	 * @return= true if another project has the same path
	 */
	public static boolean checkProjectKeywordExistForAnotherProject(String tagName,String tagPath){
		boolean flag=false;
		ResultSet rs = null;
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Matches rows with the same path under a different name; one such row is enough, and
			// rows with the same name are excluded, so renaming-free saves of a project do not
			// count as a clash.
			String SQL="select projectname from app.projecttagdata where projectname!=? and projectpath=?";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setString(1, tagName);
			pstmt.setString(2, tagPath);
			rs=pstmt.executeQuery();
			// Only the first row is checked; flag stays false when none match or when the query
			// fails.
			if(rs.next()){
				flag=true;
			}
			pstmt.close();
		}catch(Exception ex){
			System.out.println("Exception found at Rule Panel DAO in checkProjectKeywordExistForAnotherProject Method "+ex);
		}
		finally{
			try{
			  if(rs!=null){
			  rs.close();
			  rs = null;
			  }
			  
			  }
		  catch(Exception ex){
			  
		  }
		}
		return flag;
	}
	
	/**
	 * update the tag type of the project tag data according to the project name, path and rule no 
	 * @param projectname= project name
	 * @param projectKeyword= project path
	 * @param tagType= tag type
	 * @param ruleNo= rule no
	 * @return= flag value
	 */
	public static boolean updateProjectTagDataTagType(String projectname,String projectKeyword,int tagType,int ruleNo){
		boolean flag=false;
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// All of name, path and rule number must match; when none do, the update changes no
			// rows and flag is still set true.
			String SQL="update app.projecttagdata set Tag_Type=? where projectname=? and projectpath=? and ruleno=?";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, tagType);
			pstmt.setString(2, projectname);
			pstmt.setString(3, projectKeyword);
			pstmt.setInt(4, ruleNo);
			pstmt.executeUpdate();
			pstmt.close();
			flag=true;
		}catch(Exception ex){
			System.out.println("Exception found at update Project Tag Data Tag type method "+ex);
		}
		return flag;
	}
	
	/**
	 * update the tag type of the module tag data according to the project id, module name, module path and rule no
	 * @param projectId= project tag id
	 * @param moduleName= module name
	 * @param modulePath= module path
	 * @param tagType= tag type
	 * @param ruleno= rule no
	 * @return= flag value
	 */
	public static boolean updateModuleTagDataTagType(String projectId,String moduleName,String modulePath,int tagType,int ruleno,String projectname,String projectpath){
		boolean flag=false;
		ResultSet rs = null;
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Rows are picked by project id, module name, path and rule number; true means the
			// statement ran, not that a row changed.
			String SQL="update app.moduletagdata set Tag_Type=? where projectid=? and modulename=? and modulepath=? and ruleno=?";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, tagType);
			pstmt.setString(2, projectId);
			pstmt.setString(3, moduleName);
			pstmt.setString(4, modulePath);
			pstmt.setInt(5, ruleno);
			
			pstmt.executeUpdate();
			pstmt.close();
			flag=true;
			
			
			
		}catch(Exception ex){
			System.out.println("Exception found at Update Module Tag Data Tag Tye "+ex);
		}
		finally{
			try{
			  if(rs!=null){
			  rs.close();
			  rs = null;
			  }
			  
			  }
		  catch(Exception ex){
			  
		  }
		}
		return flag;
	}
	
	/**
	 * save the rule data in master table
	 * @param ruleno= rule no
	 * @param tagName= tag name
	 * @param tagKeyword= tag keyword
	 * @param ruleLevel= rule level
	 * @param ruleType= rule type
	 * @return= flag value
	 */
	public static boolean saveRuleMasterTableData(int ruleno,String tagName,String tagKeyword,int ruleLevel,int ruleType){
		boolean flag=false;
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Inserts one master row; the caller supplies the ruleid, so rows for one rule share
			// it across levels 1 to 3.
			String SQL="insert into app.rulemastertable(ruleid,tagname,tagkeyword,rulelevel,ruletype,lastupdatetime)values(?,?,?,?,?,?)";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleno);
			pstmt.setString(2, tagName);
			pstmt.setString(3, tagKeyword);
			pstmt.setInt(4, ruleLevel);
			pstmt.setInt(5, ruleType);
			
			// The timestamp is stored as text produced by the shared formatter in CostantData,
			// taken at the moment of insertion.
			pstmt.setString(6, CostantData.timenTasktimeForamt.format(new Date()));
			pstmt.executeUpdate();
			pstmt.close();
			flag=true;
		}catch(Exception ex){
			System.out.println("Exception found at Rule Panel DAO in save Rule Master Table Data method "+ex);
		}
		return flag;
	}

	/**
	 * delete all master table rows of the selected rule
	 * @param ruleId= rule number
	 */
	public static void deleteProjectRuleFromMasterTable(String projectName,int ruleId) {
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Removes every level of the rule in one statement; the rule is picked by ruleId
			// alone.
			String SQL="delete from app.rulemastertable where ruleid=? ";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleId);
			pstmt.executeUpdate();
			pstmt.close();
			
		}catch(Exception ex){
			System.out.println("Exception found at Rule Panel Dao in deleteProjectRuleFromMasterTable "+ex);
		}
	}

	/**
	 * delete the module and task levels of the selected rule
	 * @param ruleId= rule number
	 */
	public static void deleteModuleRuleFromMasterTable(int ruleId) {
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// rulelevel>1 clears levels 2 and 3 and keeps the level-1 row, so the rule itself
			// survives with no modules or tasks.
			String SQL="delete from app.rulemastertable where ruleid=? and rulelevel>1";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleId);
			pstmt.executeUpdate();
			pstmt.close();
			
		}catch(Exception ex){
			System.out.println("Exception found at Rule Panel DAO in dekete Module Rule From Master Table method "+ex);
		}
	}
	/**
	 * delete the task level of the selected rule
	 * @param ruleId= rule number
	 */
	public static void deleteTaskRuleFromMasterTable(int ruleId) {
		try{
			Connection con=DataBaseConnection.getInstance().getConnection();
			// Clears only level 3, leaving the level-1 and level-2 rows of the rule.
			String SQL="delete from app.rulemastertable where ruleid=? and rulelevel=3";
			PreparedStatement pstmt=con.prepareStatement(SQL);
			pstmt.setInt(1, ruleId);
			pstmt.executeUpdate();
			pstmt.close();
			
		}catch(Exception ex){
			System.out.println("Exception found at Rule Panel DAO in deleteTaskRuleFromMasterTable method "+ex);
		}
	}

	/**
	 * With a blank keyword returns full level-1 rows, as getTagDataFromMasterTable does; otherwise
	 * returns one placeholder entry per distinct ruleid whose row at any level matches, with empty
	 * name and keyword and zero level and type, so the full row can be fetched by id, for example
	 * through searchTagDataByRulelable.
	 */
	public static ArrayList<NewRuleData> searchTagDataFromMasterTable(String keyWord) {
		ArrayList<NewRuleData> array = new ArrayList<NewRuleData>();
		ResultSet rs = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			String SQL1;
			PreparedStatement pstmt1;
			// Blank means empty after trimming; a null keyword throws, is caught and gives an
			// empty list.
			if (keyWord.trim().length() == 0) {
				SQL1 = "select * from app.RULEMASTERTABLE where rulelevel=1";
				pstmt1 = con.prepareStatement(SQL1);
				if (keyWord.trim().length() > 0) {
					pstmt1.setString(1, keyWord.toLowerCase());
					pstmt1.setString(2, keyWord.toLowerCase());
				}
				rs = pstmt1.executeQuery();
				while (rs.next()) {
					NewRuleData ruleData = new NewRuleData();
					ruleData.setRuleid(rs.getInt("ruleid"));
					ruleData.setTagName(rs.getString("tagname"));
					ruleData.setTagKeyword(rs.getString("tagkeyword"));
					ruleData.setRuleLevel(rs.getInt("rulelevel"));
					ruleData.setRuleType(rs.getInt("ruletype"));
					array.add(ruleData);
				}
			} else {
				// No rulelevel filter, so a match on a module or task row still yields its ruleid,
				// and DISTINCT collapses several matching rows of one rule into one id.
				SQL1 = "SELECT distinct ruleId from app.RULEMASTERTABLE where (lower(tagname) like '%'||?||'%' or lower(tagkeyword) like '%'||?||'%')";
				pstmt1 = con.prepareStatement(SQL1);
				if (keyWord.trim().length() > 0) {
					pstmt1.setString(1, keyWord.toLowerCase());
					pstmt1.setString(2, keyWord.toLowerCase());
				}
				rs = pstmt1.executeQuery();
				while (rs.next()) {
					NewRuleData ruleData = new NewRuleData();
					ruleData.setRuleid(rs.getInt("ruleid"));
					// Fields other than ruleid are filled with fixed empty values, since only the
					// id column is selected.
					ruleData.setTagName("");
					ruleData.setTagKeyword("");
					ruleData.setRuleLevel(0);
					ruleData.setRuleType(0);
					array.add(ruleData);
				}
			}
			pstmt1.close();
		} catch (Exception ex) {
			System.out.println("Exception found at Rule Panel DAO in get Offline Module Data Method " + ex);
		}
		finally{
			try{
			  if(rs!=null){
			  rs.close();
			  rs = null;
			  }
			  
			  }
		  catch(Exception ex){
			  
		  }
		}
		return array;
		}

	/**
	 * Searches all levels and returns full rows; the keyword is not trimmed or checked, so an
	 * empty keyword makes the pattern "%%", which matches every row whose tag name or keyword is
	 * not null.
	 */
	public static ArrayList<NewRuleData> searchTagDataFromMasterTableAccordingFilter(String keyWord) {
		ArrayList<NewRuleData> array = new ArrayList<NewRuleData>();
		ResultSet rs = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			// DISTINCT over all columns drops only rows that are identical in every column.
			String SQL1 = "SELECT distinct * from app.RULEMASTERTABLE where (lower(tagname) like '%'||?||'%' or lower(tagkeyword) like '%'||?||'%')";
			PreparedStatement pstmt1 = con.prepareStatement(SQL1);
			pstmt1.setString(1, keyWord.toLowerCase());
			pstmt1.setString(2, keyWord.toLowerCase());
			rs = pstmt1.executeQuery();
			while (rs.next()) {
				NewRuleData ruleData = new NewRuleData();
				ruleData.setRuleid(rs.getInt("ruleid"));
				ruleData.setTagName(rs.getString("tagname"));
				ruleData.setTagKeyword(rs.getString("tagkeyword"));
				ruleData.setRuleLevel(rs.getInt("rulelevel"));
				ruleData.setRuleType(rs.getInt("ruletype"));
				array.add(ruleData);
			}
			pstmt1.close();
		} catch (Exception ex) {
			System.out.println("Exception found at Rule Panel DAO in get Offline Module Data Method " + ex);
		}
		finally{
			try{
			  if(rs!=null){
			  rs.close();
			  rs = null;
			  }
			  
			  }
		  catch(Exception ex){
			  
		  }
		}
		return array;
	}

	/**
	 * Returns the level-1 row or rows of one ruleid, the usual follow-up to the id-only results of
	 * searchTagDataFromMasterTable.
	 */
	public static ArrayList<NewRuleData> searchTagDataByRulelable(int ruleId) {
		ArrayList<NewRuleData> array = new ArrayList<NewRuleData>();
		ResultSet rs = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			// Level 1 only, so an id that has only module or task rows gives an empty list.
			String SQL1 = "SELECT * from app.RULEMASTERTABLE where ruleId = ? and rulelevel = 1";
			PreparedStatement pstmt1 = con.prepareStatement(SQL1);
			pstmt1.setInt(1, ruleId);
			rs = pstmt1.executeQuery();
			while (rs.next()) {
				NewRuleData ruleData = new NewRuleData();
				ruleData.setRuleid(rs.getInt("ruleid"));
				ruleData.setTagName(rs.getString("tagname"));
				ruleData.setTagKeyword(rs.getString("tagkeyword"));
				ruleData.setRuleLevel(rs.getInt("rulelevel"));
				ruleData.setRuleType(rs.getInt("ruletype"));
				array.add(ruleData);
			}
			pstmt1.close();
		} catch (Exception ex) {
			System.out.println("Exception found at Rule Panel DAO in get Offline Module Data Method " + ex);
		}
		finally{
			try{
			  if(rs!=null){
			  rs.close();
			  rs = null;
			  }
			  
			  }
		  catch(Exception ex){
			  
		  }
		}
		return array;
		}

	/*
	 * get the project ruleId from RULEMASTERTABLE table
	 */
	public int getProjectTagRuleId(String tagname, String tagkeyword) {
		// Stays 0 when no row matches or the query fails, so callers cannot tell a missing rule
		// from a rule whose id is 0.
		int tagRuleId = 0;
		ResultSet rs = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			String SQL = "select ruleid from app.RULEMASTERTABLE where tagname=? and tagkeyword=? and rulelevel=1";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, tagname);
			pstmt.setString(2, tagkeyword);
			rs = pstmt.executeQuery();
			// Only the first row is read; without an ORDER BY, which ruleid comes first among
			// duplicates is up to the database.
			if (rs.next()) {
				tagRuleId = rs.getInt("ruleid");
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found at Rule Panel DAO in get Project Tag Id method " + ex);
		}
		finally{
			try{
			  if(rs!=null){
			  rs.close();
			  rs = null;
			  }
			  
			  }
		  catch(Exception ex){
			  
		  }
		}
		return tagRuleId;
	}
}
