package valrolio.Models;

public class IdealData {

    private int idealId;
    private String applicationName;
    private String totalTime;
    private String startTime;
    private String endTime;
    private int updateIdleTime;
    private String filePath;
    private String titleName;
    private int isSelected;
    private int isAssigned;
    private String projectId;
    private String titleId;

    public int getIdealId() {
        return idealId;
    }

    public void setIdealId(int idealId) {
        this.idealId = idealId;
    }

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getUpdateIdleTime() {
        return updateIdleTime;
    }

    public void setUpdateIdleTime(int updateIdleTime) {
        this.updateIdleTime = updateIdleTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getIsAssigned() {
        return isAssigned;
    }

    public void setIsAssigned(int isAssigned) {
        this.isAssigned = isAssigned;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }
}
