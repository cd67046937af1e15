package valrolio.customizepanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Modal message dialog with the given title, message and an OK button
public class ErrormsgDialog extends javax.swing.JDialog {

    public ErrormsgDialog(java.awt.Frame parent, boolean modal, String message, String title) {
        super(parent, modal);
        setTitle(title);
        JLabel messageLabel = new JLabel(message, JLabel.CENTER);
        messageLabel.setFont(new java.awt.Font("Serif", 0, 14));
        JButton okButton = new JButton("OK");
        okButton.addActionListener(e -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout());
        buttonPanel.setBackground(Color.WHITE);
        buttonPanel.add(okButton);
        getContentPane().setBackground(Color.WHITE);
        getContentPane().add(messageLabel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        setSize(Math.max(300, messageLabel.getPreferredSize().width + 40), 130);
        setLocationRelativeTo(parent);
    }
}
