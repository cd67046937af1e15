package obmevia;

public class CompanyProfilePane extends javax.swing.JPanel {

    public CompanyProfilePane() {
    }
}
