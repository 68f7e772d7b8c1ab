/*
 * Exercises the environment monitoring screens against the StubServer store, whose env_stations
 * rows describe stations and whose env_readings rows hold an hourly array "h" per station code.
 * Expected values are derived from that same store: nowIndex maps the current hour to an index
 * into "h", reading picks a column, pm rounds it as the screens do, and levelName turns an AQI
 * into its label. Most tests start with openEnvironment, then use tile to tap a grid entry whose
 * list opens in the panel, or openTile and page to follow a started activity. Tests that need
 * other server behaviour swap a route and restore the previous handler in a finally block, and
 * tests that follow stations write to the ZhanDianDBUtil database.
 */
package com.rk.android.qingxu.ui.service.environment;

import static com.rk.android.qingxu.AppTestSupport.first;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.text;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.ui.service.environment.view.WindLineView;
import com.rk.android.qingxu.ui.service.environment.view.WindValueLineView;
import com.rk.android.qingxu.ui.service.lampblack.ParamInfoValueYY;
import com.rk.android.qingxu.util.UserPrefs;
import com.sun.net.httpserver.HttpExchange;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.Req;
import server.StubServer;

/**
 * Environment monitoring as zhangwei, government staff, meets it from the service menu:
 * the county panel and the rankings against the stored hourly readings, station pages, following a
 * station, the hourly and daily reports, water sections and the news list.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {

    /**
     * Each test runs inside the signed-in session from AppTestSupport.session, with user type code
     * set again where the screens read it.
     */
    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    /**
     * A new stub server per test instance; its store is the data source for both the screens and
     * the expected values.
     */
    private final StubServer server = StubServer.start();

    @Test
    public void countyPanelAndDistrictRankingShowTheLatestStoredHour() throws Exception {
        EnvironmentActivity env = openEnvironment();
        // The panel columns are read by index from the latest hour: 0 is PM2.5, 1 is PM10, 3 is
        // NO2 and 5 is O3, and each is rounded to a whole number by pm.
        assertEquals(pm("140121", 0), text(env, R.id.tvPM25));
        assertEquals(pm("140121", 1), text(env, R.id.tvPM10));
        assertEquals(pm("140121", 3), text(env, R.id.tvNO2));
        assertEquals(pm("140121", 5), text(env, R.id.tvO3));
        // Column 4 (CO) is not rounded like the others but shown with two decimals, so it is
        // formatted with Locale.US to keep the decimal point.
        assertEquals(String.format(Locale.US, "%.2f", reading("env_readings", "140121", nowIndex(), 4)), text(env, R.id.tvCO));
        // The level text is checked against the AQI the screen shows, so the test only checks the
        // mapping and does not recompute the AQI.
        assertEquals(levelName(Integer.parseInt(text(env, R.id.tvAqi))), text(env, R.id.tvAqiDes));

        ListView list = tile(env, "区县排名");
        List<String[]> rows = rows(list, R.id.tvCq);
        // The district ranking lists ten rows, and each value must be its own station's rounded
        // PM2.5 at the latest hour.
        assertEquals(10, rows.size());
        for (String[] row : rows) {
            assertEquals(row[0], pm(codeOf(row[0]), 0), row[1]);
        }
        assertAscending(rows);
        // The time label sits in the shared contentView panel and shows the current hour as
        // yyyy-MM-dd HH:00.
        assertEquals(hourLabel(), text(env.findViewById(R.id.contentView), R.id.tv_time));
    }

    @Test
    public void townStandardAndMicroRankingsListTheirStationsBestFirst() throws Exception {
        EnvironmentActivity env = openEnvironment();
        // Each entry holds the tile name, the station type its rows must have, and the expected
        // row count.
        String[][] tiles = {{"乡镇排名", "1", "9"}, {"标准站", "2", "2"}, {"微观站", "3", "7"}};
        for (String[] t : tiles) {
            List<String[]> rows = rows(tile(env, t[0]), R.id.tvName);
            assertEquals(t[0], Integer.parseInt(t[2]), rows.size());
            for (String[] row : rows) {
                // Rows may carry a "-考核点" suffix, which is stripped before looking the station up
                // by name.
                JsonObject station = stationNamed(row[0].replace("-考核点", ""));
                assertEquals(t[0], t[1], station.get("type").getAsString());
                // An offline station (onLineState "0") shows "NA" instead of a number.
                assertEquals(row[0], "0".equals(station.get("onLineState").getAsString()) ? "NA"
                        : pm(station.get("code").getAsString(), 0), row[1]);
            }
            // The micro list's last row is left out of the order check; an "NA" value there would
            // make parseDouble throw.
            assertAscending(rows.subList(0, t[0].equals("微观站") ? rows.size() - 1 : rows.size()));
            // Going back home and idling restores the tile grid, so the next tile in the loop can
            // be tapped.
            env.findViewById(R.id.ivBackhome).performClick();
            AppTestSupport.idle(300);
        }
    }

    @Test
    public void townRanking区And市ListTheCountysAndTheCityAssessedStations() throws Exception {
        EnvironmentActivity env = openEnvironment();
        ListView list = tile(env, "乡镇排名");
        List<String> city = new ArrayList<>();
        // The stations expected under 市 are the town stations (type "1") whose isControlPoint is
        // "3".
        for (JsonObject s : server.store.find("env_stations", "type", "1")) {
            if ("3".equals(s.get("isControlPoint").getAsString())) {
                city.add(s.get("name").getAsString());
            }
        }
        View panel = env.findViewById(R.id.contentView);
        // rbShi reloads the same ListView, so the test waits for the row count to reach the
        // expected size instead of reading it at once.
        panel.findViewById(R.id.rbShi).performClick();
        assertTrue(AppTestSupport.waitFor(() -> rows(list, R.id.tvName).size() == city.size(), 5000));
        List<String> shown = new ArrayList<>();
        for (String[] row : rows(list, R.id.tvName)) {
            shown.add(row[0]);
        }
        assertTrue(shown.toString(), shown.containsAll(city));
        panel.findViewById(R.id.rbQu).performClick();
        // rbQu brings the list back to the nine town stations shown by default.
        assertTrue(AppTestSupport.waitFor(() -> rows(list, R.id.tvName).size() == 9, 5000));
    }

    @Test
    public void stationPagesShowTheStationsReadings() throws Exception {
        EnvironmentActivity env = openEnvironment();
        ListView towns = tile(env, "乡镇排名");
        // the best town station that has linked cameras
        int row = 0;
        // Walks the rows best first until it finds a station whose store row has a "cameras"
        // field; if none has one, get throws IndexOutOfBoundsException.
        while (!stationNamed(rows(towns, R.id.tvName).get(row)[0]).has("cameras")) {
            row++;
        }
        String name = rows(towns, R.id.tvName).get(row)[0];
        // A fresh row view from the adapter carries the same click listener as the shown row, so
        // clicking it starts the detail screen.
        towns.getAdapter().getView(row, null, towns).performClick();
        Activity detail = launch(AppTestSupport.nextStarted(2000));
        assertTrue(AppTestSupport.waitFor(() -> texts(detail).contains("PM2.5"), 5000));
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains(name + "(环境)"));
        // The value is the text just before the "PM2.5" label in the visible-text order.
        assertEquals(pm(stationNamed(name).get("code").getAsString(), 0), shown.get(shown.indexOf("PM2.5") - 1));
        // substring(11) keeps the "HH:00" part of the hour label.
        assertTrue(shown.contains(hourLabel().substring(11) + "小时数据"));
        // its video icon lists the station's cameras
        List<String> cameras = new ArrayList<>();
        for (JsonElement c : stationNamed(name).getAsJsonArray("cameras")) {
            // Each camera code is resolved to its display name through the video_cameras table.
            cameras.add(server.store.first("video_cameras", "cameraIndexCode", c.getAsString()).get("name").getAsString());
        }
        detail.findViewById(R.id.ivVideo).performClick();
        Activity videos = launch(AppTestSupport.nextStarted(2000));
        assertTrue(AppTestSupport.waitFor(() -> texts(videos).containsAll(cameras), 5000));

        env.findViewById(R.id.ivBackhome).performClick();
        AppTestSupport.idle(300);
        ListView districts = tile(env, "区县排名");
        String district = rows(districts, R.id.tvCq).get(0)[0];
        districts.getAdapter().getView(0, null, districts).performClick();
        Activity info = launch(AppTestSupport.nextStarted(2000));
        // today's hours so far, each with its stored PM2.5
        List<String> expected = new ArrayList<>();
        // This is the index of today's 00:00. For example, with nowIndex 173, 173 - 173 % 24 =
        // 168, so the loop covers indices 168 to 173, labelled 00:00 to 05:00.
        int today = nowIndex() - nowIndex() % 24;
        for (int i = today; i <= nowIndex(); i++) {
            expected.add(String.valueOf(Math.round(reading("env_readings", codeOf(district), i, 0))));
            expected.add(String.format(Locale.US, "%02d:00", i - today));
        }
        // indexOfSubList needs the value and label pairs to appear next to each other and in this
        // order among the visible texts.
        assertTrue(AppTestSupport.waitFor(() -> Collections.indexOfSubList(texts(info), expected) >= 0, 5000));
        assertEquals(district, text(info, R.id.tvTitle));
    }

    @Test
    public void aMicroStationsOwnPagesShowItsHours() throws Exception {
        EnvironmentActivity env = openEnvironment();
        ListView micro = tile(env, "微观站");
        // The station code comes from the first micro row, with any "-考核点" suffix removed, and its
        // plain name is then read back from the store.
        String code = codeOf(rows(micro, R.id.tvName).get(0)[0].replace("-考核点", ""));
        String name = server.store.first("env_stations", "code", code).get("name").getAsString();
        micro.getAdapter().getView(0, null, micro).performClick();
        Activity detail = launch(AppTestSupport.nextStarted(2000));
        assertTrue(AppTestSupport.waitFor(() -> texts(detail).contains(name + "(环境)"), 5000));
        // 趋势: the last 24 hours; 日报: today's hours; 首要污染物: the latest hour
        List<String> day = new ArrayList<>();
        List<String> last24 = new ArrayList<>();
        List<String> hours = new ArrayList<>();
        // Covers the 24 hours ending now. With nowIndex 173 it starts at 150, which is labelled
        // 150 % 24 = 06:00, and wraps through 23:00 to 05:00.
        for (int i = nowIndex() - 23; i <= nowIndex(); i++) {
            String hour = String.format(Locale.US, "%02d:00", i % 24);
            hours.add(hour);
            last24.addAll(java.util.Arrays.asList(String.valueOf(Math.round(reading("env_readings", code, i, 0))), hour));
            // Only hours from today's 00:00 onward go into day; the pair just added to last24 is
            // copied over.
            if (i >= nowIndex() - nowIndex() % 24) {
                day.addAll(last24.subList(last24.size() - 2, last24.size()));
            }
        }
        // Each page helper clicks a row on the detail screen and launches the activity it started.
        Activity trend = page(detail, R.id.rlQuShi);
        assertTrue(AppTestSupport.waitFor(() -> Collections.indexOfSubList(texts(trend), last24) >= 0, 5000));
        Activity daily = page(detail, R.id.rlRiBao);
        assertTrue(AppTestSupport.waitFor(() -> Collections.indexOfSubList(texts(daily), day) >= 0, 5000));
        Activity aqi = page(detail, R.id.rlSyWrw);
        // the title changes once both the rank and the share replies are in
        assertTrue(AppTestSupport.waitFor(() -> texts(aqi).contains("PM2.5") && ("AQI - " + name).equals(text(aqi, R.id.tvTitle)), 5000));
        // The AQI page's PM2.5 value is also the text just before its label and must equal the
        // latest rounded reading.
        assertEquals(pm(code, 0), texts(aqi).get(texts(aqi).indexOf("PM2.5") - 1));
        Activity weather = page(detail, R.id.rlQiXiang);
        // The weather page must show every hour label of the last 24 hours.
        assertTrue(AppTestSupport.waitFor(() -> texts(weather).containsAll(hours), 5000));
        assertEquals("气象参数 - " + name, text(weather, R.id.tvTitle));
    }

    /** The screens nothing links to open with the extras their code reads and show their data. */
    @Test
    public void theUnlinkedScreensOpenAndShowTheirData() throws Exception {
        // Type code "1" is set before the screens open, as openEnvironment also does.
        UserPrefs.setUserTypeCode("1");
        com.rk.android.qingxu.entity.ecological.ZhanDianDetail station =
                new com.rk.android.qingxu.entity.ecological.ZhanDianDetail("qx_wg08", "集义葡萄园", 3, 1, 1, 4);
        // Each entry is a screen class and a text fragment expected somewhere in its visible
        // texts.
        Object[][] screens = {
                {GssActivity.class, "清徐县环境监测站"}, {HelpActivity.class, "细颗粒物"}, {ChengQuActivity.class, "首要污染物:"},
                {MicActivity.class, "（轻度污染）"}, {StandardActivity.class, "（轻度污染）"}, {ZhanDianActivity.class, "清徐县环境监测站"},
                {PaiMingActivity.class, "集义葡萄园（排名："}, {QiTaActivity.class, "其他参数"}, {QuShiActivity.class, "趋势 - 集义葡萄园"},
                {QuShiJyzdActivity.class, "趋势 - 集义葡萄园"}, {RiBaoNewActivity.class, "切换参数"}, {StationRankActivity.class, "AQI排名"},
                {AllRankActivity.class, "综合指数"}, {NewMainActivity.class, "关注"}, {YunTuActivity.class, "卫星图"},
                {BigMapActivity.class, "图例"}, {MapActivity.class, "定位"}, {DemoActivity.class, "清徐"}, {ReDianActivity.class, "返回"}};
        for (Object[] screen : screens) {
            // Every screen gets the same station under both "entity_key" and "detail", so it finds
            // it whichever extra name it reads.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) screen[0])
                    .putExtra("entity_key", station).putExtra("detail", station);
            Activity a = launch(intent);
            String expected = (String) screen[1];
            // The texts are joined with "|" so that the expected fragment can match part of one
            // longer text, such as the start of "集义葡萄园（排名：…".
            assertTrue(screen[0] + " " + texts(a), AppTestSupport.waitFor(() -> String.join("|", texts(a)).contains(expected), 5000));
        }
        // 趋势's hours are columns side by side in its scrolling row
        Activity trend = launch(new Intent(RuntimeEnvironment.getApplication(), QuShiActivity.class).putExtra("entity_key", station));
        // The value line view appears only after the trend data arrives, so the test waits for it
        // before checking where it sits.
        assertTrue(AppTestSupport.waitFor(() -> first(trend.getWindow().getDecorView(), com.rk.android.qingxu.ui.view.Pm25ValueLineView.class) != null, 5000));
        // The parent's parent must be a HorizontalScrollView, which places the hourly columns side
        // by side in one scrolling row.
        assertTrue(first(trend.getWindow().getDecorView(), com.rk.android.qingxu.ui.view.Pm25ValueLineView.class)
                .getParent().getParent() instanceof android.widget.HorizontalScrollView);
        HelpActivity help = launch(new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
        GridView grid = first(help.getWindow().getDecorView(), GridView.class);
        // Clicking the first help item starts the description page, which loads its text from a
        // bundled asset.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Activity des = launch(AppTestSupport.nextStarted(2000));
        android.webkit.WebView web = first(des.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals("file:///android_asset/pm25.html", web.getUrl());
    }

    /** The big map's window for a station under 综合指数 names the index level its colour and badge show, not the AQI level. */
    @Test
    public void theBigMapsIndexWindowNamesTheIndexLevel() throws Exception {
        UserPrefs.setUserTypeCode("1");
        String path = "airserviceiot/air/data2/list_station_byuser";
        // The replacement route returns one station whose index level "中" differs from its AQI
        // level "良", so the test can tell which of the two the window names.
        StubServer.Route stations = server.route(path, r -> r.json("[{\"code\":\"140121\",\"name\":\"清徐县\",\"type\":2,\"onLineState\":1,"
                + "\"isControlPoint\":\"1\",\"latitude\":\"37.6070\",\"longitude\":\"112.3580\",\"totalIndex\":\"5.62\",\"indexLevel\":\"3\","
                + "\"indexLevelDesc\":\"中\",\"signalMap\":{\"aqi\":\"88\",\"aqiLevel\":\"2\",\"aqiLevelDesc\":\"良\"},\"signalList\":[]}]"));
        try {
            BigMapActivity map = launch(new Intent(RuntimeEnvironment.getApplication(), BigMapActivity.class));
            BaiduMap baiduMap = first(map.getWindow().getDecorView(), MapView.class).getMap();
            assertTrue(AppTestSupport.waitFor(() -> !AppTestSupport.markers(baiduMap).isEmpty(), 5000));
            // onMarkerClick is called directly with the first marker, and the window text is read
            // from the activity's stationInfoView field.
            assertTrue(map.onMarkerClick(AppTestSupport.markers(baiduMap).get(0)));
            assertEquals("综合指数：5.62", text(map.stationInfoView, R.id.tvValue));
            assertEquals("中", text(map.stationInfoView, R.id.tvValueDes));
        } finally {
            // server.route returns the handler it replaced, and that handler is put back here so
            // later tests get the normal station list.
            server.route(path, stations);
        }
    }

    /** 站点图 (from its tile) and the distribution map (its page nothing links to) draw the micro stations that came before the parameters. */
    @Test
    public void theStationMapsDrawStationsThatCameBeforeTheParameters() throws Exception {
        // one marker per micro station with readings (an offline one has none)
        long markers = server.store.find("env_stations", "type", "3").stream()
                .filter(station -> !"0".equals(station.get("onLineState").getAsString())).count();
        EnvironmentActivity env = openEnvironment();
        // The tile tap and the launch run inside the supplier, so they happen after
        // openWithLateParameters has installed its delaying route.
        BaiduMap stationMap = openWithLateParameters(() -> {
            tap(env, "站点图");
            return launch(AppTestSupport.nextStarted(2000));
        });
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.markers(stationMap).size() == markers, 5000));
        // The distribution screen is opened directly, since no tile leads to it.
        BaiduMap distribution = openWithLateParameters(() -> launch(new Intent(RuntimeEnvironment.getApplication(), YunTuActivity.class)));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.markers(distribution).size() == markers, 5000));
    }

    @Test
    public void aFollowedStationShowsIn关注AndAfterARestart() throws Exception {
        EnvironmentActivity env = openEnvironment();
        // rlOperateTxt starts the 关注 screen, and rlAddZd on it starts the station manager.
        env.findViewById(R.id.rlOperateTxt).performClick();
        GuanZhuActivity guanZhu = launch(AppTestSupport.nextStarted(2000));
        guanZhu.findViewById(R.id.rlAddZd).performClick();
        ManagerZhanDianActivity manager = launch(AppTestSupport.nextStarted(2000));
        GridView grid = manager.findViewById(R.id.gridView);
        // The last grid cell is the one that starts station selection.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        Intent select = AppTestSupport.nextStarted(2000);
        SelectZhanDianActivity selectScreen = launch(select);
        LinearLayout standard = selectScreen.findViewById(R.id.llBiaoZhun);
        // The standard-station section lists eleven stations once loaded.
        assertTrue(AppTestSupport.waitFor(() -> standard.getChildCount() == 11, 5000));
        String name = text(standard.getChildAt(0), R.id.tvName);
        standard.getChildAt(0).performClick();
        // Picking a station finishes the selection screen.
        assertTrue(AppTestSupport.waitFor(selectScreen::isFinishing, 2000));
        // Robolectric does not pass the finished screen's result back by itself, so RESULT_OK is
        // delivered to the manager by hand against the same intent.
        org.robolectric.Shadows.shadowOf(manager).receiveResult(select, Activity.RESULT_OK, new Intent());
        assertTrue(AppTestSupport.waitFor(() -> texts(manager).contains(name), 2000));
        manager.findViewById(R.id.rlBack).performClick();
        // Leaving the manager returns to 关注, whose title becomes the followed station's name with
        // the "(环境)" suffix.
        assertTrue(AppTestSupport.waitFor(() -> (name + "(环境)").equals(text(guanZhu, R.id.tvTitle)), 5000));

        String code = stationNamed(name).get("code").getAsString();
        // The follow is kept in the ZhanDianDBUtil database, which is what lets a new 关注 screen
        // show it after the restart below.
        assertTrue(new ZhanDianDBUtil(guanZhu.getContentResolver()).containsAtDB(code));
        guanZhu.finish();
        GuanZhuActivity again = launch(new Intent(RuntimeEnvironment.getApplication(), GuanZhuActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> texts(again).contains("PM2.5"), 5000));
        List<String> shown = texts(again);
        assertEquals(name + "(环境)", text(again, R.id.tvTitle));
        assertEquals(pm(code, 0), shown.get(shown.indexOf("PM2.5") - 1));
    }

    @Test
    public void 关注RefreshesTheFirstOfSeveralFollowedStations() throws Exception {
        UserPrefs.setUserTypeCode("1");
        // Each pass opens a new selection screen and picks the next standard station, so three
        // stations end up followed.
        for (int i = 0; i < 3; i++) {
            SelectZhanDianActivity select = launch(new Intent(RuntimeEnvironment.getApplication(), SelectZhanDianActivity.class));
            LinearLayout standard = select.findViewById(R.id.llBiaoZhun);
            assertTrue(AppTestSupport.waitFor(() -> standard.getChildCount() == 11, 5000));
            standard.getChildAt(i).performClick();
        }
        GuanZhuActivity guanZhu = launch(new Intent(RuntimeEnvironment.getApplication(), GuanZhuActivity.class));
        // the shown (first) page gets the station's current values
        assertTrue(AppTestSupport.waitFor(() -> texts(guanZhu).contains("PM2.5"), 5000));
        // The title of the shown page names the station; "(环境)" is removed to look up its code.
        String name = text(guanZhu, R.id.tvTitle).replace("(环境)", "");
        List<String> shown = texts(guanZhu);
        assertEquals(pm(codeOf(name), 0), shown.get(shown.indexOf("PM2.5") - 1));
    }

    @Test
    public void hourlyAndDailyReportsListNewestFirstUntilTheStoredDaysEnd() throws Exception {
        EnvironmentActivity env = openEnvironment();
        ShiBaoActivity hourly = openTile(env, "时报");
        ListView lv = hourly.findViewById(R.id.lvMessage);
        assertTrue(AppTestSupport.waitFor(() -> lv.getAdapter().getCount() > 1, 5000));
        assertEquals("清徐县时报", text(hourly, R.id.tvTitle));
        // a page = today and the six days before; the first row is the latest hour
        assertEquals(8, lv.getAdapter().getCount());
        List<String> first = groupRow(lv, 0, 0);
        assertEquals(new SimpleDateFormat("dd日", Locale.CHINA).format(new Date()) + " " + hourLabel().substring(11, 13) + " 点",
                String.join(" ", first));
        // The first group holds today's hours so far; at 05:xx that is 5 + 1 = 6.
        assertEquals(nowIndex() % 24 + 1, groupSize(lv, 0));
        // the next page holds the three stored days left, and the list ends there
        View footer = lv.getAdapter().getView(7, null, lv);
        footer.findViewById(R.id.tvTip).performClick();
        // Three more day groups bring the count to 10, and the footer is removed because the
        // stored days are used up.
        assertTrue(AppTestSupport.waitFor(() -> lv.getAdapter().getCount() == 10, 5000));
        assertEquals(0, lv.getFooterViewsCount());
        // The oldest day is a complete stored day, so its group holds 24 hours.
        assertEquals(24, groupSize(lv, 9));

        env = openEnvironment();
        RiBaoActivity daily = openTile(env, "日报");
        ListView days = daily.findViewById(R.id.lvMessage);
        assertTrue(AppTestSupport.waitFor(() -> days.getAdapter().getCount() > 1, 5000));
        assertEquals("清徐县日报", text(daily, R.id.tvTitle));
        assertEquals(new SimpleDateFormat("MM月 dd 日", Locale.CHINA).format(new Date()), String.join(" ", groupRow(days, 0, 0)));
        int stored = 0;
        // Footers are excluded so that only day groups are summed.
        for (int g = 0; g < days.getAdapter().getCount() - days.getFooterViewsCount(); g++) {
            stored += groupSize(days, g);
        }
        // One daily entry per stored day: with 10 stored days, nowIndex lies between 216 and 239,
        // and 216 / 24 + 1 = 10.
        assertEquals(nowIndex() / 24 + 1, stored);
    }

    @Test
    public void anHourlyReportPulledAfterItsLastPageLoadsMorePagesAgain() throws Exception {
        EnvironmentActivity env = openEnvironment();
        ShiBaoActivity hourly = openTile(env, "时报");
        ListView lv = hourly.findViewById(R.id.lvMessage);
        assertTrue(AppTestSupport.waitFor(() -> lv.getAdapter().getCount() == 8, 5000));
        lv.getAdapter().getView(7, null, lv).findViewById(R.id.tvTip).performClick();
        assertTrue(AppTestSupport.waitFor(() -> lv.getAdapter().getCount() == 10, 5000));
        assertEquals(0, lv.getFooterViewsCount());
        // the pull to refresh brings the first page back, and with it the way to the next one
        hourly.onRefresh();
        assertTrue(AppTestSupport.waitFor(() -> lv.getAdapter().getCount() == 8, 5000));
        assertEquals(1, lv.getFooterViewsCount());
        lv.getAdapter().getView(7, null, lv).findViewById(R.id.tvTip).performClick();
        assertTrue(AppTestSupport.waitFor(() -> lv.getAdapter().getCount() == 10, 5000));
    }

    @Test
    public void anHourlyReportOpensWithTheSignedInUsersId() throws Exception {
        EnvironmentActivity env = openEnvironment();
        ShiBaoActivity hourly = openTile(env, "时报");
        ListView lv = hourly.findViewById(R.id.lvMessage);
        assertTrue(AppTestSupport.waitFor(() -> lv.getAdapter().getCount() > 1, 5000));
        GridView grid = lv.getAdapter().getView(0, null, lv).findViewById(R.id.gvContent);
        // The first cell of the first day group opens the report page.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent page = AppTestSupport.nextStarted(2000);
        assertNotNull("the report page is opened", page);
        String user = server.store.first("users", "loginNm", "zhangwei").get("id").getAsString();
        // The report URL must end with the signed-in user's id, as looked up from the users table.
        assertTrue(page.getStringExtra("web_url"), page.getStringExtra("web_url").endsWith("&userId=" + user));
    }

    @Test
    public void dailyReportLoadsTheTwoMonthsBeforeOnTap() throws Exception {
        EnvironmentActivity env = openEnvironment();
        // the county's readings reach 100 days further back (the first stored day repeated)
        JsonObject county = server.store.first("env_readings", "code", "140121");
        // The county's hourly array is lengthened by 2400 entries in front: 100 days, each
        // repeating the first stored day's 24 hours. The old array is kept to restore it.
        JsonArray stored = county.getAsJsonArray("h"), longer = new JsonArray();
        for (int i = 0; i < 100 * 24; i++) {
            longer.add(stored.get(i % 24));
        }
        longer.addAll(stored);
        // The store row object is changed in place, so the server serves the longer history
        // without a new route.
        county.add("h", longer);
        try {
            RiBaoActivity daily = openTile(env, "日报");
            ListView days = daily.findViewById(R.id.lvMessage);
            // the first page: this month and the last, then the footer
            assertTrue(AppTestSupport.waitFor(() -> days.getAdapter().getCount() == 3, 5000));
            View footer = days.getAdapter().getView(2, null, days);
            assertEquals("点击加载更多", text(footer, R.id.tvTip));
            footer.findViewById(R.id.tvTip).performClick();
            // Loading more adds two month groups and keeps the footer, because older days are
            // still stored.
            assertTrue(AppTestSupport.waitFor(() -> days.getAdapter().getCount() == 5, 5000));
            // the second page: the two months before, each with all its days
            SimpleDateFormat label = new SimpleDateFormat("MM月", Locale.CHINA);
            Calendar month = Calendar.getInstance();
            // Moving to day 1 before subtracting months keeps add from clamping to a shorter
            // month; for example, the 31st minus two months would otherwise land on a different
            // day.
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, -2);
            assertEquals(label.format(month.getTime()), groupRow(days, 2, 0).get(0));
            // A full month group has one row per day, which getActualMaximum gives for that month.
            assertEquals(month.getActualMaximum(Calendar.DAY_OF_MONTH), groupSize(days, 2));
            month.add(Calendar.MONTH, -1);
            assertEquals(label.format(month.getTime()), groupRow(days, 3, 0).get(0));
        } finally {
            county.add("h", stored);
        }
    }

    @Test
    public void waterSectionsShowTheirClassesAndReadings() throws Exception {
        EnvironmentActivity env = openEnvironment();
        ListView list = tile(env, "水质监测");
        List<String[]> rows = rows(list, R.id.tvName);
        // Four water sections, sorted ascending, with 汾河南高铁桥 first and qx_sw01 as its code in the
        // started intent.
        assertEquals(4, rows.size());
        assertAscending(rows);
        assertEquals("汾河南高铁桥", rows.get(0)[0]);
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = AppTestSupport.nextStarted(2000);
        assertEquals("qx_sw01", intent.getStringExtra("entity_key"));
        Activity tj = launch(intent);
        List<String> expected = new ArrayList<>();
        int today = nowIndex() - nowIndex() % 24;
        for (int i = today; i <= nowIndex(); i++) {
            // Water readings are shown with two decimals, unlike the rounded air values.
            expected.add(String.format(Locale.US, "%.2f", reading("env_water_readings", "qx_sw01", i, 0)));
            expected.add(String.format(Locale.US, "%02d:00", i - today));
        }
        assertTrue(AppTestSupport.waitFor(() -> Collections.indexOfSubList(texts(tj), expected) >= 0, 5000));

        // the section page that nothing links to: its latest readings
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), WaterDetailActivity.class).putExtra("entity_key", "qx_sw01");
        Activity detail = launch(detailIntent);
        // Columns 0 and 1 of the latest hour are expected next to each other on the detail page.
        String ph = String.format(Locale.US, "%.2f", reading("env_water_readings", "qx_sw01", nowIndex(), 0));
        String cod = String.format(Locale.US, "%.2f", reading("env_water_readings", "qx_sw01", nowIndex(), 1));
        assertTrue(AppTestSupport.waitFor(() -> Collections.indexOfSubList(texts(detail), java.util.Arrays.asList(ph, cod)) >= 0, 5000));
        // The detail title adds "断面" to the section name.
        assertEquals("汾河南高铁桥断面", text(detail, R.id.tv_water_detail_title));
    }

    @Test
    public void newsListOpensAnEntryAndEndsAfterTheStoredEntries() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirNewsActivity.class);
        intent.putExtra("key_entity", "空气新闻");
        intent.putExtra("base_url", "pm25.html");
        AirNewsActivity news = launch(intent);
        ListView list = news.findViewById(R.id.listView);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 1, 5000));
        assertEquals("空气新闻", text(news, R.id.tvTitle));
        List<JsonObject> stored = new ArrayList<>();
        // the published ones: the flag the app asks for
        stored.addAll(server.store.find("life_messages", "flag", "2"));
        stored.sort((x, y) -> Long.compare(y.get("longTime").getAsLong(), x.get("longTime").getAsLong()));
        // Eleven entries are the first ten news items plus the footer.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals(stored.get(0).get("contentTitle").getAsString(), text(list.getAdapter().getView(0, null, list), R.id.tvTitle));

        list.getAdapter().getView(0, null, list).findViewById(R.id.llContent).performClick();
        Activity page = launch(AppTestSupport.nextStarted(2000));
        android.webkit.WebView web = first(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // The entry page URL must end with the sign and the newest entry's id.
        assertTrue(web.getUrl(), web.getUrl().endsWith("sign=LifMessage&id=" + stored.get(0).get("id").getAsString()));
        assertTrue(texts(page).contains(stored.get(0).get("contentTitle").getAsString()));

        // The footer at position 10 loads the next page; when it ends, the count equals the stored
        // entries and the footer is gone.
        list.getAdapter().getView(10, null, list).findViewById(R.id.tvTip).performClick();
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == stored.size(), 5000));
        assertEquals(0, list.getFooterViewsCount());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void districtRankingSortsBothWaysAndCutsItsTimeToThePeriod() throws Exception {
        EnvironmentActivity env = openEnvironment();
        ListView list = tile(env, "区县排名");
        View panel = env.findViewById(R.id.contentView);
        // rb_dao (倒序) shows the worst first, so the reversed rows must be ascending.
        panel.findViewById(R.id.rb_dao).performClick();
        List<String[]> rows = rows(list, R.id.tvCq);
        Collections.reverse(rows);
        assertAscending(rows);

        panel.findViewById(R.id.rb_ri).performClick();
        String day = hourLabel().substring(0, 10);
        // The day period shortens the time label to yyyy-MM-dd, which is what the test waits for.
        assertTrue(AppTestSupport.waitFor(() -> day.equals(text(panel, R.id.tv_time)), 5000));
        // the day's values are the means of today's stored hours, still worst first
        int today = nowIndex() - nowIndex() % 24;
        for (String[] row : rows(list, R.id.tvCq)) {
            double sum = 0;
            for (int i = today; i <= nowIndex(); i++) {
                sum += reading("env_readings", codeOf(row[0]), i, 0);
            }
            // Each day value is the rounded mean of today's hours. With hours 168 to 173, the six
            // readings are summed and divided by 173 - 168 + 1 = 6.
            assertEquals(row[0], String.valueOf(Math.round(sum / (nowIndex() - today + 1))), row[1]);
        }
        List<String[]> dayRows = rows(list, R.id.tvCq);
        Collections.reverse(dayRows);
        assertAscending(dayRows);

        panel.findViewById(R.id.rb_nian).performClick();
        // The year period shortens the label to the year alone.
        assertTrue(AppTestSupport.waitFor(() -> day.substring(0, 4).equals(text(panel, R.id.tv_time)), 5000));
    }

    @Test
    public void districtRankingTakesTheSortTappedBeforeItsDataCome() throws Exception {
        EnvironmentActivity env = openEnvironment();
        // filled is false, so the sort is tapped before the list has any rows, and the order must
        // still apply once the data arrives.
        ListView list = tile(env, "区县排名", false);
        env.findViewById(R.id.contentView).findViewById(R.id.rb_dao).performClick();
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0, 5000));
        List<String[]> rows = rows(list, R.id.tvCq);
        Collections.reverse(rows);
        assertAscending(rows);
    }

    @Test
    public void waterRankingReversesOn倒序AndBackOn正序() throws Exception {
        EnvironmentActivity env = openEnvironment();
        ListView list = tile(env, "水质监测");
        // Names alone are compared, so the check is on order and does not depend on value
        // formatting.
        List<String> ascending = names(rows(list, R.id.tvName));
        View panel = env.findViewById(R.id.contentView);
        panel.findViewById(R.id.rb_dao).performClick();
        List<String> descending = names(rows(list, R.id.tvName));
        Collections.reverse(descending);
        assertEquals(ascending, descending);
        // rb_zheng (正序) must restore exactly the original ascending order.
        panel.findViewById(R.id.rb_zheng).performClick();
        assertEquals(ascending, names(rows(list, R.id.tvName)));
    }

    @Test
    public void aServerErrorLeavesTheRankingEmptyWithAHint() throws Exception {
        EnvironmentActivity env = openEnvironment();
        // The route key joins host and path with "|"; it is needed because the cleanup removes
        // this route from the server's private routes map by reflection.
        String key = "www.data-platform.example|airService/air/data/area_data_newest";
        // A 500 reply from the area endpoint must leave the ranking empty and show the "暂无数据"
        // toast.
        server.route("www.data-platform.example", "airService/air/data/area_data_newest", r -> r.reply(500, "text/plain", "error"));
        try {
            ListView list = tile(env, "区县排名", false);
            assertTrue(AppTestSupport.waitFor(() -> "暂无数据".equals(toast()), 5000));
            assertEquals(0, list.getAdapter().getCount());
        } finally {
            // This route had no earlier handler to restore, so the finally block removes its entry
            // instead of putting one back.
            java.lang.reflect.Field routes = StubServer.class.getDeclaredField("routes");
            routes.setAccessible(true);
            ((java.util.Map<?, ?>) routes.get(server)).remove(key);
        }
    }

    @Test
    public void aFollowedStationIsMarkedAndNotAddedTwiceAndTheLastOneStays() throws Exception {
        UserPrefs.setUserTypeCode("1");
        JsonObject station = stationNamed("清徐县环境监测站");
        SelectZhanDianActivity select = launch(new Intent(RuntimeEnvironment.getApplication(), SelectZhanDianActivity.class));
        LinearLayout standard = select.findViewById(R.id.llBiaoZhun);
        assertTrue(AppTestSupport.waitFor(() -> standard.getChildCount() == 11, 5000));
        // The first standard station is followed.
        standard.getChildAt(0).performClick();

        SelectZhanDianActivity again = launch(new Intent(RuntimeEnvironment.getApplication(), SelectZhanDianActivity.class));
        LinearLayout list = again.findViewById(R.id.llBiaoZhun);
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() == 11, 5000));
        // On a second selection screen the followed station is marked with ivDuiHao visible, and
        // the others are INVISIBLE.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivDuiHao).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.ivDuiHao).getVisibility());
        list.getChildAt(0).performClick();
        // Picking it again shows the already-added toast, leaves the screen open and keeps exactly
        // one row in the database.
        assertEquals("该站点已添加", toast());
        assertTrue(!again.isFinishing());
        ZhanDianDBUtil db = new ZhanDianDBUtil(again.getContentResolver());
        assertEquals(1, db.getCount());

        Intent manage = new Intent(RuntimeEnvironment.getApplication(), ManagerZhanDianActivity.class).putExtra("type", 0);
        ManagerZhanDianActivity manager = launch(manage);
        // Edit mode shows the delete buttons; deleting the only station is refused with a toast,
        // and the station stays in the database.
        manager.findViewById(R.id.ivEdit).performClick();
        GridView grid = manager.findViewById(R.id.gridView);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.city_delete_btn).performClick();
        assertEquals("请至少保留一个站点", toast());
        assertTrue(db.containsAtDB(station.get("code").getAsString()));
    }

    @Test
    public void aMicroStationsRankingSwitchesItsScopeOnTheFirstTap() throws Exception {
        // Requests arrive on server threads, so the recorded orderStyle values go into a
        // synchronized list.
        List<String> styles = Collections.synchronizedList(new ArrayList<>());
        StubServer.Route[] ranks = new StubServer.Route[1];
        // ranks[0] first receives the handler being replaced, so the wrapper records the parameter
        // and then hands the request to that earlier handler.
        ranks[0] = server.route("airserviceiot/air/data/list_order", r -> {
            styles.add(r.param("orderStyle"));
            ranks[0].handle(r);
        });
        try {
            EnvironmentActivity env = openEnvironment();
            ListView micro = tile(env, "微观站");
            micro.getAdapter().getView(0, null, micro).performClick();
            Activity rank = page(launch(AppTestSupport.nextStarted(2000)), R.id.rlPaiMing);
            ListView list = rank.findViewById(R.id.listView);
            assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0, 5000));
            rank.findViewById(R.id.rlOperateTxt).performClick();
            assertTrue(AppTestSupport.waitFor(() -> styles.size() == 2 && list.getAdapter().getCount() > 0, 5000));
            // The first request uses scope "2", and one tap on rlOperateTxt makes the next request
            // use "1".
            assertEquals("the scope before and after the tap", java.util.Arrays.asList("2", "1"), styles);
        } finally {
            server.route("airserviceiot/air/data/list_order", ranks[0]);
        }
    }

    @Test
    public void aPollutionsVideoOpensInTheVideoPlayer() throws Exception {
        com.rk.android.qingxu.entity.ecological.Pollution pollution = new com.rk.android.qingxu.entity.ecological.Pollution();
        pollution.setDicPollutionKind(new com.rk.android.qingxu.entity.ecological.DicPollutionKind());
        pollution.setBaGrid(new com.rk.android.qingxu.entity.ecological.BaGrid());
        // The path holds two media files separated by ";"; grid item 1 is the .mp4 file.
        pollution.setPollutionPath("a.jpg;b.mp4");
        Activity screen = launch(new Intent(RuntimeEnvironment.getApplication(), PolluationActivity.class).putExtra("pollution", pollution));
        GridView grid = screen.findViewById(R.id.gvParam);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent opened = AppTestSupport.nextStarted(2000);
        assertEquals("video/*", opened.getType());
        assertTrue(opened.getDataString().endsWith("/b.mp4"));
    }

    @Test
    public void aRefreshOfTwoFollowedStationsEndsWhenTheirValuesReloadMeanwhile() throws Exception {
        UserPrefs.setUserTypeCode("1");
        // Two standard stations are followed, in two separate selection screens.
        for (int i = 0; i < 2; i++) {
            SelectZhanDianActivity select = launch(new Intent(RuntimeEnvironment.getApplication(), SelectZhanDianActivity.class));
            LinearLayout standard = select.findViewById(R.id.llBiaoZhun);
            assertTrue(AppTestSupport.waitFor(() -> standard.getChildCount() == 11, 5000));
            standard.getChildAt(i).performClick();
        }
        // the server holds the second station back until the screen has reloaded the list for the first
        String path = "airserviceiot/air/data/station_info";
        // asked counts the two station_info requests; the second one blocks on reloaded for up to
        // 5 s before being answered.
        CountDownLatch asked = new CountDownLatch(2);
        CountDownLatch reloaded = new CountDownLatch(1);
        StubServer.Route[] info = new StubServer.Route[1];
        info[0] = server.route(path, r -> {
            asked.countDown();
            if (asked.getCount() == 0) {
                reloaded.await(5, TimeUnit.SECONDS);
            }
            info[0].handle(r);
        });
        try {
            Intent manage = new Intent(RuntimeEnvironment.getApplication(), ManagerZhanDianActivity.class).putExtra("first_init", false).putExtra("type", 0);
            ManagerZhanDianActivity manager = launch(manage);
            manager.findViewById(R.id.ivRefresh).performClick();
            // The test waits until both requests have arrived and the main looper is idle, so the
            // first reply has been handled before the second is released.
            assertTrue(AppTestSupport.waitFor(() -> asked.getCount() == 0 && org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle(), 5000));
            reloaded.countDown();
            // The refresh button becoming visible again shows that the refresh finished even
            // though the list was reloaded in between.
            assertTrue(AppTestSupport.waitFor(() -> manager.findViewById(R.id.ivRefresh).getVisibility() == View.VISIBLE, 5000));
        } finally {
            // reloaded is counted down again in finally so that a blocked server thread is
            // released even when an assertion fails.
            reloaded.countDown();
            server.route(path, info[0]);
            // the followed stations outlive the test (one database helper per process)
            new ZhanDianDBUtil(RuntimeEnvironment.getApplication().getContentResolver()).clear();
        }
    }

    @Test
    public void rowsMadeAfterAStationIsPickedForComparisonShowTheirStation() throws Exception {
        // as the county rank list opens a station
        Activity detail = launch(new Intent(RuntimeEnvironment.getApplication(), StationInfoActivity.class)
                .putExtra("entity_key", new com.rk.android.qingxu.entity.ecological.ZhanDianDetail("qx_gk01", "清徐县环境监测站", 2, 4, 1)));
        assertTrue(AppTestSupport.waitFor(() -> texts(detail).contains("PM2.5"), 5000));
        CompareListActivity compare = (CompareListActivity) page(detail, R.id.rlCompare);
        assertTrue(AppTestSupport.waitFor(() -> compare.adapter.getCount() > 1, 5000));
        // a pick turns compare mode on: each row the list makes still shows its station
        compare.lvCompare.performItemClick(compare.lvCompare.getChildAt(0), 0, 0);
        for (int i = 0; i < compare.adapter.getCount(); i++) {
            View row = compare.adapter.getView(i, null, compare.lvCompare);
            assertEquals(compare.nearbyStations.get(i).getName(), text(row, R.id.tvName));
        }
    }

    @Test
    public void aCalmHourOfTheWindCurveIsDrawnInsideItsRow() throws Exception {
        Activity detail = launch(new Intent(RuntimeEnvironment.getApplication(), StationInfoActivity.class)
                .putExtra("entity_key", new com.rk.android.qingxu.entity.ecological.ZhanDianDetail("qx_gk01", "清徐县环境监测站", 2, 4, 1)));
        // the wind speed rows as the page makes them: a fresh breeze, then calm
        List<ParamInfoValueYY> speeds = new ArrayList<>();
        // Two speeds, 8.0 and then 0.1, are the breeze and the calm hour that the curve must draw.
        for (String speed : new String[]{"8.0", "0.1"}) {
            ParamInfoValueYY value = new ParamInfoValueYY();
            value.setSignalValue(speed);
            value.setFlag("N");
            speeds.add(value);
        }
        View column = new WindLineView(detail, speeds, 1, false);
        // measured as a column of the horizontally scrolling value row
        column.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        WindValueLineView line = column.findViewById(R.id.lineView);
        float[] lowest = {0}, left = {-1}, right = {0};
        // The Canvas subclass only records circles: lowest keeps the greatest bottom edge, while
        // left and right keep the edges of the last circle drawn.
        line.onDraw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                lowest[0] = Math.max(lowest[0], y + radius);
                left[0] = x - radius;
                right[0] = x + radius;
            }
        });
        int rowHeight = line.getLayoutParams().height;
        // The dot must end below 0 and no lower than the row's layout height, and lie within the
        // measured width.
        assertTrue("calm's dot ends at " + lowest[0] + " in a row of " + rowHeight, lowest[0] > 0 && lowest[0] <= rowHeight);
        assertTrue("calm's dot spans " + left[0] + ".." + right[0] + " in a column " + line.getMeasuredWidth() + " wide",
                left[0] >= 0 && right[0] <= line.getMeasuredWidth());
    }

    // ---------------------------------------------------------------- helpers

    /** The screen as GovServiceFragment opens it for menu 1414. */
    private EnvironmentActivity openEnvironment() {
        UserPrefs.setUserTypeCode("1");
        // The title extra "环境监测" is what the screen shows in tvTitle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnvironmentActivity.class).putExtra("key_entity", "环境监测");
        EnvironmentActivity env = launch(intent);
        // A non-empty PM2.5 field marks the panel's first reply as handled.
        assertTrue(AppTestSupport.waitFor(() -> text(env, R.id.tvPM25).length() > 0, 5000));
        assertEquals("环境监测", text(env, R.id.tvTitle));
        return env;
    }

    /**
     * Opens the map screen while the server holds its parameter list back (asked again behind the other
     * requests) until the screen shows its stations; returns its map once the parameters are shown too.
     */
    private BaiduMap openWithLateParameters(java.util.function.Supplier<Activity> open) throws Exception {
        String path = "airserviceiot/air/data2/list_signal";
        CountDownLatch stationsShown = new CountDownLatch(1);
        StubServer.Route[] parameters = new StubServer.Route[1];
        parameters[0] = server.route(path, r -> {
            // Each parameter request waits up to 300 ms for the stations to be shown, and is
            // answered normally once they are.
            if (stationsShown.await(300, TimeUnit.MILLISECONDS)) {
                parameters[0].handle(r);
                return;
            }
            java.lang.reflect.Field exchange = Req.class.getDeclaredField("exchange");
            exchange.setAccessible(true);
            ((HttpExchange) exchange.get(r)).getResponseHeaders().set("Location", "/" + path + "?type=" + r.param("type"));
            r.reply(307, "text/plain", "");
        });
        try {
            Activity screen = open.get();
            // the location button comes back with the stations
            assertTrue(AppTestSupport.waitFor(() -> screen.findViewById(R.id.ivLocation).getVisibility() == View.VISIBLE, 5000));
            GridView grid = screen.findViewById(R.id.gvParam);
            // The parameter grid must still be empty when the stations appear, which is the order
            // this helper sets up.
            assertEquals("parameters before the stations", 0, grid.getAdapter().getCount());
            // Releasing the latch lets the next redirected request be answered, and the grid then
            // fills.
            stationsShown.countDown();
            assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getCount() > 0, 5000));
            return first(screen.getWindow().getDecorView(), MapView.class).getMap();
        } finally {
            // The replaced handler is restored so that later requests get the parameters without
            // delay.
            server.route(path, parameters[0]);
        }
    }

    private static ListView tile(EnvironmentActivity env, String name) {
        return tile(env, name, true);
    }

    /** Taps a tile whose panel opens in place; returns the panel's list (filled when wanted). */
    private static ListView tile(EnvironmentActivity env, String name, boolean filled) {
        tap(env, name);
        // The panel's ListView is the first one found under contentView, and its absence fails
        // with the tile name.
        ListView list = first(env.findViewById(R.id.contentView), ListView.class);
        assertNotNull(name, list);
        if (filled) {
            assertTrue(name, AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0, 5000));
        }
        return list;
    }

    private static void tap(EnvironmentActivity env, String name) {
        GridView grid = env.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Grid items are MenuEntity objects matched by name; every matching entry is clicked.
            if (name.equals(((com.rk.android.library.entity.MenuEntity) grid.getAdapter().getItem(i)).getName())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openTile(EnvironmentActivity env, String name) throws Exception {
        tap(env, name);
        // The cast to T is unchecked; the caller's variable type decides which activity class is
        // expected.
        return (T) launch(AppTestSupport.nextStarted(2000));
    }

    private static Activity page(Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        return launch(AppTestSupport.nextStarted(2000));
    }

    /** Name and value of each ranking row, in list order. */
    private static List<String[]> rows(ListView list, int nameId) {
        List<String[]> rows = new ArrayList<>();
        // Footer views are excluded from the count so that load-more rows are not read as ranking
        // rows.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(new String[]{text(row, nameId), text(row, R.id.tvValue)});
        }
        return rows;
    }

    private static List<String> names(List<String[]> rows) {
        List<String> names = new ArrayList<>();
        for (String[] row : rows) {
            names.add(row[0]);
        }
        return names;
    }

    private static void assertAscending(List<String[]> rows) {
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1)[0] + " before " + rows.get(i)[0],
                    Double.parseDouble(rows.get(i - 1)[1]) <= Double.parseDouble(rows.get(i)[1]));
        }
    }

    /** Texts of one report row (a message of the day group). */
    private static List<String> groupRow(ListView list, int group, int row) {
        // Each report list entry is a day or month group whose rows sit in its gvContent grid.
        GridView grid = list.getAdapter().getView(group, null, list).findViewById(R.id.gvContent);
        return AppTestSupport.visibleTexts(grid.getAdapter().getView(row, null, grid));
    }

    private static int groupSize(ListView list, int group) {
        GridView grid = list.getAdapter().getView(group, null, list).findViewById(R.id.gvContent);
        return grid.getAdapter().getCount();
    }

    // the store: stations and their hourly rows (row 0 = 00:00 of the first stored day, the last day = today)

    private JsonObject stationNamed(String name) {
        JsonObject s = server.store.first("env_stations", "name", name);
        assertNotNull(name, s);
        return s;
    }

    private String codeOf(String name) {
        return stationNamed(name).get("code").getAsString();
    }

    private int nowIndex() {
        // The number of stored days comes from the first readings row's array length divided by
        // 24. With 240 entries there are 10 days, and at 05:xx the index is 9 × 24 + 5 = 221.
        int days = server.store.table("env_readings").get(0).getAsJsonObject().getAsJsonArray("h").size() / 24;
        return (days - 1) * 24 + Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The first row with the code is used, and column indexes into that hour's reading array; an
     * unknown code fails with the code as the message.
     */
    private float reading(String table, String code, int hour, int column) {
        for (JsonElement e : server.store.table(table)) {
            if (code.equals(e.getAsJsonObject().get("code").getAsString())) {
                JsonArray h = e.getAsJsonObject().getAsJsonArray("h");
                return h.get(hour).getAsJsonArray().get(column).getAsFloat();
            }
        }
        throw new AssertionError(code);
    }

    /** A pollutant of the latest hour as the screens round it. */
    private String pm(String code, int column) {
        // Math.round rounds half up, so a reading of 35.5 is expected as "36".
        return String.valueOf(Math.round(reading("env_readings", code, nowIndex(), column)));
    }

    private static String hourLabel() {
        // Locale.US keeps the digits and separators fixed, so substrings at fixed offsets (0 to
        // 10, 11 to 13, 11 onward) stay valid.
        return new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.US).format(new Date());
    }

    private static String levelName(int aqi) {
        // The bands end at 50, 100, 150, 200 and 300 inclusive; for example, 88 gives 良 and 150
        // gives 轻度污染.
        return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : aqi <= 300 ? "重度污染" : "严重污染";
    }

    private static List<String> texts(Activity a) {
        return AppTestSupport.visibleTexts(a.getWindow().getDecorView());
    }}
