package valrolio;

import DBClass.AssignmentDTO;
import DBClass.CalenderMeetingDAO;
import DBClass.ConvertIdleManagementDAO;
import DBClass.SerivceDAO;

import valrolio.Models.IdealData;
import valrolio.customizepanel.ErrormsgDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;

import static valrolio.UserGraphicalPanel.grayLabel;
import static valrolio.UserGraphicalPanel.tableScrollPane;

// The "Idle Assign" tab: today's idle periods; the selected ones become time of a meeting under the meeting tag
public class IdleTimeConversionPanel extends javax.swing.JPanel {

    JTextField meetingNameTextField = new JTextField(20);
    JTextField descriptionTextField = new JTextField(25);
    JLabel totalLabel = grayLabel("");
    DefaultTableModel idleModel = new DefaultTableModel(new Object[]{"Select", "Application", "File / Title", "Start", "End", "Idle time"}, 0) {
        @Override
        public Class<?> getColumnClass(int column) {
            return column == 0 ? Boolean.class : String.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 0;
        }
    };

    private ArrayList<IdealData> idleData = new ArrayList<>();
    private int totalIdleTime = 0;

    public IdleTimeConversionPanel() {
        setBackground(new Color(255, 255, 255));
        setLayout(new BorderLayout(5, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topPanel.setBackground(new Color(255, 255, 255));
        topPanel.add(grayLabel("Idle time of today"));
        topPanel.add(totalLabel);

        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottomPanel.setBackground(new Color(255, 255, 255));
        bottomPanel.add(grayLabel("Meeting name"));
        bottomPanel.add(meetingNameTextField);
        bottomPanel.add(grayLabel("Description"));
        bottomPanel.add(descriptionTextField);
        JButton convertButton = new JButton("Convert to meeting");
        convertButton.addActionListener(e -> convertIdleTime());
        bottomPanel.add(convertButton);

        JTable idleTable = new JTable(idleModel);
        add(topPanel, BorderLayout.NORTH);
        add(tableScrollPane(idleTable), BorderLayout.CENTER);
        add(bottomPanel, BorderLayout.SOUTH);

        CommonClass.runWorker(() -> {
            idleData = ConvertIdleManagementDAO.getCompleteIdleData(CostantData.currentDate);
            totalIdleTime = ConvertIdleManagementDAO.totalIdleTime(CostantData.currentDate);
        }, this::showData);
    }

    private void showData() {
        idleModel.setRowCount(0);
        for (IdealData data : idleData) {
            idleModel.addRow(new Object[]{false, data.getApplicationName(), data.getTitleName(), data.getStartTime(), data.getEndTime(),
                CommonClass.convertTime(data.getTotalTime())});
        }
        totalLabel.setText(CommonClass.convertTime(String.valueOf(totalIdleTime)));
    }

    // Books the selected periods to the meeting term of the given name and takes them out of the idle list
    void convertIdleTime() {
        ArrayList<IdealData> selectedData = new ArrayList<>();
        for (int i = 0; i < idleModel.getRowCount(); i++) {
            if (Boolean.TRUE.equals(idleModel.getValueAt(i, 0))) {
                selectedData.add(idleData.get(i));
            }
        }
        String meetingName = meetingNameTextField.getText().trim();
        String description = descriptionTextField.getText().trim();
        if (selectedData.isEmpty()) {
            new ErrormsgDialog(null, true, "Select the idle time to convert.", "Error").setVisible(true);
        } else if (meetingName.length() == 0) {
            meetingNameTextField.requestFocusInWindow();
            new ErrormsgDialog(null, true, "Insert the meeting name.", "Error").setVisible(true);
        } else {
            CommonClass.runWorker(() -> {
                int ruleNo = SerivceDAO.getCalenderRuleno(CostantData.meetingProjectName, CostantData.meetingProjectName);
                String projectId = CalenderMeetingDAO.getMettingProjectId(CostantData.meetingProjectName, ruleNo);
                String moduleId = CalenderMeetingDAO.getMettingModuleId(CostantData.meetingModuleName, ruleNo);
                CalenderMeetingDAO.insertMeetingTaskData(selectedData.get(0).getApplicationName(), selectedData.get(0).getTitleName(), meetingName);
                String taskId = CalenderMeetingDAO.getMettingTaskId(meetingName, CostantData.meetingTaskPath, projectId, moduleId, ruleNo);
                for (IdealData data : selectedData) {
                    // a period whose conversion failed stays in the list
                    if (ConvertIdleManagementDAO.updateUserApplicationsIdleTimeIntoMeetingTask(data.getFilePath(), data.getTitleName(), CostantData.currentDate,
                            taskId, meetingName, description, CostantData.meetingTaskPath, projectId, moduleId, CostantData.meetingModuleName, ruleNo,
                            data.getUpdateIdleTime(), data.getApplicationName(), data.getIsAssigned(), data.getStartTime(), data.getEndTime())) {
                        AssignmentDTO.upDateMeetingStatus(data.getIdealId());
                    }
                }
            }, () -> new UserShowingDialog().refreshIdleTimeConverstionPanel());
        }
    }
}
