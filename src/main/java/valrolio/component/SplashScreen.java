package valrolio.component;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import quavoria.GlobalData.CostantData;

// Modal splash shown while the database is first created
public class SplashScreen extends javax.swing.JDialog {

    public SplashScreen(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setUndecorated(true);
        JLabel label = new JLabel(CostantData.applicationName + " " + CostantData.version + " - preparing the database...", JLabel.CENTER);
        label.setFont(new java.awt.Font("Serif", 1, 16));
        label.setForeground(new Color(35, 183, 229));
        JProgressBar progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        getContentPane().setBackground(Color.WHITE);
        getContentPane().add(label, java.awt.BorderLayout.CENTER);
        getContentPane().add(progressBar, java.awt.BorderLayout.SOUTH);
        getRootPane().setBorder(BorderFactory.createLineBorder(new Color(35, 183, 229)));
        setSize(420, 120);
        setLocationRelativeTo(null);
    }
}
