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

    public void setapplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setfilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setfileName(String fileName) {
        this.fileName = fileName;
    }

    public void settotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setstartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setendTime(String endTime) {
        this.endTime = endTime;
    }

    public void setstartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMeetingDescription(String meetingDescription) {
        this.meetingDescription = meetingDescription;
    }
}
