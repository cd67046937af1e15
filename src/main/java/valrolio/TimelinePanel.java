package valrolio;

public class TimelinePanel extends javax.swing.JPanel {

    public static Object unAssignTask;

    public TimelinePanel() {
    }
}
