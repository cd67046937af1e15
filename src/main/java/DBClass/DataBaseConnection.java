/*
 * Opens and keeps one shared embedded Derby connection plus the local schema the rest of the
 * program reads and writes. getInstance builds the singleton lazily and rebuilds it when its
 * connection reports closed. Construction first takes an exclusive file lock so a second copy
 * exits, unless CostantData.multiPleUser is set, then opens the database; an SQLException hands
 * off to a background SwingWorker that creates the database and base tables behind a splash
 * screen. createTables then adds later tables and columns. The other static methods load settings
 * into CostantData, move untasked tracking rows, and truncate or delete data.
 */
package DBClass;

import valrolio.component.SplashScreen;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.SwingWorker;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;
import quavoria.services.LogCreation;

public class DataBaseConnection {
    /**
     * Singleton returned by getInstance. It is replaced by a new instance, whose constructor
     * reconnects, whenever the connection it exposes reports closed.
     */
    private static DataBaseConnection database;
    /**
     * Static, so every instance's getConnection returns the latest value. getdataconnet assigns
     * it, including from the worker thread on first run. createTables and updateUserDatabase
     * assign it the value getInstance returns, which is this same field.
     */
    private static Connection connection;
    /**
     * Stays null until checkInstanceRunningorNot gets the lock, then keeps the FileLock for the
     * rest of the run. getdataconnet tests it so a reconnect does not try to lock a file this
     * process already holds.
     */
    private static FileLock lock;

