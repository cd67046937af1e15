package valrolio.Models;

public class MeetingProjectInfo {

    private String applicationName;
    private String filePath;
    private String fileName;
    private int totalTime;
    private String startTime;
    private String endTime;
    private String startDate;
    private String meetingName;
    private String meetingDescription;

    public String getapplicationName() {
        return applicationName;
    }

    public void setapplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getfilePath() {
        return filePath;
    }

    public void setfilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getfileName() {
        return fileName;
    }

    public void setfileName(String fileName) {
        this.fileName = fileName;
    }

    public int gettotalTime() {
        return totalTime;
    }

    public void settotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getstartTime() {
        return startTime;
    }

    public void setstartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getendTime() {
        return endTime;
    }

    public void setendTime(String endTime) {
        this.endTime = endTime;
    }

    public String getstartDate() {
        return startDate;
    }

    public void setstartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getMeetingDescription() {
        return meetingDescription;
    }

    public void setMeetingDescription(String meetingDescription) {
        this.meetingDescription = meetingDescription;
    }
}
