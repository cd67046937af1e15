package valrolio;

import DBClass.OverViewDTO;

import valrolio.Models.OverViewApplicationData;
import valrolio.Models.OverViewApplicationSubData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.control.DatePicker;
import javafx.scene.layout.StackPane;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;

// The "Overview" tab: the day's login, total, idle and productive time, and the applications used
public class UserGraphicalPanel extends javax.swing.JPanel {

    JLabel loginLabel = grayLabel("");
    JLabel logoutLabel = grayLabel("");
    JLabel totalLabel = grayLabel("");
    JLabel idleLabel = grayLabel("");
    JLabel productiveLabel = grayLabel("");
    DefaultTableModel applicationModel = readOnlyModel("Application / Title", "Time", "Idle time", "Url / File");

    private HashMap loginData;
    private HashMap timeData;
    private int productiveTime;
    private ArrayList<OverViewApplicationData> applicationData;

    public UserGraphicalPanel() {
        setBackground(new Color(255, 255, 255));
        setLayout(new BorderLayout(5, 5));

        JPanel datePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        datePanel.setBackground(new Color(255, 255, 255));
        datePanel.add(grayLabel("Date"));
        datePanel.add(datePickerPanel(this::getData));

        JPanel timePanel = new JPanel(new GridLayout(2, 5, 10, 2));
        timePanel.setBackground(new Color(255, 255, 255));
        timePanel.add(grayLabel("Login"));
        timePanel.add(grayLabel("Last logout"));
        timePanel.add(grayLabel("Total time"));
        timePanel.add(grayLabel("Idle time"));
        timePanel.add(grayLabel("Productive time"));
        timePanel.add(loginLabel);
        timePanel.add(logoutLabel);
        timePanel.add(totalLabel);
        timePanel.add(idleLabel);
        timePanel.add(productiveLabel);

        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.setBackground(new Color(255, 255, 255));
        topPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        topPanel.add(datePanel, BorderLayout.NORTH);
        topPanel.add(timePanel, BorderLayout.CENTER);

        add(topPanel, BorderLayout.NORTH);
        add(tableScrollPane(new JTable(applicationModel)), BorderLayout.CENTER);

        getData(CostantData.currentDate);
    }

    // Reads the day's data (dd-MM-yyyy) off the event thread and shows it
    void getData(String date) {
        SwingWorker<Void, Void> mySwingWorker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                loginData = OverViewDTO.getLoginDetails(date);
                timeData = OverViewDTO.getTotalTime(date);
                productiveTime = OverViewDTO.getTotalProductivityTime(date);
                applicationData = OverViewDTO.getUserApplicationData(date);
                return null;
            }
        };
        mySwingWorker.addPropertyChangeListener(
            new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("state")) {
                    if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                        showData();
                    }
                }
            }
        });
        mySwingWorker.execute();
    }

    private void showData() {
        try {
            loginLabel.setText(String.valueOf(loginData.getOrDefault("logintime", "")));
            logoutLabel.setText(String.valueOf(loginData.getOrDefault("logouttime", "")));
            totalLabel.setText(CommonClass.convertTime((String) timeData.get("consumetime")));
            idleLabel.setText(CommonClass.convertTime((String) timeData.get("idletime")));
            productiveLabel.setText(CommonClass.convertTime(String.valueOf(productiveTime)));
            applicationModel.setRowCount(0);
            for (OverViewApplicationData application : applicationData) {
                applicationModel.addRow(new Object[]{application.getApplicationName(),
                    CommonClass.convertTime(application.getTotalTime()), CommonClass.convertTime(application.getIdleTime()), ""});
                for (OverViewApplicationSubData title : application.getApplicationTitleData()) {
                    String url = title.getUrl() != null && title.getUrl().trim().length() > 0 ? title.getUrl() : title.getFileUrl();
                    applicationModel.addRow(new Object[]{"      " + title.getTitleName(), title.getConsumeTime(), title.getIdleTime(), url});
                }
            }
        } catch (Exception ex) {
            System.out.println("Exception found at User Graphical Panel in show Data method " + ex);
        }
    }

    // A JavaFX DatePicker (future days greyed) in a JFXPanel; a picked day is passed on as dd-MM-yyyy on the event thread
    static JFXPanel datePickerPanel(Consumer<String> onPick) {
        JFXPanel fxPanel = new JFXPanel();
        fxPanel.setPreferredSize(new Dimension(150, 30));
        Platform.runLater(() -> {
            DatePicker datePicker = new DatePicker();
            CommonClass.setDatePickerCellRendering(datePicker);
            datePicker.setOnAction(e -> {
                LocalDate day = datePicker.getValue();
                if (day != null) {
                    String date = day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
                    SwingUtilities.invokeLater(() -> onPick.accept(date));
                }
            });
            fxPanel.setScene(new Scene(new StackPane(datePicker)));
        });
        return fxPanel;
    }

    static JLabel grayLabel(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new java.awt.Font("Serif", 1, 12));
        label.setForeground(new Color(127, 127, 127));
        return label;
    }

    static DefaultTableModel readOnlyModel(String... columns) {
        return new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
    }

    static JScrollPane tableScrollPane(JTable table) {
        table.setFont(new java.awt.Font("Serif", 0, 12));
        table.setRowHeight(22);
        table.setFillsViewportHeight(true);
        table.setBackground(new Color(255, 255, 255));
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(new Color(255, 255, 255));
        return scrollPane;
    }
}
