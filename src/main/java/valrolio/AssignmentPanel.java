package valrolio;

import DBClass.AssignmentDTO;

import valrolio.Models.ProjectTemplateData;
import valrolio.Models.assignTaskDataDetails;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;

import static valrolio.UserGraphicalPanel.grayLabel;
import static valrolio.UserGraphicalPanel.readOnlyModel;
import static valrolio.UserGraphicalPanel.tableScrollPane;

// The "Assigned" tab: time booked to terms, narrowed by dates, a search text or tag/sub tag/term; a row can be moved to another term
public class AssignmentPanel extends javax.swing.JPanel {

    // dd-MM-yyyy, today unless the user picks dates
    private String fromDate = CostantData.currentDate;
    private String toDate = CostantData.currentDate;

    JTextField searchTextField = new JTextField(15);
    JComboBox<String> tagComboBox = new JComboBox<>();
    JComboBox<String> subTagComboBox = new JComboBox<>();
    JComboBox<String> termComboBox = new JComboBox<>();
    JComboBox<String> moveComboBox = new JComboBox<>();
    JLabel totalLabel = grayLabel("");
    DefaultTableModel summaryModel = readOnlyModel(CostantData.tagName, CostantData.subTagName, CostantData.termName, "Application", "Date", "Time");
    DefaultTableModel detailModel = readOnlyModel(CostantData.tagName, CostantData.subTagName, CostantData.termName, "Application", "File", "Date", "Time");
    JTable detailTable = new JTable(detailModel);

    private ArrayList<assignTaskDataDetails> summaryData = new ArrayList<>();
    private ArrayList<assignTaskDataDetails> detailData = new ArrayList<>();
    private ArrayList<ProjectTemplateData> tagData = new ArrayList<>();
    private ArrayList<ProjectTemplateData> subTagData = new ArrayList<>();
    private ArrayList<ProjectTemplateData> termData = new ArrayList<>();
    private ArrayList<ProjectTemplateData> moveTermData = new ArrayList<>();
    private boolean fillingComboBox = false;

