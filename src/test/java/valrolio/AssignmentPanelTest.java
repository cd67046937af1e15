package valrolio;

import static org.junit.Assert.assertEquals;
import static valrolio.PanelTestSupport.day;
import static valrolio.PanelTestSupport.isoDay;
import static valrolio.PanelTestSupport.onEdt;
import static valrolio.PanelTestSupport.query;
import static valrolio.PanelTestSupport.sql;
import static valrolio.PanelTestSupport.waitFor;

import org.junit.Test;
import quavoria.GlobalData.CommonClass;

public class AssignmentPanelTest {

    private static void track(String taskId, String taskName, String file, int seconds, int plusDays) throws Exception {
        sql("insert into app.gettrackdata(taskname,recordtimeinsec,recordidletime,taskstartdate,taskenddate,filecompletepath,currentdate,filename,taskdescription,"
                + "projectid,moduleid,taskid,is_rule,rule_type,modulename,applicationdate,isbrowser,applicationname,ruleno) "
                + "values(?,?,0,'2024-01-01 09:00:00.0','2024-01-01 10:00:00.0',?,?,?,'','p1','m1',?,0,3,'Frontend',?,0,'Chrome',5)",
                taskName, seconds, "/w/" + file, day(plusDays), file, taskId, java.sql.Date.valueOf(isoDay(plusDays)));
    }

    @Test
    public void showsTodayNarrowsByDatesSearchAndChoosersAndMovesARowToAnotherTerm() throws Exception {
        PanelTestSupport.start();
        sql("insert into app.projecttagdata(projectname,projectpath,projectid,ruleno) values('Website','website','p1',5)");
        sql("insert into app.moduletagdata(modulename,modulepath,moduleid,projectid,ruleno) values('Frontend','frontend','m1','p1',5)");
        for (String[] term : new String[][]{{"t1", "Design"}, {"t2", "Review"}}) {
            sql("insert into app.manageusertaskassignment(filename,taskname,projectid,moduleid,taskid,filecompletepath,modulename,ruleno) values('',?,'p1','m1',?,?,'Frontend',5)",
                    term[1], term[0], term[1].toLowerCase());
        }
        track("t1", "Design", "a.html", 600, 0);
        track("t1", "Design", "bb.html", 300, 0);
        track("t2", "Review", "c.html", 120, -1);

        AssignmentPanel panel = onEdt(AssignmentPanel::new);
        waitFor("today's rows", () -> panel.detailModel.getRowCount() == 2 && panel.summaryModel.getRowCount() == 1);
        assertEquals("Design", panel.summaryModel.getValueAt(0, 2));
        assertEquals(CommonClass.convertTime("900"), panel.summaryModel.getValueAt(0, 5));
        assertEquals("Total: " + CommonClass.convertTime("900"), panel.totalLabel.getText());

        // from yesterday: yesterday's row joins
        onEdt(() -> {
            panel.getDataBetweenDates(day(-1), day(0));
            return null;
        });
        waitFor("two days' rows", () -> panel.detailModel.getRowCount() == 3 && panel.summaryModel.getRowCount() == 2);

        onEdt(() -> {
            panel.searchTextField.setText("review");
            panel.search();
            return null;
        });
        waitFor("the searched term", () -> panel.detailModel.getRowCount() == 1 && "c.html".equals(panel.detailModel.getValueAt(0, 4)));

        // tag -> sub tag -> term
        waitFor("the tags", () -> panel.tagComboBox.getItemCount() == 2);
        onEdt(() -> {
            panel.tagComboBox.setSelectedIndex(1);
            return null;
        });
        waitFor("the sub tags", () -> panel.subTagComboBox.getItemCount() == 2);
        onEdt(() -> {
            panel.subTagComboBox.setSelectedIndex(1);
            return null;
        });
        waitFor("the terms", () -> panel.termComboBox.getItemCount() == 3);
        onEdt(() -> {
            panel.termComboBox.setSelectedIndex(1);
            return null;
        });
        waitFor("the rows of Design", () -> panel.detailModel.getRowCount() == 2 && "Design".equals(panel.detailModel.getValueAt(0, 2)));

        // move a.html from Design to Review, the other term of its sub tag
        int row = onEdt(() -> "a.html".equals(panel.detailModel.getValueAt(0, 4)) ? 0 : 1);
        onEdt(() -> {
            panel.detailTable.setRowSelectionInterval(row, row);
            return null;
        });
        waitFor("the other term", () -> panel.moveComboBox.getItemCount() == 2 && "Review".equals(panel.moveComboBox.getItemAt(1)));
        onEdt(() -> {
            panel.moveComboBox.setSelectedIndex(1);
            panel.moveSelectedRow();
            return null;
        });
        AssignmentPanel refreshed = PanelTestSupport.panelInTab(AssignmentPanel.class);
        assertEquals("600", query("select sum(recordtimeinsec) from app.gettrackdata where filename='a.html' and taskid='t2' and taskname='Review'"));
        assertEquals("0", query("select sum(recordtimeinsec) from app.gettrackdata where filename='a.html' and taskid='t1'"));
        waitFor("today's rows after the move", () -> refreshed.summaryModel.getRowCount() == 2);
    }
}
