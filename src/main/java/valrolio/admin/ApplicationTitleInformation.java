package valrolio.admin;

public class ApplicationTitleInformation extends javax.swing.JPanel {

    public ApplicationTitleInformation(boolean flag) {
    }

    public ApplicationTitleInformation(java.awt.Frame parent, String serialNo, String titleName, String consumeTime, String idleTime,
            String url, String fileUrl, boolean oddRow, int userId, String startTime, String endTime, String date, String applicationName) {
    }

    public void disposeFrame() {
    }
}
