package DBClass;

public class ApplicationTraceDTO {

    public static int getApplicationIdAccordingApplicationName(String applicationName, String date) {
        return 0;
    }

    public static int getApplicationTitleId(int applicationId, String titleName, String url, String fileUrl) {
        return 0;
    }
}
