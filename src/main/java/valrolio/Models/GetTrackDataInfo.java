/*
 * Holds one tracked activity record as plain mutable state: a recorded duration in seconds plus
 * application, task, start-date, file-path and title strings, each set and read through its own
 * accessor pair with no validation.
 */
package valrolio.Models;

public class GetTrackDataInfo {

    int recordTieInSec;
    String applicationName, taskName, taskStartDate, filePath, titleName;

    public void SetRecordTieInSec(int recordTimeInSec) {
        this.recordTieInSec = recordTimeInSec;
    }

    /**
     * Returns the primitive field boxed as an Integer, so the result is never null; a record whose
     * time was never set yields 0.
     */
    public Integer getRecordTieInSec() {
        return recordTieInSec;
    }

    public void SetApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void SetTaskStartDate(String taskStartDate) {
        this.taskStartDate = taskStartDate;
    }

    public String getTaskStartDate() {
        return taskStartDate;
    }

    public void SetTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void SetFilepath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
    public void SetTitleName(String titleName) {
        this.titleName=titleName;
    }
    public String getTitleName(){
        return titleName;
    }
}