    public AssignmentPanel() {
        setBackground(new Color(255, 255, 255));
        setLayout(new BorderLayout(5, 5));

        JPanel datePanel = whitePanel();
        datePanel.add(grayLabel("From"));
        datePanel.add(UserGraphicalPanel.datePickerPanel(date -> getDataBetweenDates(date, toDate)));
        datePanel.add(grayLabel("To"));
        datePanel.add(UserGraphicalPanel.datePickerPanel(date -> getDataBetweenDates(fromDate, date)));
        datePanel.add(grayLabel("Search"));
        datePanel.add(searchTextField);
        JButton searchButton = new JButton("Search");
        searchButton.addActionListener(e -> search());
        searchTextField.addActionListener(e -> search());
        datePanel.add(searchButton);

        JPanel chooserPanel = whitePanel();
        chooserPanel.add(grayLabel(CostantData.tagName));
        chooserPanel.add(tagComboBox);
        chooserPanel.add(grayLabel(CostantData.subTagName));
        chooserPanel.add(subTagComboBox);
        chooserPanel.add(grayLabel(CostantData.termName));
        chooserPanel.add(termComboBox);
        chooserPanel.add(totalLabel);
        tagComboBox.addActionListener(e -> tagSelected());
        subTagComboBox.addActionListener(e -> subTagSelected());
        termComboBox.addActionListener(e -> termSelected());

        JPanel topPanel = new JPanel(new GridLayout(2, 1));
        topPanel.setBackground(new Color(255, 255, 255));
        topPanel.add(datePanel);
        topPanel.add(chooserPanel);

        JPanel tablePanel = new JPanel(new GridLayout(2, 1, 5, 5));
        tablePanel.setBackground(new Color(255, 255, 255));
        tablePanel.add(tableScrollPane(new JTable(summaryModel)));
        tablePanel.add(tableScrollPane(detailTable));
        detailTable.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                detailRowSelected();
            }
        });

        JPanel movePanel = whitePanel();
        movePanel.add(grayLabel("Move the selected row to " + CostantData.termName));
        movePanel.add(moveComboBox);
        JButton moveButton = new JButton("Move");
        moveButton.addActionListener(e -> moveSelectedRow());
        movePanel.add(moveButton);

        add(topPanel, BorderLayout.NORTH);
        add(tablePanel, BorderLayout.CENTER);
        add(movePanel, BorderLayout.SOUTH);
        setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        fillComboBox(tagComboBox, tagData);
        fillComboBox(subTagComboBox, subTagData);
        fillComboBox(termComboBox, termData);
        fillComboBox(moveComboBox, moveTermData);

        CommonClass.runWorker(() -> {
            summaryData = AssignmentDTO.getTaskAssignementDataAccordingCurrentDate();
            detailData = AssignmentDTO.getTaskAssignemenDetailtData(from(), to());
            tagData = AssignmentDTO.getProjectTagData("");
        }, () -> {
            showSummary();
            showDetails();
            fillComboBox(tagComboBox, tagData);
        });
    }

    private String from() {
        return CommonClass.changeLocalDateFormat(fromDate);
    }

    private String to() {
        return CommonClass.changeLocalDateFormat(toDate);
    }

    // Both dates dd-MM-yyyy
    void getDataBetweenDates(String from, String to) {
        fromDate = from;
        toDate = to;
        CommonClass.runWorker(() -> {
            summaryData = AssignmentDTO.getTaskAssignementDataAccordingBetweenTwoDate(from(), to());
            detailData = AssignmentDTO.getTaskAssignemenDetailtData(from(), to());
        }, () -> {
            showSummary();
            showDetails();
        });
    }

    void search() {
        String text = searchTextField.getText();
        CommonClass.runWorker(() -> detailData = AssignmentDTO.SearchTaskAssignementByName(from(), to(), text), this::showDetails);
    }

    private void tagSelected() {
        if (fillingComboBox) {
            return;
        }
        int index = tagComboBox.getSelectedIndex();
        fillComboBox(subTagComboBox, new ArrayList<>());
        fillComboBox(termComboBox, new ArrayList<>());
        if (index > 0) {
            String projectId = tagData.get(index - 1).getTemplateId();
            CommonClass.runWorker(() -> subTagData = AssignmentDTO.getModuleTagData(projectId), () -> fillComboBox(subTagComboBox, subTagData));
        }
    }

    private void subTagSelected() {
        if (fillingComboBox) {
            return;
        }
        int index = subTagComboBox.getSelectedIndex();
        fillComboBox(termComboBox, new ArrayList<>());
        if (index > 0) {
            String moduleId = subTagData.get(index - 1).getTemplateId();
            CommonClass.runWorker(() -> termData = AssignmentDTO.getTaskTagDataAccordingModuleId(moduleId), () -> fillComboBox(termComboBox, termData));
        }
    }

    private void termSelected() {
        if (fillingComboBox) {
            return;
        }
        int index = termComboBox.getSelectedIndex();
        if (index > 0) {
            String projectId = tagData.get(tagComboBox.getSelectedIndex() - 1).getTemplateId();
            String moduleId = subTagData.get(subTagComboBox.getSelectedIndex() - 1).getTemplateId();
            String taskId = termData.get(index - 1).getTemplateId();
            CommonClass.runWorker(() -> detailData = AssignmentDTO.getTaskAssignementData(projectId, moduleId, taskId, from(), to()), this::showDetails);
        }
    }

    // The other terms of the selected row's sub tag
    private void detailRowSelected() {
        int row = detailTable.getSelectedRow();
        fillComboBox(moveComboBox, new ArrayList<>());
        if (row >= 0) {
            assignTaskDataDetails data = detailData.get(row);
            CommonClass.runWorker(() -> {
                moveTermData = AssignmentDTO.getTaskTagDataAccordingModuleId(data.getModuleId());
                moveTermData.removeIf(term -> term.getTemplateId().equals(data.getTaskId()));
            }, () -> fillComboBox(moveComboBox, moveTermData));
        }
    }

    void moveSelectedRow() {
        int row = detailTable.getSelectedRow();
        int index = moveComboBox.getSelectedIndex();
        if (row >= 0 && index > 0) {
            assignTaskDataDetails data = detailData.get(row);
            ProjectTemplateData term = moveTermData.get(index - 1);
            CommonClass.runWorker(() -> {
                AssignmentDTO.updateUserTaskAssigment(data.getFilePath(), data.getProjectId(), data.getModuleId(), term.getTemplateId(),
                        data.getFileName(), data.getApplicationName(), term.getTemplateName(), data.getRuleId(), data.getTaskId());
                AssignmentDTO.updateGetTrackDataUsingTaskAssignPanel(data.getProjectId(), data.getModuleId(), term.getTemplateId(),
                        term.getTemplateName(), data.getTaskId(), data.getFilePath(), data.getFileName(), "", data.getDate(), data.getRuleId());
            }, () -> new UserShowingDialog().refreshAssignTaskView());
        }
    }

    private void showSummary() {
        summaryModel.setRowCount(0);
        int total = 0;
        for (assignTaskDataDetails data : summaryData) {
            summaryModel.addRow(new Object[]{data.getProjectName(), data.getModuleName(), data.getTaskName(),
                data.getApplicationName(), data.getDate(), CommonClass.convertTime(data.getTaskTime())});
            total += Integer.parseInt(data.getTaskTime());
        }
        totalLabel.setText("Total: " + CommonClass.convertTime(String.valueOf(total)));
    }

    private void showDetails() {
        detailModel.setRowCount(0);
        for (assignTaskDataDetails data : detailData) {
            detailModel.addRow(new Object[]{data.getProjectName(), data.getModuleName(), data.getTaskName(),
                data.getApplicationName(), data.getFileName(), data.getDate(), CommonClass.convertTime(data.getTaskTime())});
        }
    }

    private void fillComboBox(JComboBox<String> comboBox, ArrayList<ProjectTemplateData> items) {
        fillingComboBox = true;
        comboBox.removeAllItems();
        comboBox.addItem("Select");
        for (ProjectTemplateData item : items) {
            comboBox.addItem(item.getTemplateName());
        }
        fillingComboBox = false;
    }

    private JPanel whitePanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setBackground(new Color(255, 255, 255));
        return panel;
    }
}
