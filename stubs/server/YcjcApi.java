/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the dust-monitoring area:
 * construction-site monitors and their hourly readings, ranked per factor and period. Tables: ycjc_sites,
 * ycjc_signals, ycjc_readings (times handled as in LampblackApi), yy_areas (area names).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class YcjcApi {

    /** IAQI breakpoints (HJ 633, 24-hour means) of PM10 and PM2.5, and the IAQI values they map to. */
    private static final double[] IAQI = {0, 50, 100, 150, 200, 300, 400, 500};
    private static final double[] PM10 = {0, 50, 150, 250, 350, 420, 500, 600};
    private static final double[] PM25 = {0, 35, 75, 115, 150, 250, 350, 500};
    private static final String[] LEVEL_DESC = {"", "优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};

    static void register(StubServer s) {
        s.route("airservice/air/data2/list_signal", YcjcApi::signals);
        s.route("airservice/air/data2/list_order", YcjcApi::rank);
        s.route("airservice/air/data2/list_order_yccq", YcjcApi::rank);
        s.route("airservice/air/data2/list_station_byuser", YcjcApi::stations);
        s.route("airservice/air/data2/station_info_yccq", YcjcApi::station);
        s.route("airservice/air/data/newest_hour_aqi", YcjcApi::newest);
    }

    /** The monitored factors of a station type (type 6 = dust sites), by signalOrder: [ParamInfo]. */
    static void signals(Req r) throws Exception {
        List<JsonObject> list = r.store.find("ycjc_signals", "stationType", r.param("type"));
        Collections.sort(list, (x, y) -> x.get("signalOrder").getAsInt() - y.get("signalOrder").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(Store.without(o, "stationType"));
        }
        r.json(out);
    }

    /**
     * The sites of the area (areaCode, or all) with each factor's value over the period of dataType (1 the
     * newest hour, 2 today, 4 this month, 5 this year) and their rank per factor: 1 = the lowest value;
     * sites without a value (offline) come after the others. [RankEntity]
     */
    static void rank(Req r) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject site : sites(r.store, r.param("areaCode"))) {
            list.add(values(r.store, site, r.intParam("dataType", 1)));
        }
        for (String f : new String[]{"pm10", "pm25", "aqi", "a34001", "n00001"}) {
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject e : list) {
                if (value(e, f) != null) {
                    ranked.add(e);
                }
            }
            Collections.sort(ranked, (x, y) -> Double.compare(value(x, f), value(y, f)));
            for (JsonObject e : list) {
                int order = ranked.contains(e) ? ranked.indexOf(e) + 1 : ranked.size() + 1;
                if (f.startsWith("a") && !f.equals("aqi") || f.startsWith("n")) {
                    for (int i = 0; i < e.getAsJsonArray("signalList").size(); i++) {
                        JsonObject p = e.getAsJsonArray("signalList").get(i).getAsJsonObject();
                        if (f.equals(Store.str(p, "code"))) {
                            p.addProperty("order", order);
                        }
                    }
                } else {
                    e.addProperty(f.equals("aqi") ? "total_order" : f + "_order", order);
                }
            }
        }
        r.json(list);
    }

    /** The sites of a station type in the area with their newest values: [ZhanDianDetail]. */
    static void stations(Req r) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonObject site : sites(r.store, r.param("areaCode"))) {
            if (r.param("type") == null || r.param("type").equals(Store.str(site, "stationType"))) {
                out.add(detail(r.store, site));
            }
        }
        r.json(out);
    }

    /** One site with its newest, hour and day values: ZhanDianDetail, or JSON null for an unknown code. */
    static void station(Req r) throws Exception {
        JsonObject site = r.store.first("ycjc_sites", "code", r.param("code"));
        r.json(site == null ? "null" : detail(r.store, site).toString());
    }

    /** Newest hour of one site, or the mean of the online sites of an area (table yy_areas): RankEntity. */
    static void newest(Req r) throws Exception {
        JsonObject site = r.store.first("ycjc_sites", "code", r.param("code"));
        if (site != null) {
            r.json(values(r.store, site, 1));
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : sites(r.store, r.param("code"))) {
            List<JsonObject> own = LampblackApi.rows(r.store, "ycjc_readings", "code", Store.str(s, "code"));
            if (!own.isEmpty() && LampblackApi.online(own.get(own.size() - 1).get("ms").getAsLong())) {
                rows.add(own.get(own.size() - 1));
            }
        }
        JsonObject area = r.store.first("yy_areas", "code", r.param("code"));
        r.json(area == null ? "null" : entity(r.store, area, rows, rows.isEmpty() ? 0 : 1).toString());
    }

    // ---- sites ----

    static List<JsonObject> sites(Store store, String areaCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.find("ycjc_sites", null, null)) {
            if (areaCode == null || areaCode.isEmpty() || Store.str(s, "areaCode").startsWith(areaCode)) {
                out.add(s);
            }
        }
        return out;
    }

    /** RankEntity of a site over the period of dataType (see LampblackApi.period). */
    static JsonObject values(Store store, JsonObject site, int dataType) {
        List<JsonObject> rows = LampblackApi.rows(store, "ycjc_readings", "code", Store.str(site, "code"));
        boolean online = !rows.isEmpty() && LampblackApi.online(rows.get(rows.size() - 1).get("ms").getAsLong());
        JsonObject e = entity(store, site, online ? LampblackApi.period(rows, dataType) : new ArrayList<JsonObject>(), online ? 1 : 0);
        if (online && dataType != 1) {
            String time = Store.str(e, "dataTime");
            e.addProperty("dataTime", dataType == 2 ? time.substring(0, 10) + " 00:00:00"
                    : dataType == 4 ? time.substring(0, 7) + "-01 00:00:00" : time.substring(0, 4) + "-01-01 00:00:00");
        }
        return e;
    }

    /** RankEntity from the mean of the rows (a site's period, or several sites' newest hours). */
    static JsonObject entity(Store store, JsonObject site, List<JsonObject> rows, int onLineState) {
        JsonObject e = new JsonObject();
        for (String f : new String[]{"code", "name", "area", "address"}) {
            e.addProperty(f, Store.str(site, f));
        }
        e.addProperty("type", site.has("type") ? site.get("type").getAsInt() : 6);
        e.addProperty("areaType", site.has("areaType") ? site.get("areaType").getAsInt() : 1);
        e.addProperty("state", 1);
        e.addProperty("onLineState", onLineState);
        if (site.has("latitude")) {
            e.addProperty("latitude", Double.parseDouble(Store.str(site, "latitude")));
            e.addProperty("longitude", Double.parseDouble(Store.str(site, "longitude")));
        }
        JsonArray signals = new JsonArray();
        e.add("signalList", signals);
        if (rows.isEmpty()) {
            return e;
        }
        e.addProperty("dataTime", Store.str(rows.get(rows.size() - 1), "time"));
        double pm10 = mean(rows, "a34002");
        double pm25 = mean(rows, "a34004");
        int iaqi10 = iaqi(PM10, pm10);
        int iaqi25 = iaqi(PM25, pm25);
        int aqi = Math.max(iaqi10, iaqi25);
        e.addProperty("pm10", String.valueOf(Math.round(pm10)));
        e.addProperty("pm10_iaqi", String.valueOf(iaqi10));
        e.addProperty("pm10_level", level(iaqi10));
        e.addProperty("pm10_desc", LEVEL_DESC[level(iaqi10)]);
        e.addProperty("pm25", String.valueOf(Math.round(pm25)));
        e.addProperty("pm25_iaqi", String.valueOf(iaqi25));
        e.addProperty("pm25_level", level(iaqi25));
        e.addProperty("pm25_desc", LEVEL_DESC[level(iaqi25)]);
        e.addProperty("aqi", String.valueOf(aqi));
        e.addProperty("aqi_level", level(aqi));
        e.addProperty("airQualityLevel", String.valueOf(level(aqi)));
        e.addProperty("airQualityType", LEVEL_DESC[level(aqi)]);
        e.addProperty("total_desc", LEVEL_DESC[level(aqi)]);
        e.addProperty("primaryPollutant", aqi <= 50 ? "" : iaqi10 >= iaqi25 ? "PM10" : "PM2.5");
        for (JsonObject sig : store.find("ycjc_signals", null, null)) {
            String code = Store.str(sig, "code");
            if (rows.get(0).has(code) && !"a34002".equals(code) && !"a34004".equals(code)) {
                signals.add(param(sig, mean(rows, code), Store.str(rows.get(rows.size() - 1), "time")));
            }
        }
        return e;
    }

    /**
     * ZhanDianDetail of a site: newest values (signalList with every factor, signalMap), the newest hour
     * (hourSignalMap) and today's mean (daySignalMap).
     */
    static JsonObject detail(Store store, JsonObject site) {
        List<JsonObject> rows = LampblackApi.rows(store, "ycjc_readings", "code", Store.str(site, "code"));
        boolean online = !rows.isEmpty() && LampblackApi.online(rows.get(rows.size() - 1).get("ms").getAsLong());
        JsonObject d = new JsonObject();
        for (String f : new String[]{"code", "name", "address", "latitude", "longitude"}) {
            d.addProperty(f, Store.str(site, f));
        }
        d.addProperty("type", site.get("type").getAsInt());
        d.addProperty("areaType", site.get("areaType").getAsInt());
        d.addProperty("state", 1);
        d.addProperty("onLineState", online ? 1 : 0);
        d.addProperty("parentCode", Store.str(site, "areaCode"));
        d.addProperty("parentName", Store.str(site, "area"));
        d.addProperty("logoImgPath", "0");
        d.addProperty("isAttention", 0);
        JsonArray signals = new JsonArray();
        d.add("signalList", signals);
        if (rows.isEmpty()) {
            return d;
        }
        List<JsonObject> newest = LampblackApi.period(rows, 1);
        String time = Store.str(newest.get(0), "time");
        d.addProperty("time", time);
        d.addProperty("dataTime", time);
        for (JsonObject sig : store.find("ycjc_signals", null, null)) {
            signals.add(param(sig, mean(newest, Store.str(sig, "code")), time));
        }
        JsonObject hour = wuRanWu(newest, time);
        d.add("signalMap", hour);
        d.add("hourSignalMap", hour);
        d.add("daySignalMap", wuRanWu(LampblackApi.period(rows, 2), time.substring(0, 10) + " 00:00:00"));
        d.addProperty("aqi", Store.str(hour, "aqi"));
        d.addProperty("aqiLevel", Store.str(hour, "aqiLevel"));
        d.addProperty("aqiType", Store.str(hour, "aqiLevelDesc"));
        d.addProperty("aqiLevelDesc", Store.str(hour, "aqiLevelDesc"));
        d.addProperty("primaryPollutant", Store.str(hour, "primaryPollutant"));
        return d;
    }

    /** WuRanWu of the mean of the rows: AQI from the PM10 and PM2.5 IAQIs, its level and primary pollutant. */
    private static JsonObject wuRanWu(List<JsonObject> rows, String time) {
        int iaqi10 = iaqi(PM10, mean(rows, "a34002"));
        int iaqi25 = iaqi(PM25, mean(rows, "a34004"));
        int aqi = Math.max(iaqi10, iaqi25);
        JsonObject w = new JsonObject();
        w.addProperty("aqi", String.valueOf(aqi));
        w.addProperty("aqiLevel", String.valueOf(level(aqi)));
        w.addProperty("aqiLevelDesc", LEVEL_DESC[level(aqi)]);
        w.addProperty("pm25", String.valueOf(Math.round(mean(rows, "a34004"))));
        w.addProperty("primaryPollutant", aqi <= 50 ? "" : iaqi10 >= iaqi25 ? "PM10" : "PM2.5");
        w.addProperty("time", time);
        return w;
    }

    /** JcParam of one factor: value, unit, level (PM by IAQI, TSP by the GB 3095 grades, noise by GB 12523). */
    private static JsonObject param(JsonObject sig, double v, String time) {
        String code = Store.str(sig, "code");
        int level = "a34002".equals(code) ? level(iaqi(PM10, v)) : "a34004".equals(code) ? level(iaqi(PM25, v))
                : "a34001".equals(code) ? (v <= 120 ? 1 : v <= 300 ? 2 : 3) : (v <= 55 ? 1 : v <= 70 ? 2 : 3);
        JsonObject p = new JsonObject();
        p.addProperty("code", code);
        p.addProperty("paramCode", Store.str(sig, "paramCode"));
        p.addProperty("name", Store.str(sig, "name"));
        p.addProperty("value", LampblackApi.format(code, v));
        p.addProperty("unit", Store.str(sig, "unit"));
        p.addProperty("level", level);
        p.addProperty("levelDesc", code.startsWith("a3400") && !"a34001".equals(code) ? LEVEL_DESC[level]
                : level == 1 ? "达标" : level == 2 ? "临界" : "超标");
        p.addProperty("order", sig.get("signalOrder").getAsInt());
        p.addProperty("time", time);
        return p;
    }

    private static Double value(JsonObject e, String f) {
        if (e.has(f)) {
            return e.get(f).getAsDouble();
        }
        for (int i = 0; i < e.getAsJsonArray("signalList").size(); i++) {
            JsonObject p = e.getAsJsonArray("signalList").get(i).getAsJsonObject();
            if (f.equals(Store.str(p, "code"))) {
                return p.get("value").getAsDouble();
            }
        }
        return null;
    }

    private static double mean(List<JsonObject> rows, String field) {
        List<Double> values = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.has(field)) {
                values.add(row.get(field).getAsDouble());
            }
        }
        return LampblackApi.avg(values);
    }

    static int iaqi(double[] bp, double c) {
        for (int i = 1; i < bp.length; i++) {
            if (c <= bp[i]) {
                return (int) Math.ceil((IAQI[i] - IAQI[i - 1]) / (bp[i] - bp[i - 1]) * (c - bp[i - 1]) + IAQI[i - 1]);
            }
        }
        return 500;
    }

    static int level(int aqi) {
        return aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : aqi <= 300 ? 5 : 6;
    }
}
