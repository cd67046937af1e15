// Stand-in for the TNT Tagger PHP back end (the tracker server), for local runs and tests; not the real server.
// JDK only, no build step:  java stubs/TrackerServer.java <port> [users file, default stubs/users.properties]
// Listens on 127.0.0.1:<port>, any path. Every call is a form POST with action=<call>, userId, companyId (the asking
// install) and the call's fields (lists as prefix.<row>.<column>); the answer is JSON {"status":"ok",...} or
// {"status":"error","message":...}. State lives in memory: users, rights, companies and lists from the users file;
// rules and tags with the numbers and ids handed out here; the days each user uploaded, from which the admin calls answer.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class TrackerServer {

    static final Properties users = new Properties();
    static final List<Map<String, String>> rules = new ArrayList<>();      // company, ruleid, tagname, tagkeyword, rulelevel, ruletype, lastupdatetime
    static final List<Map<String, String>> projects = new ArrayList<>();   // company + projecttagdata columns
    static final List<Map<String, String>> modules = new ArrayList<>();    // company + moduletagdata columns
    static final List<Map<String, String>> bookings = new ArrayList<>();   // the admin's taggings and reviewed titles
    static final Map<String, Map<String, List<Map<String, String>>>> days = new TreeMap<>(); // "user|yyyy-MM-dd" -> app, title, task, unassigned, login rows
    static final Map<String, String> ids = new HashMap<>();                // stable ids: "kind|key" -> id
    static int nextRuleNo = 1;
    static final String MEETING = "Meeting/Discussion/Interview";

    public static void main(String[] args) throws Exception {
        try (FileReader reader = new FileReader(args.length > 1 ? args[1] : "stubs/users.properties", StandardCharsets.UTF_8)) {
            users.load(reader);
        }
        // every company has its meeting tag from the start, as the real back end has (CostantData.meetingProjectName / meetingModuleName)
        for (String key : users.stringPropertyNames()) {
            if (key.startsWith("company.")) {
                String company = key.substring(8), ruleNo = String.valueOf(nextRuleNo++), projectId = id("project", company + "|" + MEETING);
                for (String level : new String[]{"1", "2"}) {
                    rules.add(row("company", company, "ruleid", ruleNo, "tagname", MEETING, "tagkeyword", MEETING, "rulelevel", level, "ruletype", "1", "lastupdatetime", STARTED));
                }
                projects.add(row("company", company, "projectid", projectId, "projectname", MEETING, "projectpath", MEETING, "isbrowser", "0",
                        "defaultmoduleid", "0", "ispath", "1", "rule_type", "0", "tag_type", "1", "ruleno", ruleNo));
                modules.add(row("company", company, "moduleid", id("module", projectId + "|" + MEETING), "modulename", MEETING, "modulepath", MEETING,
                        "moduleprojectpath", MEETING, "isbrowser", "0", "ispath", "1", "projectid", projectId, "rule_type", "0", "isoffline", "0", "tag_type", "1", "ruleno", ruleNo));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", TrackerServer::handle);
        server.start();
        System.out.println("TNT Tagger stand-in server on http://127.0.0.1:" + args[0] + "/index");
    }

    static void handle(HttpExchange exchange) {
        String answer;
        try {
            Map<String, String> p = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            synchronized (TrackerServer.class) {
                answer = answer(p);
            }
        } catch (Exception ex) {
            answer = error(String.valueOf(ex));
        }
        try {
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ex) {
            System.out.println("answer not sent: " + ex);
        }
    }

    static String answer(Map<String, String> p) {
        String action = p.getOrDefault("action", "");
        String userId = p.getOrDefault("userId", "");
        String company = p.getOrDefault("companyId", "");
        String[] user = user(userId);
        if (user == null || !user[1].equals(company)) {
            return error("unknown user " + userId + " of company " + company);
        }
        boolean admin = user[2].contains("admin");
        StringBuilder json = new StringBuilder("{\"status\":\"ok\"");
        switch (action) {
            case "getUserActiveStatus":
                return json.append(",\"active\":").append(user[2].contains("active") ? 1 : 0).append('}').toString();
            case "checkCompanyStatus": {
                String[] line = users.getProperty("company." + company, "").split(",");
                return json.append(",\"companyName\":").append(quote(line[0])).append(",\"active\":")
                        .append(line.length > 1 && line[1].trim().equals("active") ? 1 : 0).append('}').toString();
            }
            case "checkUserRights":
                return json.append(",\"userName\":").append(quote(user[0])).append(",\"addTag\":").append(user[2].contains("addTag") ? 1 : 0).append(",\"isAdmin\":").append(admin ? 1 : 0)
                        .append(",\"logout\":").append(user[2].contains("logout") ? 1 : 0).append(",\"meetingUpdate\":").append(user[2].contains("meetingUpdate") ? 1 : 0)
                        .append(",\"trackingPause\":").append(user[2].contains("trackingPause") ? 1 : 0).append('}').toString();
            case "getApplicationMasterData": {
                List<Map<String, String>> applications = new ArrayList<>();
                List<Map<String, String>> processes = new ArrayList<>();
                for (String item : list(users.getProperty("applications"))) {
                    String[] pair = item.split(":", 2);
                    processes.add(row("processname", pair[0], "applicationname", pair[1]));
                    applications.add(row("applicationid", id("application", pair[1]), "applicationname", pair[1]));
                }
                return json.append(",\"applications\":").append(array(applications)).append(",\"processes\":").append(array(processes)).append('}').toString();
            }
            case "saveRulesFromServer":
                return json.append(",\"rules\":").append(array(of(rules, company))).append('}').toString();
            case "getWhiteListandBlackListUrl": {
                List<Map<String, String>> white = new ArrayList<>();
                List<Map<String, String>> black = new ArrayList<>();
                for (String item : list(users.getProperty("whitelist." + company))) {
                    String[] pair = item.split(":", 2);
                    white.add(row("applicationname", pair[0], "duration", pair.length > 1 ? pair[1] : "0", "status", "a", "lastupdatedatetime", STARTED));
                }
                for (String url : list(users.getProperty("blacklist." + company))) {
                    black.add(row("url", url, "status", "a"));
                }
                return json.append(",\"whitelist\":").append(array(white)).append(",\"blacklist\":").append(array(black)).append('}').toString();
            }
            case "getTagDataFromServer":
                return json.append(",\"projects\":").append(array(of(projects, company))).append(",\"modules\":").append(array(of(modules, company))).append('}').toString();
            case "sendModuleTagData": {
                List<Map<String, String>> sent = rows(p, "module");
                for (Map<String, String> m : sent) {
                    if (m.get("moduleid").isEmpty() || m.get("projectid").isEmpty()) {
                        return error("module without id");
                    }
                }
                for (Map<String, String> m : sent) {
                    modules.removeIf(old -> old.get("company").equals(company) && old.get("moduleid").equals(m.get("moduleid"))
                            && old.get("projectid").equals(m.get("projectid")) && old.get("modulepath").equals(m.get("modulepath")));
                    modules.add(row("company", company, "moduleid", m.get("moduleid"), "modulename", m.get("modulename"), "modulepath", m.get("modulepath"),
                            "moduleprojectpath", "", "isbrowser", "0", "ispath", "1", "projectid", m.get("projectid"), "rule_type", m.get("rule_type"),
                            "isoffline", "0", "tag_type", m.get("rule_type"), "ruleno", m.get("ruleno")));
                }
                return json.append(",\"modules\":").append(sent.size()).append('}').toString();
            }
            case "sendServerNewVersiondataAccordingQuavoria": {
                String date = isoDate(p.get("date"));
                Map<String, List<Map<String, String>>> day = new HashMap<>();
                for (String kind : new String[]{"app", "title", "task", "unassigned", "login"}) {
                    day.put(kind, rows(p, kind));
                }
                for (Map<String, String> app : day.get("app")) {
                    app.put("serverid", id("upload", userId + "|" + date + "|" + app.get("applicationname")));
                }
                days.put(userId + "|" + date, day);
                return json.append(",\"date\":").append(quote(date)).append(",\"applications\":").append(day.get("app").size())
                        .append(",\"titles\":").append(day.get("title").size()).append('}').toString();
            }
            case "sendRuleData": {
                if (p.getOrDefault("tagName", "").isBlank()) {
                    return error("tag name missing");
                }
                String ruleNo = String.valueOf(nextRuleNo++);
                String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S"));
                rules.add(row("company", company, "ruleid", ruleNo, "tagname", p.get("tagName"), "tagkeyword", p.get("tagKeyword"),
                        "rulelevel", p.get("tagLevel"), "ruletype", p.get("tagRuleType"), "lastupdatetime", now));
                if (p.get("moduleLevelFlag").equals("1")) {
                    rules.add(row("company", company, "ruleid", ruleNo, "tagname", p.get("subTagName"), "tagkeyword", p.get("subTagKeyword"),
                            "rulelevel", p.get("subTagLevel"), "ruletype", p.get("subTagRuleType"), "lastupdatetime", now));
                }
                if (p.get("taskLevelFlag").equals("1")) {
                    rules.add(row("company", company, "ruleid", ruleNo, "tagname", p.get("termName"), "tagkeyword", p.get("termKeyword"),
                            "rulelevel", p.get("termLevel"), "ruletype", p.get("termRuleType"), "lastupdatetime", now));
                }
                return json.append(",\"ruleNo\":").append(ruleNo).append('}').toString();
            }
            case "sendTagData": {
                String ruleNo = p.get("ruleNo");
                if (!ruleExists(company, ruleNo)) {
                    return error("unknown rule " + ruleNo);
                }
                String tagName = p.get("tagName").trim();
                String projectId = id("project", company + "|" + tagName);
                List<Map<String, String>> newProjects = new ArrayList<>();
                List<Map<String, String>> newModules = new ArrayList<>();
                for (String keyword : list(p.get("tagKeyword"))) {
                    newProjects.add(row("company", company, "projectid", projectId, "projectname", tagName, "projectpath", keyword, "isbrowser", p.get("tagIsBrowser"),
                            "defaultmoduleid", "0", "ispath", "1", "rule_type", p.get("tagSelection"), "tag_type", p.get("tagRuleType"), "ruleno", ruleNo));
                }
                if (!p.get("tagSelection").equals("1")) { // 1 = a tag without sub tags
                    String subTagName = p.get("subTagName").trim();
                    boolean perKeyword = p.get("subTagSelection").equals("2") && (subTagName.isEmpty() || subTagName.equals("*"));
                    for (String keyword : list(p.get("subTagKeyword"))) {
                        String name = perKeyword ? keyword : subTagName;
                        newModules.add(row("company", company, "moduleid", id("module", projectId + "|" + name), "modulename", name, "modulepath", keyword,
                                "moduleprojectpath", p.get("tagKeyword").trim(), "isbrowser", p.get("subTagIsBrowser"), "ispath", "1", "projectid", projectId,
                                "rule_type", p.get("subTagSelection"), "isoffline", "0", "tag_type", ruleType(company, ruleNo, "2"), "ruleno", ruleNo));
                    }
                }
                projects.removeIf(old -> old.get("company").equals(company) && old.get("ruleno").equals(ruleNo));
                modules.removeIf(old -> old.get("company").equals(company) && old.get("ruleno").equals(ruleNo));
                projects.addAll(newProjects);
                modules.addAll(newModules);
                return json.append(",\"projects\":").append(array(newProjects)).append(",\"modules\":").append(array(newModules)).append('}').toString();
            }
            case "tagDeleteDataAccordingRules": {
                String ruleNo = p.get("ruleNo");
                int level = Integer.parseInt(p.get("level"));
                int before = rules.size();
                rules.removeIf(r -> r.get("company").equals(company) && r.get("ruleid").equals(ruleNo) && num(r.get("rulelevel")) >= level);
                if (level <= 2) {
                    modules.removeIf(m -> m.get("company").equals(company) && m.get("ruleno").equals(ruleNo) && m.get("projectid").equals(p.get("projectId")));
                }
                if (level <= 1) {
                    projects.removeIf(m -> m.get("company").equals(company) && m.get("ruleno").equals(ruleNo) && m.get("projectid").equals(p.get("projectId")));
                }
                return json.append(",\"deletedRules\":").append(before - rules.size()).append('}').toString();
            }
            case "sendUserTagDataServer": {
                if (!admin || !sameCompany(p.get("targetUserId"), company) || !ruleExists(company, p.get("ruleNo"))) {
                    return error("not allowed, unknown user or unknown rule");
                }
                Map<String, String> booking = new LinkedHashMap<>(p);
                booking.put("kind", "tagging");
                bookings.add(booking);
                return json.append(",\"bookings\":").append(bookings.size()).append('}').toString();
            }
            case "sendUserCompleteDataServer": {
                if (!admin || !sameCompany(p.get("targetUserId"), company)) {
                    return error("not allowed or unknown user");
                }
                for (Map<String, String> title : rows(p, "title")) {
                    title.put("kind", "reviewed");
                    title.put("user", p.get("targetUserId"));
                    title.put("date", p.get("date"));
                    title.put("applicationname", p.get("applicationName"));
                    bookings.add(title);
                }
                return json.append(",\"bookings\":").append(bookings.size()).append('}').toString();
            }
            case "getUsersFromServer": {
                if (!admin) {
                    return error("not an admin");
                }
                List<Map<String, String>> list = new ArrayList<>();
                for (String key : new TreeMap<>(users).keySet().toArray(new String[0])) {
                    String[] other = key.startsWith("user.") ? user(key.substring(5)) : null;
                    if (other != null && other[1].equals(company)) {
                        list.add(row("userid", key.substring(5), "username", other[0]));
                    }
                }
                return json.append(",\"users\":").append(array(list)).append('}').toString();
            }
            case "getUserApplicationDataFromServer": {
                String target = p.get("targetUserId");
                if (!admin || !sameCompany(target, company)) {
                    return error("not allowed or unknown user");
                }
                String from = LocalDate.parse(p.get("fromDate")).toString();
                String to = LocalDate.parse(p.get("toDate")).toString();
                List<Map<String, String>> list = new ArrayList<>();
                for (Map.Entry<String, Map<String, List<Map<String, String>>>> day : days.entrySet()) {
                    String date = day.getKey().substring(day.getKey().indexOf('|') + 1);
                    if (!day.getKey().startsWith(target + "|") || date.compareTo(from) < 0 || date.compareTo(to) > 0) {
                        continue;
                    }
                    for (Map<String, String> app : day.getValue().get("app")) {
                        int worked = num(app.get("consumetime")) - num(app.get("idletime"));
                        boolean productive = whitelisted(company, app.get("applicationname"));
                        boolean hasTitles = day.getValue().get("title").stream().anyMatch(t -> t.get("applicationid").equals(app.get("id")));
                        list.add(row("applicationid", app.get("serverid"), "applicationname", app.get("applicationname"), "consumetime", app.get("consumetime"),
                                "idletime", app.get("idletime"), "productivetime", String.valueOf(productive ? worked : 0), "unproductivetime", String.valueOf(productive ? 0 : worked),
                                "istitle", hasTitles ? "1" : "0", "applicationdate", date, "starttime", app.get("starttime"), "endtime", app.get("endtime")));
                    }
                }
                return json.append(",\"applications\":").append(array(list)).append('}').toString();
            }
            case "getApplicationTitleFromServer": {
                String target = p.get("targetUserId");
                if (!admin || !sameCompany(target, company)) {
                    return error("not allowed or unknown user");
                }
                List<Map<String, String>> list = new ArrayList<>();
                for (Map.Entry<String, Map<String, List<Map<String, String>>>> day : days.entrySet()) {
                    for (Map<String, String> app : day.getKey().startsWith(target + "|") ? day.getValue().get("app") : List.<Map<String, String>>of()) {
                        if (!app.get("serverid").equals(p.get("applicationId"))) {
                            continue;
                        }
                        for (Map<String, String> t : day.getValue().get("title")) {
                            if (t.get("applicationid").equals(app.get("id"))) {
                                list.add(row("titleid", id("title", app.get("serverid") + "|" + t.get("titlename") + "|" + t.get("url") + "|" + t.get("fileurl")),
                                        "titlename", t.get("titlename"), "url", t.get("url"), "fileurl", t.get("fileurl"), "consumetime", t.get("consumetime"),
                                        "idletime", t.get("idletime"), "applicationid", app.get("serverid"), "starttime", t.get("starttime"), "endtime", t.get("endtime")));
                            }
                        }
                    }
                }
                return json.append(",\"titles\":").append(array(list)).append('}').toString();
            }
            default:
                return error("unknown action " + action);
        }
    }

    static final String STARTED = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

    // user.<id> = name,company,rights  ->  {name, company, rights}
    static String[] user(String id) {
        String line = users.getProperty("user." + id);
        if (line == null) {
            return null;
        }
        String[] parts = line.split(",", 3);
        return new String[]{parts[0].trim(), parts.length > 1 ? parts[1].trim() : "", parts.length > 2 ? parts[2] : ""};
    }

    static boolean sameCompany(String userId, String company) {
        String[] other = user(userId == null ? "" : userId);
        return other != null && other[1].equals(company);
    }

    static boolean ruleExists(String company, String ruleNo) {
        return rules.stream().anyMatch(r -> r.get("company").equals(company) && r.get("ruleid").equals(ruleNo));
    }

    static String ruleType(String company, String ruleNo, String level) {
        return rules.stream().filter(r -> r.get("company").equals(company) && r.get("ruleid").equals(ruleNo) && r.get("rulelevel").equals(level))
                .map(r -> r.get("ruletype")).findFirst().orElse("");
    }

    static boolean whitelisted(String company, String application) {
        for (String item : list(users.getProperty("whitelist." + company))) {
            if (application != null && application.toLowerCase().contains(item.split(":")[0].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    static String id(String kind, String key) {
        return ids.computeIfAbsent(kind + "|" + key, k -> String.valueOf(ids.size() + 1));
    }

    static String isoDate(String ddMMyyyy) {
        return LocalDate.parse(ddMMyyyy, DateTimeFormatter.ofPattern("dd-MM-yyyy")).toString();
    }

    static int num(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception ex) {
            return 0;
        }
    }

    static List<String> list(String commaList) {
        List<String> items = new ArrayList<>();
        for (String item : (commaList == null ? "" : commaList).split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    static List<Map<String, String>> of(List<Map<String, String>> rows, String company) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : rows) {
            if (r.get("company").equals(company)) {
                list.add(r);
            }
        }
        return list;
    }

    // form fields prefix.<row>.<column> -> rows in order
    static List<Map<String, String>> rows(Map<String, String> p, String prefix) {
        TreeMap<Integer, Map<String, String>> rows = new TreeMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            String[] key = e.getKey().split("\\.", 3);
            if (key.length == 3 && key[0].equals(prefix)) {
                rows.computeIfAbsent(Integer.parseInt(key[1]), k -> new HashMap<>()).put(key[2], e.getValue());
            }
        }
        return new ArrayList<>(rows.values());
    }

    static Map<String, String> row(String... namesAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.put(namesAndValues[i], namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1]);
        }
        return row;
    }

    static String array(List<Map<String, String>> rows) {
        StringBuilder json = new StringBuilder("[");
        for (Map<String, String> r : rows) {
            json.append(json.length() > 1 ? ",{" : "{");
            int n = 0;
            for (Map.Entry<String, String> e : r.entrySet()) {
                json.append(n++ > 0 ? "," : "").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char ch : (text == null ? "" : text).toCharArray()) {
            if (ch == '"' || ch == '\\') {
                json.append('\\').append(ch);
            } else if (ch < 0x20) {
                json.append(String.format("\\u%04x", (int) ch));
            } else {
                json.append(ch);
            }
        }
        return json.append('"').toString();
    }

    static String error(String message) {
        return "{\"status\":\"error\",\"message\":" + quote(message) + "}";
    }
}
