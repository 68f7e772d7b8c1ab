/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the inspection area:
 * grids, departments, people, causes, event sources and types, the events with their flow (grid_flow:
 * per status the buttons and who gets the event next), their progress, file uploads, the statistics and
 * the completion/timeliness ranks. Tables: grid_grids, grid_depts, grid_people, grid_causes, grid_sources,
 * grid_event_types, grid_flow, grid_events.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class InspectionApi {

    static final String EVENTS = "grid_events";
    /** Stored event fields that no reply carries. */
    private static final String[] INTERNAL = {"handlers", "progress", "causeCodes", "reporterId", "eventSource", "deviceId"};
    /** Days from the report to the time limit. */
    private static final long LIMIT_DAYS = 3;

    static void register(StubServer s) {
        s.route("grid/appserver/grid/gridTreeByProjectId", InspectionApi::gridTree);
        s.route("grid/appserver/grid/gridTreeByAreaCode", InspectionApi::gridTree);
        s.route("grid/appserver/dept/list", r -> r.dataResult(r.store.table("grid_depts")));
        s.route("grid/appserver/event/list_poll_cause", r -> r.dataResult(r.store.table("grid_causes")));
        s.route("grid/appserver/event/list_event_source", r -> r.dataResult(r.store.table("grid_sources")));
        s.route("grid/appserver/event/list_event_status", InspectionApi::statuses);
        s.route("grid/appserver/event/event_type_tree", InspectionApi::typeTree);
        s.route("grid/appserver/event/event_type_detail", r -> r.json(r.store.find("grid_event_types", "mainPid", r.param("id", "-"))));
        s.route("grid/appserver/event/search_event_type", InspectionApi::searchTypes);
        s.route("grid/appserver/wk/operator_list", InspectionApi::operatorsByFlow);
        s.route("grid/appserver/wk/operator_list_bydept", r -> r.dataResult(operators(r, "deptId", r.param("gridId"))));
        s.route("grid/appserver/wk/operator_list_bycause", r -> r.dataResult(operators(r, "causeCodes", r.param("cause"))));
        s.route("grid/appserver/wk/operator_list_bygrid", r -> r.dataResult(operators(r, "gridIds", join(gridPath(r.store, r.param("gridId"))))));
        s.route("fileUpload.action", InspectionApi::upload);
        s.route("grid/appserver/event/event_report", InspectionApi::report);
        s.route("grid/appserver/wk/do_work", InspectionApi::doWork);
        s.route("grid/appserver/wk/list_works", InspectionApi::works);
        s.route("grid/appserver/event/page_events", InspectionApi::pageEvents);
        s.route("grid/appserver/event/page_my_events", InspectionApi::myEvents);
        s.route("grid/appserver/event/page_events_bydeviceid", InspectionApi::deviceEvents);
        s.route("grid/appserver/event/list_events", r -> r.json(tasks(r.store, events(r.store, null))));
        s.route("grid/appserver/event/list_events_map", InspectionApi::mapEvents);
        s.route("grid/appserver/event/event_info", InspectionApi::eventInfo);
        s.route("grid/appserver/wk/work_schedule", InspectionApi::progress);
        s.route("grid/appserver/sta/home_page", InspectionApi::statistics);
        s.route("grid/appserver/sta/complete_order", r -> ranks(r, false));
        s.route("grid/appserver/sta/ontime_order", r -> ranks(r, true));
    }

    // ---- grids, people, statuses, event types ----

    /** The grid tree: each grid with its sub-grids in childList, by gridSort. */
    static void gridTree(Req r) throws Exception {
        r.dataResult(children(r.store, ""));
    }

    private static JsonArray children(Store store, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject g : store.find("grid_grids", "gridParent", null)) {
            if (parent.equals(Store.str(g, "gridParent"))) {
                JsonObject node = g.deepCopy();
                node.add("childList", children(store, Store.str(g, "gridId")));
                out.add(node);
            }
        }
        return out;
    }

    /** The grid and its parents up to the county, nearest first. */
    static List<String> gridPath(Store store, String gridId) {
        List<String> path = new ArrayList<>();
        for (JsonObject g = store.first("grid_grids", "gridId", gridId); g != null;
             g = store.first("grid_grids", "gridId", Store.str(g, "gridParent"))) {
            path.add(Store.str(g, "gridId"));
        }
        return path;
    }

    static void statuses(Req r) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonObject node : r.store.find("grid_flow", "code", null)) {
            JsonObject s = new JsonObject();
            s.add("code", node.get("code"));
            s.add("name", node.get("name"));
            out.add(s);
        }
        r.dataResult(out);
    }

    /** Event types below pid (all for an empty pid) as a tree of three levels; the fourth comes by event_type_detail. */
    static void typeTree(Req r) throws Exception {
        r.json(types(r.store, r.param("pid", "")));
    }

    private static JsonArray types(Store store, String pid) {
        JsonArray out = new JsonArray();
        for (JsonObject t : store.find("grid_event_types", "mainPid", null)) {
            if (pid.equals(Store.str(t, "mainPid")) && Integer.parseInt(Store.str(t, "mainLevel")) < 3) {
                JsonObject node = t.deepCopy();
                node.add("children", types(store, Store.str(t, "id")));
                out.add(node);
            }
        }
        return out;
    }

    /**
     * Third-level types whose name or content, or those of one of their details, contains the keyword; each
     * with its path of names as mainContent and of ids as dealaType ("a-b-c"), which the search screen joins
     * with the chosen detail into the four-level type the report splits.
     */
    static void searchTypes(Req r) throws Exception {
        String keyword = r.param("keyword", "");
        JsonArray out = new JsonArray();
        if (!keyword.isEmpty()) {
            for (JsonObject t : r.store.find("grid_event_types", "mainLevel", "2")) {
                boolean match = matches(t, keyword);
                for (JsonObject d : r.store.find("grid_event_types", "mainPid", Store.str(t, "id"))) {
                    match |= matches(d, keyword);
                }
                if (match) {
                    List<String> names = new ArrayList<>(), ids = new ArrayList<>();
                    for (JsonObject p = t; p != null; p = Store.str(p, "mainPid").isEmpty() ? null
                            : r.store.first("grid_event_types", "id", Store.str(p, "mainPid"))) {
                        names.add(0, Store.str(p, "mainName"));
                        ids.add(0, Store.str(p, "id"));
                    }
                    JsonObject found = t.deepCopy();
                    found.addProperty("mainContent", String.join("-", names));
                    found.addProperty("dealaType", String.join("-", ids));
                    out.add(found);
                }
            }
        }
        r.json(out);
    }

    private static boolean matches(JsonObject o, String keyword) {
        return String.valueOf(Store.str(o, "mainName")).contains(keyword) || String.valueOf(Store.str(o, "mainContent")).contains(keyword);
    }

    /** OperatorInfo {id, userName} of the handlers whose field (a text or a list) holds one of the values; all handlers for none. */
    static JsonArray operators(Req r, String field, String values) {
        JsonArray out = new JsonArray();
        for (JsonObject p : r.store.find("grid_people", "role", "handler")) {
            boolean match = values == null || values.isEmpty();
            for (String v : match ? new String[0] : values.split(",")) {
                JsonElement e = p.get(field);
                match |= e != null && (e.isJsonArray() ? e.getAsJsonArray().contains(new JsonPrimitive(v)) : v.equals(e.getAsString()));
            }
            if (match) {
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.add("userName", p.get("userName"));
                out.add(o);
            }
        }
        return out;
    }

    /** The handlers of the event's grid or of one of its parent grids (all handlers when none is). */
    static void operatorsByFlow(Req r) throws Exception {
        JsonObject ev = r.store.first(EVENTS, "instanceId", r.param("wfInstanceId"));
        if (ev == null) {
            r.dataError("事件不存在");
            return;
        }
        JsonArray people = operators(r, "gridIds", join(gridPath(r.store, Store.str(ev, "gridId"))));
        r.dataResult(people.size() > 0 ? people : operators(r, "gridIds", null));
    }

    // ---- files ----

    /** The "files" parts, stored, as PicEntity {url, fileName} in the order sent. */
    static void upload(Req r) throws Exception {
        JsonArray out = new JsonArray();
        List<String> urls = r.files.containsKey("files") ? r.files.get("files") : Collections.<String>emptyList();
        for (String url : urls) {
            JsonObject pic = new JsonObject();
            pic.addProperty("url", url);
            pic.addProperty("fileName", url.substring(url.lastIndexOf('/') + 1));
            pic.addProperty("extName", url.substring(url.lastIndexOf('/') + 1).replaceAll("^[^.]*", ""));
            pic.addProperty("modelPath", r.param("modelPath"));
            out.add(pic);
        }
        if (out.size() == 0) {
            r.dataError("没有上传的文件");
        } else {
            r.dataResult(out);
        }
    }

    // ---- events and their flow ----

    /** A new event from an EventReportParam: to be dispatched by the grid's dispatchers. Replies its code. */
    static void report(Req r) throws Exception {
        // A public report (bussType 99, PublicReportActivity) carries no title.
        String title = r.param("title", "99".equals(r.param("bussType")) ? "公众上报" : ""), desc = r.param("desc", ""), gridId = r.param("gridId", "");
        if (title.isEmpty() || desc.isEmpty() || gridId.isEmpty()) {
            r.dataError(title.isEmpty() ? "请输入事件名称" : desc.isEmpty() ? "请输入事件描述" : "请选择归属网格");
            return;
        }
        JsonObject grid = r.store.first("grid_grids", "gridId", "-1".equals(gridId) ? "g0" : gridId);
        if (grid == null) {
            r.dataError("网格不存在");
            return;
        }
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        JsonObject reporter = AccountApi.user(r.store, r.header("rk-user-name"));
        String userId = r.param("userId", reporter == null ? "" : Store.str(reporter, "id"));
        JsonObject user = r.store.first("users", "id", userId);
        String now = now();
        synchronized (r.store) {
            JsonObject ev = new JsonObject();
            ev.addProperty("flowId", "grid-flow");
            ev.addProperty("gridId", Store.str(grid, "gridId"));
            ev.addProperty("gridName", Store.str(grid, "gridName"));
            ev.addProperty("statusCode", "1");
            ev.addProperty("eventTitle", title);
            ev.addProperty("eventDesc", desc);
            ev.addProperty("eventRemark", r.param("suggest", ""));
            ev.addProperty("eventStartTime", now);
            ev.addProperty("eventOccurrenceTime", now);
            ev.addProperty("eventTimeLimit", time(System.currentTimeMillis() + LIMIT_DAYS * 24 * 3600 * 1000));
            ev.addProperty("eventEndTime", "");
            ev.addProperty("eventLevel", r.intParam("eventLevel", 0));
            ev.addProperty("isAttention", 0);
            ev.addProperty("eventImgPath", r.param("imagePaths", ""));
            ev.addProperty("eventVideoPath", r.param("videoPaths", ""));
            ev.addProperty("eventAudioPath", r.param("audioPaths", ""));
            ev.addProperty("eventOccurrenceAddress", r.param("address", ""));
            ev.addProperty("detailAddress", r.param("address", ""));
            ev.addProperty("longitude", Double.parseDouble(r.param("longitude", "0")));
            ev.addProperty("latitude", Double.parseDouble(r.param("latitude", "0")));
            ev.addProperty("bussType", r.param("bussType", ""));
            ev.addProperty("eventSource", r.param("eventSource", ""));
            ev.addProperty("partsEventType", r.param("partsEventType", ""));
            JsonObject source = r.store.first("grid_sources", "sourceCode", r.param("eventSource"));
            ev.addProperty("sourceName", source == null ? "" : Store.str(source, "sourceName"));
            JsonArray causes = body.has("pcauses") && body.get("pcauses").isJsonArray() ? body.getAsJsonArray("pcauses") : new JsonArray();
            List<String> causeNames = new ArrayList<>();
            for (JsonElement c : causes) {
                JsonObject cause = r.store.first("grid_causes", "causeCode", c.getAsString());
                causeNames.add(cause == null ? c.getAsString() : Store.str(cause, "causeName"));
            }
            ev.add("causeCodes", causes);
            ev.addProperty("eventCauses", join(causeNames).replace(",", "、"));
            ev.addProperty("reporterId", userId);
            ev.addProperty("deviceId", r.param("deviceId", ""));
            ev.addProperty("reportPersonName", user == null ? "公众" : Store.str(user, "name"));
            ev.addProperty("reportPersonPhone", r.param("reportPhone", ""));
            JsonObject gridUser = new JsonObject();
            if (user != null) {
                gridUser.addProperty("id", Integer.valueOf(userId));
                gridUser.addProperty("loginName", Store.str(user, "loginNm"));
            }
            gridUser.addProperty("name", user == null ? "公众" : Store.str(user, "name"));
            ev.add("baGridUser", gridUser);
            ev.add("handlers", toArray(assignees(r.store, ev, "1")));
            ev.add("progress", new JsonArray());
            r.store.insert(EVENTS, ev);
            String id = Store.str(ev, "id");
            ev.addProperty("eventId", id);
            ev.addProperty("instanceId", "wf-" + id);
            ev.addProperty("eventCode", "QX" + now.replaceAll("\\D", "").substring(0, 8) + id);
            addProgress(ev, "事件上报", userId, ev.get("reportPersonName").getAsString(), "上报", desc, r, now);
            r.dataResult(Store.str(ev, "eventCode"));
        }
    }

    /**
     * Handles or forwards an event (EventHandle): the operation must be one of the buttons of the event's
     * current status and the user one of its handlers; then the event takes the operation's status and
     * goes to the chosen people, or to whom grid_flow names for that status, and a progress entry is added.
     */
    static void doWork(Req r) throws Exception {
        synchronized (r.store) {
            JsonObject ev = r.store.first(EVENTS, "instanceId", r.param("wfInstanceId"));
            if (ev == null) {
                r.dataError("事件不存在");
                return;
            }
            JsonObject node = r.store.first("grid_flow", "code", Store.str(ev, "statusCode"));
            JsonObject button = null;
            for (JsonElement b : node.getAsJsonArray("buttons")) {
                JsonObject o = b.getAsJsonObject();
                if (Store.str(o, "buttonVal").equals(r.param("statusCode")) && (button == null
                        || Store.str(o, "buttonName").equals(r.param("operDesc")))) {
                    button = o;
                }
            }
            JsonObject actor = AccountApi.user(r.store, r.header("rk-user-name"));
            String actorId = actor == null ? null : Store.str(actor, "id");
            if (button == null) {
                r.dataError("当前环节不能进行该操作");
                return;
            }
            if (actorId == null || !ev.getAsJsonArray("handlers").contains(new JsonPrimitive(actorId))) {
                r.dataError("该事件不在您的待办中");
                return;
            }
            if ("1".equals(Store.str(button, "opinionIsMust")) && r.param("suggest", "").isEmpty()) {
                r.dataError("请输入处理意见");
                return;
            }
            String mode = Store.str(button, "selectOperMode");
            List<String> next = new ArrayList<>();
            for (String id : r.param("nextUser", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    if (r.store.first("grid_people", "id", id.trim()) == null) {
                        r.dataError("处理人员不存在");
                        return;
                    }
                    next.add(id.trim());
                }
            }
            if ("1".equals(Store.str(button, "isSaveGrid")) && !r.param("replaceGridId", "").isEmpty()) {
                JsonObject grid = r.store.first("grid_grids", "gridId", r.param("replaceGridId"));
                if (grid != null) {
                    ev.addProperty("gridId", Store.str(grid, "gridId"));
                    ev.addProperty("gridName", Store.str(grid, "gridName"));
                }
            }
            String status = Store.str(button, "buttonVal");
            if (next.isEmpty()) {
                if (!"0".equals(mode) && !"5".equals(mode)) {
                    r.dataError("请选择处理人员");
                    return;
                }
                next = assignees(r.store, ev, status);
            }
            addProgress(ev, Store.str(node, "name"), actorId, Store.str(actor, "name"), Store.str(button, "buttonName"),
                    r.param("suggest", ""), r, now());
            ev.addProperty("statusCode", status);
            ev.add("handlers", toArray(next));
            long limit = Long.parseLong(r.param("requiredCompletionTime", "0"));
            if (limit > 0) {
                ev.addProperty("eventTimeLimit", time(limit));
            }
            if ("7".equals(status)) {
                ev.addProperty("eventEndTime", now());
            }
            r.dataResult("提交成功");
        }
    }

    /** Who gets an event that reaches a status without a chosen person: grid_flow's assignee of that status. */
    static List<String> assignees(Store store, JsonObject ev, String status) {
        JsonObject node = store.first("grid_flow", "code", status);
        String who = node == null ? "none" : Store.str(node, "assignee");
        List<String> out = new ArrayList<>();
        if ("reporter".equals(who)) {
            out.add(Store.str(ev, "reporterId"));
        } else if ("dispatcher".equals(who) || "chosen".equals(who)) {
            List<String> path = gridPath(store, Store.str(ev, "gridId"));
            for (JsonObject p : store.find("grid_people", "role", "dispatcher".equals(who) ? "dispatcher" : "handler")) {
                for (JsonElement g : p.getAsJsonArray("gridIds")) {
                    if (path.contains(g.getAsString()) && !out.contains(Store.str(p, "id"))) {
                        out.add(Store.str(p, "id"));
                    }
                }
            }
        }
        return out;
    }

    /** Adds the progress entry of one step (ProgressDetails with one Oper) and moves the event to its next step. */
    private static void addProgress(JsonObject ev, String nodeName, String operator, String operatorName, String action,
                                    String content, Req r, String time) {
        JsonArray progress = ev.getAsJsonArray("progress");
        int n = progress.size() + 1;
        String id = Store.str(ev, "eventId");
        JsonObject oper = new JsonObject();
        oper.addProperty("operId", id + "-o" + n);
        oper.addProperty("operator", operator);
        oper.addProperty("operatorName", operatorName);
        oper.addProperty("operDesc", action);
        oper.addProperty("content", content);
        oper.addProperty("startTime", time);
        oper.addProperty("endTime", time);
        JsonArray attachs = new JsonArray();
        String[][] kinds = {{"imagePaths", "1"}, {"videoPaths", "2"}, {"audioPaths", "3"}, {"encPath", "4"}};
        for (String[] kind : kinds) {
            for (String path : r.param(kind[0], "").split(";")) {
                if (!path.isEmpty()) {
                    JsonObject a = new JsonObject();
                    a.addProperty("attachId", id + "-a" + n + "-" + attachs.size());
                    a.addProperty("filePath", path);
                    a.addProperty("fileName", path.substring(path.lastIndexOf('/') + 1));
                    a.addProperty("sort", String.valueOf(attachs.size() + 1));
                    a.addProperty("type", Integer.parseInt(kind[1]));
                    attachs.add(a);
                }
            }
        }
        oper.add("flInstanceAttachs", attachs);
        JsonObject step = new JsonObject();
        step.addProperty("flag", "1");
        step.addProperty("execId", id + "-x" + n);
        step.addProperty("nodeDesc", nodeName);
        step.addProperty("sort", String.valueOf(n));
        JsonArray opers = new JsonArray();
        opers.add(oper);
        step.add("operList", opers);
        progress.add(step);
        ev.addProperty("execId", id + "-x" + (n + 1));
        ev.addProperty("operId", id + "-o" + (n + 1));
    }

    /** Events of a business type (all for none), newest first. */
    static List<JsonObject> events(Store store, String bussType) {
        List<JsonObject> out = new ArrayList<>(store.find(EVENTS, "bussType", bussType));
        Collections.sort(out, (a, b) -> String.valueOf(Store.str(b, "eventStartTime")).compareTo(String.valueOf(Store.str(a, "eventStartTime"))));
        return out;
    }

    /** The events as TaskInfo: without the stored-only fields, with the current node's status name and buttons. */
    static List<JsonObject> tasks(Store store, List<JsonObject> events) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ev : events) {
            JsonObject task = Store.without(ev, INTERNAL);
            JsonObject node = store.first("grid_flow", "code", Store.str(ev, "statusCode"));
            JsonObject custom = new JsonObject();
            custom.addProperty("customStatusCode", Store.str(ev, "statusCode"));
            custom.addProperty("statusName", node == null ? "" : Store.str(node, "name"));
            // buttonStr: "name=status@mode," per button (the environment version splits the pairs only when
            // the text holds a comma); operateList: the buttons as objects (the grid version)
            StringBuilder buttons = new StringBuilder();
            JsonArray operateList = new JsonArray();
            for (JsonElement b : node == null ? new JsonArray() : node.getAsJsonArray("buttons")) {
                JsonObject o = b.getAsJsonObject();
                buttons.append(Store.str(o, "buttonName")).append('=').append(Store.str(o, "buttonVal")).append('@')
                        .append(Store.str(o, "selectOperMode")).append(',');
                operateList.add(o);
            }
            custom.addProperty("buttonStr", buttons.toString());
            custom.add("operateList", operateList);
            task.add("customStatus", custom);
            out.add(task);
        }
        return out;
    }

    private static void page(Req r, List<JsonObject> events) throws Exception {
        r.dataResult(Store.pageInfo(tasks(r.store, events), r.intParam("page", 1), r.intParam("pageSize", 10)));
    }

    /** Type 1 (or none): the open events the user has to handle; type 2: the closed events the user took a step in. */
    static void works(Req r) throws Exception {
        String userId = r.param("userId", "-");
        boolean done = "2".equals(r.param("type"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ev : events(r.store, r.param("bussType"))) {
            boolean closed = "7".equals(Store.str(ev, "statusCode"));
            if (done ? closed && ev.getAsJsonArray("progress").toString().contains("\"operator\":\"" + userId + "\"")
                    : !closed && ev.getAsJsonArray("handlers").contains(new JsonPrimitive(userId))) {
                out.add(ev);
            }
        }
        page(r, out);
    }

    /** The events in one status (all for none). */
    static void pageEvents(Req r) throws Exception {
        page(r, filter(events(r.store, r.param("bussType")), r.param("eventStatus"), null, null, null));
    }

    /** The events the user reported, handled or has to handle, by keyword, status and report time. */
    static void myEvents(Req r) throws Exception {
        String userId = r.param("userId", "-");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject ev : events(r.store, r.param("bussType"))) {
            boolean part = userId.equals(Store.str(ev, "reporterId")) || ev.getAsJsonArray("handlers").contains(new JsonPrimitive(userId));
            for (JsonElement step : ev.getAsJsonArray("progress")) {
                part |= step.toString().contains("\"operator\":\"" + userId + "\"");
            }
            if (part) {
                mine.add(ev);
            }
        }
        page(r, filter(mine, r.param("eventStatus"), r.param("keyword"), r.param("startTime"), r.param("endTime")));
    }

    private static List<JsonObject> filter(List<JsonObject> events, String status, String keyword, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ev : events) {
            String start = String.valueOf(Store.str(ev, "eventStartTime"));
            boolean found = keyword == null || keyword.isEmpty();
            for (String f : found ? new String[0] : new String[]{"eventTitle", "eventDesc", "eventOccurrenceAddress", "eventCode"}) {
                found |= String.valueOf(Store.str(ev, f)).contains(keyword);
            }
            if (found && (status == null || status.isEmpty() || status.equals(Store.str(ev, "statusCode")))
                    && (from == null || from.isEmpty() || start.compareTo(from) >= 0) && (to == null || to.isEmpty() || start.compareTo(to) <= 0)) {
                out.add(ev);
            }
        }
        return out;
    }

    /** The events reported from the device, newest first. */
    static void deviceEvents(Req r) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ev : events(r.store, null)) {
            if (r.param("deviceId", "-").equals(Store.str(ev, "deviceId"))) {
                out.add(ev);
            }
        }
        page(r, out);
    }

    /** EventNew: the events' positions as text, with id, title and status. */
    static void mapEvents(Req r) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonObject ev : events(r.store, r.param("bussType"))) {
            JsonObject p = new JsonObject();
            p.add("eventId", ev.get("eventId"));
            p.add("eventTitle", ev.get("eventTitle"));
            p.add("statusCode", ev.get("statusCode"));
            p.addProperty("lat", Store.str(ev, "latitude"));
            p.addProperty("lon", Store.str(ev, "longitude"));
            out.add(p);
        }
        r.dataResult(out);
    }

    static void eventInfo(Req r) throws Exception {
        JsonObject ev = r.store.first(EVENTS, "eventId", r.param("eventId"));
        if (ev == null) {
            r.dataError("事件不存在");
        } else {
            r.dataResult(tasks(r.store, Collections.singletonList(ev)).get(0));
        }
    }

    static void progress(Req r) throws Exception {
        JsonObject ev = r.store.first(EVENTS, "instanceId", r.param("wfInstanceId"));
        if (ev == null) {
            r.dataError("事件不存在");
        } else {
            r.dataResult(ev.getAsJsonArray("progress"));
        }
    }

    // ---- statistics ----

    /** XunJian: counts by status and by source, closed events, completion and timeliness rates in percent. */
    static void statistics(Req r) throws Exception {
        List<JsonObject> events = events(r.store, r.param("bussType"));
        JsonArray byStatus = new JsonArray();
        for (JsonObject node : r.store.find("grid_flow", "code", null)) {
            if (!"0".equals(Store.str(node, "code"))) {
                byStatus.add(count(Store.str(node, "code"), Store.str(node, "name"), filter(events, Store.str(node, "code"), null, null, null).size()));
            }
        }
        JsonArray bySource = new JsonArray();
        for (JsonObject source : r.store.find("grid_sources", "sourceCode", null)) {
            int n = 0;
            for (JsonObject ev : events) {
                n += Store.str(source, "sourceCode").equals(Store.str(ev, "eventSource")) ? 1 : 0;
            }
            bySource.add(count(Store.str(source, "sourceCode"), Store.str(source, "sourceName"), n));
        }
        int[] rates = rates(events);
        JsonObject x = new JsonObject();
        x.add("eventStatusSta", byStatus);
        x.add("eventSourceSta", bySource);
        x.addProperty("totalEvent", events.size());
        x.addProperty("hasBeenClosed", rates[1]);
        x.addProperty("complateRate", percent(rates[1], rates[0]));
        x.addProperty("timelyRate", percent(rates[2], rates[1]));
        r.dataResult(x);
    }

    /** Per town (the county's sub-grids): its events, and the completion or timeliness rate, best first. */
    static void ranks(Req r, boolean onTime) throws Exception {
        List<JsonObject> events = events(r.store, r.param("bussType"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject town : r.store.find("grid_grids", "gridParent", "g0")) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject ev : events) {
                if (gridPath(r.store, Store.str(ev, "gridId")).contains(Store.str(town, "gridId"))) {
                    own.add(ev);
                }
            }
            int[] rates = rates(own);
            double rate = onTime ? percent(rates[2], rates[1]) : percent(rates[1], rates[0]);
            JsonObject rank = new JsonObject();
            rank.add("gridId", town.get("gridId"));
            rank.add("gridName", town.get("gridName"));
            rank.addProperty("totalNum", own.size());
            rank.addProperty("rate", rate);
            rank.addProperty("targetRate", String.format(Locale.ROOT, "%.1f%%", rate));
            out.add(rank);
        }
        Collections.sort(out, (a, b) -> a.get("rate").getAsDouble() != b.get("rate").getAsDouble()
                ? Double.compare(b.get("rate").getAsDouble(), a.get("rate").getAsDouble())
                : b.get("totalNum").getAsInt() - a.get("totalNum").getAsInt());
        for (JsonObject rank : out) {
            rank.remove("rate");
        }
        r.dataResult(out);
    }

    /** {events, closed, closed by their time limit}. */
    private static int[] rates(List<JsonObject> events) {
        int closed = 0, inTime = 0;
        for (JsonObject ev : events) {
            if ("7".equals(Store.str(ev, "statusCode"))) {
                closed++;
                inTime += String.valueOf(Store.str(ev, "eventEndTime")).compareTo(String.valueOf(Store.str(ev, "eventTimeLimit"))) <= 0 ? 1 : 0;
            }
        }
        return new int[]{events.size(), closed, inTime};
    }

    /** part of all in percent with one decimal; 0 for none. */
    static double percent(int part, int all) {
        return all == 0 ? 0 : Math.round(part * 1000.0 / all) / 10.0;
    }

    private static JsonObject count(String code, String name, int num) {
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("name", name);
        c.addProperty("num", num);
        return c;
    }

    // ---- helpers ----

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static String join(List<String> parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            b.append(b.length() == 0 ? "" : ",").append(p);
        }
        return b.toString();
    }

    private static JsonArray toArray(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }
}
