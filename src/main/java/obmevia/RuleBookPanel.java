/*
 * Builds and runs a Swing form for one tagging rule with three levels (tag, sub-tag and term).
 * Each level has a name, comma-separated keywords and an action picked from "Add More", "Manual",
 * "Auto" or "All(*.*)". The combo handlers show or hide the lower rows and set shared flags and
 * selection codes. validateRulePanel checks the text, copies it into fields and can raise those
 * flags, so it must run before saveRuleData. saveRuleData posts the rule and tag data through
 * PhpWebServices on a SwingWorker, and its DONE handler writes master rows and per-keyword tag and
 * task records locally. Four constructors pick the mode: opened from the unassigned-time panel,
 * opened from the admin panel with session data, editing a stored rule (delete, then save again),
 * or a blank form.
 */
package obmevia;

import DBClass.FilterRuleDTO;
import DBClass.RulePanelDAO;
import DBClass.QuavoRiaDBClass;

import valrolio.AutoTextField;
import valrolio.JTextFieldLimit;
import valrolio.ThreadImages;
import valrolio.UserShowingDialog;
import valrolio.admin.ApplicationTitleInformation;
import valrolio.customizepanel.ErrormsgDialog;
import valrolio.unassigntestingpanel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.SwingWorker;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;
import quavoria.services.PhpWebServices;

/**
 * Keeps rule state in instance fields shared by the combo handlers, validateRulePanel, both
 * SwingWorker bodies and the DONE listener. Background threads write some of them (ruleId,
 * checkAPISavingFlag) and the listener reads them afterwards, so a save depends on the values left
 * by the last validation and combo changes.
 */
public class RuleBookPanel extends javax.swing.JPanel {

    /**
     * True while the sub-tag row takes part in the rule. Tag actions 0 and 1 set it and actions 2
     * and 3 clear it. Validation also sets it when the tag action is All(*.*). saveRuleData uses
     * it to choose how many levels to post and store.
     */
    private boolean moduleFlag = false;
    /**
     * True while the term row takes part. Only sub-tag action 0 ("Add More") sets it from the UI,
     * but validation sets it too when the sub-tag or tag selection code is 2. Together with
     * moduleFlag it picks which of the three local save paths runs after upload.
     */
    private boolean taskFlag = false;

    /**
     * Trimmed copies of the six text fields, taken by validateRulePanel, with fallbacks such as an
     * empty sub-tag keyword becoming the tag keyword. The post-save loop then overwrites
     * subTagName, subTagKeyword, termName and termKeyword once per keyword, so they hold the last
     * derived values afterwards.
     */
    private String tagName = "";
    private String tagKeyword = "";
    private String subTagName = "";
    private String subTagKeyword = "";
    private String termName = "";
    private String termKeyword = "";

    /**
     * Selection codes, separate from the combo indices. The tag handler maps index 0→2, 1→0, 2→1
     * and 3→2, and the sub-tag handler maps 0→2, 1→0, 2→1 and 3→2. Validation forces all three to
     * 2 on several paths. tagSelection and subTagSelection go to sendTagData, and the save loop
     * tests each for 2 to derive names from keywords.
     */
    private int tagSelection = 0;
    private int subTagSelection = 0;
    private int termSelection = 0;

    /**
     * Set only by the ten-argument constructor. When true, close and a successful save dispose an
     * ApplicationTitleInformation frame, and the save worker also posts a per-user tag record
     * built from the session fields below.
     */
    private boolean adminPanel = false;

    /**
     * Set only by the constructor that takes unassignmentId. When true, close disposes an
     * unassigntestingpanel frame instead of clearing the form, and so does a successful save.
     */
    private boolean fromTimenPanelFlag = false;

    /**
     * Session values stored by the admin-mode constructor and passed to
     * PhpWebServices.sendUserTagDataServer in the admin branch of the save worker. path can also
     * be set by the unassigned-panel constructor, and otherwise stays null.
     */
    private int totalTime;
    private int idleTime;
    private String startTime;
    private String endTime;
    private int unassignmentId;
    private String date;
    private String path;
    private String fileName;
    private int userId;
    /**
     * Identity of the rule being edited, set only by the edit constructor. edititngOfRuleNo uses
     * them to delete the old rule on the server and locally before saving the form as a new rule.
     * In the other modes they stay null or 0.
     */
    private String tempProjectId;
    private int tempRuleId;
    private String tempProjectName;

    /**
     * Result of PhpWebServices.sendTagData, written on the save worker thread and read by its DONE
     * listener to choose between local persistence and an error dialog. It is assigned only when
     * sendRuleData returns a positive id.
     */
    private boolean checkAPISavingFlag = false;

    /**
     * Reset to 0 at the start of every saveRuleData and then replaced by the id that sendRuleData
     * returns. A value of 0 or less stops the tag upload. The DONE listener copies it into ruleNo
     * for every local write.
     */
    private int ruleId = 0;

    /**
     * Unassigned-panel mode. initComponents must run first, since every later call touches the
     * components it creates. The two workers then fetch autocomplete lists and the captions take
     * the names from CostantData. Calling setSelectedIndex(2) fires the tag combo's action
     * listener (JComboBox fires an action event on programmatic selection), so the Auto case hides
     * both lower rows, clears moduleFlag and sets tagSelection to 1. filePath, fileName and
     * applicationName must be non-null because they are trimmed.
     */
    public RuleBookPanel(String fileName, String filePath, String applicationName, int isBrowser, int unassignmentId, int totalTime, int idleTime, String startTime, String endTime, String project, String module, String date) {
        initComponents();
        getProjectTagName();
        getProjectTagPath();
        setTextFieldMargin();
        tagCaption.setText(CostantData.tagName + " Name");
        subTagCaption.setText(CostantData.subTagName + " Name");
        termCaption.setText(CostantData.termName + " Name");
        fromTimenPanelFlag = true;
        tagRuleComboBox.setSelectedIndex(2);
        // Prefills the tag keyword from whichever source is present. Example: filePath "" with
        // fileName "" and applicationName "Editor" sets path and the keyword field to "Editor".
        // filePath "" with fileName "notes.txt" puts "notes.txt" in the field and leaves path
        // null. A non-empty filePath only sets path and leaves the field empty.
        if (filePath.trim().length() == 0) {
            if (fileName.trim().length() == 0) {
                path = applicationName;
                projectKeywordTextField.setText(applicationName);
            } else {
                projectKeywordTextField.setText(fileName);
            }
        } else {
            path = filePath;
        }
        editButton.setVisible(false);
    }

    /**
     * Admin mode. It builds the same form and stores the tracked session (file, path, times, date
     * and user) so a successful save can also post that session against the new rule. The edit
     * button stays hidden, so only save and close are offered.
     */
    public RuleBookPanel(String fileName, String filePath, String applicationName, int isBrowser, int totalTime, int idleTime, String startTime, String endTime, String date, int userId) {
        initComponents();
        getProjectTagName();
        getProjectTagPath();
        setTextFieldMargin();
        tagCaption.setText(CostantData.tagName + " Name");
        subTagCaption.setText(CostantData.subTagName + " Name");
        termCaption.setText(CostantData.termName + " Name");

        // Fires the tag handler as well, leaving the Auto layout: no sub-tag or term row,
        // moduleFlag false and tagSelection 1.
        tagRuleComboBox.setSelectedIndex(2);
        adminPanel = true;
        this.fileName = fileName;
        this.path = filePath;
        this.totalTime = totalTime;
        this.idleTime = idleTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.date = date;
        this.userId = userId;
        editButton.setVisible(false);
    }

