package valrolio.admin;

import DBClass.AdminPanelDAO;

import valrolio.Models.UserApplicationData;
import valrolio.ThreadImages;
import valrolio.customizepanel.ErrormsgDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.time.LocalDate;
import java.util.ArrayList;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.control.DatePicker;
import javafx.scene.layout.StackPane;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;
import quavoria.services.PhpWebServices;

// The "Admin" tab: the company's users, one user's applications between two dates, and their titles
public class UserPanel extends javax.swing.JPanel {

    final JComboBox<String> userComboBox = new JComboBox<>();
    private final JFXPanel fromDatePanel = new JFXPanel();
    private final JFXPanel toDatePanel = new JFXPanel();
    private volatile LocalDate fromDate = LocalDate.now();
    private volatile LocalDate toDate = LocalDate.now();
    private final DefaultTableModel applicationTableModel = new DefaultTableModel(new Object[]{"Application", "Date", "Time", "Idle Time"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    final JTable applicationTable = new JTable(applicationTableModel);
    private ArrayList<UserApplicationData> applicationData = new ArrayList<>();
    private int userId;

    public UserPanel() {
        initComponents();
        Platform.runLater(() -> {
            fromDatePanel.setScene(createDatePickerScene(true));
            toDatePanel.setScene(createDatePickerScene(false));
        });
        loadUsers();
    }

    private Scene createDatePickerScene(boolean from) {
        DatePicker datePicker = new DatePicker(LocalDate.now());
        datePicker.setEditable(false);
        CommonClass.setDatePickerCellRendering(datePicker);
        datePicker.valueProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                if (from) {
                    fromDate = newValue;
                } else {
                    toDate = newValue;
                }
            }
        });
        return new Scene(new StackPane(datePicker));
    }

    private JLabel createCaption(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Serif", 0, 14));
        label.setForeground(new Color(127, 127, 127));
        return label;
    }

    private void initComponents() {
        setBackground(new Color(255, 255, 255));
        setLayout(new BorderLayout());

        userComboBox.setFont(new Font("Serif", 0, 14));
        userComboBox.setPreferredSize(new Dimension(200, 28));
        fromDatePanel.setPreferredSize(new Dimension(150, 30));
        toDatePanel.setPreferredSize(new Dimension(150, 30));
        JButton showButton = new JButton("Show");
        showButton.addActionListener(e -> showApplications((String) userComboBox.getSelectedItem(), fromDate.toString(), toDate.toString()));

        JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 8));
        filterPanel.setBackground(new Color(255, 255, 255));
        filterPanel.add(createCaption("User"));
        filterPanel.add(userComboBox);
        filterPanel.add(createCaption("From"));
        filterPanel.add(fromDatePanel);
        filterPanel.add(createCaption("To"));
        filterPanel.add(toDatePanel);
        filterPanel.add(showButton);

        applicationTable.setFont(new Font("Serif", 0, 14));
        applicationTable.setRowHeight(24);
        applicationTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        applicationTable.getColumnModel().getColumn(0).setPreferredWidth(300);
        applicationTable.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() == 2 && applicationTable.getSelectedRow() >= 0) {
                    openApplicationTitles(applicationTable.convertRowIndexToModel(applicationTable.getSelectedRow()));
                }
            }
        });
        JScrollPane tableScrollPane = new JScrollPane(applicationTable);
        tableScrollPane.getViewport().setBackground(new Color(255, 255, 255));

        add(filterPanel, BorderLayout.NORTH);
        add(tableScrollPane, BorderLayout.CENTER);
        add(createCaption("  Double-click an application to see its titles."), BorderLayout.SOUTH);
    }

    // the users the server knows for the company
    private void loadUsers() {
        final ThreadImages waitDialog = new ThreadImages(null, true);
        SwingWorker<ArrayList<String>, Void> mySwingWorker = new SwingWorker<ArrayList<String>, Void>() {
            @Override
            protected ArrayList<String> doInBackground() {
                PhpWebServices.getUsersFromServer(CostantData.companyId);
                return AdminPanelDAO.getUserData();
            }
        };
        mySwingWorker.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("state")) {
                    if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                        waitDialog.dispose();
                        try {
                            userComboBox.removeAllItems();
                            for (String userName : mySwingWorker.get()) {
                                userComboBox.addItem(userName);
                            }
                        } catch (Exception ex) {
                            System.out.println("Exception found at User Panel in load Users method " + ex);
                        }
                    }
                }
            }
        });
        mySwingWorker.execute();
        waitDialog.setVisible(true);
    }

    // the user's applications between the two dates (yyyy-MM-dd), fetched from the server
    void showApplications(final String userName, final String from, final String to) {
        if (userName == null) {
            new ErrormsgDialog(null, true, "Select a user.", "Error").setVisible(true);
            return;
        }
        if (from.compareTo(to) > 0) {
            new ErrormsgDialog(null, true, "The From date is after the To date.", "Error").setVisible(true);
            return;
        }
        final ThreadImages waitDialog = new ThreadImages(null, true);
        SwingWorker<ArrayList<UserApplicationData>, Void> mySwingWorker = new SwingWorker<ArrayList<UserApplicationData>, Void>() {
            @Override
            protected ArrayList<UserApplicationData> doInBackground() {
                userId = AdminPanelDAO.getUsersId(userName);
                PhpWebServices.getUserApplicationDataFromServer(userId, from, to);
                return AdminPanelDAO.getUserApplicationData(from, to);
            }
        };
        mySwingWorker.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("state")) {
                    if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                        waitDialog.dispose();
                        try {
                            applicationData = mySwingWorker.get();
                            applicationTableModel.setRowCount(0);
                            for (UserApplicationData application : applicationData) {
                                applicationTableModel.addRow(new Object[]{application.getApplicationName(), application.getApplicationDate(),
                                    CommonClass.convertTime(application.getConsumeTime()), CommonClass.convertTime(application.getIdleTime())});
                            }
                        } catch (Exception ex) {
                            System.out.println("Exception found at User Panel in show Applications method " + ex);
                        }
                    }
                }
            }
        });
        mySwingWorker.execute();
        waitDialog.setVisible(true);
    }

    // the existing title dialog for the chosen application
    void openApplicationTitles(int row) {
        UserApplicationData application = applicationData.get(row);
        Window window = SwingUtilities.getWindowAncestor(this);
        Frame frame = null;
        if (window instanceof Frame) {
            frame = (Frame) window;
        } else if (window != null && window.getOwner() instanceof Frame) {
            frame = (Frame) window.getOwner();
        }
        ApplicationTitleData titleDialog = new ApplicationTitleData(frame, true, application.getApplicationId(), userId,
                application.getApplicationName(), application.getApplicationDate());
        // above the main dialog, which stays always on top
        titleDialog.setAlwaysOnTop(window != null && window.isAlwaysOnTop());
        titleDialog.setVisible(true);
    }
}
