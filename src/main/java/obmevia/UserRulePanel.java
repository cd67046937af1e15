package obmevia;

import DBClass.QuavoRiaDBClass;
import DBClass.RulePanelDAO;

import valrolio.Models.NewRuleData;
import valrolio.ThreadImages;
import valrolio.customizepanel.ErrormsgDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import quavoria.GlobalData.CostantData;
import quavoria.services.PhpWebServices;

// The "Tag Rule" tab: the saved rules with a search box, and the rule form below them
public class UserRulePanel extends javax.swing.JPanel {

    private static final String[] RULE_TYPES = {"Add More", "Manual", "Auto", "All(*.*)"};

    final JTextField searchTextField = new JTextField(20);
    final JButton editButton = new JButton("Edit");
    final JButton deleteButton = new JButton("Delete");
    private final DefaultTableModel ruleTableModel = new DefaultTableModel(new Object[]{"Rule No", CostantData.tagName, "Keyword", "Rule",
        CostantData.subTagName, "Keyword", "Rule", CostantData.termName, "Keyword"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    final JTable ruleTable = new JTable(ruleTableModel);
    final JPanel formPanel = new JPanel(new BorderLayout());
    // the rows shown, one a rule: [tag, sub tag or null, term or null]
    private ArrayList<NewRuleData[]> rules = new ArrayList<>();

    public UserRulePanel() {
        initComponents();
        formPanel.add(new RuleBookPanel(), BorderLayout.CENTER);
        loadRules("");
    }

    private void initComponents() {
        setBackground(new Color(255, 255, 255));
        setLayout(new BorderLayout(0, 5));

        JLabel searchLabel = new JLabel("Search rules");
        searchLabel.setFont(new Font("Serif", 0, 14));
        searchLabel.setForeground(new Color(127, 127, 127));
        searchTextField.setFont(new Font("Serif", 0, 14));
        searchTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                loadRules(searchTextField.getText());
            }
        });
        JPanel searchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        searchPanel.setBackground(new Color(255, 255, 255));
        searchPanel.add(searchLabel);
        searchPanel.add(searchTextField);

        ruleTable.setFont(new Font("Serif", 0, 14));
        ruleTable.setRowHeight(24);
        ruleTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ruleTable.getColumnModel().getColumn(0).setPreferredWidth(40);
        JScrollPane tableScrollPane = new JScrollPane(ruleTable);
        tableScrollPane.getViewport().setBackground(new Color(255, 255, 255));

        editButton.addActionListener(e -> editSelectedRule());
        deleteButton.addActionListener(e -> deleteSelectedRule());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.setBackground(new Color(255, 255, 255));
        buttonPanel.add(editButton);
        buttonPanel.add(deleteButton);

        JPanel listPanel = new JPanel(new BorderLayout());
        listPanel.setBackground(new Color(255, 255, 255));
        listPanel.add(searchPanel, BorderLayout.NORTH);
        listPanel.add(tableScrollPane, BorderLayout.CENTER);
        listPanel.add(buttonPanel, BorderLayout.SOUTH);

        listPanel.setPreferredSize(new java.awt.Dimension(600, 250));

