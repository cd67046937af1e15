package obmevia;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import quavoria.GlobalData.CostantData;

// The "About us" tab: product name and version, the company and the user as the program knows them
public class CompanyProfilePane extends javax.swing.JPanel {

    public CompanyProfilePane() {
        setBackground(new Color(255, 255, 255));
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 30, 30));

        JPanel infoPanel = new JPanel(new GridLayout(0, 2, 20, 10));
        infoPanel.setBackground(new Color(255, 255, 255));
        infoPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JLabel productLabel = new JLabel(CostantData.applicationName);
        productLabel.setFont(new Font("Serif", Font.BOLD, 22));
        productLabel.setForeground(new Color(35, 183, 229));
        infoPanel.add(productLabel);
        infoPanel.add(new JLabel(""));
        addRow(infoPanel, "Version", CostantData.version);
        addRow(infoPanel, "Company", CostantData.companyName.trim().length() > 0 ? CostantData.companyName : "-");
        addRow(infoPanel, "User", CostantData.userFirstName.trim().length() > 0 ? CostantData.userFirstName : "-");
        addRow(infoPanel, "User Id", String.valueOf(CostantData.userId));
        add(infoPanel);
    }

    private void addRow(JPanel panel, String caption, String value) {
        JLabel captionLabel = new JLabel(caption);
        captionLabel.setFont(new Font("Serif", Font.PLAIN, 16));
        captionLabel.setForeground(new Color(127, 127, 127));
        JLabel valueLabel = new JLabel(value);
        valueLabel.setFont(new Font("Serif", Font.PLAIN, 16));
        panel.add(captionLabel);
        panel.add(valueLabel);
    }
}
