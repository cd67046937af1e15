/*
 * Shows, in an undecorated dialog, the per-title usage rows recorded for one application on one
 * date, and lets the user filter them and upload them. The full constructor builds the widgets,
 * then fetches titles from the web service behind a wait dialog. Once that finishes, it reads them
 * from the local DAO and fills a striped grid of ApplicationTitleInformation rows. Typing in the
 * search field rebuilds the grid on the event thread from a filtered DAO query, and the upload
 * icon sends the most recently loaded list. That list, applicationTitleData, is the state these
 * three paths share.
 */
package valrolio.admin;

import DBClass.AdminPanelDAO;

import valrolio.Models.UserApplicationData;
import valrolio.ThreadImages;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;

import quavoria.services.PhpWebServices;

public class ApplicationTitleData extends JDialog {

    /**
     * Progress dialog shown while background work runs; a fresh instance is created for each fetch
     * or upload and disposed from that worker's DONE listener.
     */
    private ThreadImages waitDialog;
    private Frame parent;
    private int applicationId, userId;
    /**
     * Last list read from the DAO, replaced by the initial load and by every search keystroke; the
     * upload sends whatever it holds at click time, so a filtered search result is uploaded as
     * filtered.
     */
    private ArrayList<UserApplicationData> applicationTitleData;
    /**
     * Context passed unchanged into every row and into the upload call; applicationName also forms
     * the header text.
     */
    private String date, applicationName;
    private JLabel applicationTitleLabel;

    private JLabel jLabel1,jLabel2,jLabel3,jLabel4,jLabel5,macCloseButton,windowCloseButton;

    private JPanel jPanel1, jPanel2, jPanel3;

    private JScrollPane jScrollPane1;

    private JTextField jTextField1;

