package quavoria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DBClass.DataBaseConnection;
import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import org.junit.Test;
import quavoria.GlobalData.CostantData;

public class StartApplicationTest {

    @Test
    public void startCreatesTheSchemaSetsTodayAndWritesTheLoginRow() throws Exception {
        TestDatabase.start();
        assertTrue(new File(System.getProperty("user.home"), "AppData/Local/TNT/APPDATA").isDirectory());
        assertEquals(CostantData.dateFormat.format(new Date()), CostantData.currentDate);
        Connection con = DataBaseConnection.getInstance().getConnection();
        // columns and table that only createTables() provides
        con.createStatement().executeQuery("select filecompletepath, applicationname, filename, ismeeting, isassignment from app.idlemanagement").close();
        con.createStatement().executeQuery("select whitelisttrno from app.applicationtags").close();
        con.createStatement().executeQuery("select titledetailid from app.applicationsubdatadetailedtable").close();
        ResultSet rs = con.createStatement().executeQuery("select count(*) from app.logindata where createddate='" + CostantData.currentDate + "'");
        rs.next();
        assertEquals(1, rs.getInt(1));
        // a second start on the same database finds it and keeps one login row for the day
        StartApplication.initialize();
        rs = con.createStatement().executeQuery("select count(*) from app.logindata where createddate='" + CostantData.currentDate + "'");
        rs.next();
        assertEquals(1, rs.getInt(1));
    }
}
