package valrolio.admin;

public class UserPanel extends javax.swing.JPanel {

    public UserPanel() {
    }
}