    /**
     * Lightweight constructor used by main: it leaves both ids at 0 and date and applicationName
     * null, keeps window decorations, shows both close labels and the placeholder header text, and
     * loads no data.
     */
    public ApplicationTitleData(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    public ApplicationTitleData(java.awt.Frame parent, boolean modal, int applicaitonID, int userId, String applicationName, String date) {
        super(parent, modal);
        this.parent=parent;
        this.applicationId = applicaitonID;
        this.userId = userId;
        this.date = date;
        this.applicationName = applicationName;
        // Must run before initComponents, whose pack() makes the dialog displayable;
        // Dialog.setUndecorated throws IllegalComponentStateException once the dialog is
        // displayable.
        this.setUndecorated(true);
        initComponents();
        // Makes each arrow click or wheel unit scroll the rows panel by 50 pixels.
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(50);

        // Only one of the two identical close labels is shown: on macOS the one at the left of the
        // title bar, elsewhere the one after the search field; any os.name containing "mac" counts
        // as macOS.
        boolean isMacOs = System.getProperty("os.name").toLowerCase().contains("mac");
        if (isMacOs == false) {
            windowCloseButton.setVisible(true);
            macCloseButton.setVisible(false);

        } else {
            windowCloseButton.setVisible(false);
            macCloseButton.setVisible(true);
        }
        // The html prefix makes the JLabel render the text as HTML inside its fixed 474-pixel
        // slot.
        applicationTitleLabel.setText("<html>" + applicationName + " Description<html>");
        // getData runs before setLocationRelativeTo, so the dialog is positioned only after
        // getData returns.
        getData();
        setLocationRelativeTo( parent );
    }

    /**
     * Two-stage load: the background worker asks the web service for this application's titles and
     * prints any exception. Then the DONE listener, on the event thread, disposes the wait dialog,
     * reads the stored titles from the DAO with an empty filter string and hands them to
     * setApplicationTitleData. The DAO read runs even when the service call failed.
     */
    private void getData() {

        waitDialog = new ThreadImages(parent, true);
        SwingWorker<Void, Void> mySwingWorker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {

                try {
                    PhpWebServices.getApplicationTitleFromServer(applicationId, userId);

                } catch (Exception ex) {

                    System.out.println("Exception found at Application Title Data method " + ex);
                }
                return null;
            }
        };
        mySwingWorker.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("state")) {
                    if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                        waitDialog.dispose();
                        applicationTitleData = AdminPanelDAO.getUserApplicationTitleData("", applicationId);
                        setApplicationTitleData(applicationTitleData);

                    }
                }
            }
        });
        // The worker starts before the wait dialog is made visible, so the background call is
        // already under way when setVisible is reached.
        mySwingWorker.execute();
        waitDialog.setVisible(true);

    }

    /**
     * Rebuilds the rows panel for a new list. The GroupLayout from initComponents is replaced by a
     * one-column GridLayout with a 5-pixel vertical gap and at least 10 rows. For example, 3
     * entries give 10 rows with 7 empty slots, so a short list keeps the row height of a list of
     * 10, while 14 entries give 14 rows. A null list throws at size() and is only printed by the
     * catch.
     */
    private void setApplicationTitleData(final ArrayList<UserApplicationData> applicationtitle) {
        try {
             int size = 0;
        if (applicationtitle.size() > 10) {
            size = applicationtitle.size();
        } else {
            size = 10;
        }
        jPanel3.setLayout(null);
        GridLayout layout = new GridLayout(size, 1);
        layout.setVgap(5);
        jPanel3.setLayout(layout);
        // removeAll drops the rows of any earlier load, so repeated calls never stack old entries.
        jPanel3.removeAll();
        jPanel3.revalidate();
        jPanel3.repaint();
        SwingWorker<Void, Void> mySwingWorker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {

                // count is the 1-based serial number shown in each row, always i + 1.
                int count = 1;

                for (int i = 0; i < applicationtitle.size(); i++) {
                    boolean flag = false;
                    // Odd indices (the 2nd, 4th, ... rows) pass flag true to the row, so the value
                    // alternates down the list.
                    if (i % 2 != 0) {
                        flag = true;
                    }
                    // Each row receives the entry's name, consume and idle times, URL, file URL,
                    // start and end times, plus the user id, date and application name shared by
                    // the dialog.
                    jPanel3.add(new ApplicationTitleInformation(parent, String.valueOf(count), applicationtitle.get(i).getApplicationName(), applicationtitle.get(i).getConsumeTime(), applicationtitle.get(i).getIdleTime(), applicationtitle.get(i).getUrl(),applicationtitle.get(i).getFileUrl(), flag, userId, applicationtitle.get(i).getStartTime(), applicationtitle.get(i).getEndTime(), date, applicationName));
                    count++;
                }
                return null;
            }
        };
        // Rows are added with no per-row layout pass, so the panel and scroll pane are revalidated
        // and repainted once, on the event thread, when the worker finishes.
        mySwingWorker.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("state")) {
                    if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                        jPanel3.revalidate();
                        jPanel3.repaint();
                        jScrollPane1.revalidate();
                        jScrollPane1.repaint();
                    }
                }
            }
        });
        mySwingWorker.execute();
        } catch(Exception ex) {
              System.out.println("Exception found at Application title data in set application title data method "+ex);
          }

    }

    /**
     * Builds the fixed widget tree: a bordered outer panel holding a grey title bar (close labels,
     * header, search field), a row of column headings with the upload icon, and a scroll pane
     * whose viewport is the rows panel. Closing disposes only this dialog.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        macCloseButton = new JLabel();
        applicationTitleLabel = new JLabel();
        jTextField1 = new JTextField();
        windowCloseButton = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        jPanel1.setBackground(new Color(245, 245, 245));
        jPanel1.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));

        jPanel2.setBackground(new Color(222, 220, 222));

        macCloseButton.setIcon(new ImageIcon(getClass().getResource("/quavoria/images/cross_1_1.png"))); // NOI18N
        macCloseButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        macCloseButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                macCloseButtonMousePressed(evt);
            }
        });

        applicationTitleLabel.setFont(new Font("Serif", 0, 14)); // NOI18N
        applicationTitleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        applicationTitleLabel.setText("jLabel1");

        jTextField1.setFont(new Font("Serif", 0, 14)); // NOI18N
        jTextField1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextField1KeyReleased(evt);
            }
        });

        windowCloseButton.setIcon(new ImageIcon(getClass().getResource("/quavoria/images/cross_1_1.png"))); // NOI18N
        windowCloseButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        windowCloseButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                windowCloseButtonMousePressed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(macCloseButton)
                    .addGap(20, 20, 20)
                    .addComponent(applicationTitleLabel, GroupLayout.PREFERRED_SIZE, 474, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(windowCloseButton)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(windowCloseButton)
                        .addComponent(macCloseButton)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(applicationTitleLabel)
                            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(18, Short.MAX_VALUE))
        );

        jLabel2.setBackground(new Color(255, 255, 255));
        jLabel2.setFont(new Font("Serif", 0, 14)); // NOI18N
        jLabel2.setText("S.No.");

        jLabel3.setFont(new Font("Serif", 0, 14)); // NOI18N
        jLabel3.setText("Title Name");

        jLabel4.setFont(new Font("Serif", 0, 14)); // NOI18N
        jLabel4.setText("Consume Time");

        jLabel5.setFont(new Font("Serif", 0, 14)); // NOI18N
        jLabel5.setText("Idle Time");

        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        jPanel3.setBackground(new Color(255, 255, 255));

        // Placeholder layout giving the empty rows panel a preferred size of 711 by 372;
        // setApplicationTitleData and the search handler replace it with a GridLayout.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 711, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 372, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(jPanel3);

        jLabel1.setIcon(new ImageIcon(getClass().getResource("/quavoria/images/upload.png"))); // NOI18N
        jLabel1.setToolTipText("Sync data to server");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabel1MousePressed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGap(17, 17, 17)
                            .addComponent(jLabel2)
                            .addGap(45, 45, 45)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel4)
                            .addGap(40, 40, 40)
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addGap(42, 42, 42)
                            .addComponent(jLabel1)
                            .addGap(8, 8, 8))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 713, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1))
                    .addGap(6, 6, 6)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
                    .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the dialog to the layouts' preferred sizes and makes it displayable, which is
        // why the full constructor sets undecorated first.
        pack();
    }

    private void macCloseButtonMousePressed(MouseEvent evt) {
        this.dispose();
    }

    /**
     * Runs on every key release, including keys that leave the text unchanged, and rebuilds the
     * rows from a DAO query filtered by the field's current text. Unlike setApplicationTitleData,
     * it adds rows directly on the event thread, with the same 10-row minimum and stripe rule, and
     * has no null guard or catch, so a null result throws from this handler. The filtered list
     * replaces applicationTitleData, so a later upload sends only the matching entries.
     */
    private void jTextField1KeyReleased(KeyEvent evt) {

        int size = 0;
        applicationTitleData = AdminPanelDAO.getUserApplicationTitleData(jTextField1.getText(), applicationId);
        if (applicationTitleData.size() > 10) {
            size = applicationTitleData.size();
        } else {
            size = 10;
        }
        jPanel3.setLayout(null);
        GridLayout layout = new GridLayout(size, 1);
        layout.setVgap(5);
        jPanel3.setLayout(layout);
        jPanel3.removeAll();
        jPanel3.revalidate();
        jPanel3.repaint();
        int count = 1;

        for (int i = 0; i < applicationTitleData.size(); i++) {
            boolean flag = false;
            if (i % 2 != 0) {
                flag = true;
            }
            jPanel3.add(new ApplicationTitleInformation(parent, String.valueOf(count), applicationTitleData.get(i).getApplicationName(), applicationTitleData.get(i).getConsumeTime(), applicationTitleData.get(i).getIdleTime(), applicationTitleData.get(i).getUrl(),applicationTitleData.get(i).getFileUrl(), flag, userId, applicationTitleData.get(i).getStartTime(), applicationTitleData.get(i).getEndTime(), date, applicationName));
            // Layout and repaint are requested after each added row rather than once after the
            // loop.
            jPanel3.revalidate();
            jPanel3.repaint();
            jScrollPane1.revalidate();
            jScrollPane1.repaint();
            count++;
        }
    }

    private void windowCloseButtonMousePressed(MouseEvent evt) {
        this.dispose();
    }

    /**
     * Uploads the user id, date, application name and current applicationTitleData through the web
     * service on a background thread, showing a new wait dialog that the DONE listener disposes.
     * An exception from the upload still leaves the worker DONE, so the wait dialog closes; the
     * error stays inside the worker and is never reported.
     */
    private void jLabel1MousePressed(MouseEvent evt) {
        
        waitDialog = new ThreadImages(parent, true);
        SwingWorker<Void, Void> mySwingWorker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                PhpWebServices.sendUserCompleteDataServer(userId, date, applicationTitleData, applicationName);
                return null;
            }
        };
        mySwingWorker.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("state")) {
                    if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                        waitDialog.dispose();
                    }
                }
            }
        });
        mySwingWorker.execute();
        waitDialog.setVisible(true);
    }

    /**
     * Standalone launcher: picks the Nimbus look and feel when it is installed, otherwise keeps
     * the default and logs any failure. It then opens the lightweight constructor's dialog on the
     * event thread with a throwaway JFrame parent; closing it through the window manager ends the
     * JVM.
     */
    public static void main(String args[]) {

        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ApplicationTitleData.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ApplicationTitleData.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ApplicationTitleData.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ApplicationTitleData.class.getName()).log(Level.SEVERE, null, ex);
        }

        
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                ApplicationTitleData dialog = new ApplicationTitleData(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
}
