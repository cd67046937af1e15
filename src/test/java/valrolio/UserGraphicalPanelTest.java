package valrolio;

import static org.junit.Assert.assertEquals;
import static valrolio.PanelTestSupport.day;
import static valrolio.PanelTestSupport.onEdt;
import static valrolio.PanelTestSupport.sql;
import static valrolio.PanelTestSupport.waitFor;

import org.junit.Test;
import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;

public class UserGraphicalPanelTest {

    private static void application(int id, String name, int time, int idle, String date) throws Exception {
        sql("insert into app.applicationdata(applicationname,titlename,consumetime,applicationdate,idletime,starttime,endtime,recordid) values(?,?,?,?,?,'09:00:00','10:00:00',?)",
                name, name, time, date, idle, id);
    }

    @Test
    public void showsTheDaysTimesAndApplicationsAndAnotherPickedDay() throws Exception {
        PanelTestSupport.start();
        application(1, "Excel", 3600, 600, day(0));
        application(2, "Chrome", 1800, 0, day(0));
        application(3, "Word", 900, 60, day(-1));
        sql("insert into app.applicationsubdata(applicationid,consumetime,applicationdate,titlename,idletime,starttime,endtime,fileurl,recordid,url) values(1,3000,?,'budget.xlsx',600,'09:00:00','09:50:00','C:/budget.xlsx',1,'')", day(0));
        // each whitelisted application is capped at its own limit, even where two share one
        sql("insert into app.whitelistapplication(applicationname,duration,status) values('excel',2500,'a'),('chrome',2500,'a'),('word',0,'a')");
        sql("insert into app.logindata(logintime,createddate,recordid,issync,logouttime) values('08:30:00',?,1,0,'17:45:00')", day(-1));

        UserGraphicalPanel panel = onEdt(UserGraphicalPanel::new);
        waitFor("today's applications", () -> panel.applicationModel.getRowCount() == 3);
        assertEquals("Excel", panel.applicationModel.getValueAt(0, 0));
        assertEquals("      budget.xlsx", panel.applicationModel.getValueAt(1, 0));
        assertEquals("C:/budget.xlsx", panel.applicationModel.getValueAt(1, 3));
        assertEquals("Chrome", panel.applicationModel.getValueAt(2, 0));
        assertEquals(CommonClass.convertTime("5400"), panel.totalLabel.getText());
        assertEquals(CommonClass.convertTime("600"), panel.idleLabel.getText());
        assertEquals(CommonClass.convertTime("4300"), panel.productiveLabel.getText());
        assertEquals(CommonClass.changeTimeToLocalDateFormat(
                PanelTestSupport.query("select logintime from app.logindata where createddate=?", CostantData.currentDate)),
                panel.loginLabel.getText());

        // a picked day shows that day's rows
        onEdt(() -> {
            panel.getData(day(-1));
            return null;
        });
        waitFor("yesterday's application", () -> panel.applicationModel.getRowCount() == 1
                && "Word".equals(panel.applicationModel.getValueAt(0, 0)));
        assertEquals("08:30 AM", panel.loginLabel.getText());
        assertEquals("05:45 PM", panel.logoutLabel.getText());
        assertEquals(CommonClass.convertTime("900"), panel.totalLabel.getText());
        assertEquals(CommonClass.convertTime("840"), panel.productiveLabel.getText());
    }
}
