package DBClass;

import java.util.ArrayList;

public class FilterRuleDTO {

    public static ArrayList getTaskAssignmentAccordingKeyword(String applicationName, String fileName, String filePath, int isBrowser, boolean createTerm, boolean assignTerm) {
        return new ArrayList();
    }

    public static String getModuleTagId(String projectId, String moduleName, boolean createFlag) {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getTaskTagId(String projectId, String moduleId, String taskName, String keyword) {
        return String.valueOf(System.currentTimeMillis());
    }
}
