package valrolio.Models;

import java.util.ArrayList;

public class OverViewApplicationData {

    private String applicationName;
    private String totalTime;
    private String idleTime;
    private ArrayList<OverViewApplicationSubData> applicationTitleData;

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(String idleTime) {
        this.idleTime = idleTime;
    }

    public ArrayList<OverViewApplicationSubData> getApplicationTitleData() {
        return applicationTitleData;
    }

    public void setApplicationTitleData(ArrayList<OverViewApplicationSubData> applicationTitleData) {
        this.applicationTitleData = applicationTitleData;
    }
}