    /**
     * Not synchronized: concurrent first calls can each build an instance, and each runs
     * getdataconnet. isClosed may throw SQLException, which is passed to the caller.
     */
    public static DataBaseConnection getInstance() throws SQLException {
        if (database == null) {
            database = new DataBaseConnection();
        } else if (database.getConnection().isClosed()) {
            database = new DataBaseConnection();
        }
        return database;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * The Connection returned by getdataconnet is discarded here because the static field already
     * holds it.
     */
    public DataBaseConnection() {
        getdataconnet();
    }
  /**
   * Builds user.home/AppData/Local/<folder> with the platform separator and returns its absolute
   * path. This folder is the parent of the Derby database directory. mkdir creates only the last
   * path level and its result is not checked. If an exception is thrown, the message is printed
   * and the initial value is returned.
   */
  public static String appDataLocation() {
      String appDataLocation = "";
      try {
          File f = new File(System.getProperty("user.home") + File.separator + "AppData" + File.separator + "Local" + File.separator + "TNT");
          if (!f.exists()) {
              f.mkdir();
          }
          appDataLocation = f.getAbsoluteFile().toString();
      } catch (Exception ex) {

          System.out.println("Exception found at Databse connection in appdata location " + ex);
      }
      return appDataLocation;
  }
    /**
     * Returns true when the program should treat another copy as running. That means either
     * tryLock found the file already locked, or any exception occurred while creating or opening
     * the lock file. It returns false only when a lock was obtained and stored in the static
     * field.
     */
    private static boolean checkInstanceRunningorNot() {
        boolean flag = false;
        try {
            File lockFile = new File(System.getProperty("user.home") + File.separator + "transport.lock");
            String operationSystem = System.getProperty("os.name").toLowerCase();
            boolean isLinuxOS = operationSystem.contains("linux");
            // Only on systems whose os.name does not contain "linux" is an existing lock file
            // deleted before it is recreated. The return value of delete is ignored.
            if (!isLinuxOS && lockFile.exists()) {
                lockFile.delete();
            }
            // Opening and closing a FileOutputStream creates the file, or truncates an existing
            // one, before the RandomAccessFile channel is opened on it.
            FileOutputStream lockFileOS = new FileOutputStream(lockFile);
            lockFileOS.close();
            FileChannel lockChannel = new RandomAccessFile(lockFile, "rw").getChannel();
            // tryLock does not wait. It returns null when another program holds an overlapping
            // lock, and it throws OverlappingFileLockException if this JVM already holds one. Both
            // cases end in the catch below. The channel is left open, because closing it would
            // release the lock.
            lock = lockChannel.tryLock();
            if (null == lock) {
                throw new Exception("Unable to obtain lock");
            }
        } catch (Exception ex) {
            // Every failure, not only a held lock, is reported as another copy running, so
            // getdataconnet then exits the JVM.
            flag = true;
        }
        return flag;
    }
    /**
     * Has three outcomes. Normally it opens the existing database. An SQLException sends it to the
     * create path with the splash screen. Any other exception ends the JVM, except
     * ClassNotFoundException, which is ignored and leaves connection as it was. It returns the
     * static field, not a local value.
     */
    private Connection getdataconnet() {
        try {
            // the lock is taken once; a reconnect of this program keeps it
            if (!CostantData.multiPleUser && lock == null) {
                // System.exit(0) stops the whole JVM with a success status, so a second copy ends
                // silently without showing an error.
                if (checkInstanceRunningorNot()) {
                    System.exit(0);
                }
            }
            // Loading the embedded driver class registers it with DriverManager before the
            // jdbc:derby URL is resolved.
            Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
            // There is no create attribute in this URL, so Derby throws SQLException when the
            // database does not exist yet; that sends control to the first-run branch. For
            // example, with a location of <home>/AppData/Local/<folder>, the URL is
            // jdbc:derby:<home>/AppData/Local/<folder>/APPDATA.
            connection = DriverManager.getConnection("jdbc:derby:" + appDataLocation() + File.separator + "APPDATA", "appuser", "CHANGE_ME_DB_PASSWORD");
        } catch (SQLException ex) {
            //For ist time Running 
            try {
                
                // The screen is shown only on the SQLException path. The listener below disposes
                // it when the worker reaches DONE.
                final SplashScreen splashScreen = new SplashScreen(null, true);
                // Runs off the event dispatch thread. It creates the database, then issues one
                // CREATE TABLE per statement, each in its own try, so a failure such as an
                // existing table skips only that statement. Several tables are requested twice
                // further down; the second request fails once the table exists and is ignored.
                final SwingWorker<Void, Void> mySwingWorker1 = new SwingWorker<Void, Void>() {
                    @Override
                    protected Void doInBackground() throws Exception {
                        // Pauses the worker for 2000 ms, that is 2 seconds, before connecting, so
                        // the splash screen stays up at least that long.
                        Thread.sleep(2000);
                        // create=true makes Derby create the APPDATA database if it is absent and
                        // connect to it. The static connection is assigned here on the worker
                        // thread.
                        connection = DriverManager.getConnection("jdbc:derby:" + appDataLocation() + File.separator + "APPDATA;create=true", "appuser", "CHANGE_ME_DB_PASSWORD");
                        PreparedStatement pStatement;
                        // Id is an identity column starting at 1 and stepping by 1: the first
                        // inserted row gets 1, the next 2, and so on. Inserts must not supply it.
                        String query = "CREATE TABLE APP.applicationdata(Id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY "
                                + "(START WITH 1, INCREMENT BY 1),applicationname VARCHAR(150),titlename VARCHAR(150),consumetime INTEGER"
                                + ",applicationdate VARCHAR(80),idletime INTEGER,starttime VARCHAR(30),endtime VARCHAR(30),Recordid INTEGER, PRIMARY KEY (Id)) ";
                        try {
                            pStatement = connection.prepareStatement(query);
                            pStatement.executeUpdate();
                            pStatement = null;
                        } catch (Exception e) {
                        }
                        query = "CREATE TABLE APP.applicationpathmaster(Id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1), applicationId int,applicationName VARCHAR(200),PRIMARY KEY (Id))";
                        try {
                            pStatement = connection.prepareStatement(query);
                            pStatement.executeUpdate();
                            pStatement = null;
                        } catch (Exception e) {
                        }
                        // This table is requested again further down; that later attempt fails
                        // because the table now exists, and the error is ignored.
                        query = "create table app.applicationprocessdata ( processname varchar(500),applicationname varchar(500) )";
                        try {
                            pStatement = connection.prepareStatement(query);
                            pStatement.executeUpdate();
                            pStatement = null;
                        } catch (Exception e) {
                        }
                        query = "CREATE TABLE APP.applicationsubdata(titleid INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),"
                                + "applicationid INTEGER,consumetime INTEGER,applicationdate VARCHAR(150),titlename VARCHAR(500),idletime INTEGER,"
                                + "starttime VARCHAR(25),endtime VARCHAR(25),FileUrl VARCHAR(500),Recordid INTEGER,url VARCHAR(600), PRIMARY KEY (titleid)) ";
                          try{          
                        pStatement = connection.prepareStatement(query);
                        pStatement.executeUpdate();
                        pStatement = null;
                          }catch(Exception e){}
                        // The base form has five VARCHAR columns. whitelisttrno is added by
                        // createTables, bringing the count to the six values its default-row
                        // insert supplies.
                        query = "create table app.applicationtags ( tagrightstrno varchar(50),tagdatatrno varchar(50),servermaxtrno varchar(50),ruletrno varchar(20),applicationmastertrno varchar(20) )";
                    try
                    {
                            pStatement = connection.prepareStatement(query);
                        pStatement.executeUpdate();
                        pStatement = null;
                    }catch(Exception e){}
  query = "CREATE TABLE APP.blacklisturl(blacklistid INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),"
                          + "url VARCHAR(600),status VARCHAR(10), PRIMARY KEY (blacklistid)) ";
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e){}
// This table has no key. Its taskname, ruleno, filecompletepath and applicationdate columns drive
// updateUserDatabase and deleteOldData. applicationdate is a DATE here, unlike the VARCHAR
// applicationdate columns of the other tables.
query = "create table app.gettrackdata ( taskname varchar(500),recordtimeinsec INTEGER,recordidletime INTEGER,taskstartdate varchar(50),taskenddate varchar(50),filecompletepath varchar(500),currentdate varchar(50),filename varchar(500),taskdescription varchar(500),projectid varchar(25),moduleid varchar(25),taskid varchar(25),is_rule INTEGER,rule_type INTEGER,modulename varchar(200),applicationdate date,isbrowser INTEGER,applicationname varchar(500),ruleno INTEGER )";
                          try{
pStatement = connection.prepareStatement(query);
pStatement.executeUpdate();
pStatement = null;
                          }catch(Exception e){}
// Derby folds unquoted names to upper case, so this is the same table that createTables alters
// under the name IdleManagement.
query = "CREATE TABLE APP.idlemanagement(idealid INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),"
                          + "starttime VARCHAR(100),endtime VARCHAR(100),totaltime VARCHAR(20),idealprojectid VARCHAR(20),idealtitleid VARCHAR(20),createdate VARCHAR(20), PRIMARY KEY (idealid)) ";
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e){}

                     // logintime, logouttime and createddate are stored as text, not as date
                     // types.
                     query="create table app.logindata ( logintime varchar(20),recordid INTEGER,logouttime varchar(20),createddate varchar(20),issync INTEGER)";
                          try{
                     pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e) {
                          }
               
query = "CREATE TABLE APP.manageusertaskassignment(assignmentid INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),"
                          + "isbrowser INTEGER,filename VARCHAR(500),lastupdatetime VARCHAR(50),applicationname VARCHAR(500),taskname VARCHAR(200),"
                          + "updatedate date,projectid VARCHAR(25),moduleid VARCHAR(25),taskid VARCHAR(25),filecompletepath VARCHAR(600),"
                          + "is_rule INTEGER,rule_type INTEGER,modulename VARCHAR(200),ruleno INTEGER, PRIMARY KEY (assignmentid)) ";
                          try
{         
                     pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
}catch(Exception e) {}
query = "create table app.moduletagdata ( modulename varchar(200),modulepath varchar(500),moduleprojectpath varchar(500),isbrowser INTEGER,ispath varchar(10),moduleid varchar(25),projectid varchar(25),rule_type INTEGER,isoffline varchar(10),tag_type INTEGER,ruleno INTEGER )";
                          try
{    
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
}catch(Exception e) {
}

                    query = "create table app.projecttagdata ( projectname varchar(200),projectpath varchar(500),isbrowser INTEGER,Defaultmoduleid INTEGER,ispath varchar(10),projectid varchar(25),rule_type INTEGER,tag_type INTEGER,ruleno INTEGER )";
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e) {}
query = "CREATE TABLE APP.rulemastertable(rulemasterid INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),"
                          + "ruleid INTEGER,tagname VARCHAR(200),tagkeyword VARCHAR(600),rulelevel INTEGER,ruletype INTEGER,lastupdatetime VARCHAR(50), PRIMARY KEY (rulemasterid)) ";
                          try
{    
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
}catch(Exception e) {
}

// currentdate is a DATE, which lets deleteOldData remove rows with an ordered <= comparison.
query = "CREATE TABLE APP.unassigntask(unassigntaskid INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),"
                          + "applicationname VARCHAR(500),filename VARCHAR(500),totaltime INTEGER,idletime INTEGER,starttime VARCHAR(50),endtime VARCHAR(50),"
                          + "isbrowser Integer,currentdate date,filecompletepath VARCHAR(600), PRIMARY KEY (unassigntaskid)) ";
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e){}
// iscalender and isgmailFlag are already present here. On a new database, the matching ALTER
// statements in createTables therefore fail, and the updates that follow them in the same try do
// not run.
query = "create table app.userconfiguration ( userid Integer,companyid Integer,servertime INTEGER,meetingprojectid INTEGER,"
                          + "meetingmoduleid Integer,userfirstname varchar(100),timentaskurl varchar(500),callingtypeid varchar(50),email varchar(200),"
                          + "password varchar(200),isgmail INTEGER,usertype varchar(5),macaddress varchar(100),isadmin varchar(5),iscalender INTEGER,isgmailFlag INTEGER )";
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e) {
                    
                          }

                    query = "create table app.usersapplicationdata(applicationid int,applicationname varchar(250),consumetime int , idletime int,productivetime int,"
                            + "unproductivetime int,istitle int,applicationdate date,starttime varchar(30),endtime varchar(30))";
                    try {
                        pStatement = connection.prepareStatement(query);
                        pStatement.executeUpdate();
                        pStatement = null;
                    } catch (Exception e) {
                    }

                    query = "create table app.usersapplicationtitledata(titleid int,titlename varchar(600),url varchar(600),fileurl varchar(600),consumetime int,idletime int,"
                            + "applicationid int,starttime varchar(30),endtime varchar(30))";
                    try {
                        pStatement = connection.prepareStatement(query);
                        pStatement.executeUpdate();
                        pStatement = null;
                    } catch (Exception e) {
                    }

                    query = "create table app.usersinformation ( Userid  int, username varchar(250) )";
                    try {
                        pStatement = connection.prepareStatement(query);
                        pStatement.executeUpdate();
                        pStatement = null;
                    } catch (Exception e) {
                    }

query = "CREATE TABLE APP.whitelistapplication(applicationid INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),"
                          + "applicationname VARCHAR(500),duration INTEGER,status VARCHAR(50),LASTUPDATEDATETIME VARCHAR(50), PRIMARY KEY (applicationid)) ";
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e) {}
                 
// Unlike most tables here, meetingproject has no identity or key column.
query = "CREATE TABLE app.meetingproject( Total_time int,Start_Time VARCHAR(200),END_Time VARCHAR(200),CreateDate VARCHAR(200),"
                          + "ApplicationName VARCHAR(200),FileName VARCHAR(500),Filepath VARCHAR(500),meetingname VARCHAR(500),meetingdescription VARCHAR(500))";
try
{
    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
}catch(Exception e){}
query = "CREATE TABLE APP.meetinginformation(meetingid INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),"
                          + "meetingname VARCHAR(200),meetingstarttime VARCHAR(50),meetingendtime VARCHAR(50),meetingstatus VARCHAR(10),"
                          + "meetingdate VARCHAR(50),meetingdescripation VARCHAR(500), PRIMARY KEY (meetingid))";
try
{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;

}catch(Exception e)
{
    
}query = "create table app.tempapplicationservermaintain ( id int,time int, applicationdate date)";
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e) {}
query = "create table app.tempservermaintain ( id int,time int, applicationdate date)";
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e) {}
query = "create table app.tempserverprojectmaintain(taskid varchar(50), filename varchar(500),filepath varchar(600),"
                          + "endtime varchar(100),applicationdate date)";
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e){}

