package quavoria.services;

import DBClass.DataBaseConnection;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import quavoria.GlobalData.CommonClass;
import quavoria.GlobalData.CostantData;
import valrolio.Models.OfflineModuleData;
import valrolio.Models.UserApplicationData;

/**
 * Client of the TNT Tagger back end at CostantData.webUrl: one endpoint, HTTP POST of a form whose field "action" names
 * the call (plus userId and companyId of this install); lists go as indexed fields (prefix.index.column). The answer is a
 * JSON object with "status":"ok" and the call's data. A call that fails returns false / 0 / "" and leaves the tables as
 * they were.
 */
public class PhpWebServices {

    private static final int CONNECT_TIMEOUT = 3000;
    private static final int READ_TIMEOUT = 15000;

    public static boolean getUserActiveStatus() {
        JSONObject json = post("getUserActiveStatus", CostantData.userId, CostantData.companyId, new StringBuilder());
        if (json == null) {
            return false;
        }
        CostantData.userActiveFlag = json.optInt("active") == 1;
        return CostantData.userActiveFlag;
    }

    public static void checkCompanyStatus() {
        JSONObject json = post("checkCompanyStatus", CostantData.userId, CostantData.companyId, new StringBuilder());
        if (json != null) {
            CostantData.companyStatus = json.optInt("active") == 1;
            CostantData.companyName = json.optString("companyName", CostantData.companyName);
        }
    }

    public static void checkUserRights(int userId, int companyId) {
        JSONObject json = post("checkUserRights", userId, companyId, new StringBuilder());
        if (json != null) {
            CostantData.userFirstName = json.optString("userName", CostantData.userFirstName);
            CostantData.addTagFlag = json.optInt("addTag") == 1;
            CostantData.isAdmin = json.optInt("isAdmin") == 1 ? "1" : "0";
            CostantData.logoutFuncationlityFlag = json.optInt("logout") == 1;
            CostantData.meetingUpdateConfiguration = json.optInt("meetingUpdate");
            CostantData.trackingPauseFlag = json.optInt("trackingPause") == 1;
        }
    }

    public static void getApplicationMasterData() {
        JSONObject json = post("getApplicationMasterData", CostantData.userId, CostantData.companyId, new StringBuilder());
        if (json != null) {
            replaceRows(json.getJSONArray("applications"), "delete from app.applicationpathmaster", "applicationpathmaster", "applicationid,applicationname");
            replaceRows(json.getJSONArray("processes"), "delete from app.applicationprocessdata", "applicationprocessdata", "processname,applicationname");
        }
    }

    public static void saveRulesFromServer() {
        JSONObject json = post("saveRulesFromServer", CostantData.userId, CostantData.companyId, new StringBuilder());
        if (json != null) {
            replaceRows(json.getJSONArray("rules"), "delete from app.rulemastertable", "rulemastertable", "ruleid,tagname,tagkeyword,rulelevel,ruletype,lastupdatetime");
        }
    }

    public static void getWhiteListandBlackListUrl(int userId, int companyId) {
        JSONObject json = post("getWhiteListandBlackListUrl", userId, companyId, new StringBuilder());
        if (json != null) {
            replaceRows(json.getJSONArray("whitelist"), "delete from app.whitelistapplication", "whitelistapplication", "applicationname,duration,status,lastupdatedatetime");
            replaceRows(json.getJSONArray("blacklist"), "delete from app.blacklisturl", "blacklisturl", "url,status");
        }
    }

    // all callers pass (false, 0, 0, false, false, true): the whole tag list of the company
    public static void getTagDataFromServer(boolean a, int b, int c, boolean d, boolean e, boolean f) {
        JSONObject json = post("getTagDataFromServer", CostantData.userId, CostantData.companyId, new StringBuilder());
        if (json != null) {
            replaceRows(json.getJSONArray("projects"), "delete from app.projecttagdata", "projecttagdata", PROJECT_COLUMNS);
            // sub tags made offline and not uploaded yet stay
            replaceRows(json.getJSONArray("modules"), "delete from app.moduletagdata where isoffline is null or isoffline!='1'", "moduletagdata", MODULE_COLUMNS);
        }
    }

    private static final String PROJECT_COLUMNS = "projectid,projectname,projectpath,isbrowser,defaultmoduleid,ispath,rule_type,tag_type,ruleno";
    private static final String MODULE_COLUMNS = "moduleid,modulename,modulepath,moduleprojectpath,isbrowser,ispath,projectid,rule_type,isoffline,tag_type,ruleno";

