package valrolio;

public class unassigntestingpanel extends javax.swing.JPanel {

    public unassigntestingpanel(boolean flag) {
    }

    public void disposeFrame() {
    }
}
