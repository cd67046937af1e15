package valrolio;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

// Modal "please wait" dialog, shown while a SwingWorker runs
public class ThreadImages extends javax.swing.JDialog {

    public ThreadImages(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setUndecorated(true);
        JLabel label = new JLabel("Please wait...", JLabel.CENTER);
        label.setFont(new java.awt.Font("Serif", 0, 14));
        label.setForeground(new Color(127, 127, 127));
        JProgressBar progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        getContentPane().setBackground(Color.WHITE);
        getContentPane().add(label, java.awt.BorderLayout.CENTER);
        getContentPane().add(progressBar, java.awt.BorderLayout.SOUTH);
        getRootPane().setBorder(BorderFactory.createLineBorder(new Color(35, 183, 229)));
        setSize(220, 70);
        setLocationRelativeTo(parent);
    }
}