    public static boolean sendModuleTagData(ArrayList<OfflineModuleData> offlineModuleData) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < offlineModuleData.size(); i++) {
            OfflineModuleData module = offlineModuleData.get(i);
            field(form, "module." + i + ".moduleid", module.getModuleId());
            field(form, "module." + i + ".modulename", module.getModuleName());
            field(form, "module." + i + ".modulepath", module.getModulePath());
            field(form, "module." + i + ".projectid", module.getProjectId());
            field(form, "module." + i + ".projectname", module.getProjectName());
            field(form, "module." + i + ".rule_type", module.getModule_ruleType());
            field(form, "module." + i + ".ruleno", module.getRuleId());
        }
        if (post("sendModuleTagData", CostantData.userId, CostantData.companyId, form) == null) {
            return false;
        }
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            PreparedStatement pstmt = con.prepareStatement("update app.moduletagdata set isoffline='0' where moduleid=? and projectid=?");
            for (OfflineModuleData module : offlineModuleData) {
                pstmt.setString(1, module.getModuleId());
                pstmt.setString(2, module.getProjectId());
                pstmt.executeUpdate();
            }
            pstmt.close();
        } catch (Exception ex) {
            System.out.println("Exception found at Php Web Services in send Module Tag Data method " + ex);
            LogCreation.writeLogFile1("" + ex, "Php Web Services send Module Tag Data");
        }
        return true;
    }

    // date is dd-MM-yyyy; uploads that day's applications and titles, booked terms, unassigned rows and login times
    public static String sendServerNewVersiondataAccordingQuavoria(String date, boolean isToday) {
        StringBuilder form = new StringBuilder();
        try {
            field(form, "date", date);
            field(form, "isToday", isToday ? 1 : 0);
            Connection con = DataBaseConnection.getInstance().getConnection();
            addRows(form, "app", con, "select id,applicationname,consumetime,idletime,starttime,endtime from app.applicationdata where applicationdate=?", date);
            addRows(form, "title", con, "select s.applicationid,s.titlename,s.consumetime,s.idletime,s.starttime,s.endtime,s.url,s.fileurl from app.applicationsubdata s "
                    + "join app.applicationdata a on s.applicationid=a.id where a.applicationdate=?", date);
            addRows(form, "task", con, "select taskname,recordtimeinsec,recordidletime,taskstartdate,taskenddate,filecompletepath,filename,projectid,moduleid,taskid,"
                    + "modulename,applicationname,ruleno from app.gettrackdata where currentdate=?", date);
            addRows(form, "unassigned", con, "select applicationname,filename,filecompletepath,totaltime,idletime,starttime,endtime,isbrowser from app.unassigntask "
                    + "where currentdate=?", java.sql.Date.valueOf(CommonClass.changeLocalDateFormat(date)));
            addRows(form, "login", con, "select logintime,logouttime from app.logindata where createddate=?", date);
        } catch (Exception ex) {
            System.out.println("Exception found at Php Web Services in send Server New Version data method " + ex);
            LogCreation.writeLogFile1("" + ex, "Php Web Services send Server New Version data");
            return "";
        }
        JSONObject json = post("sendServerNewVersiondataAccordingQuavoria", CostantData.userId, CostantData.companyId, form);
        return json == null ? "" : "ok";
    }

    // admin: the titles of one uploaded application (the server's application id) of a user -> app.usersapplicationtitledata
    public static void getApplicationTitleFromServer(int applicationId, int userId) {
        StringBuilder form = new StringBuilder();
        field(form, "targetUserId", userId);
        field(form, "applicationId", applicationId);
        JSONObject json = post("getApplicationTitleFromServer", CostantData.userId, CostantData.companyId, form);
        if (json != null) {
            replaceRows(json.getJSONArray("titles"), "delete from app.usersapplicationtitledata where applicationid=" + applicationId,
                    "usersapplicationtitledata", "titleid,titlename,url,fileurl,consumetime,idletime,applicationid,starttime,endtime");
        }
    }

    // admin: uploads the titles shown for a user's application
    public static void sendUserCompleteDataServer(int userId, String date, ArrayList<UserApplicationData> applicationTitleData, String applicationName) {
        StringBuilder form = new StringBuilder();
        field(form, "targetUserId", userId);
        field(form, "date", date);
        field(form, "applicationName", applicationName);
        for (int i = 0; applicationTitleData != null && i < applicationTitleData.size(); i++) {
            UserApplicationData title = applicationTitleData.get(i);
            field(form, "title." + i + ".titleid", title.getApplicationId());
            field(form, "title." + i + ".titlename", title.getApplicationName());
            field(form, "title." + i + ".consumetime", title.getConsumeTime());
            field(form, "title." + i + ".idletime", title.getIdleTime());
            field(form, "title." + i + ".url", title.getUrl());
            field(form, "title." + i + ".fileurl", title.getFileUrl());
            field(form, "title." + i + ".starttime", title.getStartTime());
            field(form, "title." + i + ".endtime", title.getEndTime());
        }
        post("sendUserCompleteDataServer", CostantData.userId, CostantData.companyId, form);
    }

    // returns the rule number the server gives the new rule, 0 if not saved
    public static int sendRuleData(String tagName, String tagKeyword, int tagLevel, int tagRuleType, boolean moduleLevelFlag,
            String subTagName, String subTagKeyword, int subTagLevel, int subTagRuleType, boolean taskLevelFlag,
            String termName, String termKeyword, int termLevel, int termRuleType) {
        StringBuilder form = new StringBuilder();
        field(form, "tagName", tagName);
        field(form, "tagKeyword", tagKeyword);
        field(form, "tagLevel", tagLevel);
        field(form, "tagRuleType", tagRuleType);
        field(form, "moduleLevelFlag", moduleLevelFlag ? 1 : 0);
        field(form, "subTagName", subTagName);
        field(form, "subTagKeyword", subTagKeyword);
        field(form, "subTagLevel", subTagLevel);
        field(form, "subTagRuleType", subTagRuleType);
        field(form, "taskLevelFlag", taskLevelFlag ? 1 : 0);
        field(form, "termName", termName);
        field(form, "termKeyword", termKeyword);
        field(form, "termLevel", termLevel);
        field(form, "termRuleType", termRuleType);
        JSONObject json = post("sendRuleData", CostantData.userId, CostantData.companyId, form);
        return json == null ? 0 : json.optInt("ruleNo");
    }

    // the server creates the tag (one row per keyword) and its sub tag; their rows are stored here with the rule number
    public static boolean sendTagData(int userId, int companyId, String tagName, String tagKeyword, int tagIsBrowser, String subTagName,
            String subTagKeyword, int subTagIsBrowser, int c, int tagSelection, int subTagSelection, int tagRuleType, int ruleId) {
        StringBuilder form = new StringBuilder();
        field(form, "tagName", tagName);
        field(form, "tagKeyword", tagKeyword);
        field(form, "tagIsBrowser", tagIsBrowser);
        field(form, "subTagName", subTagName);
        field(form, "subTagKeyword", subTagKeyword);
        field(form, "subTagIsBrowser", subTagIsBrowser);
        field(form, "c", c);
        field(form, "tagSelection", tagSelection);
        field(form, "subTagSelection", subTagSelection);
        field(form, "tagRuleType", tagRuleType);
        field(form, "ruleNo", ruleId);
        JSONObject json = post("sendTagData", userId, companyId, form);
        if (json == null) {
            return false;
        }
        return replaceRows(json.getJSONArray("projects"), "delete from app.projecttagdata where ruleno=" + ruleId, "projecttagdata", PROJECT_COLUMNS)
                && replaceRows(json.getJSONArray("modules"), "delete from app.moduletagdata where ruleno=" + ruleId, "moduletagdata", MODULE_COLUMNS);
    }

    // admin: books the tagging of a user's title to a term on the server
    public static boolean sendUserTagDataServer(int userId, String path, String endTime, int idleTime, String fileName, String taskId,
            String startTime, String description, String moduleId, String taskName, int totalTime, String date, int ruleLevel, int ruleId, String projectId) {
        StringBuilder form = new StringBuilder();
        field(form, "targetUserId", userId);
        field(form, "path", path);
        field(form, "endTime", endTime);
        field(form, "idleTime", idleTime);
        field(form, "fileName", fileName);
        field(form, "taskId", taskId);
        field(form, "startTime", startTime);
        field(form, "description", description);
        field(form, "moduleId", moduleId);
        field(form, "taskName", taskName);
        field(form, "totalTime", totalTime);
        field(form, "date", date);
        field(form, "ruleLevel", ruleLevel);
        field(form, "ruleNo", ruleId);
        field(form, "projectId", projectId);
        return post("sendUserTagDataServer", CostantData.userId, CostantData.companyId, form) != null;
    }

    // deletes on the server only; the caller deletes the local rows
    public static boolean tagDeleteDataAccordingRules(int userId, int companyId, String projectId, String type, int ruleId, int level) {
        StringBuilder form = new StringBuilder();
        field(form, "projectId", projectId);
        field(form, "type", type);
        field(form, "ruleNo", ruleId);
        field(form, "level", level);
        return post("tagDeleteDataAccordingRules", userId, companyId, form) != null;
    }

    // Admin tab: the users of the company -> app.usersinformation
    public static void getUsersFromServer(int companyId) {
        JSONObject json = post("getUsersFromServer", CostantData.userId, companyId, new StringBuilder());
        if (json != null) {
            replaceRows(json.getJSONArray("users"), "delete from app.usersinformation", "usersinformation", "userid,username");
        }
    }

    // Admin tab: one user's applications between two dates (yyyy-MM-dd) -> app.usersapplicationdata
    public static void getUserApplicationDataFromServer(int userId, String fromDate, String toDate) {
        StringBuilder form = new StringBuilder();
        field(form, "targetUserId", userId);
        field(form, "fromDate", fromDate);
        field(form, "toDate", toDate);
        JSONObject json = post("getUserApplicationDataFromServer", CostantData.userId, CostantData.companyId, form);
        if (json != null) {
            replaceRows(json.getJSONArray("applications"), "delete from app.usersapplicationdata", "usersapplicationdata",
                    "applicationid,applicationname,consumetime,idletime,productivetime,unproductivetime,istitle,applicationdate,starttime,endtime");
        }
    }

    // one POST to the back end; the answer when its status is "ok", else null
    private static JSONObject post(String action, int userId, int companyId, StringBuilder form) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            field(body, "action", action);
            field(body, "userId", userId);
            field(body, "companyId", companyId);
            body.append(form);
            connection = (HttpURLConnection) URI.create(CostantData.webUrl).toURL().openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.substring(1).getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            JSONObject json = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            if (!"ok".equalsIgnoreCase(json.optString("status"))) {
                throw new Exception("server: " + json.optString("message"));
            }
            return json;
        } catch (Exception ex) {
            System.out.println("Exception found at Php Web Services in " + action + " method " + ex);
            LogCreation.writeLogFile1("" + ex, "Php Web Services " + action);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void field(StringBuilder form, String name, Object value) {
        form.append('&').append(name).append('=').append(URLEncoder.encode(value == null ? "" : String.valueOf(value), StandardCharsets.UTF_8));
    }

    // every row of the query as form fields prefix.row.column
    private static void addRows(StringBuilder form, String prefix, Connection con, String sql, Object parameter) throws Exception {
        ResultSet rs = null;
        PreparedStatement pstmt = con.prepareStatement(sql);
        try {
            pstmt.setObject(1, parameter);
            rs = pstmt.executeQuery();
            ResultSetMetaData meta = rs.getMetaData();
            for (int row = 0; rs.next(); row++) {
                for (int column = 1; column <= meta.getColumnCount(); column++) {
                    field(form, prefix + "." + row + "." + meta.getColumnLabel(column).toLowerCase(), rs.getString(column));
                }
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            pstmt.close();
        }
    }

    // deletes what the last fetch stored, then inserts the rows of the answer (JSON keys = column names; an empty number => null)
    private static boolean replaceRows(JSONArray rows, String deleteSql, String table, String columns) {
        try {
            Connection con = DataBaseConnection.getInstance().getConnection();
            String[] names = columns.split(",");
            PreparedStatement pstmt = con.prepareStatement(deleteSql);
            pstmt.executeUpdate();
            pstmt.close();
            pstmt = con.prepareStatement("insert into app." + table + "(" + columns + ") values(?" + ",?".repeat(names.length - 1) + ")");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                for (int column = 0; column < names.length; column++) {
                    String value = row.optString(names[column], "");
                    int type = pstmt.getParameterMetaData().getParameterType(column + 1);
                    if (value.length() == 0 && type != Types.VARCHAR) {
                        pstmt.setNull(column + 1, type);
                    } else {
                        pstmt.setString(column + 1, value);
                    }
                }
                pstmt.executeUpdate();
            }
            pstmt.close();
            return true;
        } catch (Exception ex) {
            System.out.println("Exception found at Php Web Services in replace Rows method (" + table + ") " + ex);
            LogCreation.writeLogFile1("" + ex, "Php Web Services replace Rows " + table);
            return false;
        }
    }
}
