package valrolio.Models;

public class LoginData {

    private String loginTime;
    private String logoutTime;
    private int recordId;

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setLogoutTime(String logoutTime) {
        this.logoutTime = logoutTime;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
