/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the environment area.
 * Stations (data/env_stations.json, with the codes of their linked cameras) and their hourly readings
 * (data/env_readings.json: per station one row per hour, the first row at 00:00 of the first day, the last
 * day being today) are the store; AQI, levels, primary pollutants, composite index, rankings, shares and
 * statistics are computed from them. Water sections likewise (env_water_stations, env_water_readings).
 * Follows are table env_follows.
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
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class EnvApi {

    // air pollutants: columns 0..5 of a reading row
    static final String[] KEY = {"pm25", "pm10", "so2", "no2", "co", "o3"};
    static final String[] CODE = {"a34004", "a34002", "a21026", "a21004", "a21005", "a05024"};
    static final String[] NAME = {"PM2.5", "PM10", "SO2", "NO2", "CO", "O3"};
    static final String[] LABEL = {"PM2.5", "PM10", "SO₂", "NO₂", "CO", "O₃"};
    static final String[] UNIT = {"μg/m³", "μg/m³", "μg/m³", "μg/m³", "mg/m³", "μg/m³"};
    /** Grade II annual limits, the denominators of the composite index. */
    static final double[] LIMIT = {35, 70, 60, 40, 4, 160};
    /** Concentration breakpoints of IAQI 0,50,100,150,200,300,400,500 (HJ 633-2012). */
    static final double[][] BP = {
            {0, 35, 75, 115, 150, 250, 350, 500},
            {0, 50, 150, 250, 350, 420, 500, 600},
            {0, 150, 500, 650, 800, 1600, 2100, 2620},
            {0, 100, 200, 700, 1200, 2340, 3090, 3840},
            {0, 5, 10, 35, 60, 90, 120, 150},
            {0, 160, 200, 300, 400, 800, 1000, 1200}};
    static final int[] IAQI = {0, 50, 100, 150, 200, 300, 400, 500};
    static final String[] LEVEL_NAME = {"无", "优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    static final String[] LEVEL_SHORT = {"无", "优", "良", "轻度", "中度", "重度", "严重"};
    static final String[] LEVEL_ROMAN = {"", "一级", "二级", "三级", "四级", "五级", "六级"};
    static final String[] LEVEL_COLOR = {"#999999", "#00E400", "#FFFF00", "#FF7E00", "#FF0000", "#99004C", "#7E0023"};
    // meteorology: columns 6..10
    static final int TEMP = 6, HUM = 7, WDIR = 8, WSPD = 9, PRES = 10;
    static final String[] WIND = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    static final long HOUR = 3600000L;

    static void register(StubServer s) {
        String d = "airserviceiot/air/data/";
        s.route(d + "newest_hour_aqi", EnvApi::newestAqi);
        s.route(d + "station_info", EnvApi::stationInfo);
        s.route(d + "list_device_items", EnvApi::deviceItems);
        s.route(d + "list_order_byuser", EnvApi::orderByUser);
        s.route(d + "list_order", EnvApi::rankOfStation);
        s.route("airserviceiot/air/data2/list_order", EnvApi::rankAll);
        s.route("airserviceiot/air/data2/list_station_byuser", EnvApi::stationsOfType);
        s.route("airserviceiot/air/data2/list_signal", EnvApi::signalsOfType);
        s.route(d + "list_24hour_data", r -> r.json(hourSeries(r, r.param("code"), 24, false)));
        s.route(d + "list_24hour_realdata", r -> r.json(hourSeries(r, r.param("code"), 24, false)));
        s.route(d + "list_24hour_wind", r -> r.json(hourSeries(r, r.param("code"), 24, false)));
        s.route(d + "list_2week_daydata", r -> r.json(daySeries(r, r.param("code"), 14)));
        s.route(d + "list_hour_data", EnvApi::hourDetailsOfDay);
        s.route(d + "list_day_data", EnvApi::dayDetailsOfMonth);
        s.route(d + "list_simple_byuser", r -> r.json(details(r, type(r, 3))));
        s.route(d + "list_single_byuser", r -> r.json(details(r, standard(r))));
        s.route(d + "list_all_byuser", EnvApi::allOfUser);
        s.route(d + "list_simple_belong", r -> r.json(towns(r)));
        s.route(d + "list_simple_children", EnvApi::microOfTown);
        s.route(d + "primary_poll_distribute", EnvApi::primaryShares);
        s.route(d + "list_meteorology_data", EnvApi::meteorology);
        s.route(d + "list_other_data", EnvApi::otherData);
        s.route(d + "list_real_data", EnvApi::realData);
        s.route(d + "list_station_signal", EnvApi::stationSignals);
        s.route(d + "list_hour_data2", EnvApi::hourStatistics);
        s.route(d + "list_day_data2", EnvApi::dayStatistics);
        s.route(d + "index_hour", r -> r.json(contribution(r, r.param("stationCode"), dayRange(r.param("day")))));
        s.route(d + "index_day", r -> r.json(contribution(r, r.param("stationCode"), monthRange(r.param("month")))));
        s.route(d + "index_newest_hour", r -> r.json(contribution(r, r.param("stationCode"), latest(r.param("stationCode")))));
        s.route(d + "level_distribute_hour", r -> r.json(levelShares(r, r.param("stationCode"), dayRange(r.param("day")), false)));
        s.route(d + "level_distribute_day", r -> r.json(levelShares(r, r.param("stationCode"), monthRange(r.param("month")), true)));
        s.route(d + "list_warns", EnvApi::warns);
        s.route(d + "list_defense", EnvApi::defense);
        s.route(d + "page_station", EnvApi::pageStations);
        s.route(d + "station_update", EnvApi::updateStation);
        s.route("airserviceiot/air/sig/list_signal_lcjd", r -> r.json(signalDefs()));
        s.route("airserviceiot/findUserByphone", EnvApi::userByPhone);
        s.route("air/ps/surround_pollution_source", EnvApi::nearby);
        s.route("pm25admin/sys/sysNotice/ueditor.sv", EnvApi::newsPage);
        // the area data platform (requestRetrofitYY_: airService/..., and requestService paths)
        s.route("airService/air/data/area_data_newest", r -> areaNewest(r, true));
        s.route("air/data/area_data_newest", r -> areaNewest(r, false));
        s.route("airService/air/data/area_info", EnvApi::areaInfo);
        s.route("airService/air/data/area_data_timebetween", EnvApi::areaSeries);
        s.route("airService/air/data/morearea_data_timebetween", EnvApi::moreAreaSeries);
        s.route("airService/air/sta/primary_poll_distribute", EnvApi::areaPrimaryShares);
        s.route("airService/air/sta/air_level_distribute", EnvApi::areaLevelCounts);
        s.route("airService/air/msg/message_list_sbrb", EnvApi::reports);
        s.route("air/area/user_area_attention_add", r -> r.json(follow(r, true)));
        s.route("air/area/user_area_attention_cancel", r -> r.json(follow(r, false)));
        // water quality
        String w = "envwater/phone/phone0010!";
        s.route(w + "getRealTimeAndRealDayData.action", EnvApi::waterRank);
        s.route(w + "getHistoryHourDates.action", EnvApi::waterSeries);
        s.route(w + "getWaterLeavl.action", EnvApi::waterClassShares);
        s.route("envwater/env-water/app/new/waterLevel", EnvApi::waterDetail);
    }

    // ------------------------------------------------------------------ model

    /** Stations and their readings, with the hour indexes mapped onto the clock. */
    static final class Air {
        final List<JsonObject> stations = new ArrayList<>();
        final Map<String, float[][]> rows = new HashMap<>();
        int hours;
        long base;
        int now;

        JsonObject station(String code) {
            for (JsonObject o : stations) {
                if (Store.str(o, "code").equals(code)) {
                    return o;
                }
            }
            return null;
        }

        float[] at(String code, int i) {
            float[][] h = rows.get(code);
            return h == null || i < 0 || i >= h.length ? null : h[i];
        }

        long time(int i) {
            return base + i * HOUR;
        }

        /** The hour index of a time, clamped to the readings. */
        int index(long t) {
            return (int) Math.max(-1, Math.min(now, Math.floor((t - base) / (double) HOUR)));
        }
    }

    private static final Map<JsonArray, Map<String, float[][]>> CACHE = new WeakHashMap<>();

    static Air air(Req r) {
        return air(r.store, "env_stations", "env_readings");
    }

    static Air air(Store store, String stationTable, String readingTable) {
        Air a = new Air();
        for (JsonElement e : store.table(stationTable)) {
            a.stations.add(e.getAsJsonObject());
        }
        JsonArray readings = store.table(readingTable);
        Map<String, float[][]> m;
        synchronized (CACHE) {
            m = CACHE.get(readings);
            if (m == null) {
                m = new HashMap<>();
                for (JsonElement e : readings) {
                    JsonArray h = e.getAsJsonObject().getAsJsonArray("h");
                    float[][] v = new float[h.size()][];
                    for (int i = 0; i < v.length; i++) {
                        JsonArray row = h.get(i).getAsJsonArray();
                        v[i] = new float[row.size()];
                        for (int j = 0; j < v[i].length; j++) {
                            v[i][j] = row.get(j).getAsFloat();
                        }
                    }
                    m.put(Store.str(e.getAsJsonObject(), "code"), v);
                    a.hours = Math.max(a.hours, v.length);
                }
                CACHE.put(readings, m);
            }
        }
        a.rows.putAll(m);
        for (float[][] v : m.values()) {
            a.hours = Math.max(a.hours, v.length);
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The readings are replayed against today's clock instead of keeping the hours they were
        // taken, as the service this imitates does. The first row is set to midnight of (hours /
        // 24 − 1) days ago. With 720 rows that is 29 days back, so the last stored day is always
        // today. now is the current hour's index, capped at the last row, so once the clock passes
        // the end of the file, every endpoint keeps showing that last row as the latest hour.
        c.add(Calendar.DAY_OF_MONTH, -(Math.max(1, a.hours / 24) - 1));
        a.base = c.getTimeInMillis();
        a.now = (int) Math.min(a.hours - 1, (System.currentTimeMillis() - a.base) / HOUR);
        // an offline station's data ended three hours ago (list_warns: 设备掉线)
        for (JsonObject s : a.stations) {
            float[][] h = a.rows.get(Store.str(s, "code"));
            if ("0".equals(Store.str(s, "onLineState")) && h != null) {
                // Offline is faked here, unlike the live service, where a station's data stops
                // when its device stops sending. A station marked onLineState "0" has its rows cut
                // to end before now − 2. For example, with now at 100, rows 0..97 are kept, so its
                // last reading is three hours old.
                a.rows.put(Store.str(s, "code"), Arrays.copyOf(h, Math.max(0, Math.min(h.length, a.now - 2))));
            }
        }
        return a;
    }

    // ------------------------------------------------------------------ computation

    static int iaqi(int p, double v) {
        double[] b = BP[p];
        if (v <= 0) {
            return 0;
        }
        for (int k = 1; k < b.length; k++) {
            if (v <= b[k]) {
                return (int) Math.ceil((IAQI[k] - IAQI[k - 1]) * (v - b[k - 1]) / (b[k] - b[k - 1]) + IAQI[k - 1]);
            }
        }
        return 500;
    }

    static int level(int aqi) {
        return aqi <= 0 ? 0 : aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : aqi <= 300 ? 5 : 6;
    }

    /** A reading reduced to AQI figures: iaqi per pollutant, aqi, level, primary pollutant(s). */
    static final class Q {
        final double[] v;
        final int[] iaqi = new int[6];
        int aqi;
        int level;
        String primary = "";
        double index;

        Q(double[] v) {
            this.v = v;
            for (int p = 0; p < 6; p++) {
                iaqi[p] = iaqi(p, v[p]);
                aqi = Math.max(aqi, iaqi[p]);
                index += v[p] / LIMIT[p];
            }
            level = level(aqi);
            if (aqi > 50) {
                for (int p = 0; p < 6; p++) {
                    if (iaqi[p] == aqi) {
                        primary = primary.isEmpty() ? NAME[p] : primary + "," + NAME[p];
                    }
                }
            }
        }

        String value(int p) {
            return num(p, v[p]);
        }
    }

    static String num(int p, double v) {
        return p == 4 ? String.format(Locale.US, "%.2f", v) : String.valueOf(Math.round(v));
    }

    static String fixed2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** The means of the readings between the two hour indexes (inclusive), or null when there are none. */
    static double[] mean(Air a, String code, int from, int to) {
        float[][] h = a.rows.get(code);
        if (h == null) {
            return null;
        }
        from = Math.max(0, from);
        to = Math.min(Math.min(to, a.now), h.length - 1);
        if (to < from) {
            return null;
        }
        double[] sum = new double[h[0].length];
        double[] sx = new double[2];
        for (int i = from; i <= to; i++) {
            for (int j = 0; j < sum.length; j++) {
                sum[j] += h[i][j];
            }
            if (sum.length > WDIR) {
                // wind direction as a vector mean
                sx[0] += Math.sin(Math.toRadians(h[i][WDIR]));
                sx[1] += Math.cos(Math.toRadians(h[i][WDIR]));
            }
        }
        for (int j = 0; j < sum.length; j++) {
            sum[j] /= to - from + 1;
        }
        if (sum.length > WDIR) {
            sum[WDIR] = (Math.toDegrees(Math.atan2(sx[0], sx[1])) + 360) % 360;
        }
        return sum;
    }

    static double[] row(Air a, String code, int i) {
        return mean(a, code, i, i);
    }

    static String windDir(double deg) {
        return WIND[(int) Math.floor(((deg % 360) + 22.5) / 45) % 8];
    }

    static int windForce(double speed) {
        double[] top = {0.2, 1.5, 3.3, 5.4, 7.9, 10.7, 13.8, 17.1, 20.7, 24.4, 28.4, 32.6};
        for (int k = 0; k < top.length; k++) {
            if (speed <= top[k]) {
                return k;
            }
        }
        return 12;
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /** Hour index range [from, to]; from > to when empty. */
    interface Range {
        int[] of(Air a);
    }

    /** The station's last stored hour (an offline station's data ended earlier). */
    static Range latest(String code) {
        return a -> {
            float[][] h = a.rows.get(code);
            int last = h == null ? -1 : Math.min(a.now, h.length - 1);
            return new int[]{Math.max(0, last), last};
        };
    }

    /** The hours of one day, "yyyy-MM-dd" (today when absent). */
    static Range dayRange(String day) {
        return a -> {
            long start = day == null || day.isEmpty() ? a.time(a.now - a.now % 24) : parse("yyyy-MM-dd", day.length() > 10 ? day.substring(0, 10) : day);
            int from = a.index(start);
            int to = a.index(start + 24 * HOUR - 1);
            return start < 0 || start + 24 * HOUR <= a.base ? new int[]{1, 0} : new int[]{Math.max(0, from), to};
        };
    }

    /** The hours of one month, "yyyy-MM" (this month when absent). */
    static Range monthRange(String month) {
        return a -> {
            Calendar c = Calendar.getInstance();
            long start = month == null || month.isEmpty() ? -1 : parse("yyyy-MM", month.substring(0, Math.min(7, month.length())));
            if (start < 0) {
                c.setTimeInMillis(a.time(a.now));
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
            } else {
                c.setTimeInMillis(start);
            }
            long from = c.getTimeInMillis();
            c.add(Calendar.MONTH, 1);
            long to = c.getTimeInMillis() - 1;
            return to < a.base ? new int[]{1, 0} : new int[]{Math.max(0, a.index(from)), a.index(to)};
        };
    }

    /**
     * Period codes of the rankings: 1 latest hour, 2 today, 3 this week (last 7 days) in the county
     * ranking, otherwise month, 4 month (year when week is 3), 5 year.
     */
    static Range period(String code, boolean weekIsThree) {
        return a -> {
            int p = 1;
            try {
                p = Integer.parseInt(code.trim());
            } catch (Exception ignored) {
            }
            if (p <= 1) {
                return new int[]{a.now, a.now};
            }
            if (p == 2) {
                return new int[]{a.now - a.now % 24, a.now};
            }
            if (weekIsThree && p == 3) {
                return new int[]{Math.max(0, a.now - a.now % 24 - 6 * 24), a.now};
            }
            if (weekIsThree ? p == 4 : (p == 3 || p == 4)) {
                return monthRange(null).of(a);
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(a.time(a.now));
            c.set(Calendar.DAY_OF_YEAR, 1);
            return new int[]{Math.max(0, a.index(c.getTimeInMillis() - c.get(Calendar.HOUR_OF_DAY) * HOUR)), a.now};
        };
    }

    /** "yyyyMMddHHmmss" (or "yyyy-MM-dd HH:mm:ss") to an hour index range. */
    static int[] between(Air a, String stime, String etime) {
        long s = parseStamp(stime);
        long e = parseStamp(etime);
        if (s < 0) {
            s = a.time(a.now - a.now % 24);
        }
        if (e < 0) {
            e = a.time(a.now);
        }
        return e < a.base ? new int[]{1, 0} : new int[]{Math.max(0, a.index(s)), a.index(e)};
    }

    static long parseStamp(String text) {
        if (text == null || text.isEmpty()) {
            return -1;
        }
        String t = text.replaceAll("[^0-9]", "");
        if (t.length() >= 14) {
            return parse("yyyyMMddHHmmss", t.substring(0, 14));
        } else if (t.length() >= 12) {
            return parse("yyyyMMddHHmm", t.substring(0, 12));
        } else if (t.length() >= 8) {
            return parse("yyyyMMdd", t.substring(0, 8));
        } else if (t.length() >= 6) {
            return parse("yyyyMM", t.substring(0, 6));
        }
        return -1;
    }

    // ------------------------------------------------------------------ entity builders

    static JsonObject jcParam(int p, Q q, long t, int order) {
        JsonObject o = new JsonObject();
        o.addProperty("code", CODE[p]);
        o.addProperty("name", LABEL[p]);
        o.addProperty("paramCode", NAME[p]);
        o.addProperty("value", q.value(p));
        o.addProperty("unit", UNIT[p]);
        o.addProperty("level", level(q.iaqi[p]));
        o.addProperty("levelDesc", LEVEL_SHORT[level(q.iaqi[p])]);
        o.addProperty("valueDesc", String.valueOf(q.iaqi[p]));
        o.addProperty("time", fmt(t));
        o.addProperty("dataTime", String.valueOf(t));
        o.addProperty("order", order);
        o.addProperty("flag", "N");
        o.addProperty("type", 0);
        return o;
    }

    static JsonArray jcParams(Q q, long t) {
        JsonArray a = new JsonArray();
        for (int p = 0; p < 6; p++) {
            a.add(jcParam(p, q, t, p + 1));
        }
        return a;
    }

    static JsonObject wuRanWu(double[] v, Q q, long t) {
        JsonObject o = new JsonObject();
        o.addProperty("pm25", q.value(0));
        o.addProperty("aqi", String.valueOf(q.aqi));
        o.addProperty("aqiLevel", String.valueOf(q.level));
        o.addProperty("aqiLevelDesc", LEVEL_SHORT[q.level]);
        o.addProperty("primaryPollutant", q.primary);
        o.addProperty("time", fmt(t));
        o.addProperty("windDir", windDir(v[WDIR]));
        o.addProperty("windSpeed", windForce(v[WSPD]) + "级");
        o.addProperty("windSpeedValue", String.format(Locale.US, "%.1f", v[WSPD]));
        return o;
    }

    static boolean followed(Req r, String code) {
        String user = r.param("userId", r.param("user", r.header("rk-user-name")));
        for (JsonObject f : r.store.find("env_follows", "areaCode", code)) {
            if (user == null || user.equals(Store.str(f, "userId"))) {
                return true;
            }
        }
        return false;
    }

    /** ZhanDianDetail of a station for the readings of the hour range (one hour: that hour's values). */
    static JsonObject detail(Req r, Air a, JsonObject s, int from, int to) {
        String code = Store.str(s, "code");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"code", "name", "type", "areaType", "onLineState", "state", "latitude", "longitude",
                "address", "parentCode", "parentName", "isControlPoint", "area", "belong"}) {
            if (s.has(k)) {
                o.add(k, s.get(k));
            }
        }
        o.addProperty("isAttention", followed(r, code) ? 1 : 0);
        // the station's linked cameras (video_cameras) as "code,name" pairs joined by ';', "0" for none
        StringBuilder cameras = new StringBuilder();
        for (JsonElement c : s.has("cameras") ? s.getAsJsonArray("cameras") : new JsonArray()) {
            JsonObject cam = r.store.first("video_cameras", "cameraIndexCode", c.getAsString());
            if (cam != null) {
                cameras.append(cameras.length() == 0 ? "" : ";").append(c.getAsString()).append(',').append(Store.str(cam, "name"));
            }
        }
        o.addProperty("logoImgPath", cameras.length() == 0 ? "0" : cameras.toString());
        double[] v = mean(a, code, from, to);
        if (v == null) {
            o.add("signalList", new JsonArray());
            return o;
        }
        long t = a.time(Math.min(to, a.now));
        Q q = new Q(v);
        o.addProperty("time", fmt(t));
        o.addProperty("dataTime", String.valueOf(t));
        o.addProperty("aqi", String.valueOf(q.aqi));
        o.addProperty("aqiLevel", String.valueOf(q.level));
        o.addProperty("aqiType", LEVEL_NAME[q.level]);
        o.addProperty("aqiLevelDesc", LEVEL_SHORT[q.level]);
        o.addProperty("primaryPollutant", q.primary);
        o.addProperty("mainPollutant", q.primary);
        o.addProperty("totalIndex", fixed2(q.index));
        o.addProperty("indexLevel", String.valueOf(q.level));
        o.addProperty("indexLevelDesc", LEVEL_SHORT[q.level]);
        o.addProperty("category", LEVEL_NAME[q.level]);
        o.add("signalList", jcParams(q, t));
        o.add("realSignalList", jcParams(q, t));
        o.add("signalMap", wuRanWu(v, q, t));
        // the hour before and the day so far
        double[] prev = mean(a, code, to - 1, to - 1);
        if (prev != null) {
            Q pq = new Q(prev);
            o.add("hourSignalMap", wuRanWu(prev, pq, a.time(to - 1)));
            o.add("hourSignalList", jcParams(pq, a.time(to - 1)));
        }
        int day = to - to % 24;
        double[] dv = mean(a, code, day, to);
        if (dv != null) {
            Q dq = new Q(dv);
            o.add("daySignalMap", wuRanWu(dv, dq, a.time(day)));
            o.add("daySignalList", jcParams(dq, a.time(day)));
        }
        JsonObject parent = a.station(Store.str(s, "parentCode"));
        if (parent == null) {
            double[] pv = townMean(a, Store.str(s, "parentCode"), from, to);
            if (pv != null) {
                o.add("parentSignalMap", wuRanWu(pv, new Q(pv), t));
            }
        }
        return o;
    }

    static JsonObject detail(Req r, Air a, JsonObject s) {
        return detail(r, a, s, a.now, a.now);
    }

    /** Mean of the town's stations (parentCode) over the range. */
    static double[] townMean(Air a, String town, int from, int to) {
        List<double[]> all = new ArrayList<>();
        for (JsonObject s : a.stations) {
            if (town.equals(Store.str(s, "parentCode")) && "4".equals(Store.str(s, "areaType"))) {
                double[] v = mean(a, Store.str(s, "code"), from, to);
                if (v != null) {
                    all.add(v);
                }
            }
        }
        if (all.isEmpty()) {
            return null;
        }
        double[] m = new double[all.get(0).length];
        for (double[] v : all) {
            for (int j = 0; j < m.length; j++) {
                m[j] += v[j] / all.size();
            }
        }
        return m;
    }

    static JsonArray details(Req r, List<JsonObject> stations) {
        Air a = air(r);
        JsonArray out = new JsonArray();
        for (JsonObject s : stations) {
            out.add(detail(r, a, a.station(Store.str(s, "code"))));
        }
        return out;
    }

    static List<JsonObject> type(Req r, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : r.store.find("env_stations", "areaType", "4")) {
            if (Store.str(s, "type").equals(String.valueOf(type))) {
                out.add(s);
            }
        }
        return out;
    }

    /** The county's standard stations: national control (2) and town (1) stations. */
    static List<JsonObject> standard(Req r) {
        List<JsonObject> out = new ArrayList<>(type(r, 2));
        out.addAll(type(r, 1));
        return out;
    }

    /**
     * Stations of a ranking or list type: "gk" national control, "2" those and the districts, "jd" town
     * stations, "1" both kinds of county standard stations, "wg"/"3" micro, "cq" districts; "0"/"all"/
     * empty every county station.
     */
    static List<JsonObject> ofType(Req r, String t) {
        t = t == null ? "" : t.trim();
        switch (t) {
            case "gk":
                return type(r, 2);
            case "2":
                return r.store.find("env_stations", "type", "2");
            case "jd":
                return type(r, 1);
            case "1":
                return standard(r);
            case "wg":
            case "3":
                return type(r, 3);
            case "cq":
                return r.store.find("env_stations", "areaType", "2");
            case "":
            case "0":
            case "all":
                return r.store.find("env_stations", "areaType", "4");
            default:
                return new ArrayList<>();
        }
    }

    /** RankEntity of a station over a range; orders filled in by rank(). */
    static JsonObject rankEntity(Air a, JsonObject s, int[] range) {
        String code = Store.str(s, "code");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"code", "name", "type", "areaType", "onLineState", "state", "isControlPoint",
                "isComparePoint", "belong", "address", "area"}) {
            if (s.has(k)) {
                o.add(k, s.get(k));
            }
        }
        o.addProperty("longitude", Double.parseDouble(Store.str(s, "longitude")));
        o.addProperty("latitude", Double.parseDouble(Store.str(s, "latitude")));
        double[] v = mean(a, code, range[0], range[1]);
        if (v == null) {
            o.add("signalList", new JsonArray());
            return o;
        }
        Q q = new Q(v);
        long t = a.time(Math.min(range[1], a.now));
        o.addProperty("dataTime", fmt(t));
        for (int p = 0; p < 6; p++) {
            o.addProperty(KEY[p], q.value(p));
            o.addProperty(KEY[p] + "_iaqi", String.valueOf(q.iaqi[p]));
            o.addProperty(KEY[p] + "_level", level(q.iaqi[p]));
            o.addProperty(KEY[p] + "_desc", LEVEL_NAME[level(q.iaqi[p])]);
        }
        o.addProperty("aqi", String.valueOf(q.aqi));
        o.addProperty("aqi_level", q.level);
        o.addProperty("airQualityLevel", LEVEL_ROMAN[q.level]);
        o.addProperty("airQualityType", LEVEL_NAME[q.level]);
        o.addProperty("airQualityColor", LEVEL_COLOR[q.level]);
        o.addProperty("total_desc", LEVEL_NAME[q.level]);
        o.addProperty("totalIndex", fixed2(q.index));
        o.addProperty("totalIndexDesc", LEVEL_NAME[q.level]);
        o.addProperty("primaryPollutant", q.primary);
        StringBuilder over = new StringBuilder();
        for (int p = 0; p < 6; p++) {
            if (q.iaqi[p] > 100) {
                over.append(over.length() == 0 ? "" : ",").append(NAME[p]);
            }
        }
        o.addProperty("overPollutant", over.toString());
        o.add("signalList", jcParams(q, t));
        o.add("hourSignalList", jcParams(q, t));
        // the same period a year before is not in the store: year-on-year changes stay empty,
        // and the good days (AQI <= 100) count the days of the range
        int good = 0;
        for (int d = range[0] - range[0] % 24; d <= range[1]; d += 24) {
            double[] dv = mean(a, code, Math.max(d, range[0]), Math.min(d + 23, range[1]));
            if (dv != null && new Q(dv).aqi <= 100) {
                good++;
            }
        }
        o.addProperty("ylts", String.valueOf(good));
        return o;
    }

    /** Orders (1 = best) of every pollutant, the AQI and the composite index. */
    static void rank(List<JsonObject> list) {
        for (int p = 0; p < 6; p++) {
            order(list, KEY[p], KEY[p] + "_order");
        }
        order(list, "aqi", "total_order");
        order(list, "totalIndex", "totalIndexOrder");
    }

    static void order(List<JsonObject> list, String field, String orderField) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject o : list) {
            if (o.has(field)) {
                sorted.add(o);
            }
        }
        Collections.sort(sorted, Comparator.comparingDouble(o -> Double.parseDouble(Store.str(o, field))));
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).addProperty(orderField, i + 1);
        }
    }

    static List<JsonObject> rankList(Air a, List<JsonObject> stations, Range range) {
        List<JsonObject> out = new ArrayList<>();
        int[] rg = range.of(a);
        for (JsonObject s : stations) {
            out.add(rankEntity(a, a.station(Store.str(s, "code")), rg));
        }
        rank(out);
        return out;
    }

    /** One ParamInfo per parameter with its values over hour buckets of the given size. */
    static JsonArray series(Air a, String code, int[] params, int from, int to, int bucket, boolean week) {
        JsonArray out = new JsonArray();
        for (int p : params) {
            JsonObject info = paramDef(p);
            JsonArray list = new JsonArray();
            for (int i = from; i <= to && i <= a.now; i += bucket) {
                double[] v = mean(a, code, i, Math.min(i + bucket - 1, to));
                if (v != null) {
                    list.add(value(p, v, a.time(i)));
                }
            }
            if (list.size() > 0) {
                JsonObject last = list.get(list.size() - 1).getAsJsonObject();
                info.add("value", last.get("value"));
                info.add("valueDesc", last.get("valueDesc"));
                info.add("time", last.get("time"));
            }
            info.add("list", list);
            info.add("dataList", list);
            out.add(info);
        }
        return out;
    }

    /** Parameter columns: 0..5 pollutants, 6 temperature, 7 humidity, 8 wind direction, 9 wind speed, 10 pressure. */
    static final String[] MET_CODE = {"a01001", "a01002", "a01008", "a01007", "a01006"};
    static final String[] MET_NAME = {"温度", "湿度", "风向", "风速", "气压"};
    static final String[] MET_UNIT = {"℃", "%", "", "m/s", "hPa"};

    static JsonObject paramDef(int p) {
        JsonObject o = new JsonObject();
        if (p < 6) {
            o.addProperty("code", CODE[p]);
            o.addProperty("paramCode", NAME[p]);
            o.addProperty("name", LABEL[p]);
            o.addProperty("unit", UNIT[p]);
            o.addProperty("type", "0");
        } else {
            o.addProperty("code", MET_CODE[p - 6]);
            o.addProperty("paramCode", MET_NAME[p - 6]);
            o.addProperty("name", MET_NAME[p - 6]);
            o.addProperty("unit", MET_UNIT[p - 6]);
            o.addProperty("type", p == WDIR ? "1" : p == WSPD ? "2" : "3");
        }
        o.addProperty("orderNm", p + 1);
        o.addProperty("signalOrder", p + 1);
        o.addProperty("selectType", 0);
        return o;
    }

    /** ParamInfoValue of one parameter at one time. */
    static JsonObject value(int p, double[] v, long t) {
        JsonObject o = new JsonObject();
        String val;
        String desc;
        int lvl;
        if (p < 6) {
            int ia = iaqi(p, v[p]);
            val = num(p, v[p]);
            desc = String.valueOf(ia);
            lvl = level(ia);
        } else if (p == WDIR) {
            val = String.valueOf(Math.round(v[p]));
            desc = windDir(v[p]);
            lvl = 0;
        } else if (p == WSPD) {
            val = String.format(Locale.US, "%.1f", v[p]);
            desc = windForce(v[p]) + "级";
            lvl = 0;
        } else {
            val = String.format(Locale.US, "%.1f", v[p]);
            desc = val;
            lvl = 0;
        }
        o.addProperty("time", fmt(t));
        o.addProperty("dataTime", String.valueOf(t));
        o.addProperty("value", val);
        o.addProperty("valueDesc", desc);
        o.addProperty("level", String.valueOf(lvl));
        o.addProperty("code", p < 6 ? CODE[p] : MET_CODE[p - 6]);
        o.addProperty("signalCode", p < 6 ? CODE[p] : MET_CODE[p - 6]);
        o.addProperty("signalValue", val);
        o.addProperty("signalLevel", String.valueOf(lvl));
        o.addProperty("flag", "N");
        return o;
    }

    static final int[] POLLUTANTS = {0, 1, 2, 3, 4, 5};
    static final int[] MET = {TEMP, HUM, WDIR, WSPD, PRES};

    /** The parameter definitions of a station type (the pollutants). */
    static JsonArray signalDefs() {
        JsonArray out = new JsonArray();
        for (int p : POLLUTANTS) {
            out.add(paramDef(p));
        }
        return out;
    }

    // ------------------------------------------------------------------ endpoints: stations

    /** Latest hourly AQI of a station or area (RankEntity). */
    static void newestAqi(Req r) throws Exception {
        Air a = air(r);
        JsonObject s = a.station(r.param("code", "140121"));
        if (s == null) {
            r.json("{}");
            return;
        }
        List<JsonObject> peers = new ArrayList<>();
        for (JsonObject o : a.stations) {
            if (Store.str(o, "areaType").equals(Store.str(s, "areaType")) && Store.str(o, "type").equals(Store.str(s, "type"))) {
                peers.add(rankEntity(a, o, new int[]{a.now, a.now}));
            }
        }
        rank(peers);
        for (JsonObject o : peers) {
            if (Store.str(o, "code").equals(Store.str(s, "code"))) {
                r.json(o);
                return;
            }
        }
    }

    static void stationInfo(Req r) throws Exception {
        Air a = air(r);
        JsonObject s = a.station(r.param("code"));
        r.json(s == null ? "" : detail(r, a, s));
    }

    /** Device state per instrument (StateList: deviceName, items of name/value/unit). */
    static void deviceItems(Req r) throws Exception {
        Air a = air(r);
        JsonObject s = a.station(r.param("code"));
        JsonArray out = new JsonArray();
        if (s == null) {
            r.json(out);
            return;
        }
        String code = Store.str(s, "code");
        boolean online = !"0".equals(Store.str(s, "onLineState"));
        // the share of the last 24 hours with a stored reading
        int valid = 0;
        for (int i = a.now - 23; i <= a.now; i++) {
            valid += a.at(code, i) == null ? 0 : 1;
        }
        double[] v = row(a, code, a.now);
        String time = fmt("HH:mm", a.time(a.now));
        String[][] devices = {{"颗粒物监测仪", "0", "1"}, {"气体分析仪", "2", "3", "4", "5"}, {"气象五参数仪", "6", "7", "9", "10"}};
        for (String[] dev : devices) {
            JsonObject d = new JsonObject();
            d.addProperty("deviceName", dev[0]);
            JsonArray items = new JsonArray();
            items.add(item("运行状态", online ? "正常" : "离线", ""));
            items.add(item("数据有效率", String.valueOf(valid * 100 / 24), "%"));
            items.add(item("最新数据时间", time, ""));
            for (int k = 1; k < dev.length && v != null; k++) {
                int p = Integer.parseInt(dev[k]);
                items.add(item(p < 6 ? LABEL[p] : MET_NAME[p - 6], p < 6 ? num(p, v[p]) : String.format(Locale.US, "%.1f", v[p]),
                        p < 6 ? UNIT[p] : MET_UNIT[p - 6]));
            }
            d.add("items", items);
            out.add(d);
        }
        r.json(out);
    }

    static JsonObject item(String name, String value, String unit) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        o.addProperty("unit", unit);
        return o;
    }

    /** The county stations by latest AQI, best first, with stationOrder 0-based. */
    static void orderByUser(Req r) throws Exception {
        Air a = air(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : r.store.find("env_stations", "areaType", "4")) {
            list.add(detail(r, a, s));
        }
        list.sort(Comparator.comparingDouble(o -> o.has("aqi") ? Double.parseDouble(Store.str(o, "aqi")) : 1e9));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("stationOrder", i);
            list.get(i).addProperty("aqiOrder", String.valueOf(i + 1));
        }
        r.json(list);
    }

    /**
     * Ranking of the stations of a station's own kind (list_order / list_order_yccq): dataType 1 hour,
     * 2 day, 4 month, 5 year; orderStyle 2 worst first.
     */
    static void rankOfStation(Req r) throws Exception {
        Air a = air(r);
        JsonObject s = a.station(r.param("stationCode"));
        List<JsonObject> peers = new ArrayList<>();
        for (JsonObject o : a.stations) {
            if (s != null && Store.str(o, "areaType").equals(Store.str(s, "areaType"))
                    && (Store.str(o, "type").equals(Store.str(s, "type")) || !"4".equals(Store.str(s, "areaType")))) {
                peers.add(o);
            }
        }
        List<JsonObject> list = rankList(a, peers, period(r.param("dataType", "1"), false));
        list.sort(Comparator.comparingInt(o -> o.has("total_order") ? o.get("total_order").getAsInt() : Integer.MAX_VALUE));
        if ("2".equals(r.param("orderStyle"))) {
            Collections.reverse(list);
        }
        r.json(list);
    }

    /**
     * Ranking of all stations of a type (data2/list_order): type gk/jd/wg/cq, dataType 1 hour .. 5 year. An areaCode
     * of one digit is a control level (isControlPoint: 1 national .. 3 city, 4 county; the 市 switch sends 3) and keeps
     * the stations assessed at that level; an administrative code keeps them all (the store holds one city's).
     */
    static void rankAll(Req r) throws Exception {
        Air a = air(r);
        String area = r.param("areaCode", "");
        List<JsonObject> stations = new ArrayList<>();
        for (JsonObject s : ofType(r, r.param("type"))) {
            if (area.length() != 1 || area.equals(Store.str(s, "isControlPoint"))) {
                stations.add(s);
            }
        }
        List<JsonObject> list = rankList(a, stations, period(r.param("dataType", "1"), false));
        list.sort(Comparator.comparingInt(o -> o.has("total_order") ? o.get("total_order").getAsInt() : Integer.MAX_VALUE));
        r.json(list);
    }

    /** Stations of a type with their latest values (map markers). */
    static void stationsOfType(Req r) throws Exception {
        r.json(details(r, ofType(r, r.param("type"))));
    }

    static void signalsOfType(Req r) throws Exception {
        r.json(signalDefs());
    }

    /** The last hours of a station, one ZhanDianDetail per hour, oldest first. */
    static JsonArray hourSeries(Req r, String code, int hours, boolean unused) {
        Air a = air(r);
        JsonArray out = new JsonArray();
        JsonObject s = a.station(code);
        if (s != null) {
            for (int i = Math.max(0, a.now - hours + 1); i <= a.now; i++) {
                out.add(detail(r, a, s, i, i));
            }
        }
        return out;
    }

    /** The last days of a station, one ZhanDianDetail per day (daily means), oldest first. */
    static JsonArray daySeries(Req r, String code, int days) {
        Air a = air(r);
        JsonArray out = new JsonArray();
        JsonObject s = a.station(code);
        if (s != null) {
            int today = a.now - a.now % 24;
            for (int d = Math.max(0, today - (days - 1) * 24); d <= today; d += 24) {
                JsonObject o = detail(r, a, s, d, Math.min(d + 23, a.now));
                o.addProperty("time", fmt(a.time(d)));
                out.add(o);
            }
        }
        return out;
    }

    /** The hours of one day of a station (list_hour_data?code&time=yyyy-MM-dd). */
    static void hourDetailsOfDay(Req r) throws Exception {
        Air a = air(r);
        JsonArray out = new JsonArray();
        JsonObject s = a.station(r.param("code"));
        int[] rg = dayRange(r.param("time")).of(a);
        for (int i = rg[0]; s != null && i <= rg[1]; i++) {
            out.add(detail(r, a, s, i, i));
        }
        r.json(out);
    }

    /** The days of one month of a station (list_day_data?code&month=yyyy-MM). */
    static void dayDetailsOfMonth(Req r) throws Exception {
        Air a = air(r);
        JsonArray out = new JsonArray();
        JsonObject s = a.station(r.param("code"));
        int[] rg = monthRange(r.param("month")).of(a);
        for (int d = rg[0]; s != null && d <= rg[1]; d += 24) {
            JsonObject o = detail(r, a, s, d, Math.min(d + 23, rg[1]));
            o.addProperty("time", fmt(a.time(d)));
            out.add(o);
        }
        r.json(out);
    }

    /** ZhanDian: standard stations (signalArray), towns (belongArray), micro stations (simpleArray). */
    static void allOfUser(Req r) throws Exception {
        JsonObject o = new JsonObject();
        o.add("signalArray", details(r, standard(r)));
        o.add("belongArray", towns(r));
        o.add("simpleArray", details(r, type(r, 3)));
        r.json(o);
    }

    /** The towns (XiangZhen: code, name, area, num = its micro stations). */
    static JsonArray towns(Req r) {
        Map<String, JsonObject> towns = new LinkedHashMap<>();
        for (JsonObject s : r.store.find("env_stations", "areaType", "4")) {
            String code = Store.str(s, "parentCode");
            JsonObject t = towns.get(code);
            if (t == null) {
                t = new JsonObject();
                t.addProperty("code", code);
                t.addProperty("name", Store.str(s, "parentName"));
                t.addProperty("area", Store.str(s, "area"));
                t.addProperty("num", 0);
                towns.put(code, t);
            }
            if ("3".equals(Store.str(s, "type"))) {
                t.addProperty("num", t.get("num").getAsInt() + 1);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : towns.values()) {
            out.add(t);
        }
        return out;
    }

    static void microOfTown(Req r) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : type(r, 3)) {
            if (Store.str(s, "parentCode").equals(r.param("code"))) {
                list.add(s);
            }
        }
        r.json(details(r, list));
    }

    /** Hours of today on which each pollutant was the primary one (SywrwValue). */
    static void primaryShares(Req r) throws Exception {
        Air a = air(r);
        String code = r.param("code", r.param("stationCode"));
        JsonObject s = a.station(code);
        r.json(shares(a, s, new int[]{Math.max(0, a.now - 23), a.now}));
    }

    static JsonObject shares(Air a, JsonObject s, int[] rg) {
        JsonObject o = new JsonObject();
        if (s == null) {
            return o;
        }
        String code = Store.str(s, "code");
        o.addProperty("code", code);
        o.addProperty("name", Store.str(s, "name"));
        int[] n = new int[6];
        int total = 0;
        for (int i = rg[0]; i <= rg[1]; i++) {
            double[] v = row(a, code, i);
            if (v == null) {
                continue;
            }
            Q q = new Q(v);
            if (!q.primary.isEmpty()) {
                for (String p : q.primary.split(",")) {
                    n[Arrays.asList(NAME).indexOf(p)]++;
                    total++;
                }
            }
        }
        for (int p = 0; p < 6; p++) {
            o.addProperty(KEY[p] + "_num", String.valueOf(n[p]));
        }
        o.addProperty("total_num", String.valueOf(total));
        return o;
    }

    /** The last 24 hours of the meteorological parameters. */
    static void meteorology(Req r) throws Exception {
        Air a = air(r);
        r.json(series(a, r.param("code"), MET, Math.max(0, a.now - 23), a.now, 1, false));
    }

    /** The last 24 hours of the pollutants. */
    static void otherData(Req r) throws Exception {
        Air a = air(r);
        r.json(series(a, r.param("code"), POLLUTANTS, Math.max(0, a.now - 23), a.now, 1, false));
    }

    /** The last 24 hours of every parameter (pollutants, then meteorology). */
    static void realData(Req r) throws Exception {
        Air a = air(r);
        int[] all = {0, 1, 2, 3, 4, 5, TEMP, HUM, WDIR, WSPD, PRES};
        r.json(series(a, r.param("stationCode"), all, Math.max(0, a.now - 23), a.now, 1, false));
    }

    /** The station's parameters with the latest values. */
    static void stationSignals(Req r) throws Exception {
        Air a = air(r);
        r.json(series(a, r.param("stationCode"), POLLUTANTS, a.now, a.now, 1, false));
    }

    /** The hours of a day (list_hour_data2?code&time). */
    static void hourStatistics(Req r) throws Exception {
        Air a = air(r);
        int[] rg = dayRange(r.param("time")).of(a);
        r.json(series(a, r.param("code"), POLLUTANTS, rg[0], rg[1], 1, false));
    }

    /** The days of a month (list_day_data2?code&month). */
    static void dayStatistics(Req r) throws Exception {
        Air a = air(r);
        int[] rg = monthRange(r.param("month")).of(a);
        r.json(series(a, r.param("code"), POLLUTANTS, rg[0] - rg[0] % 24, rg[1], 24, true));
    }

    /** Pollutant contribution rates (GxlValue): each pollutant's index over the composite index. */
    static JsonObject contribution(Req r, String code, Range range) {
        Air a = air(r);
        JsonObject s = a.station(code);
        JsonObject o = new JsonObject();
        int[] rg = range.of(a);
        double[] v = s == null ? null : mean(a, code, rg[0], rg[1]);
        if (v == null) {
            return o;
        }
        Q q = new Q(v);
        o.addProperty("code", code);
        o.addProperty("name", Store.str(s, "name"));
        o.addProperty("stime", fmt(a.time(rg[0])));
        o.addProperty("etime", fmt(a.time(Math.min(rg[1], a.now))));
        Integer[] byShare = {0, 1, 2, 3, 4, 5};
        Arrays.sort(byShare, (x, y) -> Double.compare(v[y] / LIMIT[y], v[x] / LIMIT[x]));
        for (int k = 0; k < 6; k++) {
            int p = byShare[k];
            double idx = v[p] / LIMIT[p];
            o.addProperty(KEY[p], q.value(p));
            o.addProperty(KEY[p] + "_index", fixed2(idx));
            o.addProperty(KEY[p] + "_order", String.valueOf(k + 1));
            o.addProperty(KEY[p] + "_desc", String.format(Locale.US, "%.1f%%", idx * 100 / q.index));
        }
        o.addProperty("total_index", fixed2(q.index));
        return o;
    }

    /** Shares (percent) of the hours, or of the days when byDay, at each AQI level (DjfbValue). */
    static JsonObject levelShares(Req r, String code, Range range, boolean byDay) {
        Air a = air(r);
        int[] rg = range.of(a);
        int[] n = new int[7];
        int total = 0;
        int step = byDay ? 24 : 1;
        for (int i = byDay ? rg[0] - rg[0] % 24 : rg[0]; i <= rg[1]; i += step) {
            double[] v = mean(a, code, Math.max(i, rg[0]), Math.min(i + step - 1, rg[1]));
            if (v != null) {
                n[new Q(v).level]++;
                total++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        for (int l = 0; l <= 6; l++) {
            o.addProperty("level" + l + "Persent", total == 0 ? 0f : Math.round(n[l] * 10000f / total) / 100f);
        }
        return o;
    }

    /**
     * The latest warning of each station of the types (e.g. "3,4,7,8") over the stored readings:
     * warnType 2/4 over the standard (hourly AQI above 100), 3 offline, 5 sudden rise of PM2.5, 6
     * deviation from the standard stations.
     */
    static void warns(Req r) throws Exception {
        Air a = air(r);
        List<String> types = Arrays.asList(r.param("stationType", "3").split(","));
        String warnType = r.param("warnType", "2");
        int from = 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : r.store.find("env_stations", "areaType", "4")) {
            if (!types.contains(Store.str(s, "type"))) {
                continue;
            }
            String code = Store.str(s, "code");
            boolean online = !"0".equals(Store.str(s, "onLineState"));
            if ("3".equals(warnType)) {
                if (!online) {
                    // The offline warning's window is always the last three hours before now, to
                    // match the cut made in air(). It is not a dropout time recorded by a device.
                    out.add(warn(s, 0, "", "", "设备掉线，数据中断", a.time(a.now - 3), a.time(a.now)));
                }
                continue;
            }
            for (int i = a.now; i >= from && online; i--) {
                double[] v = row(a, code, i);
                double[] p = row(a, code, i - 1);
                Q q = new Q(v);
                JsonObject w = null;
                if (("2".equals(warnType) || "4".equals(warnType)) && q.aqi > 100) {
                    int worst = 0;
                    for (int k = 1; k < 6; k++) {
                        worst = q.iaqi[k] > q.iaqi[worst] ? k : worst;
                    }
                    w = warn(s, worst, num(worst, v[worst]), UNIT[worst],
                            LABEL[worst] + "超标，AQI " + q.aqi + "（" + LEVEL_NAME[q.level] + "）", a.time(i), a.time(i));
                } else if ("5".equals(warnType) && p != null && v[0] - p[0] > 30 && v[0] > p[0] * 1.5) {
                    w = warn(s, 0, num(0, v[0]), UNIT[0], "PM2.5突变：" + num(0, p[0]) + "→" + num(0, v[0]), a.time(i - 1), a.time(i));
                } else if ("6".equals(warnType)) {
                    double ref = 0;
                    int n = 0;
                    for (JsonObject st : type(r, 2)) {
                        double[] sv = row(a, Store.str(st, "code"), i);
                        if (sv != null) {
                            ref += sv[0];
                            n++;
                        }
                    }
                    if (n > 0 && Math.abs(v[0] - ref / n) > Math.max(20, ref / n * 0.5)) {
                        w = warn(s, 0, num(0, v[0]), UNIT[0], "PM2.5与标准站均值" + num(0, ref / n) + "偏差过大", a.time(i), a.time(i));
                    }
                }
                if (w != null) {
                    out.add(w);
                    break;
                }
            }
        }
        r.json(out);
    }

    static JsonObject warn(JsonObject s, int p, String value, String unit, String desc, long stime, long etime) {
        JsonObject o = new JsonObject();
        o.addProperty("oid", Store.str(s, "code") + "-" + stime);
        o.addProperty("airCode", Store.str(s, "code"));
        o.addProperty("airName", Store.str(s, "name"));
        o.addProperty("signalCode", CODE[p]);
        o.addProperty("signalName", LABEL[p]);
        o.addProperty("signalValue", value);
        o.addProperty("unit", unit);
        o.addProperty("recordDesc", desc);
        o.addProperty("flag", "1");
        o.addProperty("stime", fmt(stime));
        o.addProperty("etime", fmt(etime));
        o.addProperty("insertTime", fmt(etime));
        o.addProperty("isConfirm", "0");
        o.addProperty("isHandle", "0");
        return o;
    }

    /**
     * Autumn-winter defense ranking of the districts (DefenseBean) between two days: PM2.5 mean and good
     * days (AQI <= 100) so far against each district's targets for the season (targetPM25, targetDays
     * pro-rated to the days passed), and the other pollutants' means.
     */
    static void defense(Req r) throws Exception {
        Air a = air(r);
        long start = parse("yyyy-MM-dd", r.param("startTime", ""));
        long end = parse("yyyy-MM-dd", r.param("endTime", ""));
        int[] rg = between(a, r.param("startTime"), r.param("endTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : rg[1] < rg[0] ? new ArrayList<JsonObject>() : r.store.find("env_stations", "areaType", "2")) {
            String code = Store.str(s, "code");
            double[] v = mean(a, code, rg[0], Math.min(rg[1] + 23, a.now));
            if (v == null) {
                continue;
            }
            Q q = new Q(v);
            double target = Double.parseDouble(Store.str(s, "targetPM25"));
            int good = goodDays(a, code, new int[]{rg[0], Math.min(rg[1] + 23, a.now)});
            double season = Math.max(1, (end - start) / 86400000.0 + 1);
            double passed = Math.min(season, Math.max(1, (a.time(a.now) - start) / 86400000.0));
            double targetSoFar = Integer.parseInt(Store.str(s, "targetDays")) * passed / season;
            JsonObject o = new JsonObject();
            o.addProperty("cityCode", code);
            o.addProperty("cityName", Store.str(s, "name"));
            o.addProperty("year", fmt("yyyy", start));
            o.addProperty("currentAQI", String.valueOf(q.aqi));
            for (int p = 0; p < 6; p++) {
                o.addProperty("current" + NAME[p].replace(".", ""), q.value(p));
            }
            o.addProperty("targetPM25", Store.str(s, "targetPM25"));
            o.addProperty("currentPM25Dif", String.format(Locale.US, "%.1f%%", (v[0] - target) * 100 / target));
            o.addProperty("targetDays", Store.str(s, "targetDays"));
            o.addProperty("currentCountDay", String.valueOf(good));
            o.addProperty("currentAddDay", String.format(Locale.US, "%.1f", good - targetSoFar));
            out.add(o);
        }
        r.dataResult(out);
    }

    static int goodDays(Air a, String code, int[] rg) {
        int good = 0;
        for (int d = rg[0] - rg[0] % 24; d <= rg[1]; d += 24) {
            double[] v = mean(a, code, Math.max(d, rg[0]), Math.min(d + 23, rg[1]));
            if (v != null && new Q(v).aqi <= 100) {
                good++;
            }
        }
        return good;
    }

    /** Key monitoring points (ZdInfo), 15 a page, filtered by the condition in name/code/town. */
    static void pageStations(Req r) throws Exception {
        String cond = r.param("condition", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : type(r, 3)) {
            if (cond.isEmpty() || Store.str(s, "name").contains(cond) || Store.str(s, "code").contains(cond)
                    || Store.str(s, "belong").contains(cond) || Store.str(s, "mn").contains(cond)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"code", "name", "address", "area", "belong", "mn", "sim", "link_person",
                        "link_phone", "descriptions"}) {
                    o.addProperty(k, Store.str(s, k));
                }
                o.addProperty("latitude", Float.parseFloat(Store.str(s, "latitude")));
                o.addProperty("longitude", Float.parseFloat(Store.str(s, "longitude")));
                o.addProperty("type", s.get("type").getAsInt());
                list.add(o);
            }
        }
        r.json(Store.page(list, r.intParam("page", 1), 15));
    }

    /** Saves the editable fields of a monitoring point (UpdateResult). */
    static void updateStation(Req r) throws Exception {
        JsonObject s = r.store.first("env_stations", "code", r.param("code"));
        JsonObject o = new JsonObject();
        o.addProperty("updateResult", s != null);
        if (s != null) {
            String[][] map = {{"area", "area"}, {"name", "name"}, {"address", "address"}, {"mn", "mn"}, {"sim", "sim"},
                    {"longitude", "longitude"}, {"latitude", "latitude"}, {"person", "link_person"},
                    {"phone", "link_phone"}, {"desc", "descriptions"}};
            for (String[] m : map) {
                if (r.params.containsKey(m[0])) {
                    s.addProperty(m[1], r.param(m[0], ""));
                }
            }
        }
        r.json(o);
    }

    /** The county stations within distance km of the point, with their distance (km). */
    static void nearby(Req r) throws Exception {
        Air a = air(r);
        double lat = Double.parseDouble(r.param("latitude", "0"));
        double lng = Double.parseDouble(r.param("longitude", "0"));
        double max = Double.parseDouble(r.param("distance", "2"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : r.store.find("env_stations", "areaType", "4")) {
            double d = km(lat, lng, Double.parseDouble(Store.str(s, "latitude")), Double.parseDouble(Store.str(s, "longitude")));
            if (d <= max) {
                JsonObject o = detail(r, a, s);
                o.addProperty("distance", Math.round(d * 1000) / 1000.0);
                out.add(o);
            }
        }
        out.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        r.json(out);
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** One life message (news) as a web page: title, type, date and text (ShowDisLifeActivity). */
    static void newsPage(Req r) throws Exception {
        JsonObject m = r.store.first("life_messages", "id", r.param("id"));
        if (m == null) {
            r.reply(404, "text/html;charset=UTF-8", "<html><body><p>信息不存在</p></body></html>");
            return;
        }
        String html = "<html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(Store.str(m, "contentTitle")) + "</title></head><body>"
                + "<h3>" + esc(Store.str(m, "contentTitle")) + "</h3>"
                + "<p>" + esc(Store.str(m, "messageTypeName")) + " " + fmt("yyyy-MM-dd", m.get("longTime").getAsLong()) + "</p>"
                + "<p>" + esc(Store.str(m, "remark")) + "</p><p>" + esc(Store.str(m, "content")) + "</p></body></html>";
        r.reply(200, "text/html;charset=UTF-8", html);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Users with that mobile (CheckUser: loginName). */
    static void userByPhone(Req r) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonObject u : r.store.find("users", "mobile", r.param("phone"))) {
            JsonObject o = new JsonObject();
            o.addProperty("loginName", Store.str(u, "loginNm"));
            out.add(o);
        }
        r.json(out);
    }

    // ------------------------------------------------------------------ endpoints: area data platform

    /**
     * Districts or stations (DistrictCountyBean) with their values over a period: areaType 2 districts
     * (default), dataType 1 hour, 2 day, 3 week, 4 month, 5 year; on the airService path (the ranking
     * view's buttons) 3 month, 4 year. Signal codes as the ranking expects.
     */
    static void areaNewest(Req r, boolean monthIsThree) throws Exception {
        Air a = air(r);
        String type = r.param("dataType", "1");
        if (monthIsThree && (type.equals("3") || type.equals("4"))) {
            type = type.equals("3") ? "4" : "5";
        }
        int[] rg = period(type, true).of(a);
        int[] before = {rg[0] - (rg[1] - rg[0] + 1), rg[0] - 1};
        JsonArray out = new JsonArray();
        for (JsonObject s : r.store.find("env_stations", "areaType", r.param("areaType", "2"))) {
            String code = Store.str(s, "code");
            double[] v = mean(a, code, rg[0], rg[1]);
            if (v == null) {
                continue;
            }
            double[] b = mean(a, code, before[0], before[1]);
            Q q = new Q(v);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"code", "name", "address", "latitude", "longitude", "parentCode", "parentName"}) {
                o.addProperty(k, Store.str(s, k));
            }
            o.addProperty("type", Store.str(s, "type"));
            o.addProperty("areaType", Store.str(s, "areaType"));
            o.addProperty("onLineState", Store.str(s, "onLineState"));
            o.addProperty("isAttention", followed(r, code) ? "1" : "0");
            o.addProperty("aqi", q.aqi);
            o.addProperty("aqiLevel", q.level);
            o.addProperty("aqiLevelDesc", LEVEL_SHORT[q.level]);
            o.addProperty("aqiType", LEVEL_NAME[q.level]);
            o.addProperty("primaryPollutant", q.primary);
            o.addProperty("mainPollutant", q.primary.isEmpty() ? "—" : q.primary);
            o.addProperty("totalIndex", String.valueOf(Math.round(q.index)));
            o.addProperty("dataTime", fmt(a.time(Math.min(rg[1], a.now))));
            JsonArray signals = new JsonArray();
            for (int p = 0; p < 6; p++) {
                JsonObject sg = new JsonObject();
                sg.addProperty("code", CODE[p]);
                sg.addProperty("paramCode", NAME[p]);
                sg.addProperty("name", LABEL[p]);
                sg.addProperty("unit", UNIT[p]);
                sg.addProperty("value", q.value(p));
                sg.addProperty("level", level(q.iaqi[p]));
                sg.addProperty("orderNm", p + 1);
                sg.addProperty("dataTime", fmt(a.time(Math.min(rg[1], a.now))));
                if (b != null && b[p] > 0) {
                    double change = (v[p] - b[p]) * 100 / b[p];
                    sg.addProperty("yoyValue", String.format(Locale.US, "%.1f%%", Math.abs(change)));
                    sg.addProperty("yoyResult", change > 0 ? "上升" : change < 0 ? "下降" : "持平");
                }
                signals.add(sg);
            }
            o.add("signalList", signals);
            out.add(o);
        }
        r.json(out);
    }

    /** One area or station (ZhanDianDetail), dataTime in milliseconds. */
    static void areaInfo(Req r) throws Exception {
        Air a = air(r);
        JsonObject s = a.station(r.param("code"));
        r.json(s == null ? "" : detail(r, a, s));
    }

    /** ParamInfoYY per pollutant with the values between stime and etime (dataType 1 hourly, 2 daily). */
    static void areaSeries(Req r) throws Exception {
        Air a = air(r);
        int[] rg = between(a, r.param("stime"), r.param("etime"));
        boolean daily = "2".equals(r.param("dataType"));
        int from = daily ? rg[0] - rg[0] % 24 : rg[0];
        r.json(series(a, r.param("code"), new int[]{0, 1, 2, 3, 4, 5, WSPD}, from, rg[1], daily ? 24 : 1, daily));
    }

    /**
     * The values of several stations (codes comma separated) between stime and etime: one ParamInfo per
     * pollutant whose moreAreaDataList holds one ParamInfo (name, type, dataList) per station.
     */
    static void moreAreaSeries(Req r) throws Exception {
        Air a = air(r);
        int[] rg = between(a, r.param("stime"), r.param("etime"));
        boolean daily = "2".equals(r.param("dataType"));
        int from = daily ? rg[0] - rg[0] % 24 : rg[0];
        JsonArray out = new JsonArray();
        for (int p : new int[]{0, 1, 2, 3, 4, 5, WSPD}) {
            JsonObject info = paramDef(p);
            JsonArray areas = new JsonArray();
            for (String code : r.param("codes", "").split(",")) {
                JsonObject s = a.station(code.trim());
                if (s == null) {
                    continue;
                }
                JsonObject st = series(a, code.trim(), new int[]{p}, from, rg[1], daily ? 24 : 1, daily).get(0).getAsJsonObject();
                st.addProperty("code", code.trim());
                st.addProperty("name", Store.str(s, "name"));
                st.addProperty("type", Store.str(s, "type"));
                areas.add(st);
            }
            info.add("moreAreaDataList", areas);
            out.add(info);
        }
        r.json(out);
    }

    /** Hours between stime and etime on which each pollutant was the primary one (WrwValue). */
    static void areaPrimaryShares(Req r) throws Exception {
        Air a = air(r);
        r.json(shares(a, a.station(r.param("areaCode")), between(a, r.param("stime"), r.param("etime"))));
    }

    /** Hours between stime and etime at each AQI level, 0 = no data (LevelChatValue level0..level6). */
    static void areaLevelCounts(Req r) throws Exception {
        Air a = air(r);
        int[] rg = between(a, r.param("stime"), r.param("etime"));
        int[] n = new int[7];
        for (int i = rg[0]; i <= rg[1]; i++) {
            double[] v = row(a, r.param("areaCode", ""), i);
            n[v == null ? 0 : new Q(v).level]++;
        }
        JsonObject o = new JsonObject();
        for (int l = 0; l <= 6; l++) {
            o.addProperty("level" + l, n[l]);
        }
        r.json(o);
    }

    /**
     * The county's hourly (BB_SB, 7 days a page) or daily (BB_RB, 2 months a page) air quality
     * reports, newest first, written from the county readings.
     */
    static void reports(Req r) throws Exception {
        Air a = air(r);
        String county = "140121";
        boolean daily = "BB_RB".equals(r.param("msgTypeCode"));
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray out = new JsonArray();
        int today = a.now - a.now % 24;
        if (!daily) {
            int first = today - (page - 1) * 7 * 24;
            for (int i = Math.min(a.now, first + 23); i >= Math.max(0, first - 6 * 24); i--) {
                double[] v = row(a, county, i);
                if (v != null) {
                    out.add(report(a.time(i), "清徐县" + fmt("M月d日H时", a.time(i)) + "空气质量时报", new Q(v), "WQ-hourly", "BB_SB", "时报"));
                }
            }
        } else {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(a.time(today));
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -(page - 1) * 2);
            long newest = Math.min(a.time(today), page == 1 ? a.time(today) : endOfMonth(c));
            c.add(Calendar.MONTH, -1);
            long oldest = c.getTimeInMillis();
            for (int d = today; d >= 0; d -= 24) {
                long t = a.time(d);
                double[] v = mean(a, county, d, Math.min(d + 23, a.now));
                if (t <= newest && t >= oldest && v != null) {
                    out.add(report(t, "清徐县" + fmt("M月d日", t) + "空气质量日报", new Q(v), "WQ-daily", "BB_RB", "日报"));
                }
            }
        }
        r.json(out);
    }

    static long endOfMonth(Calendar monthStart) {
        Calendar c = (Calendar) monthStart.clone();
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    static JsonObject report(long t, String title, Q q, String page, String typeCode, String typeName) {
        JsonObject o = new JsonObject();
        o.addProperty("oid", typeCode + "-" + t);
        o.addProperty("title", title);
        o.addProperty("summary", String.valueOf(t));
        o.addProperty("dataTime", String.valueOf(t));
        o.addProperty("insertTime", t);
        o.addProperty("effectiveTime", t);
        o.addProperty("isUser", true);
        o.addProperty("flag", "1");
        o.addProperty("content", "AQI " + q.aqi + "，" + LEVEL_NAME[q.level]
                + (q.primary.isEmpty() ? "" : "，首要污染物" + q.primary) + "；PM2.5 " + q.value(0) + UNIT[0]
                + "，PM10 " + q.value(1) + UNIT[1] + "，O₃ " + q.value(5) + UNIT[5] + "。");
        o.addProperty("url", "http://m.report.example/dptreport/" + page + "/index.html?code=140121&time=" + t);
        JsonObject type = new JsonObject();
        type.addProperty("oid", typeCode);
        type.addProperty("name", typeName);
        o.add("messageType", type);
        return o;
    }

    /** Follow (add) or unfollow a station or area for the user (GuanzhuResult: flag "1" done). */
    static JsonObject follow(Req r, boolean add) {
        String user = r.param("userId", r.header("rk-user-name"));
        String code = r.param("areaCode");
        JsonObject o = new JsonObject();
        if (code == null || code.isEmpty() || air(r).station(code) == null) {
            o.addProperty("flag", "0");
            return o;
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : r.store.find("env_follows", "areaCode", code)) {
            if (String.valueOf(user).equals(Store.str(f, "userId"))) {
                mine.add(f);
            }
        }
        if (add && mine.isEmpty()) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", String.valueOf(user));
            f.addProperty("areaCode", code);
            f.addProperty("areaType", r.param("areaType", ""));
            r.store.insert("env_follows", f);
        } else if (!add) {
            r.store.table("env_follows").remove(mine.isEmpty() ? null : mine.get(0));
        }
        o.addProperty("flag", "1");
        return o;
    }

    // ------------------------------------------------------------------ water quality

    static final String[] W_NAME = {"pH*", "化学需氧量", "氨氮", "高锰酸钾", "溶解氧", "浊度", "电导率", "水温"};
    static final String[] W_CODE = {"w01001", "w01018", "w21003", "w01019", "w01009", "w01003", "w01014", "w01010"};
    static final String[] W_UNIT = {"", "mg/L", "mg/L", "mg/L", "mg/L", "NTU", "μS/cm", "℃"};
    static final String[] W_CLASS = {"", "Ⅰ", "Ⅱ", "Ⅲ", "Ⅳ", "Ⅴ", "劣Ⅴ"};

    /** Class 1..6 (6 = worse than V) of one water parameter by GB 3838-2002, 0 when not classed. */
    static int waterClass(int p, double v) {
        double[][] limits = {null, {15, 15, 20, 30, 40}, {0.15, 0.5, 1.0, 1.5, 2.0}, {2, 4, 6, 10, 15}};
        if (p == 4) {
            double[] low = {7.5, 6, 5, 3, 2};
            for (int k = 0; k < 5; k++) {
                if (v >= low[k]) {
                    return k + 1;
                }
            }
            return 6;
        }
        if (p < 1 || p > 3) {
            return 0;
        }
        for (int k = 0; k < 5; k++) {
            if (v <= limits[p][k]) {
                return k + 1;
            }
        }
        return 6;
    }

    static int waterClass(double[] v) {
        int c = 1;
        for (int p = 0; p < v.length; p++) {
            c = Math.max(c, waterClass(p, v[p]));
        }
        return c;
    }

    static Air water(Req r) {
        return air(r.store, "env_water_stations", "env_water_readings");
    }

    /**
     * Water sections by class for the period (dayOrHour 1 hour, 2 day, 3 month, 4 year): signalValue =
     * the class number, signalLevel = the class, best first.
     */
    static void waterRank(Req r) throws Exception {
        Air a = water(r);
        int[] rg = period(r.param("dayOrHour", "1"), true).of(a);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : a.stations) {
            double[] v = mean(a, Store.str(s, "code"), rg[0], rg[1]);
            JsonObject o = new JsonObject();
            o.addProperty("code", Store.str(s, "code"));
            o.addProperty("name", Store.str(s, "belong") + Store.str(s, "name"));
            o.addProperty("signalName", Store.str(s, "belong") + Store.str(s, "name"));
            o.addProperty("signalCode", "class");
            o.addProperty("unit", "");
            o.addProperty("envImgPath", Store.str(s, "envImgPath"));
            int c = v == null ? 0 : waterClass(v);
            o.addProperty("signalValue", v == null ? "NA" : String.valueOf(c));
            o.addProperty("signalLevel", v == null ? "" : W_CLASS[c]);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        JsonArray dataset = new JsonArray();
        dataset.add(Store.GSON.toJsonTree(list));
        data.add("dataset", dataset);
        data.addProperty("dateTime", fmt("yyyy-MM-dd HH:00", a.time(Math.min(rg[1], a.now))));
        r.json(data);
    }

    /** The parameters of a section: hourly values of a day (dayOrHour 1) or daily of a month (2). */
    static void waterSeries(Req r) throws Exception {
        Air a = water(r);
        boolean hourly = !"2".equals(r.param("dayOrHour"));
        String t = r.param("stime", "");
        int[] rg = hourly ? dayRange(t.length() >= 10 ? t.substring(0, 10) : null).of(a)
                : monthRange(t.length() >= 7 ? t.substring(0, 7) : null).of(a);
        String code = r.param("stationCode");
        JsonArray out = new JsonArray();
        for (int p = 0; p < W_NAME.length; p++) {
            JsonObject info = new JsonObject();
            info.addProperty("code", W_CODE[p]);
            info.addProperty("paramCode", W_NAME[p]);
            info.addProperty("name", W_NAME[p]);
            info.addProperty("unit", W_UNIT[p]);
            info.addProperty("type", "3");
            JsonArray list = new JsonArray();
            int step = hourly ? 1 : 24;
            for (int i = hourly ? rg[0] : rg[0] - rg[0] % 24; i <= rg[1]; i += step) {
                double[] v = mean(a, code, Math.max(i, rg[0]), Math.min(i + step - 1, rg[1]));
                if (v == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                String val = p == 6 ? String.valueOf(Math.round(v[p])) : String.format(Locale.US, p == 2 ? "%.3f" : "%.2f", v[p]);
                int c = waterClass(p, v[p]);
                o.addProperty("time", fmt(a.time(i)));
                o.addProperty("dataTime", String.valueOf(a.time(i)));
                o.addProperty("value", val);
                o.addProperty("valueDesc", c == 0 ? val : W_CLASS[c] + "类");
                o.addProperty("level", String.valueOf(c));
                o.addProperty("signalValue", val);
                o.addProperty("signalLevel", String.valueOf(c));
                o.addProperty("code", W_CODE[p]);
                list.add(o);
            }
            info.add("list", list);
            info.add("dataList", list);
            out.add(info);
        }
        r.json(out);
    }

    /** Hours (dayOrHour 1) or days (2) of the period at each water class (WaterDjfbValue dataset). */
    static void waterClassShares(Req r) throws Exception {
        Air a = water(r);
        boolean hourly = !"2".equals(r.param("dayOrHour"));
        String t = r.param("stime", "");
        int[] rg = hourly ? dayRange(t.length() >= 10 ? t.substring(0, 10) : null).of(a)
                : monthRange(t.length() >= 7 ? t.substring(0, 7) : null).of(a);
        String code = r.param("stationCode");
        int[] n = new int[7];
        int step = hourly ? 1 : 24;
        for (int i = hourly ? rg[0] : rg[0] - rg[0] % 24; i <= rg[1]; i += step) {
            double[] v = mean(a, code, Math.max(i, rg[0]), Math.min(i + step - 1, rg[1]));
            if (v != null) {
                n[waterClass(v)]++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("dayOrHour", hourly ? 1 : 2);
        o.addProperty("stationCode", code);
        o.addProperty("stime", t);
        JsonObject set = new JsonObject();
        String[] keys = {"", "I类", "II类", "III类", "IV类", "V类", "劣V类"};
        for (int c = 1; c <= 6; c++) {
            set.addProperty(keys[c], String.valueOf(n[c]));
        }
        o.add("dataset", set);
        r.json(o);
    }

    /**
     * A section's latest readings, its days per class over the readings (baseSignalDays: I..V, V1 =
     * worse than V) and the days each parameter decided a class worse than III (baseLevel).
     */
    static void waterDetail(Req r) throws Exception {
        Air a = water(r);
        String code = r.param("ariCode");
        JsonObject s = a.station(code);
        JsonObject single = new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        if (s == null) {
            r.json(o);
            return;
        }
        single.addProperty("code", code);
        single.addProperty("name", Store.str(s, "name"));
        single.addProperty("belong", Store.str(s, "belong"));
        single.addProperty("latitude", Double.parseDouble(Store.str(s, "latitude")));
        single.addProperty("longitude", Double.parseDouble(Store.str(s, "longitude")));
        double[] v = row(a, code, a.now);
        JsonArray datas = new JsonArray();
        for (int p = 0; p < W_NAME.length && v != null; p++) {
            JsonObject d = new JsonObject();
            d.addProperty("signal_code", W_CODE[p]);
            d.addProperty("signal_name", W_NAME[p]);
            int c = waterClass(p, v[p]);
            d.addProperty("signal_level", c == 0 ? "" : W_CLASS[c]);
            d.addProperty("signal_unit", W_UNIT[p]);
            d.addProperty("signal_value", p == 6 ? String.valueOf(Math.round(v[p])) : String.format(Locale.US, p == 2 ? "%.3f" : "%.2f", v[p]));
            d.addProperty("station_code", code);
            d.addProperty("upload_time", fmt("yyyy-MM-dd HH:mm", a.time(a.now)));
            datas.add(d);
        }
        single.add("datas", datas);
        int[] days = new int[7];
        int[] deciding = new int[W_NAME.length];
        for (int d = 0; d <= a.now; d += 24) {
            double[] dv = mean(a, code, d, Math.min(d + 23, a.now));
            if (dv == null) {
                continue;
            }
            int c = waterClass(dv);
            days[c]++;
            for (int p = 0; p < dv.length; p++) {
                if (c > 3 && waterClass(p, dv[p]) == c) {
                    deciding[p]++;
                }
            }
        }
        JsonArray signalDays = new JsonArray();
        String[] dayNames = {"", "I", "II", "III", "IV", "V", "V1"};
        for (int c = 1; c <= 6; c++) {
            JsonObject d = new JsonObject();
            d.addProperty("name", dayNames[c]);
            d.addProperty("value", days[c]);
            signalDays.add(d);
        }
        single.add("baseSignalDays", signalDays);
        JsonArray levels = new JsonArray();
        for (int p = 0; p < W_NAME.length; p++) {
            if (deciding[p] > 0) {
                JsonObject d = new JsonObject();
                d.addProperty("signal_name", W_NAME[p]);
                d.addProperty("signal_code", W_CODE[p]);
                d.addProperty("num", deciding[p]);
                levels.add(d);
            }
        }
        single.add("baseLevel", levels);
        o.add("singleData", single);
        r.json(o);
    }
}
