package valrolio;

import DBClass.QuavoRiaDBClass;

import obmevia.RuleBookPanel;

import valrolio.Models.UnassignTaskDetails;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JDialog;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;

// The window that assigns one Un-Assigned row through the rule form (RuleBookPanel in its Un-Assigned mode)
public class unassigntestingpanel extends javax.swing.JPanel {

    // The open window; RuleBookPanel closes it through disposeFrame() on a new instance
    static JDialog frame;

    public unassigntestingpanel(boolean flag) {
    }

    public unassigntestingpanel(UnassignTaskDetails data, java.awt.Window owner) {
        setBackground(new Color(255, 255, 255));
        setLayout(new GridLayout(1, 1));
        add(new RuleBookPanel(data.getFileName(), data.getFilePath(), data.getApplicationName(), data.getIsBrowser(), data.getId(),
                Integer.parseInt(data.getTotalTime()), Integer.parseInt(data.getIdleTime()), data.getStartTime(), data.getEndTime(),
                data.getProjectName(), data.getModuleName(), CostantData.currentDate));
        frame = new JDialog(owner, "Assign " + data.getFileName()); // owned by the (modal) main dialog, or that blocks its input
        frame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(this);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setAlwaysOnTop(true);
        frame.setVisible(true);
    }

    // Closes the open window, moves today's rows that a rule now assigns out of Un-Assigned, and refreshes the tab
    public void disposeFrame() {
        if (frame != null) {
            frame.dispose();
            frame = null;
            CommonClass.runWorker(() -> QuavoRiaDBClass.getOldDataAssignTaskDetails(CommonClass.changeLocalDateFormat(CostantData.currentDate), CostantData.currentDate),
                    () -> new UserShowingDialog().refreshUnAssignTaskView());
        }
    }
}
