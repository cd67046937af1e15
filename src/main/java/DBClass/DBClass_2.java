package DBClass;

import valrolio.Models.GetTrackDataInfo;
import valrolio.Models.IdealData;
import valrolio.Models.MeetingProjectInfo;
import valrolio.Models.meetingData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import quavoria.GlobalData.CostantData;

public class  DBClass_2
 {
	
	
	

	public static  void insertmeetingInformation(String meetingname, String meetingStartTime, String meetingEndTime,
			String meetingDate,String meetingDescripation) {

		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			// inserts the row only when no meeting with the same start, end and date exists
			String SQL = "insert into app.meetinginformation(meetingname,meetingstarttime,meetingendtime,meetingstatus,meetingdate,meetingdescripation)"
					+ "select ? as meetingname,? as meetingstarttime,? as meetingendtime,? as meetingstatus,? as meetingdate,? as meetingdescripation from app.meetinginformation where "
					+ "meetingstarttime=? and meetingendtime=? and meetingdate=? having count(*)=0";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, meetingname);
			pstmt.setString(2, meetingStartTime);
			pstmt.setString(3, meetingEndTime);
			pstmt.setString(4, "0");
			pstmt.setString(5, meetingDate);
			pstmt.setString(6, meetingDescripation);
			
			pstmt.setString(7, meetingStartTime);
			pstmt.setString(8, meetingEndTime);
			pstmt.setString(9, meetingDate);
			pstmt.executeUpdate();
			pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found at DBClass in insert meeting Information Method " + ex);
		}
	}

	public static void updatemeetingInformation(String meetingStartTime, String meetingendTime, String meetingDate,String meetingStatus) {

		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			String SQL = "update app.meetinginformation set meetingstatus=? where meetingstarttime=? and "
					+ "meetingendtime=? and meetingdate=?";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, meetingStatus);
			pstmt.setString(2, meetingStartTime);
			pstmt.setString(3, meetingendTime);
			pstmt.setString(4, meetingDate);
			pstmt.executeUpdate();
			pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found at DBClass in update meeting Information Method " + ex);
		}
	}

	public static ArrayList getMeetingInformation(String meetingDate) {
		
		ArrayList<meetingData> meetingInformation = new ArrayList<>();
		ResultSet rs = null;
		 try {
		
			Connection con = DataBaseConnection.getInstance().getConnection();
			String SQL = "select * from app.meetinginformation where (meetingstatus='0' or meetingstatus='3')"
					+ " and meetingdate=?";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, meetingDate);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				meetingData titleData = new meetingData();
				titleData.setStartTime(rs.getString("meetingstarttime"));
				titleData.setEndTime(rs.getString("meetingendtime"));
				titleData.setDescripation(rs.getString("meetingDescripation"));
				meetingInformation.add(titleData);

			}
			pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found at DBClass in get Meeting Information Method " + ex);
		}finally{
			try{
				if(rs!=null){
					rs.close();
					rs=null;
				}
			}catch(Exception e){
				
			}
		}
		return meetingInformation;
	}
	
	
	private static ArrayList getIdealData(String date) {
		ArrayList<IdealData> Idealdata = new ArrayList<>();
		ResultSet rs = null;
		 try {
		
			Connection con = DataBaseConnection.getInstance().getConnection();
			String SQL = "select * from app.idlemanagement where createdate=?";
					
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, date);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				IdealData data = new IdealData();
				data.setProjectId(rs.getString("idealprojectid"));
				data.setTitleId(rs.getString("idealtitleid"));
				data.setStartTime(rs.getString("starttime"));
				data.setEndTime(rs.getString("endtime"));
				data.setTotalTime(rs.getString("totaltime"));
				Idealdata.add(data);

			}
			pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found at DBClass in getIdealData method " + ex);
		}finally{
			try{
				if(rs!=null){
					rs.close();
					rs=null;
				}
			}catch(Exception e){
				
			}
		}
		return Idealdata;
	}

	 public static  void deletePreviousDateData(String date)
 {
       Connection con=null;
       PreparedStatement pstmt = null;
       String SQL="";
	try
	{
		con = DataBaseConnection.getInstance().getConnection();
		SQL="update app.logindata set issync=1 where createddate=?";
	
		 pstmt = con.prepareStatement(SQL);
		pstmt.setString(1, date);
          	pstmt.executeUpdate();
		pstmt.close();
		pstmt=null;
		SQL=null;
	}catch(Exception ex)
	{
      	System.out.println("Exception found at dbClass delete Previous Date Data method "+ex);
	}
  }
	  public static void insertSoftwareList(final ArrayList<String> softwareList, String currentDate)
 {
   	Connection con =null;
	try
	{	
           boolean flag=false;
	        con = DataBaseConnection.getInstance().getConnection();
				Random rand = new Random();

				// inserts each application only when it is not yet recorded for the date
				PreparedStatement pstatement1 = con.prepareStatement("insert into app.APPLICATIONDATA(APPLICATIONNAME,TITLENAME,CONSUMETIME,APPLICATIONDATE,IdleTime,starttime,recordid)"
						+ " select ? as APPLICATIONNAME,? as TITLENAME, ? as CONSUMETIME,? as APPLICATIONDATE,? as IdleTime,? as StartTime,? as recordid "
						+ "from app.APPLICATIONDATA where APPLICATIONNAME=? and APPLICATIONDATE=? Having count(*)=0");

				for (int i = 0; i < softwareList.size(); i++) {
					pstatement1.setString(1, softwareList.get(i).trim());
					pstatement1.setString(2, "");
					pstatement1.setInt(3, 0);
					pstatement1.setString(4, currentDate);
					pstatement1.setInt(5, 0);				 
					pstatement1.setString(6, CostantData.timeForamt.format(new Date()));
					int n = rand.nextInt(200000) + 1;
					pstatement1.setInt(7, n);
					pstatement1.setString(8, softwareList.get(i).trim());
					pstatement1.setString(9, currentDate);
			 
					pstatement1.addBatch();
					flag=true;
				}
 			 
				if (flag==true)
 				pstatement1.executeBatch();
			 
				
		
      }catch(Exception ex)
	{
		System.out.println("Exception found at insert software list method "+ex);
	}
}
	
	public static String getPreviousOldDateData(String currentDate) {
		String dateList = "";
        ResultSet rs = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			String SQL = "SELECT * FROM (SELECT ROW_NUMBER() OVER() AS rownum, createddate FROM app.logindata where issync=1) AS tmp WHERE rownum > 30";
			 
			PreparedStatement pstmt = con.prepareStatement(SQL);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				dateList = rs.getString("createddate");
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found at DBClass in getPrevious data method " + ex);
		}finally{
			try{
				if(rs!=null){
					rs.close();
					rs=null;
				}
			}catch(Exception e){
				
			}
		}
		return dateList;
	}

 
	public static boolean checkMeetingProjectInformation(String starttime, String endtime,String currentDate) {

		boolean flag = false;
		ResultSet rs = null;
		try {

			Connection con = DataBaseConnection.getInstance().getConnection();
			String SQL = "select applicationname from app.meetingproject where Start_Time = ? and End_Time= ? and CreateDate = ?";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, starttime);
			pstmt.setString(2, endtime);
			pstmt.setString(3, currentDate);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				flag = true;
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found at DBClass in checkMeetingProjectInformation method " + ex);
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
	
	public static void insertmeetingProjectInfo(String applicationName, String filePath, String fileName,
			int totaltime,String starttime, String endtime, String createDate,String meetingName ,String meetingDescription) {

		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			// inserts the row only when no entry with the same start, end and date exists
			String SQL = "insert into app.meetingproject(applicationname, filePath,fileName, Total_Time ,Start_Time, End_Time, CreateDate,meetingname,meetingdescription)"
					+ "select ? as applicationname, ? as filePath, ? as fileName, ? as Total_Time, ? as Start_Time, ? as End_Time, ? as CreateDate,? as meetingname,? as meetingdescription from app.meetingproject "
					+ "where Start_Time = ? and End_Time= ? and CreateDate = ? having count(*)=0";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, applicationName);
			pstmt.setString(2,filePath);
			pstmt.setString(3, fileName);
			pstmt.setInt(4, totaltime);
			pstmt.setString(5, starttime);
			pstmt.setString(6, endtime);
			pstmt.setString(7, createDate);
			pstmt.setString(8, meetingName);
			pstmt.setString(9, meetingDescription);
			
			pstmt.setString(10, starttime);
			pstmt.setString(11, endtime);
			pstmt.setString(12, createDate);
			pstmt.executeUpdate();
			pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found at DBClass in update meeting Information Method " + ex);
		}
	}
	
	public static ArrayList getMeetingProjectInfo(String startTime, String endTime, String createDate) {
		ArrayList<MeetingProjectInfo> meetingInformation = new ArrayList<>();
		ResultSet rs = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			String SQL = "select * from app.meetingproject where Start_Time=? and"
					+ " End_Time=? and CreateDate=?";
			   
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, startTime);
			pstmt.setString(2, endTime);
			pstmt.setString(3, createDate);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				MeetingProjectInfo titleData = new MeetingProjectInfo();
				titleData.setapplicationName(rs.getString("applicationname"));
				titleData.setfilePath(rs.getString("filePath"));
				titleData.setfileName(rs.getString("fileName"));
				titleData.settotalTime(rs.getInt("Total_Time"));
				titleData.setstartTime(rs.getString("Start_Time"));
				titleData.setendTime(rs.getString("End_Time"));
				titleData.setstartDate(rs.getString("createDate"));	
				titleData.setMeetingName(rs.getString("meetingname"));	
				titleData.setMeetingDescription(rs.getString("meetingdescription"));	
				meetingInformation.add(titleData);
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found at DBClass in get Meeting Information Method " + ex);
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} catch (Exception e) {

			}
		}
		return meetingInformation;
	}

	public static ArrayList getMeetingInfo(String meetingDate) {
		
		ArrayList<meetingData> meetingInformation = new ArrayList<>();
		ResultSet rs = null;
		 try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			String SQL = "select * from app.meetinginformation where meetingstatus='1'"
					+ " and meetingdate=?";
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, meetingDate);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				meetingData titleData = new meetingData();
				titleData.setStartTime(rs.getString("meetingstarttime"));
				titleData.setEndTime(rs.getString("meetingendtime"));
				titleData.setDescripation(rs.getString("meetingDescripation"));
				titleData.setName(rs.getString("meetingname"));
				meetingInformation.add(titleData); 

			}
			pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found at DBClass in get Meeting Information Method " + ex);
		}finally{
			try{
				if(rs!=null){
					rs.close();
					rs=null;
				}
			}catch(Exception e){
				
			}
		}
		return meetingInformation;
	}
	
	
	public static void updateGetTrackDataIdleTime(String filePath, String currentDate,int recordMeetingTime,String fileName,String taskName,String applicatioName) {
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
				// subtract the meeting time from each matching row's recorded idle time, never below zero
				String SQL = "update app.gettrackdata set recordIdleTime=CASE WHEN recordIdleTime>" + recordMeetingTime + " THEN recordIdleTime-" + recordMeetingTime
						+ " ELSE 0 END where currentdate=? and filename=? and filecompletepath=? and TaskName !=?";
				PreparedStatement pstmt = con.prepareStatement(SQL);
				pstmt.setString(1, currentDate);
				pstmt.setString(2, fileName);
				pstmt.setString(3, filePath);
				pstmt.setString(4, taskName);
				pstmt.executeUpdate();
				pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found at QuavoRia DBCLass in Update Idle get Track data method " + ex);
		}
	}
	
	public static ArrayList getTrackDataInfo(String meetingstarttime,String meetingendtime,String currentDate)
 {
	 
		 ArrayList<GetTrackDataInfo> startTime = new ArrayList<>();
		ResultSet rs = null;
		try {
			Connection con = DataBaseConnection.getInstance().getConnection();
			String SQL = "SELECT  RecordTimeInSec , TASKSTARTDATE, applicationname, taskName, filecompletepath, fileName  FROM APP.GETTRACKDATA "
					+ " where cast(TASKSTARTDATE as time) between (cast(? as time)) AND"
								+ "  (cast(? as time)) and currentdate=?";
		 
			PreparedStatement pstmt = con.prepareStatement(SQL);
			pstmt.setString(1, meetingstarttime);
			pstmt.setString(2, meetingendtime);
			pstmt.setString(3, currentDate);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				
				GetTrackDataInfo data = new GetTrackDataInfo();
				data.SetTaskName(rs.getString("taskName"));
				data.SetApplicationName(rs.getString("applicationname"));
				data.SetRecordTieInSec(rs.getInt("RecordTimeInSec"));
				data.SetTaskStartDate(rs.getString("TASKSTARTDATE"));
				data.SetFilepath(rs.getString("filecompletepath"));
				data.SetTitleName(rs.getString("fileName"));
				startTime.add(data);
			}
			pstmt.close();
		} catch (Exception ex) {
			System.out.println("Exception found in DBClass getTrackDataInfo " + ex);
		}finally{
			try{
				if(rs!=null){
					rs.close();
					rs=null;
				}
			}catch(Exception e){
				
			}
		}
		return startTime;
	}
	
	 public static  ArrayList getIdleManagmentInfo(String cretaeDate)
   {
 	 ArrayList<IdealData> Idealdata = new ArrayList<>();
 		ResultSet rs = null;
 		 try {
 		
 			Connection con = DataBaseConnection.getInstance().getConnection();
 			String SQL = "select * from app.idlemanagement where createdate=?";
 					
 			PreparedStatement pstmt = con.prepareStatement(SQL);
 			pstmt.setString(1, cretaeDate);
 			rs = pstmt.executeQuery();
 			while (rs.next()) {
 				IdealData data = new IdealData();
 				data.setProjectId(rs.getString("idealprojectid"));
 				data.setTitleId(rs.getString("idealtitleid"));
 				data.setStartTime(rs.getString("starttime"));
 				data.setEndTime(rs.getString("endtime"));
 				data.setTotalTime(rs.getString("totaltime"));
 				data.setFilePath(rs.getString("FilecompletePath"));
 				data.setApplicationName(rs.getString("ApplicationName"));
 				data.setTitleName(rs.getString("FileName"));
 				Idealdata.add(data);

 			}
 			pstmt.close();
 		} catch (Exception ex) {
 			System.out.println("Exception found at DBClass in getIdealData method " + ex);
 		}finally{
 			try{
 				if(rs!=null){
 					rs.close();
 					rs=null;
 				}
 			}catch(Exception e){
 				
 			}
 		}
 		return Idealdata;
 	}
	
	 
 }