// This is the second request for applicationprocessdata; it fails because the table exists, and
// the exception is swallowed.
query ="create table app.applicationprocessdata ( processname varchar(500),applicationname varchar(500) )";   
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e) {}
// Unquoted identifiers are upper-cased by Derby, so RuleMasterTable names the same table as
// rulemastertable above. This create fails and is ignored.
query = "CREATE TABLE APP.RuleMasterTable(RulemasterId INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),RuleId int,TagName VARCHAR(200),TagKeyword VARCHAR(600),RuleLevel INTEGER,RuleType Integer,lastupdatetime VARCHAR(50), PRIMARY KEY (RulemasterId))";
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e) {}
// This repeats the applicationpathmaster create above; it fails on the existing table and is
// ignored.
query = "CREATE TABLE APP.applicationpathmaster(Id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1), applicationId int,applicationName VARCHAR(200),PRIMARY KEY (Id))";
                          try{
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                          }catch(Exception e) {}

                    // This repeats the three table creations above. Each fails because the table
                    // already exists, and each failure is ignored.
                    query = "create table app.usersapplicationdata(applicationid int,applicationname varchar(250),consumetime int , idletime int,productivetime int,"
                            + "unproductivetime int,istitle int,applicationdate date,starttime varchar(30),endtime varchar(30))";
                     try {     
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                     }catch(Exception e){
                     }

                    query = "create table app.usersapplicationtitledata(titleid int,titlename varchar(600),url varchar(600),fileurl varchar(600),consumetime int,idletime int,"
                            + "applicationid int,starttime varchar(30),endtime varchar(30))";
                    try {
                        pStatement = connection.prepareStatement(query);
                        pStatement.executeUpdate();
                        pStatement = null;
                    } catch (Exception e) {
                    }

                    query = "create table app.usersinformation ( Userid  int, username varchar(250) )";
                    try {
                        pStatement = connection.prepareStatement(query);
                        pStatement.executeUpdate();
                        pStatement = null;
                    } catch (Exception e) {
                    }
                        // A Void worker has nothing to return. Finishing doInBackground moves the
                        // worker to DONE, which the listener uses to close the splash screen.
                        return null;
                    }
                };
                // SwingWorker fires property changes on the event dispatch thread. The state
                // becomes DONE whether doInBackground returns or throws, so the screen is disposed
                // in both cases.
                mySwingWorker1.addPropertyChangeListener(new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        if (evt.getPropertyName().equals("state")) {
                            if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                                splashScreen.dispose();
                            }
                        }
                    }
                });
                // execute is called before setVisible, so the worker is already running when the
                // screen appears.
                mySwingWorker1.execute();
                splashScreen.setVisible(true);
            } catch (Exception e) {
            }
        } catch (ClassNotFoundException e) {
        } catch (Exception ex) {
            // Reached for exceptions other than SQLException and ClassNotFoundException, for
            // example a runtime exception. The JVM is stopped with status 0. After a
            // ClassNotFoundException, by contrast, the method returns without assigning
            // connection.
            System.exit(0);
        }
        // Returns the static field. On the first-run path this is whatever the worker has assigned
        // by the time control gets here.
        return connection;
    }
    /**
     * Brings an existing database up to the later schema. It adds one table, adds columns, and
     * fills some new columns with 0. Since ADD COLUMN fails when the column exists, most
     * statements sit in their own try, so calling this again skips what is already applied. The
     * returned flag is not changed from false.
     */
    public static boolean createTables() {
        boolean flag = false;
       ResultSet rs=null;
        try {
            // getInstance also reopens the database if the previous connection was closed, so the
            // statements below run on a live connection.
            connection = getInstance().getConnection();
            PreparedStatement pStatement;
            String query = "";

            // Unlike the other statements, a failure here is printed. On every run after the first
            // it fails because the table exists, so that message appears each time.
            query = "CREATE TABLE APP.APPLICATIONSUBDATADETAILEDTABLE(titledetailid INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),"
                    + "titleid INTEGER,applicationid INTEGER,consumetime INTEGER,applicationdate VARCHAR(150),titlename VARCHAR(500),idletime INTEGER,"
                    + "starttime VARCHAR(25),endtime VARCHAR(25),FileUrl VARCHAR(500),url VARCHAR(600)) ";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception ex1) {
             System.out.println("Exception "+ex1);
            }
          
            // This column is requested again later in this method. Whichever run adds it first
            // makes the other request fail, and that failure is ignored.
            query = "alter table app.applicationdata add column application_version varchar(150)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            // The fill runs in the same try as the ALTER, so it runs only on the run that adds the
            // column. When ADD COLUMN throws because the column exists, the update is skipped and
            // rows written since then are left untouched.
            query = "alter table app.userconfiguration add column iscalender INTEGER";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
                String SQL = "update app.userconfiguration set iscalender='0'";
                pStatement = connection.prepareStatement(SQL);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.userconfiguration add column isgmailFlag INTEGER";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
                String SQL = "update app.userconfiguration set isgmailFlag='0'";
                pStatement = connection.prepareStatement(SQL);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            // Adding whitelisttrno gives applicationtags the six columns expected by the
            // default-row insert below.
            query = "alter table app.applicationtags add column whitelisttrno varchar(50)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
                String SQL = "update app.applicationtags set whitelisttrno='0'";
                pStatement = connection.prepareStatement(SQL);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            // Repeats the isgmailFlag change above. If that change succeeded, this ALTER fails and
            // its update does not run.
            query = "alter table app.userconfiguration add column isgmailFlag INTEGER";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
                String SQL = "update app.userconfiguration set isgmailFlag='0'";
                pStatement = connection.prepareStatement(SQL);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.applicationtags add column servermaxtrno varchar(50)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.applicationdata add column application_version varchar(150)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.applicationtags add column applicationmastertrno varchar(20)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.manageusertaskassignment add  column is_rule int";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.gettrackdata add  column is_rule int";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.manageusertaskassignment add  column rule_type int";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.gettrackdata add  column rule_type int";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.projecttagdata add  column rule_type int";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.moduletagdata add  column rule_type int";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.manageusertaskassignment add  column modulename varchar(200)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
             query = "alter table app.moduletagdata add  column ISOFFLINE varchar(10)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.gettrackdata add  column modulename varchar(200)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.gettrackdata add  column applicationdate date";
            try {
                int rowCount = 0;
                pStatement = connection.prepareStatement(query);
                rowCount = pStatement.executeUpdate();
                pStatement = null;
                // an ALTER that did not throw added the column; DDL counts no rows
                if (rowCount == 0) {
                    try {
                        query = "update app.gettrackdata set applicationdate=?";
                        pStatement = connection.prepareStatement(query);
                        // today's date: CostantData.currentDate is set only after the tables at start
                        pStatement.setDate(1, Date.valueOf(CostantData.taskDateFormat.format(new java.util.Date())));
                        pStatement.executeUpdate();
                        pStatement = null;
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            query = "alter table app.gettrackdata add  column isBrowser int";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.applicationtags add column ruletrno varchar(20)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.gettrackdata add  column applicationname varchar(500)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
              // This check and insert are not wrapped in their own try. An exception here jumps to
              // the outer catch, and every ALTER after it, from tag_type onward, is skipped.
              query="select * from app.applicationtags";
         pStatement = connection.prepareStatement(query);
                
                 rs = pStatement.executeQuery();
                 boolean tagFlag = false;
                // The loop only records whether any row exists; the row contents are not read.
                while (rs.next())
{
      tagFlag=true;
}
if(tagFlag==false)
{
    // A table with no rows gets one default row of six '0' values. That matches five base columns
    // plus whitelisttrno; if the table had a different column count, this insert would throw.
    query="insert into app.applicationtags values('0','0','0','0','0','0')";
          pStatement = connection.prepareStatement(query);
          pStatement.executeUpdate();
          pStatement=null;
}
            // Derby gives a newly added column NULL in existing rows, so the update sets them to
            // 0. The check rowCount == 0 is true whenever the ALTER succeeded, because DDL reports
            // no rows.
            query = "alter table app.projecttagdata add  column tag_type int";
            try {
                int rowCount = 0;
                pStatement = connection.prepareStatement(query);
                rowCount = pStatement.executeUpdate();
                pStatement = null;
                if (rowCount == 0) {
                    query = "update app.projecttagdata set tag_type=0";
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                }
            } catch (Exception e) {
            }
            query = "alter table app.moduletagdata add  column tag_type int";
            try {
                int rowCount = 0;
                pStatement = connection.prepareStatement(query);
                rowCount = pStatement.executeUpdate();
                pStatement = null;
                if (rowCount == 0) {
                    query = "update app.moduletagdata set tag_type=0";
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                }
            } catch (Exception e) {
            }

            // Existing rows get 0 here, which makes them match the ruleno=0 tests used elsewhere.
            query = "alter table app.projecttagdata add  column ruleno int";
            try {
                int rowCount = 0;
                pStatement = connection.prepareStatement(query);
                rowCount = pStatement.executeUpdate();
                pStatement = null;
                if (rowCount == 0) {
                    query = "update app.projecttagdata set ruleno=0";
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                }
            } catch (Exception e) {
            }
            query = "alter table app.moduletagdata add  column ruleno int";
            try {
                int rowCount = 0;
                pStatement = connection.prepareStatement(query);
                rowCount = pStatement.executeUpdate();
                pStatement = null;
                if (rowCount == 0) {
                    query = "update app.moduletagdata set ruleno=0";
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                }
            } catch (Exception e) {
            }
            query = "alter table app.manageusertaskassignment add  column ruleno int";
            try {
                int rowCount = 0;
                pStatement = connection.prepareStatement(query);
                rowCount = pStatement.executeUpdate();
                pStatement = null;
                if (rowCount == 0) {
                    query = "update app.manageusertaskassignment set ruleno=0";
                    pStatement = connection.prepareStatement(query);
                    pStatement.executeUpdate();
                    pStatement = null;
                }
            } catch (Exception e) {
            }
            // Unlike the tables above, existing gettrackdata rows keep NULL ruleno. The ruleno=0
            // test in updateUserDatabase does not match NULL.
            query = "alter table app.gettrackdata add  column ruleno int";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
             // IdleManagement resolves to the idlemanagement table because unquoted names are
             // case-folded.
             query = "alter table app.IdleManagement add column filecompletepath varchar(500)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.IdleManagement add column ApplicationName varchar(500)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            
            query = "alter table app.IdleManagement add column FileName varchar(500)";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
             query = "alter table app.IdleManagement add column ismeeting int";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
            query = "alter table app.IdleManagement add column isAssignment int";
            try {
                pStatement = connection.prepareStatement(query);
                pStatement.executeUpdate();
                pStatement = null;
            } catch (Exception e) {
            }
        } catch (Exception ex) {
            // Reached mainly from the applicationtags check, since the other statements catch
            // their own errors. The exception is written to the log and to standard output.
            LogCreation.writeLogFile1("" + ex, "Exception in get DataBase Connection ");
            System.out.println("Exception found at DBClass in Create Table method " + ex);
        }
        finally{
            // Closes the applicationtags result set on every path; the prepared statements
            // themselves are not closed here.
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
                System.out.println("Exception found at Databse connection in " + ex);
            }
        }
        return flag;
    }
    /**
     * ************move untasked tracking rows into the unassigned task table*********
     */
    public static void updateUserDatabase() {
        // Moves tracking rows that have no usable task. It copies GETTRACKDATA rows whose taskname
        // is empty or NULL, or whose ruleno is 0, into unassigntask, then deletes those rows and
        // the matching task assignments. Both steps require filecompletepath shorter than 500
        // characters. A NULL filecompletepath gives a NULL length, so such rows are neither copied
        // nor deleted.
        PreparedStatement pstmt = null;
        try {
             connection = getInstance().getConnection();
            // Columns map by position: recordtimeinsec to totaltime, recordidletime to idletime,
            // taskstartdate to starttime, applicationdate to currentdate, and taskenddate to
            // endtime. unassigntaskid is generated by its identity column.
            String SQL = "insert into app.unassigntask(applicationname,filename,filecompletepath,totaltime,idletime,starttime,isbrowser,currentdate,endtime)\n" +
                    "select applicationname, filename, filecompletepath, recordtimeinsec,recordidletime, taskstartdate, isbrowser, applicationdate, taskenddate  from app.GETTRACKDATA \n" +
                    "where  (length(TASKNAME)=0 or taskname is NULL or ruleno=0 ) and length(filecompletepath)<500";
            pstmt = connection.prepareStatement(SQL);
            int rowCount = pstmt.executeUpdate();
            // Deletes run only when the insert copied at least one row. Together, the two
            // GETTRACKDATA deletes cover the same rows as the insert's condition. Each statement
            // is its own unit, so a failed delete leaves those rows in both tables.
            if (rowCount > 0) {
                SQL = "delete from app.GETTRACKDATA where  (length(TASKNAME)=0 or ruleno=0) and length(filecompletepath)<500";
                pstmt = connection.prepareStatement(SQL);
                pstmt.executeUpdate();
                 SQL = "delete from app.GETTRACKDATA where  TASKNAME is NULL and length(filecompletepath)<500";
                pstmt = connection.prepareStatement(SQL);
                pstmt.executeUpdate();
                // These assignment deletes test only an empty taskname and ruleno 0, not
                // filecompletepath. A NULL taskname gives a NULL length and does not match.
                SQL = "delete FROM APP.MANAGEUSERTASKASSIGNMENT where length(TASKNAME)=0";
                pstmt = connection.prepareStatement(SQL);
                pstmt.executeUpdate();
                  SQL = "delete FROM APP.MANAGEUSERTASKASSIGNMENT where ruleno=0";
                pstmt = connection.prepareStatement(SQL);
                pstmt.executeUpdate();
            }
            } 
        catch (Exception ex) {
            System.out.println("Exception found at DataBase Connection in update User Database method " + ex);
        }
    }

    /**
     * ************load the stored user configuration into CostantData*
     * *****
     */
    public static void getUserConfiguration() {
        // Each row read overwrites the same CostantData fields, so with several rows the last one
        // returned wins. With no rows, the fields keep their previous values.
        ResultSet rs = null;
        try {
            String SQL = "select * from app.userconfiguration";
            rs = getInstance().getConnection().createStatement().executeQuery(SQL);
            while (rs.next()) {
                // getInt returns 0 for SQL NULL, so a column added by ALTER and never filled loads
                // as 0.
                CostantData.userId = rs.getInt("userid");
                CostantData.companyId = rs.getInt("companyid");
                CostantData.callingTypeId = rs.getString("callingtypeid");
                // Column names differ from the targets: isgmail goes to isGmailTrack, isgmailFlag
                // to isGmailConfigure, usertype to application_type, and iscalender to
                // isCalenderMeeting.
                CostantData.isGmailTrack = rs.getInt("isgmail");
                CostantData.isGmailConfigure = rs.getInt("isgmailFlag");
                CostantData.macAddress = rs.getString("macaddress");
                CostantData.application_type = rs.getString("usertype");
                CostantData.isCalenderMeeting = rs.getInt("iscalender");
            }
        } catch (Exception ex) {
            LogCreation.writeLogFile1("" + ex, "Exception in get DataBase Connection ");
            System.out.println("Exception found at QuavoRiaDBClass in get User Configuration method " + ex);
        }finally{
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ex) {
               LogCreation.writeLogFile1("" + ex, "Exception in get DataBase Connection ");
        }
        }
    }

    /**
     * ************delete user old data***********
     */
    public static void deleteOldUserData() {
        // Empties the local tables, then puts back the default applicationtags row. The first
        // truncate has no try of its own, so if it fails, the outer catch prints the error and
        // nothing else runs. The later truncates are each guarded, so a failure, such as a table
        // that does not exist, skips only that statement.
        String SQL;
     try{
       Connection con= getInstance().getConnection();
       PreparedStatement  pStatement = null;
            SQL = "TRUNCATE TABLE APP.APPLICATIONDATA";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
            try{
            SQL = "TRUNCATE TABLE APP.applicationpathmaster";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
            }catch(Exception e){}
             try{
            SQL = "TRUNCATE TABLE APP.applicationprocessdata";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
             }catch(Exception e) {}
              try{
            SQL = "TRUNCATE TABLE APP.applicationsubdata";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
              }catch(Exception e){}
               try{
            SQL = "TRUNCATE TABLE APP.APPLICATIONTAGS";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
               }catch(Exception e) {}
                try{
            SQL = "TRUNCATE TABLE APP.BLACKLISTURL";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate(); 
                }catch(Exception e) {}
                 try{
            SQL = "TRUNCATE TABLE APP.GETTRACKDATA";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
                 }catch(Exception e){}
                  try{
            SQL = "TRUNCATE TABLE APP.idlemanagement";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
                  }catch(Exception e) {}
                   try{
            SQL = "TRUNCATE TABLE APP.LOGINDATA";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
                   }catch(Exception e){}
                    try{
            SQL = "TRUNCATE TABLE APP.MANAGEAPPLICATIONDATA";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
                    }catch(Exception e){}
                     try{
            SQL = "TRUNCATE TABLE APP.MANAGEAPPLICATIONSUBDATA";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
                     }catch(Exception e) {}
                      try{
            SQL = "TRUNCATE TABLE APP.MANAGEUSERTASKASSIGNMENT";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
                      }catch(Exception e) {}
       try{
            // These three truncates share one try: if meetinginformation fails, meetingproject and
            // MODULETAGDATA are left as they are.
            SQL = "TRUNCATE TABLE APP.meetinginformation";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
            SQL="TRUNCATE TABLE APP.meetingproject";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
            SQL = "TRUNCATE TABLE APP.MODULETAGDATA";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
       }catch(Exception e){}
            try{ 
                SQL = "TRUNCATE TABLE APP.PROJECTTAGDATA";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate(); 
            } catch (Exception e) { }
                    try{
            SQL = "TRUNCATE TABLE APP.PROJECTTEMPLATE";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
                    }catch(Exception e){}
                  try{
            SQL = "TRUNCATE TABLE APP.rulemastertable";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
                  }catch(Exception e) {}
                    try{
            SQL = "TRUNCATE TABLE APP.UNASSIGNTASK";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();
                    }catch(Exception e){}
                     try{
            SQL = "TRUNCATE TABLE APP.USERCONFIGURATION";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();  
                     }catch(Exception e){}
                      try{
            SQL = "TRUNCATE TABLE APP.WHITELISTAPPLICATION";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();  
                      }catch(Exception e){}
                    try{
            // applicationpathmaster was already truncated above; truncating again just finds it
            // empty.
            SQL = "TRUNCATE TABLE APP.applicationpathmaster";
            pStatement = con.prepareStatement(SQL);
            pStatement.executeUpdate();   
                    }catch(Exception e){}
                  
                    try {
                        SQL = "TRUNCATE TABLE APP.usersapplicationdata";
                        pStatement = con.prepareStatement(SQL);
                        pStatement.executeUpdate();
                    } catch (Exception e) {
                    }
                     try {
                        SQL = "TRUNCATE TABLE APP.usersapplicationtitledata";
                        pStatement = con.prepareStatement(SQL);
                        pStatement.executeUpdate();
                    } catch (Exception e) {
                    }
                     try{
                         // Restores the single six-value row of zeros that createTables also
                         // creates when the table is empty, so readers of applicationtags find one
                         // row after the reset.
                         SQL="insert into app.applicationtags values('0','0','0','0','0','0')";
                    pStatement = con.prepareStatement(SQL);
                    pStatement.executeUpdate();
                     }catch(Exception e){}
                     try{
                         SQL="TRUNCATE TABLE APP.applicationprocessdata";
                    pStatement = con.prepareStatement(SQL);
                    pStatement.executeUpdate();
                     }catch(Exception e){}
                     try{
                         SQL="TRUNCATE TABLE APP.usersinformation";
                    pStatement = con.prepareStatement(SQL);
                    pStatement.executeUpdate();
                     }catch(Exception e){}
        } catch (Exception ex) {
            System.out.println("Exception found at quavoria dbclass in delete user old data method " + ex);
        }
    } 
