package obmevia;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.junit.Test;
import quavoria.GlobalData.CostantData;
import quavoria.services.TestDatabase;

public class CompanyProfilePaneTest {

    @Test
    public void aboutUsShowsTheProductVersionAndTheCompany() throws Exception {
        TestDatabase.start();
        CostantData.companyName = "Acme Ltd";
        StringBuilder shown = new StringBuilder();
        for (Component c : ((JPanel) new CompanyProfilePane().getComponent(0)).getComponents()) {
            shown.append(((JLabel) c).getText()).append('|');
        }
        assertTrue(shown.toString(), shown.indexOf(CostantData.applicationName + "|") >= 0);
        assertTrue(shown.toString(), shown.indexOf("|" + CostantData.version + "|") >= 0);
        assertTrue(shown.toString(), shown.indexOf("|Acme Ltd|") >= 0);
    }
}
