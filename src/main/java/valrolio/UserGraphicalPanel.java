package valrolio;

public class UserGraphicalPanel extends javax.swing.JPanel {

    public UserGraphicalPanel() {
    }
}