/**
 * Sets companyid to 0 on every configuration row. Other columns are kept, and a later
 * getUserConfiguration loads companyId as 0.
 */
public static void updateUserInformation()
{
     PreparedStatement pstmt = null;
        try {
            Connection con=getInstance().getConnection();
            String SQL = "update APP.USERCONFIGURATION set companyid=0";
            pstmt = con.prepareStatement(SQL);
            pstmt.executeUpdate();
          
        } catch (Exception ex) {
            System.out.println("Exception found at Database connection in update User Information method "+ex);
        }
}
/**
 * Removes every configuration row. After this, getUserConfiguration finds nothing and leaves the
 * CostantData values as they are.
 */
public static void deleteUserInformation()
{
     PreparedStatement pstmt = null;
        try {
           Connection con= getInstance().getConnection();
            String SQL = "TRUNCATE TABLE APP.USERCONFIGURATION";
            pstmt = con.prepareStatement(SQL);
            pstmt.executeUpdate();
          
        } catch (Exception ex) {
            System.out.println("Exception found at Database connection in update User Information method "+ex);
        }
}

    /**
     * ******delete offlineData **
     */
    public static boolean deleteOldData(String date) {
        // Deletes stored data for a given date. The DATE columns of gettrackdata and unassigntask
        // lose every row on or before that date. The VARCHAR applicationdate columns of
        // applicationdata and applicationsubdata are matched by exact text, so only rows of that
        // single day go. Returns true only if all four deletes ran without an exception; each runs
        // as its own unit, so an earlier delete stays done when a later one fails.
        boolean flag = false;
        String SQL;
        String newDate;
        try {
            Connection con=getInstance().getConnection();
             PreparedStatement pstmt = null;
            SQL = "delete from app.gettrackdata where applicationdate<=?";
            pstmt = con.prepareStatement(SQL);
            // The string is converted by Derby to a DATE for the comparison, so it must be in a
            // form Derby accepts, such as yyyy-mm-dd. Otherwise an exception ends the method with
            // false.
            pstmt.setString(1, date);
            pstmt.executeUpdate();
            SQL = "delete from app.UNASSIGNTASK where CurrentDate<=?";
            pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, date);
            pstmt.executeUpdate();

            // The reformatted text must equal the stored VARCHAR value exactly. The comparison is
            // between strings, so it has no date ordering and any difference in format matches no
            // rows.
            newDate = CommonClass.changeStandardDateFormat(date);
            SQL = "delete from app.applicationdata where applicationdate=?";
            pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, newDate);
            pstmt.executeUpdate();
            SQL = "delete from app.applicationsubdata where applicationdate=?";
            pstmt = con.prepareStatement(SQL);
            pstmt.setString(1, newDate);
            pstmt.executeUpdate();
            pstmt.close();
            pstmt = null;
            flag = true;
        } catch (Exception ex) {
            System.out.println("Exception found at Database connection in delete old data method " + ex);
        }
        return flag;
    }
    /**
     * Removes rows of one exact day from the detailed title table created in createTables. The
     * date is reformatted the same way as in deleteOldData. Returns true when the delete ran
     * without an exception, even if no rows matched.
     */
    public static boolean deleteOldDataFromDetaildTable(String date)
    {
        boolean flag=false;
        PreparedStatement  pStatement;
        try
        {
            String newDate=CommonClass.changeStandardDateFormat(date);
            Connection con=getInstance().getConnection();
             String SQL = "delete from app.applicationsubdatadetailedtable where applicationdate=?";
             pStatement = con.prepareStatement(SQL);
            pStatement=con.prepareStatement(SQL);
            // The parameter is bound as a string because applicationdate in this table is a
            // VARCHAR.
            pStatement.setString(1, newDate);
            pStatement.executeUpdate();
            pStatement.close();
            pStatement=null;
            flag=true;
        }catch(Exception ex)
        {
         System.out.println("Exception found at Database connection in deleteOldDataFromDetaildTable method "+ex);
        }
        return flag;
    }
}