    /**
     * Edit mode, filled from a stored rule. The rule types are used directly as combo indices, so
     * setting each one runs that combo's handler, which shows or hides rows and sets the flags
     * that a later validation and save read. A sub-tag type of 4 is handled before any sub-tag
     * index is set, because the combo has only four items (0 to 3).
     */
    public RuleBookPanel(boolean flag, String tagId, String tagName, String tagKeyword, int tagRuletype, String subTagId, String SubTagName, String subTagKeyWord, int subTagRuletype, String termId, String termName, String termKeyword, int termRuletype, int ruleId) {
        initComponents();
        getProjectTagName();
        getProjectTagPath();
        setTextFieldMargin();
        tagCaption.setText(CostantData.tagName + " Name");
        subTagCaption.setText(CostantData.subTagName + " Name");
        termCaption.setText(CostantData.termName + " Name");
        projectNameTextField.setText(tagName);
        projectKeywordTextField.setText(tagKeyword);
        // tagRuletype must be 0 to 3, or JComboBox throws IllegalArgumentException. The handler
        // sets moduleFlag, tagSelection and the row visibility, and for 0 or 1 it also changes the
        // sub-tag combo.
        tagRuleComboBox.setSelectedIndex(tagRuletype);
        if (subTagRuletype == 4) {
            completeModulePanel.setVisible(false);
            completeTaskPanel.setVisible(false);
        } else {
            // Only tag actions 0 and 1 carry a sub-tag level, so other tag types leave the sub-tag
            // and term rows hidden and unfilled. For example, tagRuletype 2 with subTagRuletype 1
            // hides both rows and ignores the sub-tag values.
            if (tagRuletype < 2) {
                moduleNameTextField.setText(SubTagName);
                moduleKeywordTextField.setText(subTagKeyWord);
                // Runs the sub-tag handler. For example, subTagRuletype 0 shows the term row and
                // sets taskFlag, and the term fields are then filled. Any other type hides the
                // term row again.
                subTagRuleComboBox.setSelectedIndex(subTagRuletype);
                if (subTagRuletype == 0) {
                    taskNameTextField.setText(termName);
                    taskKeywordTextField.setText(termKeyword);
                } else {
                    completeTaskPanel.setVisible(false);
                }
            } else {
                completeModulePanel.setVisible(false);
                completeTaskPanel.setVisible(false);
            }
        }
        // Kept for edititngOfRuleNo. tempProjectName comes from the tagName parameter, which
        // shadows the field of the same name, so the field itself is still empty here.
        tempProjectId = tagId;
        tempRuleId = ruleId;
        tempProjectName = tagName;
        // Swaps save for edit, so in this mode pressing the edit button deletes the stored rule
        // and saves the form again. Close later swaps the buttons back.
        saveButton.setVisible(false);
        editButton.setVisible(true);
    }

    /**
     * Blank mode. The tag combo is set to Auto before anything else, which runs the handler and
     * hides the sub-tag and term rows. The autocomplete workers and captions follow as in the
     * other constructors.
     */
    public RuleBookPanel() {
        initComponents();
        tagRuleComboBox.setSelectedIndex(2);
        termNameComboBox.setEnabled(false);
        editButton.setVisible(false);
        getProjectTagName();
        getProjectTagPath();
        setTextFieldMargin();
        tagCaption.setText(CostantData.tagName + " Name");
        subTagCaption.setText(CostantData.subTagName + " Name");
        termCaption.setText(CostantData.termName + " Name");
    }

