/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the cooking-fume area:
 * restaurant monitors, their hourly readings, towns, follows. Tables: yy_areas, yy_enterprises, yy_devices,
 * yy_signals, yy_readings, yy_follows. Also the reading-time helpers YcjcApi shares.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LampblackApi {

    /** A monitor whose newest reading is older than this is offline. */
    static final long ONLINE_WINDOW = 2 * 3600 * 1000L;

    static void register(StubServer s) {
        s.route("fdService/data/data/getLastDataList2", LampblackApi::enterpriseList);
        s.route("fdService/data/data/getLastDataList", LampblackApi::deviceList);
        s.route("fdService/data/data/getLastData", LampblackApi::device);
        s.route("fdService/data/data/getDataTimeBetween", LampblackApi::history);
        s.route("fdService/data/data/getHourDataCompare", LampblackApi::hourCompare);
        s.route("fdService/data/data/getHourHighValueCompare", LampblackApi::hourHighValue);
        s.route("fdService/data/basic/getDeviceAreaList", LampblackApi::areas);
        s.route("fdService/data/useratt/user_attention", LampblackApi::follow);
    }

    // ---- endpoints ----

    /** Monitors of the area grouped by restaurant: [{ent, dataList:[ZhanDianDetailYY]}], values of the period. */
    static void enterpriseList(Req r) throws Exception {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject dev : devices(r.store, r.param("areaCode"))) {
            String ent = Store.str(dev, "entOid");
            if (!groups.containsKey(ent)) {
                JsonObject g = new JsonObject();
                g.add("ent", r.store.first("yy_enterprises", "oid", ent));
                g.add("dataList", new JsonArray());
                groups.put(ent, g);
            }
            groups.get(ent).getAsJsonArray("dataList").add(detail(r.store, dev, r.intParam("dataType", 1), r.param("userId")));
        }
        r.json(new ArrayList<>(groups.values()));
    }

    /** Monitors of the area: [ZhanDianDetailYY] with the values of the period (dataType 1 hour, 2 day, 4 month, 5 year). */
    static void deviceList(Req r) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonObject dev : devices(r.store, r.param("areaCode"))) {
            out.add(detail(r.store, dev, r.intParam("dataType", 1), r.param("userId")));
        }
        r.json(out);
    }

    /** One monitor with its newest values and the user's follow state; JSON null for an unknown mn. */
    static void device(Req r) throws Exception {
        JsonObject dev = r.store.first("yy_devices", "mn", r.param("mn"));
        r.json(dev == null ? "null" : detail(r.store, dev, 1, r.param("userId")).toString());
    }

    /**
     * Readings of one monitor between stime and etime (yyyyMMddHHmmss): one ParamInfoYY per signal, with
     * the hourly values, or the daily averages for dataType 2 (days from stime's to etime's, both whole).
     */
    static void history(Req r) throws Exception {
        JsonArray out = new JsonArray();
        List<JsonObject> rows = rows(r.store, "yy_readings", "mn", r.param("mn"));
        boolean daily = "2".equals(r.param("dataType"));
        long from = compact(r.param("stime"), Long.MIN_VALUE);
        long to = compact(r.param("etime"), Long.MAX_VALUE);
        if (daily) {
            from = from == Long.MIN_VALUE ? from : dayStart(from);
            to = to == Long.MAX_VALUE ? to : dayStart(to) + 24 * 3600 * 1000L - 1;
        }
        for (JsonObject sig : signals(r.store)) {
            String code = Store.str(sig, "code");
            Map<Long, List<Double>> buckets = new LinkedHashMap<>();
            for (JsonObject row : rows) {
                long ms = row.get("ms").getAsLong();
                if (ms >= from && ms <= to && row.has(code)) {
                    long key = daily ? dayStart(ms) : ms;
                    if (!buckets.containsKey(key)) {
                        buckets.put(key, new ArrayList<Double>());
                    }
                    buckets.get(key).add(row.get(code).getAsDouble());
                }
            }
            JsonArray values = new JsonArray();
            for (Map.Entry<Long, List<Double>> e : buckets.entrySet()) {
                String v = format(code, avg(e.getValue()));
                JsonObject o = new JsonObject();
                o.addProperty("mn", r.param("mn"));
                o.addProperty("code", code);
                o.addProperty("signalCode", code);
                o.addProperty("signalValue", v);
                o.addProperty("value", v);
                o.addProperty("level", String.valueOf(level(sig, v)));
                o.addProperty("signalLevel", String.valueOf(level(sig, v)));
                o.addProperty("dataTime", String.valueOf(e.getKey()));
                o.addProperty("insertTime", String.valueOf(e.getKey()));
                o.addProperty("time", fmt(e.getKey()));
                o.addProperty("flag", "N");
                values.add(o);
            }
            JsonObject p = new JsonObject();
            p.addProperty("code", code);
            p.addProperty("name", Store.str(sig, "name"));
            p.addProperty("unit", Store.str(sig, "unit"));
            p.addProperty("orderNm", sig.get("orderNm").getAsInt());
            p.add("sc", sig);
            p.add("dataList", values);
            out.add(p);
        }
        r.json(out);
    }

    /**
     * For each hour of the day (yyyy-MM-dd) that has a reading, the signal's value next to the same hour of the
     * day before (0 when that one is missing): [{hour, size, dataList}].
     */
    static void hourCompare(Req r) throws Exception {
        long day = parse(r.param("day", ""), "yyyy-MM-dd");
        if (day == Long.MIN_VALUE) {
            r.json("[]");
            return;
        }
        long before = day - 24 * 3600 * 1000L;
        Map<Long, Double> values = new LinkedHashMap<>();
        for (JsonObject row : rows(r.store, "yy_readings", "mn", r.param("mn"))) {
            if (row.has(r.param("signalCode", ""))) {
                values.put(row.get("ms").getAsLong(), row.get(r.param("signalCode")).getAsDouble());
            }
        }
        JsonArray out = new JsonArray();
        for (int h = 0; h < 24; h++) {
            Double v1 = values.get(day + h * 3600 * 1000L);
            Double v2 = values.get(before + h * 3600 * 1000L);
            if (v1 == null) {
                continue;
            }
            JsonArray items = new JsonArray();
            items.add(hourItem(r, v1, day));
            items.add(hourItem(r, v2, before));
            JsonObject o = new JsonObject();
            o.addProperty("hour", String.valueOf(h));
            o.addProperty("size", 2);
            o.add("dataList", items);
            out.add(o);
        }
        r.json(out);
    }

    private static JsonObject hourItem(Req r, Double v, long day) {
        JsonObject o = new JsonObject();
        o.addProperty("mn", r.param("mn"));
        o.addProperty("signalCode", r.param("signalCode"));
        o.addProperty("signalValue", v == null ? "0" : format(r.param("signalCode"), v));
        o.addProperty("dataTime", String.valueOf(day));
        o.addProperty("flag", "N");
        return o;
    }

    /** For each hour of the day, on how many whole days of the month (yyyy-MM, today left out) the signal peaked in that hour. */
    static void hourHighValue(Req r) throws Exception {
        String month = r.param("month", "");
        String code = r.param("signalCode", "");
        Map<Long, JsonObject> peaks = new LinkedHashMap<>();
        for (JsonObject row : rows(r.store, "yy_readings", "mn", r.param("mn"))) {
            long ms = row.get("ms").getAsLong();
            if (row.has(code) && fmt(ms).startsWith(month + "-") && dayStart(ms) < dayStart(System.currentTimeMillis())) {
                JsonObject peak = peaks.get(dayStart(ms));
                if (peak == null || row.get(code).getAsDouble() > peak.get(code).getAsDouble()) {
                    peaks.put(dayStart(ms), row);
                }
            }
        }
        int[] counts = new int[24];
        for (JsonObject peak : peaks.values()) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(peak.get("ms").getAsLong());
            counts[c.get(Calendar.HOUR_OF_DAY)]++;
        }
        JsonArray out = new JsonArray();
        for (int h = 0; h < 24; h++) {
            JsonObject o = new JsonObject();
            o.addProperty("hour", String.valueOf(h));
            o.addProperty("size", counts[h]);
            o.add("dataList", new JsonArray());
            out.add(o);
        }
        r.json(out);
    }

    /** The towns under areaCode, by orderNum; children = the town's own code and those of all areas below it. */
    static void areas(Req r) throws Exception {
        List<JsonObject> list = r.store.find("yy_areas", "parent", r.param("areaCode", "-"));
        Collections.sort(list, (x, y) -> Integer.parseInt(Store.str(x, "orderNum")) - Integer.parseInt(Store.str(y, "orderNum")));
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            JsonObject o = a.deepCopy();
            JsonArray children = new JsonArray();
            JsonArray sons = new JsonArray();
            children.add(Store.str(a, "code"));
            addDescendants(r.store, Store.str(a, "code"), children);
            for (JsonObject son : r.store.find("yy_areas", "parent", Store.str(a, "code"))) {
                sons.add(Store.str(son, "code"));
            }
            o.add("children", children);
            o.add("sonCodeList", sons);
            out.add(o);
        }
        r.json(out);
    }

    private static void addDescendants(Store store, String code, JsonArray into) {
        for (JsonObject son : store.find("yy_areas", "parent", code)) {
            into.add(Store.str(son, "code"));
            addDescendants(store, Store.str(son, "code"), into);
        }
    }

    /** Follow (state 1) or unfollow (state 0) a monitor for the user: {flag: success|fail}. */
    static void follow(Req r) throws Exception {
        String user = r.param("userId");
        String mn = r.param("mn");
        JsonObject reply = new JsonObject();
        if (user == null || r.store.first("yy_devices", "mn", mn) == null) {
            reply.addProperty("flag", "fail");
        } else {
            synchronized (r.store) {
                for (JsonObject f : r.store.find("yy_follows", "userId", user)) {
                    if (mn.equals(Store.str(f, "mn"))) {
                        r.store.table("yy_follows").remove(f);
                    }
                }
                if ("1".equals(r.param("state"))) {
                    JsonObject f = new JsonObject();
                    f.addProperty("userId", user);
                    f.addProperty("mn", mn);
                    r.store.insert("yy_follows", f);
                }
            }
            reply.addProperty("flag", "success");
        }
        r.json(reply);
    }

    // ---- monitors ----

    /** The monitors whose restaurant lies in the area (its code or one below it); all for no area. */
    static List<JsonObject> devices(Store store, String areaCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject dev : store.find("yy_devices", null, null)) {
            String area = Store.str(store.first("yy_enterprises", "oid", Store.str(dev, "entOid")), "areaCode");
            if (areaCode == null || areaCode.isEmpty() || area != null && area.startsWith(areaCode)) {
                out.add(dev);
            }
        }
        return out;
    }

    /** ZhanDianViewYY: the monitor with its restaurant's name, town, address and scale. */
    static JsonObject view(Store store, JsonObject dev) {
        JsonObject ent = store.first("yy_enterprises", "oid", Store.str(dev, "entOid"));
        JsonObject v = dev.deepCopy();
        v.addProperty("devOid", Store.str(dev, "oid"));
        v.addProperty("deviceOid", Store.str(dev, "oid"));
        v.addProperty("deviceName", Store.str(dev, "devName"));
        v.addProperty("name", Store.str(ent, "name") + Store.str(dev, "devName"));
        v.addProperty("entName", Store.str(ent, "name"));
        for (String f : new String[]{"areaCode", "areaName", "addr", "scale"}) {
            v.addProperty(f, Store.str(ent, f));
        }
        v.add("entInfo", ent);
        return v;
    }

    /**
     * ZhanDianDetailYY of a monitor: each signal's value over the period of dataType (1 or other: the newest
     * hour, 2 today, 4 this month, 5 this year; averages, the switches' newest state), its level against the
     * signal's highValue, the online state and the user's follow.
     */
    static JsonObject detail(Store store, JsonObject dev, int dataType, String userId) {
        String mn = Store.str(dev, "mn");
        List<JsonObject> rows = rows(store, "yy_readings", "mn", mn);
        long newest = rows.isEmpty() ? 0 : rows.get(rows.size() - 1).get("ms").getAsLong();
        List<JsonObject> period = period(rows, dataType);
        JsonArray signals = new JsonArray();
        for (JsonObject sig : signals(store)) {
            String code = Store.str(sig, "code");
            List<Double> values = new ArrayList<>();
            long time = 0;
            for (JsonObject row : period) {
                if (row.has(code)) {
                    values.add(row.get(code).getAsDouble());
                    time = row.get("ms").getAsLong();
                }
            }
            if (values.isEmpty()) {
                continue;
            }
            boolean onOff = Store.str(sig, "unit").isEmpty();
            String v = format(code, onOff ? values.get(values.size() - 1) : avg(values));
            JsonObject p = new JsonObject();
            p.addProperty("code", code);
            p.addProperty("name", Store.str(sig, "name"));
            p.addProperty("paramCode", Store.str(sig, "name"));
            p.addProperty("order", sig.get("orderNm").getAsInt());
            p.addProperty("value", v);
            p.addProperty("unit", Store.str(sig, "unit"));
            p.addProperty("level", level(sig, v));
            p.addProperty("levelDesc", level(sig, v) == 2 ? "超标" : "正常");
            p.addProperty("time", fmt(time));
            p.addProperty("dataTime", String.valueOf(time));
            p.addProperty("flag", "N");
            p.add("sc", sig);
            signals.add(p);
        }
        List<Double> rates = new ArrayList<>();
        for (JsonObject row : period) {
            if (row.has("purificationRate")) {
                rates.add(row.get("purificationRate").getAsDouble());
            }
        }
        boolean followed = false;
        for (JsonObject f : store.find("yy_follows", "userId", userId == null ? "-" : userId)) {
            followed |= mn.equals(Store.str(f, "mn"));
        }
        JsonObject d = new JsonObject();
        d.add("entDeviceView", view(store, dev));
        d.addProperty("onLineState", online(newest) ? 1 : 0);
        d.addProperty("dataTime", String.valueOf(period.isEmpty() ? newest : period.get(period.size() - 1).get("ms").getAsLong()));
        d.add("signalList", signals);
        d.add("hourSignalList", signals);
        d.add("realSignalList", signals);
        d.addProperty("purificationRate", rates.isEmpty() ? "NA" : String.format(Locale.ROOT, "%.1f", avg(rates)));
        d.addProperty("isAttention", followed ? 1 : 0);
        return d;
    }

    static List<JsonObject> signals(Store store) {
        List<JsonObject> list = store.find("yy_signals", null, null);
        Collections.sort(list, (x, y) -> x.get("orderNm").getAsInt() - y.get("orderNm").getAsInt());
        return list;
    }

    /** 2 (超标) above the signal's highValue, else 1. */
    static int level(JsonObject sig, String value) {
        String high = Store.str(sig, "highValue");
        return high != null && Double.parseDouble(value) > Double.parseDouble(high) ? 2 : 1;
    }

    static String format(String code, double v) {
        return "a34041".equals(code) ? String.format(Locale.ROOT, "%.3f", v)
                : "a01001".equals(code) || "a01002".equals(code) || "n00001".equals(code) ? String.format(Locale.ROOT, "%.1f", v)
                : String.valueOf(Math.round(v));
    }

    // ---- readings and time (shared with YcjcApi) ----

    /**
     * The rows of a readings table for one key (e.g. mn), oldest first, each with "ms". The seed is a
     * recording of whole days: on first use it is moved by whole days so that its last day is today, the
     * readings after the current hour are dropped, and every row gets its time as epoch milliseconds
     * ("ms") beside the shifted "time".
     */
    static List<JsonObject> rows(Store store, String table, String field, String value) {
        synchronized (store) {
            JsonArray t = store.table(table);
            if (t.size() > 0 && !t.get(0).getAsJsonObject().has("ms")) {
                long newest = Long.MIN_VALUE;
                for (JsonElement e : t) {
                    newest = Math.max(newest, parse(Store.str(e.getAsJsonObject(), "time"), "yyyy-MM-dd HH:mm:ss"));
                }
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(dayStart(newest));
                int days = 0;
                while (day.getTimeInMillis() < dayStart(System.currentTimeMillis())) {
                    day.add(Calendar.DAY_OF_MONTH, 1);
                    days++;
                }
                for (int i = t.size() - 1; i >= 0; i--) {
                    JsonObject row = t.get(i).getAsJsonObject();
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(parse(Store.str(row, "time"), "yyyy-MM-dd HH:mm:ss"));
                    c.add(Calendar.DAY_OF_MONTH, days);
                    if (c.getTimeInMillis() > System.currentTimeMillis()) {
                        t.remove(i);
                    } else {
                        row.addProperty("ms", c.getTimeInMillis());
                        row.addProperty("time", fmt(c.getTimeInMillis()));
                    }
                }
            }
            List<JsonObject> rows = value == null ? new ArrayList<JsonObject>() : store.find(table, field, value);
            Collections.sort(rows, (x, y) -> Long.compare(x.get("ms").getAsLong(), y.get("ms").getAsLong()));
            return rows;
        }
    }

    /** The rows of the period of dataType: 2 today, 4 this month, 5 this year, else the newest row only. */
    static List<JsonObject> period(List<JsonObject> rows, int dataType) {
        if (dataType != 2 && dataType != 4 && dataType != 5) {
            return rows.isEmpty() ? rows : rows.subList(rows.size() - 1, rows.size());
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(System.currentTimeMillis()));
        if (dataType != 2) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (dataType == 5) {
            c.set(Calendar.MONTH, Calendar.JANUARY);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get("ms").getAsLong() >= c.getTimeInMillis()) {
                out.add(row);
            }
        }
        return out;
    }

    static boolean online(long newest) {
        return newest >= hourStart(System.currentTimeMillis()) - ONLINE_WINDOW;
    }

    static double avg(List<Double> values) {
        double sum = 0;
        for (double v : values) {
            sum += v;
        }
        return values.isEmpty() ? 0 : sum / values.size();
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms);
    }

    /** The time of text in the pattern, or Long.MIN_VALUE when it does not parse. */
    static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return Long.MIN_VALUE;
        }
    }

    /** A yyyyMMddHHmmss parameter, or def when absent or malformed. */
    static long compact(String text, long def) {
        long t = parse(text, "yyyyMMddHHmmss");
        return t == Long.MIN_VALUE ? def : t;
    }

    static long hourStart(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long dayStart(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(hourStart(ms));
        c.set(Calendar.HOUR_OF_DAY, 0);
        return c.getTimeInMillis();
    }
}
