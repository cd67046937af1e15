package valrolio;

import DBClass.TimelinePanelDAO;

import valrolio.Models.UnassignTaskDetails;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.table.DefaultTableModel;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;

import static valrolio.UserGraphicalPanel.grayLabel;
import static valrolio.UserGraphicalPanel.readOnlyModel;
import static valrolio.UserGraphicalPanel.tableScrollPane;

// The "Un-Assigned" tab: today's tracked rows that no term holds yet; a row is assigned through the rule form
public class TimelinePanel extends javax.swing.JPanel {

    // The rows the open tab shows (UserShowingDialog sets it to null when another tab opens)
    public static ArrayList<UnassignTaskDetails> unAssignTask;

    JTextField searchTextField = new JTextField(15);
    JSpinner fromTimeSpinner = timeSpinner(0, 0);
    JSpinner toTimeSpinner = timeSpinner(23, 59);
    JLabel totalLabel = grayLabel("");
    DefaultTableModel unassignModel = readOnlyModel("Application", "File / Title", "Start", "End", "Time", "Idle time", CostantData.tagName);
    JTable unassignTable = new JTable(unassignModel);

    private ArrayList<UnassignTaskDetails> unassignData = new ArrayList<>();
    private int totalTime = 0;

    public TimelinePanel() {
        setBackground(new Color(255, 255, 255));
        setLayout(new BorderLayout(5, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topPanel.setBackground(new Color(255, 255, 255));
        topPanel.add(grayLabel("Search (" + CostantData.tagName + " or " + CostantData.tagName + "," + CostantData.subTagName + ")"));
        topPanel.add(searchTextField);
        JButton searchButton = new JButton("Search");
        searchButton.addActionListener(e -> getData(searchTextField.getText()));
        searchTextField.addActionListener(e -> getData(searchTextField.getText()));
        topPanel.add(searchButton);
        topPanel.add(grayLabel("From"));
        topPanel.add(fromTimeSpinner);
        topPanel.add(grayLabel("To"));
        topPanel.add(toTimeSpinner);
        JButton filterButton = new JButton("Filter");
        filterButton.addActionListener(e -> filterData());
        topPanel.add(filterButton);
        topPanel.add(totalLabel);

        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottomPanel.setBackground(new Color(255, 255, 255));
        JButton assignButton = new JButton("Assign");
        assignButton.addActionListener(e -> assignSelectedRow());
        bottomPanel.add(assignButton);
        bottomPanel.add(grayLabel("the selected row through a " + CostantData.tagName + " rule"));

        add(topPanel, BorderLayout.NORTH);
        add(tableScrollPane(unassignTable), BorderLayout.CENTER);
        add(bottomPanel, BorderLayout.SOUTH);

        getData("");
    }

    private static String date() {
        return CommonClass.changeLocalDateFormat(CostantData.currentDate);
    }

    // Today's rows, all of them or those of a keyword ("tag" or "tag,sub tag")
    void getData(String keyword) {
        CommonClass.runWorker(() -> {
            unassignData = TimelinePanelDAO.getUnAssignTaskDetails(date(), keyword);
            totalTime = TimelinePanelDAO.totalUnassignmentTime(date(), keyword, "", "", keyword.trim().length() == 0 ? 1 : 2);
        }, this::showData);
    }

    // Today's rows that started between the two times
    void filterData() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        String startTime = timeFormat.format((Date) fromTimeSpinner.getValue());
        String endTime = timeFormat.format((Date) toTimeSpinner.getValue());
        CommonClass.runWorker(() -> {
            unassignData = TimelinePanelDAO.getUnassignUserDataAccordingFilter(startTime, endTime, date());
            totalTime = TimelinePanelDAO.totalUnassignmentTime(date(), "", startTime, endTime, 3);
        }, this::showData);
    }

    void assignSelectedRow() {
        int row = unassignTable.getSelectedRow();
        if (row >= 0) {
            new unassigntestingpanel(unAssignTask.get(row), javax.swing.SwingUtilities.getWindowAncestor(this));
        }
    }

    private void showData() {
        unAssignTask = unassignData;
        unassignModel.setRowCount(0);
        for (UnassignTaskDetails data : unassignData) {
            String tag = "";
            if (data.getIsTag() && data.getProjectName() != null) {
                tag = data.getProjectName() + (data.getModuleName().length() > 0 ? " / " + data.getModuleName() : "");
            }
            unassignModel.addRow(new Object[]{data.getApplicationName(), data.getFileName(),
                CommonClass.changeUTCTimeToSimpleFormat(data.getStartTime()), CommonClass.changeUTCTimeToSimpleFormat(data.getEndTime()),
                CommonClass.convertTime(data.getTotalTime()), CommonClass.convertTime(data.getIdleTime()), tag});
        }
        totalLabel.setText("Total: " + CommonClass.convertTime(String.valueOf(totalTime)));
    }

    private static JSpinner timeSpinner(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        JSpinner spinner = new JSpinner(new SpinnerDateModel(calendar.getTime(), null, null, Calendar.MINUTE));
        spinner.setEditor(new JSpinner.DateEditor(spinner, "hh:mm a"));
        return spinner;
    }
}
