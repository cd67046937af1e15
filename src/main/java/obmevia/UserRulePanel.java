package obmevia;

public class UserRulePanel extends javax.swing.JPanel {

    public UserRulePanel() {
    }
}
