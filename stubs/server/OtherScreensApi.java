/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the other-screens area —
 * the command center's city tasks with their statistics (cc_tasks, cc_types, cc_sources), report files per business
 * and report type (report_buss_types, report_types, report_reports), the OA portal's and the task center's to-do
 * lists (oa_tasks, oa_pending_tasks, oa_sessions), sign-in records (sign_records) and the quota statistics
 * (quota_defs, quota_values, quota_towns, quota_details), and the workbench's city-management cases (cg_cases).
 * Petitions (bussType 8) are grid events: InspectionApi.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OtherScreensApi {

    private static final String CITY = "dccityServices/city/cityTaskInfo/";
    private static final String TASKS = "pending_Task/pendingTask/tasks!";
    private static final String SIGN = "qxoaServices/tzoa/sign/sign!";
    private static final String OA_CMD = "com.actionsoft.apps.rockontrol.waitpage_";

    static void register(StubServer s) {
        s.route(CITY + "findByPageForApp", OtherScreensApi::cityTasks);
        s.route("dccityServices/city/cityTaskAppoint/getInfoByPage", OtherScreensApi::appointedTasks);
        s.route(CITY + "getAllTaskTypeStatistics", r -> typeStatistics(r, false));
        s.route(CITY + "getAllTaskTypeRate", r -> typeStatistics(r, true));
        s.route(CITY + "getTaskMethodStatistics", OtherScreensApi::sourceStatistics);
        s.route(CITY + "getTaskStatistics", OtherScreensApi::stateStatistics);
        s.route(TASKS + "getTaskById.action", OtherScreensApi::cityTaskDetails);
        s.route("process-case-info/queryTaskListOrderBy.json", OtherScreensApi::chengGuanCases);
        s.route(TASKS + "getTaskList.action", r -> pendingTasks(r, false));
        s.route(TASKS + "getTaskHavDone.action", r -> pendingTasks(r, true));
        s.route("grid/appserver/report/list_buss_type", r -> r.json(r.store.table("report_buss_types")));
        s.route("report/list_report_type", OtherScreensApi::reportTypes);
        s.route("report/page_reports", OtherScreensApi::reports);
        s.route("report/save_report", OtherScreensApi::saveReport);
        s.route("report/delete_report", OtherScreensApi::deleteReport);
        // The OA portal shares portal/r/jd with the shared-file portal: the waitpage commands are the OA's.
        s.route("portal/r/jd", r -> {
            if (String.valueOf(r.param("cmd")).startsWith(OA_CMD)) {
                oaTasks(r);
            } else {
                NoteKnowledgeContactsApi.sharedFileUrl(r);
            }
        });
        s.route("gov_springBoot/gov_user/getSid", OtherScreensApi::oaLogin);
        s.route("portal/r/w", OtherScreensApi::onlineState);
        s.route(SIGN + "save.action", OtherScreensApi::sign);
        s.route(SIGN + "pageByUserId.action", OtherScreensApi::signs);
        s.route(SIGN + "getCountAndState.action", OtherScreensApi::signState);
        s.route(SIGN + "getInfoByUserId.action", OtherScreensApi::onlineDetail);
        s.route(SIGN + "getExcel.action", OtherScreensApi::signExport);
        s.route("dc/quota/quotaList", OtherScreensApi::quotas);
        s.route("dc/quota/save", OtherScreensApi::saveQuotas);
        s.route("dc/quotaDetail/list_data", OtherScreensApi::quotaDetails);
        s.route("dc/quotaDetail/save", OtherScreensApi::saveQuotaDetails);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static boolean contains(String text, String part) {
        return part == null || part.isEmpty() || (text != null && text.contains(part));
    }

    /** Whether the date part (yyyy-MM-dd) of time lies between from and to; an empty bound is open. */
    static boolean within(String time, String from, String to) {
        String day = time == null ? "" : time.length() > 10 ? time.substring(0, 10) : time;
        return (from == null || from.isEmpty() || day.compareTo(from.length() > 10 ? from.substring(0, 10) : from) >= 0)
                && (to == null || to.isEmpty() || day.compareTo(to.length() > 10 ? to.substring(0, 10) : to) <= 0);
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.sort(out, (a, b) -> String.valueOf(Store.str(b, field)).compareTo(String.valueOf(Store.str(a, field))));
        return out;
    }

    /** MsgResult {msg, result}: q.http.RetrofitUtil takes msg "success" with a result as success. */
    static void msgResult(Req r, Object result) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        o.add("result", Store.GSON.toJsonTree(result));
        r.json(o);
    }

    static JsonObject success(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("message", "success");
        o.add("data", data);
        return o;
    }

    // ---- command center ----

    /** The city tasks of a list: 10/11 unread/read, 20/21 not urged/urged, 30/31 not supervised/supervised, 40 not dispatched. */
    static List<JsonObject> cityTasks(Store store, String type, String category, String from, String to, String name) {
        String[] flag = null;
        for (String[] f : new String[][]{{"10", "isRead", "0"}, {"11", "isRead", "1"}, {"20", "isUrge", "0"}, {"21", "isUrge", "1"},
                {"30", "isSuperivise", "0"}, {"31", "isSuperivise", "1"}, {"40", "isAppoint", "0"}}) {
            if (f[0].equals(type)) {
                flag = f;
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.find("cc_tasks", "taskEndtype", category)) {
            if ((flag == null || flag[2].equals(Store.str(t, flag[1])))
                    && within(Store.str(t, "taskTime"), from, to) && contains(Store.str(t, "taskName"), name)) {
                out.add(t);
            }
        }
        return newestFirst(out, "taskTime");
    }

    /** CommandCenter {data: {totalCount, result}}: one page of a list, by category, time and name. */
    static void cityTasks(Req r) throws Exception {
        List<JsonObject> all = cityTasks(r.store, r.param("type"), r.param("taskEndtype"), r.param("beginTime"),
                r.param("endTime"), r.param("taskName"));
        JsonArray rows = new JsonArray();
        for (JsonObject t : Store.page(all, r.intParam("page.pageNo", 1), r.intParam("page.pageSize", 10))) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"taskId", "taskName", "taskTime", "taskEndtype", "isUrge", "isSuperivise", "taskXaxes", "taskYaxes"}) {
                row.add(k, t.get(k));
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", all.size());
        data.add("result", rows);
        r.json(success(data));
    }

    /** CommandCenterPaiFa {data}: the dispatched tasks, latest dispatch first. */
    static void appointedTasks(Req r) throws Exception {
        JsonArray rows = new JsonArray();
        List<JsonObject> all = newestFirst(r.store.find("cc_tasks", "isAppoint", "1"), "appointTime");
        for (JsonObject t : Store.page(all, r.intParam("pageNo", 1), r.intParam("pageSize", 10))) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"taskId", "taskName", "appointTime"}) {
                row.add(k, t.get(k));
            }
            rows.add(row);
        }
        r.json(success(rows));
    }

    /** Per category (cc_types): the number of tasks, or the share of completed ones in percent. */
    static void typeStatistics(Req r, boolean rate) throws Exception {
        List<JsonObject> tasks = cityTasks(r.store, null, null, r.param("beginTime"), r.param("endTime"), null);
        JsonArray rows = new JsonArray();
        for (JsonObject type : r.store.find("cc_types", "typeId", null)) {
            int count = 0, done = 0;
            for (JsonObject t : tasks) {
                if (Store.str(type, "typeId").equals(Store.str(t, "taskEndtype"))) {
                    count++;
                    done += "1".equals(Store.str(t, "isComplete")) ? 1 : 0;
                }
            }
            JsonObject row = type.deepCopy();
            if (rate) {
                row.addProperty("typeRate", count == 0 ? "0" : String.format("%.1f", done * 100.0 / count));
            } else {
                row.addProperty("typeCount", String.valueOf(count));
            }
            rows.add(row);
        }
        r.json(success(rows));
    }

    /** Per source (cc_sources) that brought tasks in the period: their number. */
    static void sourceStatistics(Req r) throws Exception {
        List<JsonObject> tasks = cityTasks(r.store, null, null, r.param("beginTime"), r.param("endTime"), null);
        JsonArray rows = new JsonArray();
        for (JsonObject source : r.store.find("cc_sources", "methodId", null)) {
            int count = 0;
            for (JsonObject t : tasks) {
                count += Store.str(source, "methodId").equals(Store.str(t, "methodId")) ? 1 : 0;
            }
            if (count > 0) {
                JsonObject row = source.deepCopy();
                row.addProperty("methodCount", String.valueOf(count));
                rows.add(row);
            }
        }
        r.json(success(rows));
    }

    /** EventStateNum: reported, to do, dispatched, read, urged, completed and supervised tasks of the period. */
    static void stateStatistics(Req r) throws Exception {
        List<JsonObject> tasks = cityTasks(r.store, null, null, r.param("beginTime"), r.param("endTime"), null);
        int read = 0, appointed = 0, done = 0, urged = 0, supervised = 0;
        for (JsonObject t : tasks) {
            read += "1".equals(Store.str(t, "isRead")) ? 1 : 0;
            appointed += "1".equals(Store.str(t, "isAppoint")) ? 1 : 0;
            done += "1".equals(Store.str(t, "isComplete")) ? 1 : 0;
            urged += "1".equals(Store.str(t, "isUrge")) ? 1 : 0;
            supervised += "1".equals(Store.str(t, "isSuperivise")) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("taskCount", String.valueOf(tasks.size()));
        data.addProperty("taskTobedoneCount", String.valueOf(tasks.size() - done));
        data.addProperty("taskAPPOINTCount", String.valueOf(appointed));
        data.addProperty("taskReadCount", String.valueOf(read));
        data.addProperty("taskURGECount", String.valueOf(urged));
        data.addProperty("taskCompleteCount", String.valueOf(done));
        data.addProperty("taskSuperiviseCount", String.valueOf(supervised));
        r.json(success(data));
    }

    /** MyEventDetails of a city task (result). */
    static void cityTaskDetails(Req r) throws Exception {
        JsonObject t = r.store.first("cc_tasks", "taskId", r.param("taskUuid"));
        if (t == null) {
            r.baseFail("任务不存在");
            return;
        }
        JsonObject source = r.store.first("cc_sources", "methodId", Store.str(t, "methodId"));
        JsonObject d = new JsonObject();
        d.add("taskUuid", t.get("taskId"));
        d.add("taskTitle", t.get("taskName"));
        d.add("regionAddress", t.get("regionAddress"));
        d.add("xais", t.get("taskXaxes"));
        d.add("yais", t.get("taskYaxes"));
        d.add("uploadTime", t.get("taskTime"));
        d.add("eventTime", t.get("taskTime"));
        d.addProperty("sendSystemName", source == null ? "" : Store.str(source, "methodName"));
        d.add("senderName", t.get("senderName"));
        d.add("linkPersonTel", t.get("linkPersonTel"));
        d.add("remark", t.get("remark"));
        d.add("taskDescribe", t.get("remark"));
        d.add("suggType", t.get("taskEndtype"));
        d.add("flag", t.get("isComplete"));
        d.add("xcqz", t.get("xcqz"));
        r.baseResult(d);
    }

    /**
     * ChengGuanTask / ChengGuanFinishedTask {result: {totalRecords, record}}: the city-management cases waiting for the
     * user (userCode), handled by the user (map[userCode]) or reported by the user (map[REPORTUSERCODE]), ordered by
     * orderColumn (ascOrDesc) and paged (page, rows).
     */
    static void chengGuanCases(Req r) throws Exception {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : r.store.find("cg_cases", "CASECODE", null)) {
            boolean mine = r.param("userCode") != null ? r.param("userCode").equals(Store.str(c, "TASKUSER")) && "0".equals(Store.str(c, "ISEND"))
                    : r.param("map[userCode]") != null ? c.getAsJsonArray("handledBy").contains(new JsonPrimitive(r.param("map[userCode]")))
                    : String.valueOf(r.param("map[REPORTUSERCODE]")).equals(Store.str(c, "REPORTUSERCODE"));
            if (mine) {
                all.add(Store.without(c, "handledBy"));
            }
        }
        all = newestFirst(all, r.param("orderColumn", "createDate").toUpperCase());
        if ("asc".equals(r.param("ascOrDesc"))) {
            Collections.reverse(all);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalRecords", all.size());
        result.add("record", Store.GSON.toJsonTree(Store.page(all, r.intParam("page", 1), r.intParam("rows", 10))));
        JsonObject o = new JsonObject();
        o.add("result", result);
        r.json(o);
    }

    // ---- task center (to-do / done tasks by source) ----

    /** TaskEntity {totalCount, result}: the user's open tasks, or those the user handled (bz 0: only finished ones). */
    static void pendingTasks(Req r, boolean done) throws Exception {
        JsonObject user = AccountApi.user(r.store, r.param("senderUserid"));
        String login = user == null ? "-" : Store.str(user, "loginNm");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : r.store.find("oa_pending_tasks", "suggType", r.param("suggType"))) {
            boolean mine = done ? t.getAsJsonArray("handledBy").contains(new JsonPrimitive(login)) && (!"0".equals(r.param("bz")) || "1".equals(Store.str(t, "flag")))
                    : login.equals(Store.str(t, "receiverLogin")) && "0".equals(Store.str(t, "flag"));
            if (mine && contains(Store.str(t, "taskTitle"), r.param("taskTitle")) && within(Store.str(t, "uploadTime"), r.param("startTime"), r.param("endTime"))) {
                all.add(Store.without(t, "senderLogin", "receiverLogin", "handledBy", "suggType"));
            }
        }
        all = newestFirst(all, "uploadTime");
        JsonObject entity = new JsonObject();
        entity.addProperty("totalCount", all.size());
        entity.add("result", Store.GSON.toJsonTree(Store.page(all, r.intParam("pageNo", 1), r.intParam("pageSize", 10))));
        r.baseResult(entity);
    }

    // ---- OA portal ----

    /** The OA user: the session of the sid; none for an unknown or empty sid. */
    static String oaUser(Req r) {
        JsonObject session = r.store.first("oa_sessions", "sid", r.param("sid"));
        return session == null ? null : Store.str(session, "loginNm");
    }

    /** AwsToken {data: {sid}}: a new OA session for the account. */
    static void oaLogin(Req r) throws Exception {
        JsonObject u = AccountApi.user(r.store, r.param("uid"));
        if (u == null || !String.valueOf(r.param("pwd")).equals(Store.str(u, "password"))) {
            r.baseFail("用户名或密码错误");
            return;
        }
        JsonObject session = new JsonObject();
        session.addProperty("sid", UUID.randomUUID().toString());
        session.addProperty("loginNm", Store.str(u, "loginNm"));
        r.store.insert("oa_sessions", session);
        JsonObject token = new JsonObject();
        JsonObject data = new JsonObject();
        data.add("sid", session.get("sid"));
        token.add("data", data);
        r.baseResult(token);
    }

    /** The online state the app reports (cmd ...api.online, the state in sid). */
    static void onlineState(Req r) throws Exception {
        if (!String.valueOf(r.param("cmd")).endsWith(".api.online")) {
            r.reply(404, "text/plain", "unknown cmd");
            return;
        }
        r.store.delete("oa_online", "userId", r.param("userId"));
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.param("userId"));
        o.addProperty("state", r.param("sid"));
        o.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        r.store.insert("oa_online", o);
        r.baseResult(o);
    }

    /** getTaskUn: the user's to-do; getTaskTodo: tasks the user took part in (owner "": only ended); getTaskCount: to-do per menu. */
    static void oaTasks(Req r) throws Exception {
        String user = oaUser(r);
        if (user == null) {
            r.baseFail("会话已过期，请重新登录");
            return;
        }
        String cmd = r.param("cmd").substring(OA_CMD.length());
        Map<String, Integer> counts = new LinkedHashMap<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : r.store.find("oa_tasks", "menu", null)) {
            boolean todo = user.equals(Store.str(t, "assignee")) && !t.get("isend").getAsBoolean();
            if (todo) {
                Integer n = counts.get(Store.str(t, "menu"));
                counts.put(Store.str(t, "menu"), n == null ? 1 : n + 1);
            }
            boolean mine = "getTaskUn".equals(cmd) ? todo : t.getAsJsonArray("handledBy").contains(new JsonPrimitive(user))
                    && ("1".equals(r.param("owner")) || t.get("isend").getAsBoolean());
            if (mine && contains(Store.str(t, "taskTitle"), r.param("searchText")) && within(Store.str(t, "taskTime"), r.param("stime"), r.param("etime"))) {
                all.add(Store.without(t, "menu", "assignee", "handledBy"));
            }
        }
        if ("getTaskCount".equals(cmd)) {
            r.baseResult(counts);
            return;
        }
        all = newestFirst(all, "taskTime");
        JsonObject entity = new JsonObject();
        entity.addProperty("taskCount", all.size());
        entity.add("taskList", Store.GSON.toJsonTree(Store.page(all, r.intParam("firstRow", 1), r.intParam("rowCount", 10))));
        r.baseResult(entity);
    }

    // ---- reports ----

    /** DataResult_ of the report types (id, name) kept for the business type. */
    static void reportTypes(Req r) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.store.find("report_types", "id", null)) {
            if (t.getAsJsonArray("bussTypes").contains(new JsonPrimitive(r.param("bussType", "-")))) {
                out.add(Store.without(t, "bussTypes"));
            }
        }
        r.dataResult(out);
    }

    /** The date text the app sends for a report's date: "2024年 05月" -> "2024-05", "2024年" -> "2024". */
    static String dateKey(String text) {
        String s = String.valueOf(text);
        return s.contains(" ") ? s.replace(" ", "-").replace("年", "").replace("第", "").replace("月", "") : s.replace("年", "");
    }

    /** DataResult_<PageInfo> (rows in result): the reports of a business and report type whose date falls in msrq. */
    static void reports(Req r) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rep : r.store.find("report_reports", "bussType", r.param("bussType", "-"))) {
            if (String.valueOf(r.param("type")).equals(Store.str(rep, "type")) && dateKey(Store.str(rep, "typeNameStart")).startsWith(r.param("msrq", ""))) {
                out.add(rep);
            }
        }
        out = newestFirst(out, "addTime");
        JsonObject page = new JsonObject();
        page.addProperty("total", out.size());
        page.add("result", Store.GSON.toJsonTree(Store.page(out, r.intParam("page", 1), r.intParam("pageSize", 10))));
        r.dataResult(page);
    }

    static void reportReply(Req r, boolean ok, String data) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("code", ok ? "200" : "500");
        o.addProperty("message", ok ? "success" : "fail");
        o.addProperty("data", data);
        r.json(o);
    }

    /** Stores a report; its files are the uploaded PicEntity list (JSON). Replies DataResult_<String>. */
    static void saveReport(Req r) throws Exception {
        String error = r.param("bussType", "").isEmpty() || r.store.first("report_buss_types", "bussTypeCode", r.param("bussType")) == null ? "业务类型不存在"
                : r.store.first("report_types", "id", r.param("type")) == null ? "请选择报告类型"
                : r.param("typeNameStart", "").isEmpty() || ("6".equals(r.param("type")) && r.param("typeNameEnd", "").isEmpty()) ? "请选择报告日期"
                : r.param("addUser", "").isEmpty() ? "请先登录" : null;
        JsonArray files = null;
        try {
            files = new JsonParser().parse(r.param("file", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            error = error != null ? error : "请添加文件";
        }
        if (error == null && files.size() == 0) {
            error = "请添加文件";
        }
        if (error != null) {
            reportReply(r, false, error);
            return;
        }
        JsonObject rep = new JsonObject();
        for (String k : new String[]{"addUser", "bussType", "bussTypeName", "type", "typeNameStart", "typeNameEnd", "file"}) {
            rep.addProperty(k, r.param(k, ""));
        }
        rep.addProperty("addTime", now("yyyy-MM-dd HH:mm:ss"));
        r.store.insert("report_reports", rep);
        reportReply(r, true, "保存成功");
    }

    static void deleteReport(Req r) throws Exception {
        boolean ok = r.store.delete("report_reports", "id", r.param("id")) > 0;
        reportReply(r, ok, ok ? "删除成功" : "报告不存在");
    }

    // ---- sign-in ----

    static List<JsonObject> signsOf(Store store, String userId) {
        return newestFirst(userId == null || userId.isEmpty() ? new ArrayList<JsonObject>() : store.find("sign_records", "userId", userId), "time");
    }

    /** SignState {address, count, state}: today's sign-ins of the user. */
    static JsonObject signState(Store store, String userId) {
        String today = now("yyyy-MM-dd");
        int count = 0;
        String address = "";
        for (JsonObject s : signsOf(store, userId)) {
            if (Store.str(s, "time").startsWith(today)) {
                address = count == 0 ? Store.str(s, "address") : address;
                count++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("address", address);
        o.addProperty("count", count);
        o.addProperty("state", count > 0 ? 1 : 0);
        return o;
    }

    static void sign(Req r) throws Exception {
        String userId = r.param("userId", "");
        if (r.store.first("users", "id", userId) == null) {
            r.baseFail("用户不存在");
            return;
        }
        JsonObject s = new JsonObject();
        s.addProperty("userId", userId);
        s.addProperty("address", r.param("address", ""));
        try {
            s.addProperty("latitude", Double.parseDouble(r.param("latitude")));
            s.addProperty("longitude", Double.parseDouble(r.param("longitude")));
        } catch (RuntimeException e) {
            r.baseFail("定位失败");
            return;
        }
        s.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        r.store.insert("sign_records", s);
        msgResult(r, signState(r.store, userId));
    }

    /** MsgResult<PageInfo<Sign>> (rows in result), newest first. */
    static void signs(Req r) throws Exception {
        List<JsonObject> all = signsOf(r.store, r.param("userId"));
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        JsonArray rows = new JsonArray();
        for (JsonObject s : Store.page(all, r.intParam("page.pageNo", 1), r.intParam("page.pageSize", 10))) {
            rows.add(Store.without(s, "userId"));
        }
        page.add("result", rows);
        msgResult(r, page);
    }

    static void signState(Req r) throws Exception {
        msgResult(r, signState(r.store, r.param("userId")));
    }

    /** OnlineTjDetail {lastTime, onlineTime}: the last sign-in and, per day, the time from the first to the last one. */
    static void onlineDetail(Req r) throws Exception {
        List<JsonObject> all = signsOf(r.store, r.param("userId"));
        Map<String, long[]> days = new LinkedHashMap<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject s : all) {
            long t = f.parse(Store.str(s, "time")).getTime();
            long[] span = days.get(Store.str(s, "time").substring(0, 10));
            days.put(Store.str(s, "time").substring(0, 10), span == null ? new long[]{t, t} : new long[]{Math.min(span[0], t), Math.max(span[1], t)});
        }
        long minutes = 0;
        for (long[] span : days.values()) {
            minutes += (span[1] - span[0]) / 60000;
        }
        JsonObject o = new JsonObject();
        o.addProperty("lastTime", all.isEmpty() ? "" : Store.str(all.get(0), "time"));
        o.addProperty("onlineTime", minutes / 60 + "小时" + minutes % 60 + "分钟");
        msgResult(r, o);
    }

    /** The sign-in counts per user in the period as a CSV file; result = its URL. */
    static void signExport(Req r) throws Exception {
        StringBuilder csv = new StringBuilder("姓名,签到次数,最近签到\n");
        for (JsonObject u : r.store.find("users", "userType", "1")) {
            int count = 0;
            String last = "";
            for (JsonObject s : signsOf(r.store, Store.str(u, "id"))) {
                if (within(Store.str(s, "time"), r.param("beginTime"), r.param("endTime"))) {
                    last = count == 0 ? Store.str(s, "time") : last;
                    count++;
                }
            }
            csv.append(Store.str(u, "userName")).append(',').append(count).append(',').append(last).append('\n');
        }
        r.baseResult(r.store.saveFile("sign_" + r.param("beginTime", "") + "_" + r.param("endTime", "") + ".csv", csv.toString().getBytes("UTF-8")));
    }

    // ---- quota statistics ----

    /** Status 480 with [{code, message}]: QuotaRetrofitUtil shows the message. */
    static void quotaError(Req r, String message) throws Exception {
        JsonObject e = new JsonObject();
        e.addProperty("code", "-1");
        e.addProperty("message", message);
        JsonArray a = new JsonArray();
        a.add(e);
        r.reply(480, "application/json;charset=UTF-8", a.toString());
    }

    static void quotaSaved(Req r, int count) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("message", "1");
        o.addProperty("data", count);
        r.json(o);
    }

    static JsonArray parseArray(String text) {
        try {
            return new JsonParser().parse(text).getAsJsonArray();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The quotas (of the department, if given) with their values for the period (time = period key). */
    static void quotas(Req r) throws Exception {
        String time = r.param("time", "");
        JsonArray out = new JsonArray();
        for (JsonObject q : r.store.find("quota_defs", "dept", r.param("dept"))) {
            JsonObject row = q.deepCopy();
            row.addProperty("time", time.matches("\\d+") ? Long.parseLong(time) : 0);
            row.addProperty("quarter", time);
            for (JsonObject v : r.store.find("quota_values", "quotaId", Store.str(q, "id"))) {
                if (time.equals(Store.str(v, "time"))) {
                    for (String k : new String[]{"remark", "increase", "sortLast", "sortNow"}) {
                        row.add(k, v.get(k));
                    }
                }
            }
            out.add(row);
        }
        r.json(out);
    }

    /** Saves the values of the quotas (a JSON array of Quota) for their period (quarter, else time). */
    static void saveQuotas(Req r) throws Exception {
        JsonArray list = parseArray(r.param("quotas", ""));
        if (list == null) {
            quotaError(r, "数据格式错误");
            return;
        }
        for (JsonElement e : list) {
            JsonObject q = e.getAsJsonObject();
            if (r.store.first("quota_defs", "id", Store.str(q, "id")) == null || (Store.str(q, "quarter") == null && Store.str(q, "time") == null)) {
                quotaError(r, "指标或统计时段不存在");
                return;
            }
        }
        for (JsonElement e : list) {
            JsonObject q = e.getAsJsonObject();
            String time = Store.str(q, "quarter") != null ? Store.str(q, "quarter") : Store.str(q, "time");
            JsonObject v = null;
            for (JsonObject old : r.store.find("quota_values", "quotaId", Store.str(q, "id"))) {
                v = time.equals(Store.str(old, "time")) ? old : v;
            }
            if (v == null) {
                v = new JsonObject();
                v.add("quotaId", q.get("id"));
                v.addProperty("time", time);
                r.store.insert("quota_values", v);
            }
            for (String k : new String[]{"remark", "increase", "sortLast", "sortNow"}) {
                if (q.has(k)) {
                    v.add(k, q.get(k));
                }
            }
        }
        quotaSaved(r, list.size());
    }

    /** QuotaDetail rows of a quota per town, or of a town per quota, for the period (quarter). */
    static void quotaDetails(Req r) throws Exception {
        String period = r.param("quarter", "");
        JsonArray out = new JsonArray();
        for (JsonObject q : r.store.find("quota_defs", "name", r.param("quota"))) {
            for (JsonObject t : r.store.find("quota_towns", "town", r.param("town"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(q, "name") + "|" + Store.str(t, "town"));
                row.add("quota", q.get("name"));
                row.add("town", t.get("town"));
                row.add("unit", q.get("unit"));
                row.addProperty("quarter", period);
                row.addProperty("time", period);
                for (JsonObject d : r.store.find("quota_details", "quota", Store.str(q, "name"))) {
                    if (Store.str(t, "town").equals(Store.str(d, "town")) && period.equals(Store.str(d, "quarter"))) {
                        for (String k : new String[]{"complete", "percentage", "sortAbsolutely", "sortIncrease"}) {
                            row.add(k, d.get(k));
                        }
                    }
                }
                out.add(row);
            }
        }
        r.json(out);
    }

    /** Saves town values (a JSON array of QuotaDetail) by quota, town and period. */
    static void saveQuotaDetails(Req r) throws Exception {
        JsonArray list = parseArray(r.param("list", ""));
        if (list == null) {
            quotaError(r, "数据格式错误");
            return;
        }
        for (JsonElement e : list) {
            JsonObject d = e.getAsJsonObject();
            if (r.store.first("quota_defs", "name", Store.str(d, "quota")) == null || r.store.first("quota_towns", "town", Store.str(d, "town")) == null
                    || Store.str(d, "quarter") == null) {
                quotaError(r, "指标或镇（街道）不存在");
                return;
            }
        }
        for (JsonElement e : list) {
            JsonObject d = e.getAsJsonObject();
            JsonObject v = null;
            for (JsonObject old : r.store.find("quota_details", "quota", Store.str(d, "quota"))) {
                v = Store.str(d, "town").equals(Store.str(old, "town")) && Store.str(d, "quarter").equals(Store.str(old, "quarter")) ? old : v;
            }
            if (v == null) {
                v = new JsonObject();
                for (String k : new String[]{"quota", "town", "quarter"}) {
                    v.add(k, d.get(k));
                }
                r.store.insert("quota_details", v);
            }
            for (String k : new String[]{"complete", "percentage", "sortAbsolutely", "sortIncrease"}) {
                if (d.has(k)) {
                    v.add(k, d.get(k));
                }
            }
        }
        quotaSaved(r, list.size());
    }
}
