package quavoria.services;

import java.util.ArrayList;

import valrolio.Models.OfflineModuleData;
import valrolio.Models.UserApplicationData;

public class PhpWebServices {

    public static boolean getUserActiveStatus() { return true; }

    public static void checkCompanyStatus() { }

    public static void checkUserRights(int userId, int companyId) { }

    public static void getApplicationMasterData() { }

    public static void saveRulesFromServer() { }

    public static void getWhiteListandBlackListUrl(int userId, int companyId) { }

    public static void getTagDataFromServer(boolean a, int b, int c, boolean d, boolean e, boolean f) { }

    public static boolean sendModuleTagData(ArrayList<OfflineModuleData> offlineModuleData) { return false; }

    public static String sendServerNewVersiondataAccordingQuavoria(String date, boolean isToday) { return ""; }

    public static void getApplicationTitleFromServer(int applicationId, int userId) { }

    public static void sendUserCompleteDataServer(int userId, String date, ArrayList<UserApplicationData> applicationTitleData, String applicationName) { }

    public static int sendRuleData(String tagName, String tagKeyword, int tagLevel, int tagRuleType, boolean moduleLevelFlag,
            String subTagName, String subTagKeyword, int subTagLevel, int subTagRuleType, boolean taskLevelFlag,
            String termName, String termKeyword, int termLevel, int termRuleType) { return 0; }

    public static boolean sendTagData(int userId, int companyId, String tagName, String tagKeyword, int a, String subTagName,
            String subTagKeyword, int b, int c, int tagSelection, int subTagSelection, int tagRuleType, int ruleId) { return false; }

    public static boolean sendUserTagDataServer(int userId, String path, String endTime, int idleTime, String fileName, String taskId,
            String startTime, String s, String moduleId, String taskName, int totalTime, String date, int a, int ruleId, String projectId) { return false; }

    public static boolean tagDeleteDataAccordingRules(int userId, int companyId, String projectId, String type, int ruleId, int level) { return false; }

    // Admin tab: the users of the company -> app.usersinformation
    public static void getUsersFromServer(int companyId) { }

    // Admin tab: one user's applications between two dates (yyyy-MM-dd) -> app.usersapplicationdata
    public static void getUserApplicationDataFromServer(int userId, String fromDate, String toDate) { }
}
