package valrolio;

public class IdleTimeConversionPanel extends javax.swing.JPanel {

    public IdleTimeConversionPanel() {
    }
}