    /**
     * Loads all tag names from QuavoRiaDBClass on a SwingWorker thread and attaches an
     * autocomplete list to the tag name field. An empty result leaves the field without
     * autocomplete. The state listener takes no action on DONE.
     */
    private void getProjectTagName() {
        SwingWorker<Void, Void> mySwingWorker
                = new SwingWorker<Void, Void>() {
                    @Override
                    protected Void doInBackground() {
                        ArrayList<String> projectTagName = QuavoRiaDBClass.getProjectTagName();
                        if (projectTagName.size() > 0) {
                            AutoTextField.setupAutoComplete(projectNameTextField, projectTagName);
                        }
                        return null;
                    }
                };
        mySwingWorker.addPropertyChangeListener(
                new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        if (evt.getPropertyName().equals("state")) {
                            if (evt.getNewValue() == SwingWorker.StateValue.DONE) {

                            }
                        }
                    }
                });
        mySwingWorker.execute();
    }

    /**
     * Does the same as getProjectTagName for tag keyword paths, attaching them to the tag keyword
     * field. Both workers run at the same time and touch different fields.
     */
    private void getProjectTagPath() {
        SwingWorker<Void, Void> mySwingWorker
                = new SwingWorker<Void, Void>() {
                    @Override
                    protected Void doInBackground() {
                        ArrayList<String> projectTagPath = QuavoRiaDBClass.getProjectTagPath();
                        if (projectTagPath.size() > 0) {
                            AutoTextField.setupAutoComplete(projectKeywordTextField, projectTagPath);
                        }
                        return null;
                    }
                };
        mySwingWorker.addPropertyChangeListener(
                new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        if (evt.getPropertyName().equals("state")) {
                            if (evt.getNewValue() == SwingWorker.StateValue.DONE) {

                            }
                        }
                    }
                });
        mySwingWorker.execute();
    }

    /**
     * Builds the component tree and the GroupLayouts, and wires every listener to the private
     * handlers below. A selection set on a combo before its addActionListener call, such as
     * tagRuleComboBox index 2, fires no handler. The flags therefore start from their declared
     * defaults until a constructor sets an index again.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        completeModulePanel = new javax.swing.JPanel();
        modulePanel = new javax.swing.JPanel();
        subTagCaption = new javax.swing.JLabel();
        moduleKeywordTextField = new javax.swing.JTextField();
        moduleNameTextField = new javax.swing.JTextField();
        moduleKeywordsLabel = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        subTagRuleComboBox = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        completeTaskPanel = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        taskKeywordPanel = new javax.swing.JPanel();
        taskKeywordTextField = new javax.swing.JTextField();
        termCaption = new javax.swing.JLabel();
        taskNameTextField = new javax.swing.JTextField();
        jPanel12 = new javax.swing.JPanel();
        termNameComboBox = new javax.swing.JComboBox<>();
        closeButton = new javax.swing.JLabel();
        saveButton = new javax.swing.JLabel();
        jPanel11 = new javax.swing.JPanel();
        tagCaption = new javax.swing.JLabel();
        projectNameTextField = new javax.swing.JTextField();
        projectKeywordTextField = new javax.swing.JTextField();
        jPanel8 = new javax.swing.JPanel();
        tagRuleComboBox = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jEditorPane1 = new javax.swing.JEditorPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        jEditorPane2 = new javax.swing.JEditorPane();
        jScrollPane3 = new javax.swing.JScrollPane();
        jEditorPane3 = new javax.swing.JEditorPane();
        editButton = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true));

        completeModulePanel.setBackground(new java.awt.Color(255, 255, 255));

        modulePanel.setBackground(new java.awt.Color(245, 245, 245));

        subTagCaption.setFont(new java.awt.Font("PT Serif", 0, 14)); // NOI18N
        subTagCaption.setText("Sub Tag Name");

        // Each text field gets a JTextFieldLimit document, constructed with 200 for name fields
        // and 600 for keyword fields. setDocument comes before the other setters here, and a later
        // setDocument call would replace that document.
        moduleKeywordTextField.setDocument(new JTextFieldLimit(600));
        moduleKeywordTextField.setFont(new java.awt.Font("Serif", 0, 15)); // NOI18N
        moduleKeywordTextField.setForeground(new java.awt.Color(68, 68, 68));
        moduleKeywordTextField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true));
        // Focus on either sub-tag field loads autocomplete data for the tag name typed so far. See
        // moduleKeywordTextFieldFocusGained and moduleNameTextFieldFocusGained.
        moduleKeywordTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                moduleKeywordTextFieldFocusGained(evt);
            }
        });

        moduleNameTextField.setDocument(new JTextFieldLimit(200));
        moduleNameTextField.setFont(new java.awt.Font("Serif", 0, 15)); // NOI18N
        moduleNameTextField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true));
        moduleNameTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                moduleNameTextFieldFocusGained(evt);
            }
        });

        moduleKeywordsLabel.setFont(new java.awt.Font("Serif", 0, 14)); // NOI18N
        moduleKeywordsLabel.setText("In SubFolder/URL's");

        jPanel10.setBackground(new java.awt.Color(255, 255, 255));
        jPanel10.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true));
        jPanel10.setPreferredSize(new java.awt.Dimension(119, 29));

        subTagRuleComboBox.setBackground(new java.awt.Color(0, 0, 0, 0));
        subTagRuleComboBox.setFont(new java.awt.Font("PT Serif", 0, 14)); // NOI18N
        // Item order gives the index meanings used throughout: 0 "Add More", 1 "Manual", 2 "Auto",
        // 3 "All(*.*)". The sub-tag handler and the save logic compare against these raw indices,
        // so reordering items changes behaviour.
        subTagRuleComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Add More", "Manual", "Auto", "All(*.*)"}));
        subTagRuleComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                subTagRuleComboBoxActionPerformed(evt);
            }
        });
        javax.swing.GroupLayout jPanel10Layout = new javax.swing.GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(subTagRuleComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel10Layout.createSequentialGroup()
                .addComponent(subTagRuleComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jLabel9.setFont(new java.awt.Font("PT Serif", 0, 14)); // NOI18N
        jLabel9.setText("Action");

        javax.swing.GroupLayout modulePanelLayout = new javax.swing.GroupLayout(modulePanel);
        modulePanel.setLayout(modulePanelLayout);
        modulePanelLayout.setHorizontalGroup(
            modulePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(modulePanelLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(modulePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(subTagCaption)
                    .addComponent(moduleNameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE))
                .addGap(15, 15, 15)
                .addGroup(modulePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(moduleKeywordTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 286, Short.MAX_VALUE)
                    .addComponent(moduleKeywordsLabel))
                .addGap(15, 15, 15)
                .addGroup(modulePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel9)
                    .addComponent(jPanel10, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(45, Short.MAX_VALUE))
        );
        modulePanelLayout.setVerticalGroup(
            modulePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(modulePanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(modulePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(subTagCaption)
                    .addComponent(moduleKeywordsLabel)
                    .addComponent(jLabel9))
                .addGap(6, 6, 6)
                .addGroup(modulePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(moduleNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(moduleKeywordTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel10, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(25, Short.MAX_VALUE))
        );

        jLabel4.setFont(new java.awt.Font("Serif", 1, 18)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(68, 68, 68));
        jLabel4.setText("&");

        javax.swing.GroupLayout completeModulePanelLayout = new javax.swing.GroupLayout(completeModulePanel);
        completeModulePanel.setLayout(completeModulePanelLayout);
        completeModulePanelLayout.setHorizontalGroup(
            completeModulePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(modulePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(completeModulePanelLayout.createSequentialGroup()
                .addGap(280, 280, 280)
                .addComponent(jLabel4)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        completeModulePanelLayout.setVerticalGroup(
            completeModulePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, completeModulePanelLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel4)
                .addGap(10, 10, 10)
                .addComponent(modulePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        completeTaskPanel.setBackground(new java.awt.Color(255, 255, 255));

        jLabel7.setFont(new java.awt.Font("Serif", 1, 18)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(68, 68, 68));
        jLabel7.setText("&");

        taskKeywordPanel.setBackground(new java.awt.Color(245, 245, 245));
        taskKeywordPanel.setPreferredSize(new java.awt.Dimension(611, 86));

        taskKeywordTextField.setDocument(new JTextFieldLimit(600));
        taskKeywordTextField.setFont(new java.awt.Font("Serif", 0, 15)); // NOI18N
        taskKeywordTextField.setForeground(new java.awt.Color(68, 68, 68));
        taskKeywordTextField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true));

        termCaption.setFont(new java.awt.Font("PT Serif", 0, 14)); // NOI18N
        termCaption.setText("Term Name");

        taskNameTextField.setDocument(new JTextFieldLimit(200));
        taskNameTextField.setFont(new java.awt.Font("Serif", 0, 15)); // NOI18N
        taskNameTextField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true));
        taskNameTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                taskNameTextFieldActionPerformed(evt);
            }
        });

        jPanel12.setBackground(new java.awt.Color(255, 255, 255));
        jPanel12.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true));
        jPanel12.setPreferredSize(new java.awt.Dimension(119, 29));

        termNameComboBox.setBackground(new java.awt.Color(0, 0, 0, 0));
        termNameComboBox.setFont(new java.awt.Font("PT Serif", 0, 14)); // NOI18N
        // Term action combo with the single item "All(*.*)". It is disabled and its action handler
        // has an empty body, so the term level's action is not chosen here. The save path passes a
        // fixed 0 for the term level's master row.
        termNameComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"All(*.*)"}));
        termNameComboBox.setEnabled(false);
        termNameComboBox.setPreferredSize(new java.awt.Dimension(170, 27));
        termNameComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                termNameComboBoxActionPerformed(evt);
            }
        });
        javax.swing.GroupLayout jPanel12Layout = new javax.swing.GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(termNameComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel12Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(termNameComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        javax.swing.GroupLayout taskKeywordPanelLayout = new javax.swing.GroupLayout(taskKeywordPanel);
        taskKeywordPanel.setLayout(taskKeywordPanelLayout);
        taskKeywordPanelLayout.setHorizontalGroup(
            taskKeywordPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(taskKeywordPanelLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(taskKeywordPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(taskNameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                    .addGroup(taskKeywordPanelLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(termCaption)))
                .addGap(15, 15, 15)
                .addComponent(taskKeywordTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
                .addGap(15, 15, 15)
                .addComponent(jPanel12, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(47, Short.MAX_VALUE))
        );
        taskKeywordPanelLayout.setVerticalGroup(
            taskKeywordPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(taskKeywordPanelLayout.createSequentialGroup()
                .addGroup(taskKeywordPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(taskKeywordPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(taskKeywordPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(taskKeywordPanelLayout.createSequentialGroup()
                                .addComponent(termCaption)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(taskNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(taskKeywordTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(taskKeywordPanelLayout.createSequentialGroup()
                        .addGap(31, 31, 31)
                        .addComponent(jPanel12, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(25, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout completeTaskPanelLayout = new javax.swing.GroupLayout(completeTaskPanel);
        completeTaskPanel.setLayout(completeTaskPanelLayout);
        completeTaskPanelLayout.setHorizontalGroup(
            completeTaskPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(completeTaskPanelLayout.createSequentialGroup()
                .addGap(280, 280, 280)
                .addComponent(jLabel7)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(taskKeywordPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 634, Short.MAX_VALUE)
        );
        completeTaskPanelLayout.setVerticalGroup(
            completeTaskPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(completeTaskPanelLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel7)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(taskKeywordPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The close, save and edit controls are JLabels with icons and mouse listeners. Close and
        // save react to mouseClicked, while edit reacts to mousePressed.
        closeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/quavoria/images/cancel 2.png"))); // NOI18N
        closeButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        closeButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                closeButtonMouseClicked(evt);
            }
        });

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/quavoria/images/save_11.png"))); // NOI18N
        saveButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        saveButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                saveButtonMouseClicked(evt);
            }
        });

        jPanel11.setBackground(new java.awt.Color(245, 245, 245));

        tagCaption.setFont(new java.awt.Font("PT Serif", 0, 14)); // NOI18N
        tagCaption.setText("Tag Name");

        projectNameTextField.setDocument(new JTextFieldLimit(200));
        projectNameTextField.setFont(new java.awt.Font("Serif", 0, 15)); // NOI18N
        projectNameTextField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true));
        projectNameTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                projectNameTextFieldFocusGained(evt);
            }
        });
        projectNameTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                projectNameTextFieldActionPerformed(evt);
            }
        });

        projectKeywordTextField.setDocument(new JTextFieldLimit(600));
        projectKeywordTextField.setFont(new java.awt.Font("Serif", 0, 15)); // NOI18N
        projectKeywordTextField.setForeground(new java.awt.Color(68, 68, 68));
        projectKeywordTextField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true));
        projectKeywordTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                projectKeywordTextFieldFocusGained(evt);
            }
        });
        projectKeywordTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                projectKeywordTextFieldActionPerformed(evt);
            }
        });

        jPanel8.setBackground(new java.awt.Color(255, 255, 255));
        jPanel8.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true));

        tagRuleComboBox.setBackground(new java.awt.Color(0, 0, 0, 0));
        tagRuleComboBox.setFont(new java.awt.Font("PT Serif", 0, 14)); // NOI18N
        // Same four-item model and index meaning as the sub-tag combo. Index 2 (Auto) is selected
        // here before the listener is added, so the flags keep their defaults until a constructor
        // selects again.
        tagRuleComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Add More", "Manual", "Auto", "All(*.*)"}));
        tagRuleComboBox.setSelectedIndex(2);
        tagRuleComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tagRuleComboBoxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addComponent(tagRuleComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addComponent(tagRuleComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jLabel2.setFont(new java.awt.Font("PT Serif", 0, 14)); // NOI18N
        jLabel2.setText("Search Keywords In App/URL/Folder/Files");

        jLabel8.setFont(new java.awt.Font("PT Serif", 0, 14)); // NOI18N
        jLabel8.setForeground(new java.awt.Color(68, 68, 68));
        jLabel8.setText("Action");

        javax.swing.GroupLayout jPanel11Layout = new javax.swing.GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tagCaption)
                    .addComponent(projectNameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE))
                .addGap(15, 15, 15)
                .addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(projectKeywordTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE)
                    .addComponent(jLabel2))
                .addGap(9, 9, 9)
                .addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8)
                    .addComponent(jPanel8, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(50, Short.MAX_VALUE))
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel11Layout.createSequentialGroup()
                        .addComponent(tagCaption)
                        .addGap(6, 6, 6)
                        .addComponent(projectNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel11Layout.createSequentialGroup()
                        .addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(jLabel8))
                        .addGap(6, 6, 6)
                        .addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(projectKeywordTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanel8, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(25, Short.MAX_VALUE))
        );

        // Instruction area: three read-only HTML editor panes without vertical scroll bars, each
        // explaining one rule type. Their hyperlink listeners call the jEditorPane handlers at the
        // end of the class.
        jLabel6.setFont(new java.awt.Font("PT Serif", 0, 18)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(35, 183, 229));
        jLabel6.setText("Rules Instruction :");

        jScrollPane1.setBorder(null);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane1.setWheelScrollingEnabled(false);

        jEditorPane1.setEditable(false);
        jEditorPane1.setContentType("text/html"); // NOI18N
        jEditorPane1.setText("<html>\n"
                + "  <head>\n\n"
                + "  </head>\n"
                + "  <body>\n"
                + "    <p style=\"margin-top: 0 font:#444444; font-size:10px;font-family:PT Serif\">\n"
                + "      1.Auto rule creates Term and Sub Tag automatically according to the defined keywords <br>for folders and \nURLs, in this case every URL or file opened will be created as Terms.  &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<a href=\"https://tracker.example\",style=\"color:#23b7e5;\" >More ...</a>\n"
                + "    </p>\n"
                + "  </body>\n"
                + "</html>\n");
        jEditorPane1.setAutoscrolls(false);
        jEditorPane1.setOpaque(false);
        jEditorPane1.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {
            public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {
                jEditorPane1HyperlinkUpdate(evt);
            }
        });
        jScrollPane1.setViewportView(jEditorPane1);
        jEditorPane1.getAccessibleContext().setAccessibleName("");

        jScrollPane2.setBorder(null);
        jScrollPane2.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        jEditorPane2.setEditable(false);
        jEditorPane2.setContentType("text/html"); // NOI18N
        jEditorPane2.setText("<html>\n"
                + "  <head>\n\n"
                + "  </head>\n"
                + "  <body>\n"
                + "    <p style=\"margin-top: 0 font:#444444;font-family:PT Serif; font-size:10px\">\n"
                + "      2. Manual rule allows to assign the tracked files or URLs by themsleves under the <br>defined Tags or Sub Tags thus time spent on that tag is recorded. If in future <br>user open the assigned file time will be logged automatically.&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<a style=\"color:#23b7e5;\">More ...</a>\n"
                + "    </p>\n"
                + "  </body>\n"
                + "</html>\n");
        jEditorPane2.setAutoscrolls(false);
        jEditorPane2.setOpaque(false);
        jEditorPane2.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {
            public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {
                jEditorPane2HyperlinkUpdate(evt);
            }
        });
        jScrollPane2.setViewportView(jEditorPane2);

        jScrollPane3.setBorder(null);
        jScrollPane3.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        jEditorPane3.setEditable(false);
        jEditorPane3.setContentType("text/html"); // NOI18N
        jEditorPane3.setText("<html>\n"
                + "  <head>\n\n"
                + "  </head>\n"
                + "  <body>\n"
                + "    <p style=\"margin-top: 0 font:#444444;font-family:PT Serif; font-size:10px\">\n"
                + "     3.All (*) tagging rule creates Sub Tag or Term automatically according to the <br>defined keywords thus the time spent on the tracked activities will be logged under that <br>Tag in one term. This tag can be defined at all the three levels.&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<a style=\"color:#23b7e5;\">More ...</a>\n"
                + "    </p>\n"
                + "  </body>\n"
                + "</html>\n");
        jEditorPane3.setAutoscrolls(false);
        jEditorPane3.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {
            public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {
                jEditorPane3HyperlinkUpdate(evt);
            }
        });
        jScrollPane3.setViewportView(jEditorPane3);

        editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/quavoria/images/update.png"))); // NOI18N
        editButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        editButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                editButtonMousePressed(evt);
            }
        });

        // Stacks the tag row, the sub-tag row, the term row, the button row and the instructions.
        // GroupLayout honours visibility by default, so the rows the handlers hide take no space.
        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(completeModulePanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(completeTaskPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel11, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(closeButton)
                .addGap(18, 18, 18)
                .addComponent(saveButton)
                .addGap(18, 18, 18)
                .addComponent(editButton)
                .addGap(32, 32, 32))
            .addComponent(jLabel6)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jPanel11, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(completeModulePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(completeTaskPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(closeButton)
                    .addComponent(saveButton)
                    .addComponent(editButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(8, 8, 8)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>

    // Variables declaration - do not modify                     
    private javax.swing.JLabel closeButton;
    /**
     * Wraps the sub-tag row. The tag handler, the edit constructor and nothing else toggle its
     * visibility.
     */
    private javax.swing.JPanel completeModulePanel;
    /**
     * Wraps the term row. The tag handler and sub-tag handler hide it, and only sub-tag action 0
     * or the edit constructor shows it.
     */
    private javax.swing.JPanel completeTaskPanel;
    private javax.swing.JLabel editButton;
    private javax.swing.JEditorPane jEditorPane1;
    private javax.swing.JEditorPane jEditorPane2;
    private javax.swing.JEditorPane jEditorPane3;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTextField moduleKeywordTextField;
    private javax.swing.JLabel moduleKeywordsLabel;
    private javax.swing.JTextField moduleNameTextField;
    private javax.swing.JPanel modulePanel;
    private javax.swing.JTextField projectKeywordTextField;
    private javax.swing.JTextField projectNameTextField;
    private javax.swing.JLabel saveButton;
    private javax.swing.JLabel subTagCaption;
    private javax.swing.JComboBox<String> subTagRuleComboBox;
    private javax.swing.JLabel tagCaption;
    private javax.swing.JComboBox<String> tagRuleComboBox;
    private javax.swing.JPanel taskKeywordPanel;
    private javax.swing.JTextField taskKeywordTextField;
    private javax.swing.JTextField taskNameTextField;
    private javax.swing.JLabel termCaption;
    private javax.swing.JComboBox<String> termNameComboBox;

    // End of variables declaration                   

    private void setTextFieldMargin() {
        // Applies CommonClass's margin setting to all six text fields. Every constructor calls
        // this after initComponents, when the fields exist.
        CommonClass.setTextFieldMargin(projectNameTextField);
        CommonClass.setTextFieldMargin(projectKeywordTextField);
        CommonClass.setTextFieldMargin(moduleNameTextField);
        CommonClass.setTextFieldMargin(moduleKeywordTextField);
        CommonClass.setTextFieldMargin(taskNameTextField);
        CommonClass.setTextFieldMargin(taskKeywordTextField);
    }

    /**
     * Runs on the event thread each time the sub-tag keyword field gains focus. It resolves the
     * tag id from the tag name text, loads that tag's sub-tag paths and attaches them as
     * autocomplete. With a blank tag name, focus goes back to the tag name field and a modal error
     * dialog explains why.
     */
    private void moduleKeywordTextFieldFocusGained(java.awt.event.FocusEvent evt) {
        if (projectNameTextField.getText().trim().length() > 0) {
            // The lookup uses the untrimmed text, while the emptiness check above trims it.
            String projectTagId = QuavoRiaDBClass.getProjectTagId(projectNameTextField.getText());
            ArrayList<String> moduleTagData = QuavoRiaDBClass.getModuleTagPath(projectTagId);
            if (moduleTagData.size() > 0) {
                AutoTextField.setupAutoComplete(moduleKeywordTextField, moduleTagData);
            }
            moduleTagData = new ArrayList<>();
        } else {
            projectNameTextField.requestFocusInWindow();
            new ErrormsgDialog(null, true, "Insert tag name first.", "Error").setVisible(true);
        }
    }

    /**
     * Works like the keyword handler but loads sub-tag names for the typed tag into the sub-tag
     * name field. The same blank-tag guard returns focus to the tag name field and shows the error
     * dialog.
     */
    private void moduleNameTextFieldFocusGained(java.awt.event.FocusEvent evt) {
        if (projectNameTextField.getText().trim().length() > 0) {
            String projectTagId = QuavoRiaDBClass.getProjectTagId(projectNameTextField.getText());
            ArrayList<String> moduleTagData = QuavoRiaDBClass.getModuleTagName(projectTagId);
            if (moduleTagData.size() > 0) {
                AutoTextField.setupAutoComplete(moduleNameTextField, moduleTagData);
            }
            moduleTagData = new ArrayList<>();
        } else {
            projectNameTextField.requestFocusInWindow();
            new ErrormsgDialog(null, true, "Insert tag name first.", "Error").setVisible(true);
        }
    }

    /**
     * Tag action handler. Index 0 shows the sub-tag row and selects sub-tag Auto, which runs the
     * sub-tag handler (taskFlag false, subTagSelection 1); it then sets moduleFlag and
     * tagSelection 2. Index 1 selects sub-tag Manual (subTagSelection 0) and sets tagSelection 0.
     * Indices 2 and 3 hide both lower rows and clear moduleFlag, with tagSelection 1 and 2
     * respectively. The indexes 0 and 3 both give 2, and validation later tells them apart by
     * moduleFlag.
     */
    private void tagRuleComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        switch (tagRuleComboBox.getSelectedIndex()) {
            case 0:
                completeModulePanel.setVisible(true);
                completeTaskPanel.setVisible(false);
                // Selecting a sub-tag index here runs subTagRuleComboBoxActionPerformed
                // synchronously. That handler hides the term row again and writes taskFlag and
                // subTagSelection before this case finishes.
                subTagRuleComboBox.setSelectedIndex(2);
                moduleFlag = true;
                tagSelection = 2;
                break;
            case 1:
                completeModulePanel.setVisible(true);
                completeTaskPanel.setVisible(false);
                subTagRuleComboBox.setSelectedIndex(1);
                moduleFlag = true;
                tagSelection = 0;
                break;
            case 2:
                completeModulePanel.setVisible(false);
                completeTaskPanel.setVisible(false);
                moduleFlag = false;
                tagSelection = 1;
                break;
            case 3:
                completeModulePanel.setVisible(false);
                completeTaskPanel.setVisible(false);
                moduleFlag = false;
                tagSelection = 2;
                break;
            default:
                break;
        }
    }

    private void taskNameTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Sub-tag action handler. Only index 0 ("Add More") shows the term row and sets taskFlag.
     * Indices 1, 2 and 3 hide it and clear taskFlag, with subTagSelection 0, 1 and 2. Index 3
     * (All) is the case validation later turns into a generated term level.
     */
    private void subTagRuleComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        switch (subTagRuleComboBox.getSelectedIndex()) {
            case 0:
                completeTaskPanel.setVisible(true);
                taskFlag = true;
                subTagSelection = 2;
                break;
            case 1:
                completeTaskPanel.setVisible(false);
                taskFlag = false;
                subTagSelection = 0;
                break;
            case 2:
                completeTaskPanel.setVisible(false);
                taskFlag = false;
                subTagSelection = 1;
                break;
            case 3:
                completeTaskPanel.setVisible(false);
                taskFlag = false;
                subTagSelection = 2;
                break;
            default:
                break;
        }
    }

    /**
     * Close handler, also called at the end of an edit-mode save. It first restores save and hides
     * edit. Admin mode then disposes the admin frame, the unassigned-panel mode disposes that
     * frame, and the blank and edit modes clear every field, flag and selection so the next rule
     * starts empty.
     */
    private void closeButtonMouseClicked(java.awt.event.MouseEvent evt) {
        if (saveButton.isVisible() == false) {
            saveButton.setVisible(true);
        }
        editButton.setVisible(false);
        if (adminPanel) {
            new ApplicationTitleInformation(false).disposeFrame();
        } else if (!fromTimenPanelFlag) {
            //do all reset data
            tagName = "";
            tagKeyword = "";
            subTagName = "";
            subTagKeyword = "";
            termName = "";
            termKeyword = "";

            projectNameTextField.setText("");
            projectKeywordTextField.setText("");
            // Selecting index 2 on either combo runs its handler, which hides rows and sets
            // tagSelection to 1 and subTagSelection to 1. The three assignments after it run later
            // and leave all selection codes at 0.
            tagRuleComboBox.setSelectedIndex(2);

            moduleNameTextField.setText("");
            moduleKeywordTextField.setText("");
            subTagRuleComboBox.setSelectedIndex(2);

            taskNameTextField.setText("");
            taskKeywordTextField.setText("");
            // Both flags are cleared after the combo resets. The tag handler already cleared
            // moduleFlag, but taskFlag is only cleared by the sub-tag handler, so these lines make
            // the result independent of which handlers fired.
            taskFlag = false;
            moduleFlag = false;

            tagSelection = 0;
            subTagSelection = 0;
            termSelection = 0;
        } else {
            new unassigntestingpanel(false).disposeFrame();
        }
    }

    /**
     * Save-button path: validation must succeed before saveRuleData runs with checkFlag true. That
     * choice shows the wait dialog and keeps the panel open after the worker finishes.
     */
    private void saveButtonMouseClicked(java.awt.event.MouseEvent evt) {
        boolean flag = validateRulePanel();
        if (flag) {
            saveRuleData(true, evt, flag);
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, each time moving focus to
     * the field at fault and showing a modal error. On success it copies the text into the tag,
     * sub-tag and term fields and may raise moduleFlag, taskFlag and the selection codes, which
     * saveRuleData then relies on. Each success branch sets flag as its very last step, so any
     * caught exception returns false.
     */
    private boolean validateRulePanel() {
        boolean flag = false;
        try {
            // Rejects a tag name of exactly "*" or "*.*" after trimming, with a case-sensitive
            // match. A name like "**" passes.
            if (!projectNameTextField.getText().trim().equals("*") && !projectNameTextField.getText().trim().equals("*.*")) {
                // The trimmed tag keyword must be longer than CostantData.minprojectKeyWordLength,
                // so a keyword of exactly that length is rejected. This check runs before any
                // flag-specific rule.
                if (projectKeywordTextField.getText().trim().length() > CostantData.minprojectKeyWordLength) {
                    // Three shapes follow: all three levels (moduleFlag and taskFlag), tag plus
                    // sub-tag (moduleFlag only), and tag only.
                    if (moduleFlag) {
                        if (taskFlag) {
                            if (projectKeywordTextField.getText().trim().length() > 0) {
                                // With a term row the term name is required, while the sub-tag
                                // name and term keyword may be empty. All three selection codes
                                // become 2 on success.
                                if (taskNameTextField.getText().trim().length() > 0) {
                                    tagName = projectNameTextField.getText().trim();
                                    tagKeyword = projectKeywordTextField.getText().trim();
                                    subTagName = moduleNameTextField.getText().trim();
                                    // Sub-tag keyword falls back to the tag keyword. For example,
                                    // tag keyword "alpha,beta" with an empty sub-tag keyword gives
                                    // subTagKeyword "alpha,beta", and the save loop then creates
                                    // one sub-tag path per comma part.
                                    if (moduleKeywordTextField.getText().trim().length() > 0) {
                                        subTagKeyword = moduleKeywordTextField.getText().trim();
                                    } else {
                                        subTagKeyword = tagKeyword;
                                    }
                                    termName = taskNameTextField.getText().trim();
                                    termKeyword = taskKeywordTextField.getText().trim();
                                    tagSelection = 2;
                                    subTagSelection = 2;
                                    termSelection = 2;
                                    flag = true;
                                } else {
                                    flag = false;
                                    taskNameTextField.requestFocusInWindow();
                                    new ErrormsgDialog(null, true, "Insert " + CostantData.termName + " name .", "Error").setVisible(true);
                                }
                            } else {
                                flag = false;
                                projectKeywordTextField.requestFocusInWindow();
                                new ErrormsgDialog(null, true, "Insert keywords to define the " + CostantData.tagName, "Error").setVisible(true);
                            }
                        } else {
                            if (projectKeywordTextField.getText().trim().length() > 0) {
                                if (moduleNameTextField.getText().trim().length() > 0) {
                                    // With the handlers above, reaching this branch with
                                    // subTagSelection 2 means the sub-tag action is All(*.*).
                                    // Validation turns that into a three-level rule whose terms
                                    // are generated from keywords during save.
                                    if (subTagSelection == 2) {
                                        tagName = projectNameTextField.getText().trim();
                                        tagKeyword = projectKeywordTextField.getText().trim();
                                        subTagName = moduleNameTextField.getText().trim();
                                        if (moduleKeywordTextField.getText().trim().length() > 0) {
                                            subTagKeyword = moduleKeywordTextField.getText().trim();
                                        } else {
                                            subTagKeyword = tagKeyword;
                                        }
                                        // Raises taskFlag so saveRuleData takes its
                                        // term-generating path. termName and termKeyword are not
                                        // assigned here and keep their earlier values (empty on a
                                        // fresh form) until the save loop derives them from the
                                        // sub-tag keywords.
                                        taskFlag = true;
                                        tagSelection = 2;
                                        subTagSelection = 2;
                                        termSelection = 2;
                                        flag = true;
                                    } else if (!moduleNameTextField.getText().trim().equalsIgnoreCase("*")) {
                                        tagName = projectNameTextField.getText().trim();
                                        tagKeyword = projectKeywordTextField.getText().trim();
                                        subTagName = moduleNameTextField.getText().trim();
                                        if (moduleKeywordTextField.getText().trim().length() > 0) {
                                            subTagKeyword = moduleKeywordTextField.getText().trim();
                                        } else {
                                            subTagKeyword = tagKeyword;
                                        }
                                        flag = true;
                                    } else {
                                        flag = false;
                                        moduleNameTextField.requestFocusInWindow();
                                        new ErrormsgDialog(null, true, "Insert correct " + CostantData.subTagName + " tag name.", "Error").setVisible(true);
                                    }
                                } else {
                                    flag = false;
                                    moduleNameTextField.requestFocusInWindow();
                                    new ErrormsgDialog(null, true, "Insert " + CostantData.subTagName + " name.", "Error").setVisible(true);
                                }
                            } else {
                                flag = false;
                                projectKeywordTextField.requestFocusInWindow();
                                new ErrormsgDialog(null, true, "Insert keywords to define the " + CostantData.tagName, "Error").setVisible(true);
                            }
                        }
                    } else {
                        // Tag-only shape: the tag name must be non-empty, and the keyword length
                        // was already checked above.
                        if (projectNameTextField.getText().trim().length() > 0) {
                            // tagSelection 2 with moduleFlag false comes from tag action All(*.*).
                            // It raises both flags and all selection codes, so the save builds
                            // sub-tag and term records from the keywords even though those rows
                            // are hidden. subTagName is not assigned on this path.
                            if (tagSelection == 2) {
                                tagName = projectNameTextField.getText().trim();
                                if (projectKeywordTextField.getText().trim().length() > 0) {
                                    tagKeyword = projectKeywordTextField.getText().trim();
                                } else {
                                    // Unreachable in practice only if the length check above
                                    // guarantees a keyword. The fallback still defines tagKeyword
                                    // as the name when the keyword is empty.
                                    tagKeyword = tagName;
                                }

                                if (moduleKeywordTextField.getText().trim().length() > 0) {
                                    subTagKeyword = moduleKeywordTextField.getText().trim();
                                } else {
                                    subTagKeyword = tagKeyword;
                                }
                                moduleFlag = true;
                                taskFlag = true;
                                tagSelection = 2;
                                subTagSelection = 2;
                                termSelection = 2;
                                flag = true;
                            } else {
                                tagName = projectNameTextField.getText().trim();
                                if (projectKeywordTextField.getText().trim().length() > 0) {
                                    tagKeyword = projectKeywordTextField.getText().trim();
                                } else {
                                    tagKeyword = tagName;
                                }
                                if (moduleKeywordTextField.getText().trim().length() > 0) {
                                    subTagKeyword = moduleKeywordTextField.getText().trim();
                                } else {
                                    subTagKeyword = tagKeyword;
                                }
                                flag = true;
                            }
                        } else {
                            flag = false;
                            projectNameTextField.requestFocusInWindow();
                            new ErrormsgDialog(null, true, "Insert " + CostantData.tagName + "  name", "Error").setVisible(true);
                        }
                    }
                } else {
                    flag = false;
                    projectKeywordTextField.requestFocusInWindow();
                    new ErrormsgDialog(null, true, "Insert " + CostantData.tagName + " keyword.", "Error").setVisible(true);
                }
            } else {
                flag = false;
                projectNameTextField.requestFocusInWindow();
                new ErrormsgDialog(null, true, "Please insert correct " + CostantData.tagName + " name", "Error").setVisible(true);
            }
        } catch (Exception ex) {
            // The exception is printed, and flag is still false here, so the caller does not save.
            System.out.println("Exception found at Rule Book Panel in validate Rule Panel method " + ex);
        }
        return flag;
    }

    /**
     * Posts the rule in the background and persists it locally when the DONE listener runs.
     * checkFlag true (save button) shows the wait dialog and leaves the form open. checkFlag false
     * (edit flow, called from another worker's thread) skips the dialog and calls the close
     * handler at the end. flag must be true or nothing happens, although ruleId is still reset.
     */
    private void saveRuleData(boolean checkFlag, java.awt.event.MouseEvent evt1, boolean flag) {
        ruleId = 0;
        if (flag) {
            ThreadImages waitDialog = new ThreadImages(null, true);
            SwingWorker<Void, Void> mySwingWorker
                    = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() {
                            // Works out how many levels the server receives. Tag action All(*.*)
                            // sends only the tag level even when validation raised both flags.
                            // Sub-tag All sends tag and sub-tag. Otherwise moduleFlag and taskFlag
                            // decide. Example: tag index 3 with both flags raised gives false and
                            // false.
                            boolean moduleLevelFlag = false;
                            boolean taskLevelFlag = false;
                            if (moduleFlag) {
                                if (taskFlag) {
                                    if (tagRuleComboBox.getSelectedIndex() == 3) {
                                        moduleLevelFlag = false;
                                        taskLevelFlag = false;
                                    } else if (subTagRuleComboBox.getSelectedIndex() == 3) {
                                        moduleLevelFlag = true;
                                        taskLevelFlag = false;
                                    } else {
                                        moduleLevelFlag = true;
                                        taskLevelFlag = true;
                                    }
                                } else {
                                    moduleLevelFlag = true;
                                    taskLevelFlag = false;
                                }
                            } else {
                                moduleLevelFlag = false;
                                taskLevelFlag = false;
                            }
                            // Sends the text of all three rows with their combo indices and the
                            // two level flags, and returns the new rule id. The constants 1, 2 and
                            // 3 go with the tag, sub-tag and term groups. The last argument
                            // repeats the tag combo index.
                            ruleId = PhpWebServices.sendRuleData(projectNameTextField.getText().trim(), projectKeywordTextField.getText().trim(), 1, tagRuleComboBox.getSelectedIndex(), moduleLevelFlag, moduleNameTextField.getText().trim(), moduleKeywordTextField.getText().trim(), 2, subTagRuleComboBox.getSelectedIndex(), taskLevelFlag, taskNameTextField.getText().trim(), taskKeywordTextField.getText().trim(), 3, tagRuleComboBox.getSelectedIndex());
                            if (ruleId > 0) {
                                // Uploads the validated values with the new rule id.
                                // checkAPISavingFlag records the result, and the DONE listener
                                // bases all local work on it.
                                checkAPISavingFlag = PhpWebServices.sendTagData(CostantData.userId, CostantData.companyId, tagName, tagKeyword, 0, subTagName, subTagKeyword, 0, 0, tagSelection, subTagSelection, tagRuleComboBox.getSelectedIndex(), ruleId);
                                // Admin mode only: resolves local project, sub-tag and term ids
                                // for the saved names and the session path, then posts the stored
                                // session against them. If that post succeeds, tag data is pulled
                                // again from the server.
                                if (adminPanel) {
                                    String projectId = QuavoRiaDBClass.getProjectTagId(tagName);
                                    String moduleId = FilterRuleDTO.getModuleTagId(projectId, subTagName, true);
                                    String taskId = FilterRuleDTO.getTaskTagId(projectId, moduleId, taskNameTextField.getText().trim(), path);
                                    boolean flag = PhpWebServices.sendUserTagDataServer(userId, path, endTime, idleTime, fileName, taskId, startTime, "", moduleId, taskNameTextField.getText(), totalTime, date, 2, ruleId, projectId);
                                    if (flag) {
                                        PhpWebServices.getTagDataFromServer(false, 0, 0, false, false, true);
                                    }
                                }
                            }
                            return null;
                        }
                    };
            mySwingWorker.addPropertyChangeListener(
                    new PropertyChangeListener() {
                        @Override
                        public void propertyChange(PropertyChangeEvent evt) {
                            // SwingWorker notifies property listeners on the event dispatch
                            // thread, so this block can update Swing components and open dialogs.
                            // It runs once, when the state reaches DONE.
                            if (evt.getPropertyName().equals("state")) {
                                if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                                    waitDialog.dispose();
                                    // Local persistence runs only after a successful tag upload.
                                    // Otherwise the error dialog below is shown and nothing is
                                    // stored locally.
                                    if (checkAPISavingFlag) {
                                        int ruleNo = ruleId;
                                        // Writes one master row per level that was sent, using the
                                        // same case split as the level flags above: one row for
                                        // tag All, two for sub-tag All or a tag and sub-tag rule,
                                        // and three otherwise. The term row always uses rule type
                                        // 0.
                                        if (moduleFlag) {
                                            if (taskFlag) {
                                                if (tagRuleComboBox.getSelectedIndex() == 3) {
                                                    RulePanelDAO.saveRuleMasterTableData(ruleNo, projectNameTextField.getText().trim(), projectKeywordTextField.getText().trim(), 1, tagRuleComboBox.getSelectedIndex());
                                                } else if (subTagRuleComboBox.getSelectedIndex() == 3) {
                                                    RulePanelDAO.saveRuleMasterTableData(ruleNo, projectNameTextField.getText().trim(), projectKeywordTextField.getText().trim(), 1, tagRuleComboBox.getSelectedIndex());
                                                    RulePanelDAO.saveRuleMasterTableData(ruleNo, moduleNameTextField.getText().trim(), moduleKeywordTextField.getText().trim(), 2, subTagRuleComboBox.getSelectedIndex());
                                                } else {
                                                    RulePanelDAO.saveRuleMasterTableData(ruleNo, projectNameTextField.getText().trim(), projectKeywordTextField.getText().trim(), 1, tagRuleComboBox.getSelectedIndex());
                                                    RulePanelDAO.saveRuleMasterTableData(ruleNo, moduleNameTextField.getText().trim(), moduleKeywordTextField.getText().trim(), 2, subTagRuleComboBox.getSelectedIndex());
                                                    RulePanelDAO.saveRuleMasterTableData(ruleNo, taskNameTextField.getText().trim(), taskKeywordTextField.getText().trim(), 3, 0);
                                                }
                                            } else {
                                                RulePanelDAO.saveRuleMasterTableData(ruleNo, projectNameTextField.getText().trim(), projectKeywordTextField.getText().trim(), 1, tagRuleComboBox.getSelectedIndex());
                                                RulePanelDAO.saveRuleMasterTableData(ruleNo, moduleNameTextField.getText().trim(), moduleKeywordTextField.getText().trim(), 2, subTagRuleComboBox.getSelectedIndex());
                                            }
                                        } else {
                                            RulePanelDAO.saveRuleMasterTableData(ruleNo, projectNameTextField.getText().trim(), projectKeywordTextField.getText().trim(), 1, tagRuleComboBox.getSelectedIndex());
                                        }
                                        // Three-level path: each comma part of the tag keyword is
                                        // crossed with each part of the sub-tag keyword, and each
                                        // pair writes one or more term records. Example:
                                        // tagKeyword "a,b" and subTagKeyword "x" give the pairs
                                        // (a,x) and (b,x).
                                        if (taskFlag) {
                                            List<String> projectPathArray = new ArrayList<>();
                                            // A single keyword becomes a one-item modifiable list.
                                            // A comma list becomes a fixed-size Arrays.asList
                                            // view, which the loops below only read.
                                            if (tagKeyword.trim().contains(",")) {
                                                projectPathArray = Arrays.asList(tagKeyword.trim().split(","));
                                            } else {
                                                projectPathArray.add(tagKeyword.trim());
                                            }
                                            // The project tag id is looked up once by name and
                                            // shared by every record written below.
                                            String projectTagId = QuavoRiaDBClass.getProjectTagId(tagName.trim());
                                            List<String> modulePathList = new ArrayList<>();
                                            if (subTagKeyword.contains(",")) {
                                                modulePathList = Arrays.asList(subTagKeyword.trim().split(","));
                                            } else {
                                                modulePathList.add(subTagKeyword.trim());
                                            }
                                            for (int i = 0; i < projectPathArray.size(); i++) {
                                                RulePanelDAO.updateProjectTagDataTagType(tagName, projectPathArray.get(i).trim(), tagRuleComboBox.getSelectedIndex(), ruleNo);
                                                // Looked up with subTagName as it stands at the
                                                // start of each tag path. When names are derived
                                                // from keywords, the inner loop looks it up again
                                                // after changing subTagName.
                                                String moduleTagId = FilterRuleDTO.getModuleTagId(projectTagId, subTagName, true);
                                                // The list is empty only when the trimmed sub-tag
                                                // keyword is made of commas alone, because
                                                // String.split drops trailing empty strings
                                                // (",".split(",") has length 0). That case takes the
                                                // else branch, which derives names from the tag
                                                // path.
                                                if (modulePathList.size() > 0) {
                                                    for (int j = 0; j < modulePathList.size(); j++) {
                                                        // With sub-tag selection 2, each sub-tag path
                                                        // becomes its own sub-tag, named after the path when
                                                        // the name field is blank or "*". Blank term fields
                                                        // take the path too. Example: subTagKeyword "x,y"
                                                        // with blank name and term fields gives sub-tag "x"
                                                        // with term "x", then sub-tag "y" with term "y".
                                                        if (subTagSelection == 2) {
                                                            if (moduleNameTextField.getText().trim().length() == 0 || moduleNameTextField.getText().trim().equals("*")) {
                                                                subTagName = modulePathList.get(j).trim();
                                                            }
                                                            subTagKeyword = modulePathList.get(j).trim();
                                                            moduleTagId = FilterRuleDTO.getModuleTagId(projectTagId, subTagName, true);
                                                            if (taskNameTextField.getText().trim().length() == 0) {
                                                                termName = modulePathList.get(j).trim();
                                                            }
                                                            if (taskKeywordTextField.getText().trim().length() == 0) {
                                                                termKeyword = modulePathList.get(j).trim();
                                                            }
                                                        }

                                                        // Records this sub-tag path under the current tag
                                                        // path with the sub-tag combo index and the rule
                                                        // number.
                                                        RulePanelDAO.updateModuleTagDataTagType(projectTagId, subTagName, modulePathList.get(j).trim(), subTagRuleComboBox.getSelectedIndex(), ruleNo, tagName, projectPathArray.get(i).trim());
                                                        List<String> taskPathList = new ArrayList<>();
                                                        // Builds the term keyword list when termSelection is
                                                        // 2. With term name "*" and a blank term keyword,
                                                        // the term takes the sub-tag path. Otherwise a
                                                        // non-blank term keyword is split on commas.
                                                        // Example: term keyword "p,q" gives two term records
                                                        // for this sub-tag path.
                                                        if (termSelection == 2) {
                                                            if (taskNameTextField.getText().trim().equals("*")) {
                                                                if (taskKeywordTextField.getText().trim().length() == 0) {
                                                                    termName = modulePathList.get(j).trim();
                                                                    termKeyword = modulePathList.get(j).trim();
                                                                } else if (taskKeywordTextField.getText().trim().contains(",")) {
                                                                    taskPathList = Arrays.asList(taskKeywordTextField.getText().trim().split(","));
                                                                } else {
                                                                    taskPathList.add(taskKeywordTextField.getText().trim());
                                                                }
                                                            } else if (taskKeywordTextField.getText().trim().length() > 0) {
                                                                if (taskKeywordTextField.getText().trim().contains(",")) {
                                                                    taskPathList = Arrays.asList(taskKeywordTextField.getText().trim().split(","));
                                                                } else {
                                                                    taskPathList.add(taskKeywordTextField.getText().trim());
                                                                }
                                                            }
                                                        }
                                                        // An empty term keyword falls back to the sub-tag
                                                        // path, or to the tag path when the sub-tag path is
                                                        // blank. Example: tag path "a" with sub-tag path ""
                                                        // gives termKeyword "a".
                                                        if (termKeyword.trim().length() == 0) {
                                                            if (modulePathList.get(j).trim().length() == 0) {
                                                                termKeyword = projectPathArray.get(i).trim();
                                                            } else {
                                                                termKeyword = modulePathList.get(j).trim();
                                                            }
                                                        }
                                                        // One record per term path. The typed term name is
                                                        // used unless it is blank or ends with "*", in which
                                                        // case the path becomes the name. Example: term name
                                                        // "Report*" with paths "p,q" creates terms "p" and
                                                        // "q", while "Report" names both "Report".
                                                        if (taskPathList.size() > 0) {
                                                            for (int k = 0; k < taskPathList.size(); k++) {
                                                                String taskName;
                                                                if (taskNameTextField.getText().trim().length() > 0 && (!taskNameTextField.getText().trim().endsWith("*"))) {
                                                                    taskName = taskNameTextField.getText().trim();
                                                                } else {
                                                                    taskName = taskPathList.get(k).trim();
                                                                }
                                                                String taskId = FilterRuleDTO.getTaskTagId(projectTagId, moduleTagId, taskName, taskPathList.get(k).trim());
                                                                QuavoRiaDBClass.insertUserTaskAssigment(taskPathList.get(k).trim(), projectTagId, moduleTagId, taskId, 0, "", "", taskName, 1, 2, subTagName, ruleNo);
                                                                // One formatted timestamp is passed as both time
                                                                // arguments of the tracking row, and a new one is
                                                                // formatted for each record.
                                                                String time = CostantData.timenTasktimeForamt.format(new Date());
                                                                QuavoRiaDBClass.insertGetTrackDataUsingTaskAssignPanel(projectTagId, moduleTagId, taskId, taskName, 0, 0, time, time, taskPathList.get(k).trim(), "", "", CostantData.currentDate, 1, 2, subTagName, 0, "", ruleNo);
                                                            }
                                                        } else {
                                                            // Without a term list a single term is written, from
                                                            // termName and termKeyword as derived above. Those
                                                            // fields can still hold values from an earlier
                                                            // iteration, since they are reset only when their
                                                            // text fields are blank.
                                                            String taskId = FilterRuleDTO.getTaskTagId(projectTagId, moduleTagId, termName, termKeyword);
                                                            QuavoRiaDBClass.insertUserTaskAssigment(termKeyword, projectTagId, moduleTagId, taskId, 0, "", "", termName, 1, 2, subTagName, ruleNo);
                                                            String time = CostantData.timenTasktimeForamt.format(new Date());
                                                            QuavoRiaDBClass.insertGetTrackDataUsingTaskAssignPanel(projectTagId, moduleTagId, taskId, termName, 0, 0, time, time, termKeyword, "", "", CostantData.currentDate, 1, 2, subTagName, 0, "", ruleNo);
                                                        }
                                                    }
                                                } else {
                                                    // Sub-tag keyword had no usable parts, so the tag
                                                    // path stands in for every blank sub-tag and term
                                                    // field. This happens only when tagSelection is 2;
                                                    // otherwise the earlier values stay.
                                                    if (tagSelection == 2) {
                                                        if (moduleNameTextField.getText().trim().length() == 0) {
                                                            subTagName = projectPathArray.get(i).trim();
                                                        }
                                                        if (moduleKeywordTextField.getText().trim().length() == 0) {
                                                            subTagKeyword = projectPathArray.get(i).trim();
                                                        }
                                                        if (taskNameTextField.getText().trim().length() == 0) {
                                                            termName = projectPathArray.get(i).trim();
                                                        }
                                                        if (taskKeywordTextField.getText().trim().length() == 0) {
                                                            termKeyword = projectPathArray.get(i).trim();
                                                        }
                                                    }
                                                    // Term name "*" always takes the tag path as both
                                                    // name and keyword here, whatever the term keyword
                                                    // field holds.
                                                    if (termSelection == 2) {
                                                        if (taskNameTextField.getText().trim().equals("*")) {
                                                            termName = projectPathArray.get(i).trim();
                                                            termKeyword = projectPathArray.get(i).trim();
                                                        }
                                                    }
                                                    if (termKeyword.trim().length() == 0) {
                                                        termKeyword = projectPathArray.get(i).trim();
                                                    }
                                                    String taskId = FilterRuleDTO.getTaskTagId(projectTagId, moduleTagId, termName, termKeyword);
                                                    QuavoRiaDBClass.insertUserTaskAssigment(termKeyword, projectTagId, moduleTagId, taskId, 0, "", "", termName, 1, 2, subTagName, ruleNo);
                                                    String time = CostantData.timenTasktimeForamt.format(new Date());
                                                    QuavoRiaDBClass.insertGetTrackDataUsingTaskAssignPanel(projectTagId, moduleTagId, taskId, termName, 0, 0, time, time, termKeyword, "", "", CostantData.currentDate, 1, 2, subTagName, 0, "", ruleNo);
                                                }
                                            }
                                            // Closes the host frame for the admin or
                                            // unassigned-panel modes once the term records exist.
                                            // The general dispatch after this if-else chain runs
                                            // as well.
                                            if (adminPanel) {
                                                new ApplicationTitleInformation(false).disposeFrame();
                                            } else if (fromTimenPanelFlag) {
                                                new unassigntestingpanel(false).disposeFrame();
                                            }
                                        } else if (moduleFlag) {
                                            List<String> projectPathArray = new ArrayList<>();
                                            if (tagKeyword.contains(",")) {
                                                projectPathArray = Arrays.asList(tagKeyword.split(","));
                                            } else {
                                                projectPathArray.add(tagKeyword);
                                            }
                                            String projectTagId = QuavoRiaDBClass.getProjectTagId(tagName);
                                            List<String> modulePathList = new ArrayList<>();
                                            if (subTagKeyword.contains(",")) {
                                                modulePathList = Arrays.asList(subTagKeyword.split(","));
                                            } else {
                                                modulePathList.add(subTagKeyword);
                                            }
                                            for (int i = 0; i < projectPathArray.size(); i++) {
                                                RulePanelDAO.updateProjectTagDataTagType(tagName, projectPathArray.get(i).trim(), tagRuleComboBox.getSelectedIndex(), ruleNo);
                                                for (int j = 0; j < modulePathList.size(); j++) {
                                                    RulePanelDAO.updateModuleTagDataTagType(projectTagId, subTagName, modulePathList.get(j).trim(), subTagRuleComboBox.getSelectedIndex(), ruleNo, tagName, projectPathArray.get(i).trim());
                                                }
                                            }
                                        } else {
                                            // Tag-only path: updates the type of each tag keyword
                                            // part. For example, "a, b" updates "a" and "b".
                                            List<String> projectPathArray = new ArrayList<>();
                                            if (tagKeyword.contains(",")) {
                                                projectPathArray = Arrays.asList(tagKeyword.split(","));
                                            } else {
                                                projectPathArray.add(tagKeyword);
                                            }
                                            for (int i = 0; i < projectPathArray.size(); i++) {
                                                RulePanelDAO.updateProjectTagDataTagType(tagName, projectPathArray.get(i).trim(), tagRuleComboBox.getSelectedIndex(), ruleNo);
                                            }
                                        }
                                        // After a successful save, admin mode disposes the admin
                                        // frame, the blank and edit modes refresh the add-tag
                                        // panel through UserShowingDialog, and the
                                        // unassigned-panel mode disposes that frame.
                                        if (adminPanel) {
                                            new ApplicationTitleInformation(false).disposeFrame();
                                        } else if (fromTimenPanelFlag == false) {
                                            new UserShowingDialog().refreshAddTagPanel();
                                        } else {
                                            new unassigntestingpanel(false).disposeFrame();
                                        }
                                    } else {
                                        new ErrormsgDialog(null, true, CostantData.tagName + " data not saved.", "Error").setVisible(true);
                                    }
                                    // Edit flow only: the close handler restores the save button
                                    // and, in edit mode, clears the form. It runs on both success
                                    // and failure.
                                    if (checkFlag == false) {
                                        closeButtonMouseClicked(evt1);
                                    }
                                }
                            }
                        }
                    });
            mySwingWorker.execute();
            // The dialog is shown after execute so the worker is already running. The DONE
            // listener disposes it.
            if (checkFlag) {
                waitDialog.setVisible(true);
            }
        }
    }

    /**
     * Edit flow. It validates the form first, which refreshes the fields and flags used later, and
     * only then deletes the stored rule. On a worker, it deletes the rule on the server (type "p",
     * level 1) for tempProjectId and tempRuleId. If that succeeds, it removes the local master row
     * and tag data and then runs saveRuleData with checkFlag false. If the server delete fails,
     * nothing is saved.
     */
    private void edititngOfRuleNo(java.awt.event.MouseEvent evt1) {
        try {
            boolean flag = validateRulePanel();
            if (flag) {
                ThreadImages waitDialog = new ThreadImages(null, true);
                SwingWorker<Void, Void> mySwingWorker
                        = new SwingWorker<Void, Void>() {
                            @Override
                            protected Void doInBackground() {
                                boolean flag = PhpWebServices.tagDeleteDataAccordingRules(CostantData.userId, CostantData.companyId, tempProjectId, "p", tempRuleId, 1);
                                if (flag) {
                                    RulePanelDAO.deleteProjectRuleFromMasterTable(tempProjectName, tempRuleId);
                                    RulePanelDAO.deletetagData(tempProjectId, tempRuleId);
                                    // saveRuleData only starts its own worker and returns, so this
                                    // worker, and its dialog, can finish before the save's DONE
                                    // listener runs. The save therefore shows no dialog of its own
                                    // because checkFlag is false.
                                    saveRuleData(false, evt1, flag);
                                }

                                return null;
                            }
                        };
                mySwingWorker.addPropertyChangeListener(
                        new PropertyChangeListener() {
                            @Override
                            public void propertyChange(PropertyChangeEvent evt) {
                                if (evt.getPropertyName().equals("state")) {
                                    if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                                        waitDialog.dispose();
                                    }
                                }
                            }
                        });
                mySwingWorker.execute();
                // Shown after execute, and disposed by this worker's DONE listener.
                waitDialog.setVisible(true);
            }
        } catch (Exception ex) {
            // Prints and swallows exceptions from validation or worker setup. Exceptions inside
            // doInBackground are not caught here.
            System.out.println("Exception fOund at Rule Book Panel in edititng of Rule Book Panel Method " + ex);
        }
    }

    private void projectNameTextFieldFocusGained(java.awt.event.FocusEvent evt) {
    }

    private void projectNameTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void projectKeywordTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void termNameComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void projectKeywordTextFieldFocusGained(java.awt.event.FocusEvent evt) {

    }

    /**
     * Examines only ACTIVATED hyperlink events from the first instruction pane, and any exception
     * is printed.
     */
    private void jEditorPane1HyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {
        try {
            if (javax.swing.event.HyperlinkEvent.EventType.ACTIVATED.equals(evt.getEventType())) {

            }
        } catch (Exception ex) {
            System.out.println("Exception found at Rule Book Panel in JEditor Panel 1 Hyper Text Link Update method " + ex);
        }
    }

    private void jEditorPane2HyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {
    }

    private void jEditorPane3HyperlinkUpdate(javax.swing.event.HyperlinkEvent evt) {
    }

    /**
     * The edit icon acts on mouse press, not click, and always goes through the validate, delete
     * and save sequence in edititngOfRuleNo.
     */
    private void editButtonMousePressed(java.awt.event.MouseEvent evt) {
        edititngOfRuleNo(evt);
    }

}
