/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the key-project area.
 * Tables: project_infos (EseyyInfo), project_columns (EseyyBasicInfoData: one monthly column per project and
 * month with its invests, progrese and problems), project_formalities (Formalities).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

final class ProjectApi {

    private static final String ROOT = "tftooservices/project/";

    static void register(StubServer s) {
        s.route(ROOT + "basicInfo/list", ProjectApi::projects);
        s.route(ROOT + "basicColumn/findAllByBasicInfoId", ProjectApi::columns);
        s.route(ROOT + "basicColumn/getModelByCreateMonth", ProjectApi::column);
        s.route(ROOT + "basicColumn/getCreateMonthByIds", ProjectApi::months);
        s.route(ROOT + "basicColumn/listsByMonthAndIds", ProjectApi::contrast);
        s.route(ROOT + "basicColumn/appSave", ProjectApi::save);
        s.route(ROOT + "formalities/list", ProjectApi::formalities);
        s.route(ROOT + "formalities/save", ProjectApi::saveFormalities);
        s.route(ROOT + "formalities/delete", ProjectApi::deleteFormalities);
    }

    /**
     * Projects of a type and library (projectLibType 0 construction, 1 reserve) whose name holds the keyword,
     * by orderNum; canReport is "1" for the projects of the caller's department or of the caller as reporter.
     */
    static void projects(Req r) throws Exception {
        String name = r.param("name", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.store.find("project_infos", "type", r.param("type"))) {
            String lib = r.param("projectLibType", "");
            if ((lib.isEmpty() || lib.equals(Store.str(p, "projectLibType"))) && String.valueOf(Store.str(p, "name")).contains(name)) {
                JsonObject o = Store.without(p);
                boolean own = eq(r.param("departmentId"), p, "departmentId") || eq(r.param("departmentId"), p, "bbDepartmentId")
                        || eq(r.param("loginUserId"), p, "reportUserId");
                o.addProperty("canReport", own ? "1" : "0");
                out.add(o);
            }
        }
        Collections.sort(out, (x, y) -> num(x, "orderNum") - num(y, "orderNum"));
        r.rkNew(true, out);
    }

    /** All monthly columns of a project, newest month first. */
    static void columns(Req r) throws Exception {
        r.rkNew(true, byMonth(r.store.find("project_columns", "basicInfoId", r.param("basicInfoId", "-"))));
    }

    /** The column of a project and month (the month of a date, too). */
    static void column(Req r) throws Exception {
        JsonObject c = find(r.store, r.param("basicInfoId", "-"), month(r.param("createMonth")));
        r.rkNew(c != null, c);
    }

