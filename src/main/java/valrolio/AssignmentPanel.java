package valrolio;

public class AssignmentPanel extends javax.swing.JPanel {

    public AssignmentPanel() {
    }
}