        formPanel.setBackground(new Color(255, 255, 255));
        JScrollPane formScrollPane = new JScrollPane(formPanel);
        formScrollPane.getVerticalScrollBar().setUnitIncrement(20);
        add(listPanel, BorderLayout.NORTH);
        add(formScrollPane, BorderLayout.CENTER);
    }

    // the rules whose tag, sub tag or term matches the text (all for empty text), with their levels
    static ArrayList<NewRuleData[]> getRules(String search) {
        ArrayList<NewRuleData> tags;
        if (search.trim().length() == 0) {
            tags = RulePanelDAO.getTagDataFromMasterTable("");
        } else {
            tags = new ArrayList<>();
            for (NewRuleData rule : RulePanelDAO.searchTagDataFromMasterTable(search.trim())) {
                tags.addAll(RulePanelDAO.searchTagDataByRulelable(rule.getRuleid()));
            }
        }
        ArrayList<NewRuleData[]> rows = new ArrayList<>();
        for (NewRuleData tag : tags) {
            ArrayList<NewRuleData> subTag = RulePanelDAO.getModuleData(tag.getRuleid());
            ArrayList<NewRuleData> term = RulePanelDAO.getTermData(tag.getRuleid());
            rows.add(new NewRuleData[]{tag, subTag.isEmpty() ? null : subTag.get(0), term.isEmpty() ? null : term.get(0)});
        }
        return rows;
    }

    private void loadRules(final String search) {
        SwingWorker<ArrayList<NewRuleData[]>, Void> mySwingWorker = new SwingWorker<ArrayList<NewRuleData[]>, Void>() {
            @Override
            protected ArrayList<NewRuleData[]> doInBackground() {
                return getRules(search);
            }
        };
        mySwingWorker.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("state")) {
                    if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                        try {
                            showRules(mySwingWorker.get());
                        } catch (Exception ex) {
                            System.out.println("Exception found at User Rule Panel in load Rules method " + ex);
                        }
                    }
                }
            }
        });
        mySwingWorker.execute();
    }

    private void showRules(ArrayList<NewRuleData[]> rows) {
        rules = rows;
        ruleTableModel.setRowCount(0);
        for (NewRuleData[] rule : rows) {
            Object[] row = new Object[9];
            row[0] = rule[0].getRuleid();
            for (int level = 0; level < 3; level++) {
                if (rule[level] != null) {
                    row[1 + level * 3] = rule[level].getTagName();
                    row[2 + level * 3] = rule[level].getTagKeyword();
                    if (level < 2 && rule[level].getRuleType() >= 0 && rule[level].getRuleType() < RULE_TYPES.length) {
                        row[3 + level * 3] = RULE_TYPES[rule[level].getRuleType()];
                    }
                }
            }
            ruleTableModel.addRow(row);
        }
    }

    private NewRuleData[] getSelectedRule() {
        int row = ruleTable.getSelectedRow();
        if (row < 0) {
            new ErrormsgDialog(null, true, "Select a rule first.", "Error").setVisible(true);
            return null;
        }
        return rules.get(ruleTable.convertRowIndexToModel(row));
    }

    // the rule form's edit mode, filled from the rule's rows, in place of the new-rule form
    private void editSelectedRule() {
        NewRuleData[] rule = getSelectedRule();
        if (rule == null) {
            return;
        }
        NewRuleData tag = rule[0];
        NewRuleData subTag = rule[1];
        NewRuleData term = rule[2];
        RuleBookPanel editPanel = new RuleBookPanel(true, QuavoRiaDBClass.getProjectTagId(tag.getTagName()), tag.getTagName(), tag.getTagKeyword(), tag.getRuleType(),
                "", subTag == null ? "" : subTag.getTagName(), subTag == null ? "" : subTag.getTagKeyword(), subTag == null ? 4 : subTag.getRuleType(),
                "", term == null ? "" : term.getTagName(), term == null ? "" : term.getTagKeyword(), term == null ? 0 : term.getRuleType(), tag.getRuleid());
        formPanel.removeAll();
        formPanel.add(editPanel, BorderLayout.CENTER);
        formPanel.revalidate();
        formPanel.repaint();
    }

    private void deleteSelectedRule() {
        final NewRuleData[] rule = getSelectedRule();
        if (rule == null) {
            return;
        }
        final String tagName = rule[0].getTagName();
        final int ruleId = rule[0].getRuleid();
        if (JOptionPane.showConfirmDialog(this, "Delete the rule of " + CostantData.tagName + " \"" + tagName + "\"? Its booked time goes back to Un-Assigned.",
                "Delete rule", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        final ThreadImages waitDialog = new ThreadImages(null, true);
        SwingWorker<Boolean, Void> mySwingWorker = new SwingWorker<Boolean, Void>() {
            @Override
            protected Boolean doInBackground() {
                boolean flag = PhpWebServices.tagDeleteDataAccordingRules(CostantData.userId, CostantData.companyId, QuavoRiaDBClass.getProjectTagId(tagName), "p", ruleId, 1);
                if (flag) {
                    deleteRuleLocally(tagName, ruleId);
                }
                return flag;
            }
        };
        mySwingWorker.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("state")) {
                    if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                        waitDialog.dispose();
                        boolean flag = false;
                        try {
                            flag = mySwingWorker.get();
                        } catch (Exception ex) {
                            System.out.println("Exception found at User Rule Panel in delete Selected Rule method " + ex);
                        }
                        if (!flag) {
                            new ErrormsgDialog(null, true, CostantData.tagName + " rule not deleted.", "Error").setVisible(true);
                        }
                        loadRules(searchTextField.getText());
                    }
                }
            }
        });
        mySwingWorker.execute();
        waitDialog.setVisible(true);
    }

    // after the server deleted the rule: its booked time back to Un-Assigned, its tags and master rows removed
    static void deleteRuleLocally(String tagName, int ruleId) {
        RulePanelDAO.deletetagAccordingRuleData(ruleId);
        RulePanelDAO.deleteProjectRuleFromMasterTable(tagName, ruleId);
    }
}