    /** The months in which any of the projects (ids, comma-separated) has a column, newest first. */
    static void months(Req r) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonObject c : byMonth(columnsOf(r.store, r.param("ids", "")))) {
            if (!out.contains(Store.str(c, "createMonth"))) {
                out.add(Store.str(c, "createMonth"));
            }
        }
        r.dataResult(out);
    }

    /** The columns of the projects (in the order of ids) in one month. */
    static void contrast(Req r) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        String m = month(r.param("createMonth"));
        for (JsonObject c : columnsOf(r.store, r.param("ids", ""))) {
            if (m.equals(Store.str(c, "createMonth"))) {
                out.add(c);
            }
        }
        r.dataResult(out);
    }

    /**
     * A report (EseyyBasicInfoData) into the project's column of its month (created when missing): an
     * investment replaces the one of the same funding type, progress replaces the month's progress and
     * sets the project's start status (isStart), problems are added. A column without any figures counts
     * as not reported (isReport "0").
     */
    static void save(Req r) throws Exception {
        JsonObject in = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        JsonObject project = r.store.first("project_infos", "id", Store.str(in, "basicInfoId"));
        if (project == null) {
            r.rkNew(false, "项目不存在");
            return;
        }
        Date now = new Date();
        String date = Store.str(in, "createMonth");
        if (date == null || date.isEmpty()) {
            date = new SimpleDateFormat("yyyy-MM-dd").format(now);
        }
        JsonObject c = find(r.store, Store.str(project, "id"), month(date));
        if (c == null) {
            c = new JsonObject();
            c.addProperty("basicInfoId", Store.str(project, "id"));
            c.addProperty("basicInfoName", Store.str(project, "name"));
            c.addProperty("createMonth", month(date));
            c.addProperty("createYear", month(date).split("-")[0]);
            c.addProperty("createWeek", String.valueOf(week(date)));
            c.addProperty("isDelete", "0");
            for (String list : new String[]{"invests", "progrese", "problems"}) {
                c.add(list, new JsonArray());
            }
            r.store.insert("project_columns", c);
        }
        c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        for (String f : new String[]{"createUserId", "createUserName", "createDepartmentId", "createDepartmentName"}) {
            if (Store.str(in, f) != null) {
                c.addProperty(f, Store.str(in, f));
            }
        }
        for (JsonObject i : items(in, "invests")) {
            JsonArray invests = c.getAsJsonArray("invests");
            for (int k = invests.size() - 1; k >= 0; k--) {
                if (String.valueOf(Store.str(i, "type")).equals(Store.str(invests.get(k).getAsJsonObject(), "type"))) {
                    invests.remove(k);
                }
            }
            invests.add(item(c, i));
        }
        for (JsonObject g : items(in, "progrese")) {
            c.add("progrese", new JsonArray());
            c.getAsJsonArray("progrese").add(item(c, g));
            if (Store.str(g, "startStatus") != null) {
                project.addProperty("isStart", Store.str(g, "startStatus"));
            }
        }
        for (JsonObject q : items(in, "problems")) {
            c.getAsJsonArray("problems").add(item(c, q));
        }
        int figures = c.getAsJsonArray("invests").size() + c.getAsJsonArray("progrese").size() + c.getAsJsonArray("problems").size();
        c.addProperty("isReport", figures > 0 ? "1" : "0");
        r.rkNew(true, c);
    }

    /** The procedures of a project, newest approval first. */
    static void formalities(Req r) throws Exception {
        List<JsonObject> list = r.store.find("project_formalities", "basicInfoId", r.param("basicInfoId", "-"));
        Collections.sort(list, (x, y) -> String.valueOf(Store.str(y, "approveDate")).compareTo(String.valueOf(Store.str(x, "approveDate"))));
        r.dataResult(list);
    }

    /** A reported procedure (Formalities, img = JSON text of the uploaded photos) of a known project. */
    static void saveFormalities(Req r) throws Exception {
        JsonObject in = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
        in.remove("id");
        if (r.store.first("project_infos", "id", Store.str(in, "basicInfoId")) == null) {
            r.rkNew(false, "项目不存在");
        } else if (Store.str(in, "type") == null || Store.str(in, "code") == null || Store.str(in, "approveDate") == null) {
            r.rkNew(false, "手续类型、编号和日期不能为空");
        } else {
            in.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            r.rkNew(true, r.store.insert("project_formalities", in));
        }
    }

    static void deleteFormalities(Req r) throws Exception {
        if (r.store.delete("project_formalities", "id", r.param("id")) == 0) {
            r.baseFail("手续不存在");
        } else {
            r.baseResult("删除成功");
        }
    }

    // ---- helpers ----

    private static boolean eq(String value, JsonObject o, String field) {
        return value != null && !value.isEmpty() && value.equals(Store.str(o, field));
    }

    private static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(Store.str(o, field));
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** "2026-11-27" and "2026-11" give "2026-11". */
    private static String month(String date) {
        return date == null ? "" : date.length() > 7 ? date.substring(0, 7) : date;
    }

    /** Week of the year of a date (the 1st of the month for a bare month). */
    private static int week(String date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date.length() > 7 ? date : date + "-01"));
            return cal.get(Calendar.WEEK_OF_YEAR);
        } catch (Exception e) {
            return 1;
        }
    }

    private static JsonObject find(Store store, String projectId, String month) {
        for (JsonObject c : store.find("project_columns", "basicInfoId", projectId)) {
            if (month.equals(Store.str(c, "createMonth"))) {
                return c;
            }
        }
        return null;
    }

    private static List<JsonObject> columnsOf(Store store, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Arrays.asList(ids.split(","))) {
            if (!id.trim().isEmpty()) {
                out.addAll(store.find("project_columns", "basicInfoId", id.trim()));
            }
        }
        return out;
    }

    private static List<JsonObject> byMonth(List<JsonObject> list) {
        Collections.sort(list, (x, y) -> String.valueOf(Store.str(y, "createMonth")).compareTo(String.valueOf(Store.str(x, "createMonth"))));
        return list;
    }

    private static List<JsonObject> items(JsonObject in, String field) {
        List<JsonObject> out = new ArrayList<>();
        if (in.has(field) && in.get(field).isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray(field)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A copy of a reported entry with its own id and the column's id. */
    private static JsonObject item(JsonObject column, JsonObject in) {
        JsonObject o = in.deepCopy();
        o.addProperty("id", UUID.randomUUID().toString());
        o.addProperty("columnId", column.get("id").getAsString());
        return o;
    }
}
