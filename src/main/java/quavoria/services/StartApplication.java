package quavoria.services;

import DBClass.DataBaseConnection;
import DBClass.LoginDAO;

import java.util.Date;

import quavoria.GlobalData.CostantData;

// Start of TNT Tagger: database, today's date, the user's rights, then the tray icon and the dialog
public class StartApplication {

    public static void initialize() throws Exception {
        String webUrl = System.getProperty("tnt.webUrl", System.getenv("TNT_WEB_URL"));
        if (webUrl != null && webUrl.trim().length() > 0) {
            CostantData.webUrl = webUrl.trim();
        }
        DataBaseConnection.getInstance();
        DataBaseConnection.createTables();
        DataBaseConnection.getUserConfiguration();
        CostantData.currentDate = CostantData.dateFormat.format(new Date());
        LoginDAO.insertlogintime(CostantData.currentDate);
        PhpWebServices.checkUserRights(CostantData.userId, CostantData.companyId);
    }

    public static void main(String[] args) throws Exception {
        for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equals(info.getName())) {
                javax.swing.UIManager.setLookAndFeel(info.getClassName());
                break;
            }
        }
        javafx.application.Platform.setImplicitExit(false);
        initialize();
        TMSystemTray.createAndAddApplicationToSystemTray();
        TMSystemTray.applicationOpenDialog();
    }
}
