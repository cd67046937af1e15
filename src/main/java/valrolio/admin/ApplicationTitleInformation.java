package valrolio.admin;

import obmevia.RuleBookPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import quavoria.GlobalData.CommonClass;

// One title row of the admin's ApplicationTitleData dialog; its Tag button opens the rule form for that title
public class ApplicationTitleInformation extends javax.swing.JPanel {

    // the open tagging window (one at a time), closed by disposeFrame() from the rule form
    private static JDialog tagFrame;

    private java.awt.Frame parent;
    private String titleName, url, fileUrl, consumeTime, idleTime, startTime, endTime, date, applicationName;
    private int userId;

    // a handle on the open tagging window only
    public ApplicationTitleInformation(boolean flag) {
    }

    public ApplicationTitleInformation(java.awt.Frame parent, String serialNo, String titleName, String consumeTime, String idleTime,
            String url, String fileUrl, boolean oddRow, int userId, String startTime, String endTime, String date, String applicationName) {
        this.parent = parent;
        this.titleName = titleName == null ? "" : titleName;
        this.url = url == null ? "" : url;
        this.fileUrl = fileUrl == null ? "" : fileUrl;
        this.consumeTime = consumeTime;
        this.idleTime = idleTime;
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.date = date;
        this.applicationName = applicationName;

        Color background = oddRow ? new Color(240, 240, 240) : new Color(255, 255, 255);
        setBackground(background);
        setLayout(new BorderLayout(10, 0));

        JLabel serialLabel = new JLabel(serialNo, JLabel.CENTER);
        serialLabel.setFont(new Font("Serif", 0, 14));
        serialLabel.setPreferredSize(new java.awt.Dimension(50, 20));
        add(serialLabel, BorderLayout.WEST);

        String link = this.url.length() > 0 ? this.url : this.fileUrl;
        JLabel titleLabel = new JLabel("<html>" + escape(this.titleName) + "<br><font color='#7f7f7f' size='2'>" + escape(link)
                + (link.length() > 0 ? "<br>" : "") + escape(startTime) + " - " + escape(endTime) + "</font></html>");
        titleLabel.setFont(new Font("Serif", 0, 14));
        titleLabel.setToolTipText(link.length() > 0 ? link : this.titleName);
        add(titleLabel, BorderLayout.CENTER);

        JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        timePanel.setBackground(background);
        JLabel timeLabel = new JLabel(CommonClass.convertTime(consumeTime));
        timeLabel.setFont(new Font("Serif", 0, 14));
        timeLabel.setPreferredSize(new java.awt.Dimension(100, 20));
        JLabel idleLabel = new JLabel(CommonClass.convertTime(idleTime));
        idleLabel.setFont(new Font("Serif", 0, 14));
        idleLabel.setPreferredSize(new java.awt.Dimension(100, 20));
        JButton tagButton = new JButton("Tag");
        tagButton.setToolTipText("Tag this title with a rule");
        tagButton.addActionListener(e -> openTagFrame());
        timePanel.add(timeLabel);
        timePanel.add(idleLabel);
        timePanel.add(tagButton);
        add(timePanel, BorderLayout.EAST);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception ex) {
            return 0;
        }
    }

    // the rule form in admin mode for this title, in a window of its own
    void openTagFrame() {
        disposeFrame();
        String path = url.length() > 0 ? url : fileUrl;
        RuleBookPanel ruleBookPanel = new RuleBookPanel(titleName, path, applicationName, url.length() > 0 ? 1 : 0,
                toInt(consumeTime), toInt(idleTime), startTime, endTime, date, userId);
        Window owner = SwingUtilities.getWindowAncestor(this);
        tagFrame = new JDialog(owner != null ? owner : parent, "Tag: " + titleName, Dialog.ModalityType.APPLICATION_MODAL);
        tagFrame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        tagFrame.getContentPane().add(ruleBookPanel);
        tagFrame.pack();
        tagFrame.setLocationRelativeTo(owner);
        tagFrame.setVisible(true);
    }

    public void disposeFrame() {
        if (tagFrame != null) {
            tagFrame.dispose();
            tagFrame = null;
        }
    }
}
