/*
 * Robolectric tests of the cooking-fume screens: the tab hub, the ranked monitor list with its
 * filter drawer, a monitor's detail, rank and statistics pages, the nearby map with its marker
 * cards, and the air statistics pages. Tab contents are not run inside the hub; tabIntent reads
 * each tab's intent and the test launches it. Expected content is rebuilt from the store tables
 * yy_devices, yy_enterprises, yy_readings and yy_follows, mostly through expectedRanking. Tests
 * that edit store rows or routes restore them in finally blocks, and frames settles drawer
 * animations by idling and drawing.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import static com.rk.android.qingxu.AppTestSupport.click;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.markers;
import static com.rk.android.qingxu.AppTestSupport.text;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import server.StubServer;

/**
 * Cooking-fume monitoring (menu 油烟监测): the hub's tabs, the restaurant list with its ranking and
 * filters, a monitor's detail, rank and statistics pages, and the nearby map.
 */
@RunWith(RobolectricTestRunner.class)
public class LampblackTest {

    /**
     * Signs in for every test; followed matches follow rows by userId 1001.
     */
    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    /**
     * A new server per test instance, since JUnit builds one instance per test method;
     * expectedRanking and the other helpers read its store directly.
     */
    private final StubServer server = StubServer.start();

    /**
     * The hub's two tabs: tag 0 holds the nearby map and is selected first, tag 1 holds the
     * monitor list, started with entity_key 6; tabCanYin switches to tag 1.
     */
    @Test
    public void hubShowsTheMapAndRestaurantTabs() {
        LampblackActivity hub = openHub();
        TabHost tabs = hub.findViewById(android.R.id.tabhost);
        assertEquals("云图", shadowOf(shadowOf(tabs).getSpecByTag("0")).getIndicatorLabel());
        assertEquals("油烟监测", shadowOf(shadowOf(tabs).getSpecByTag("1")).getIndicatorLabel());
        assertEquals(YYNearbyActivity.class.getName(), tabIntent(hub, "0").getComponent().getClassName());
        Intent list = tabIntent(hub, "1");
        assertEquals(StationYYActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(6, list.getIntExtra("entity_key", 0));
        assertEquals(0, tabs.getCurrentTab());
        hub.findViewById(R.id.tabCanYin).performClick();
        assertEquals(1, tabs.getCurrentTab());
    }

    /**
     * The list's first two adapter positions are not ranked rows, position 0 being the county
     * header, so ranked rows are compared from position 2 against the highest-first ranking of all
     * monitors.
     */
    @Test
    public void restaurantListRanksTheMonitorsByTheirNewestFumeReading() throws Exception {
        StationYYActivity screen = openList();
        assertEquals(expectedRanking(e -> true, false), rows(screen.listView, 2));
        // the header: the county's newest hour from the air stations
        View header = screen.listView.getAdapter().getView(0, null, screen.listView);
        assertEquals("清徐县", ((TextView) header.findViewById(R.id.tvStationName)).getText().toString());
    }

    /**
     * Filters are chosen in the condition drawer and applied with tvConditionSure; a second
     * opening keeps the earlier area and order, so after choosing a scale the list must match area
     * and scale together, still ascending.
     */
    @Test
    public void areaScaleAndOrderFiltersNarrowTheList() throws Exception {
        StationYYActivity screen = openList();
        screen.rlShowMenu.performClick();
        // The drawer animates, so frames drives the looper and draws until it settles before its
        // list is read.
        frames(screen, 600);
        // The filter groups load from the server; the test waits until at least four are in.
        assertTrue(AppTestSupport.waitFor(() -> screen.conditionList.getAdapter().getCount() >= 4, 10000));
        chooseCondition(screen, "城区", "清源镇");
        // This order option is ascending, so the expected ranking is built with ascending true:
        // lowest fume first.
        chooseCondition(screen, "排序方式", "正序");
        screen.tvConditionSure.performClick();
        frames(screen, 600);
        assertTrue(AppTestSupport.waitFor(() -> rows(screen.listView, 2).equals(expectedRanking(e -> e.get("areaName").getAsString().equals("清源镇"), true)), 10000));
        assertEquals("清源镇", screen.tvChengQu.getText().toString());

        screen.rlShowMenu.performClick();
        frames(screen, 600);
        chooseCondition(screen, "企业规模", "大型");
        screen.tvConditionSure.performClick();
        frames(screen, 600);
        List<String> big = expectedRanking(e -> e.get("areaName").getAsString().equals("清源镇")
                && e.get("scale").getAsString().equals("大型"), true);
        assertTrue(AppTestSupport.waitFor(() -> rows(screen.listView, 2).equals(big), 10000));
        assertEquals("大型", screen.tvGuiMo.getText().toString());
    }

    /**
     * Opens the third-ranked row, checks the detail's title, value, status text and rank, then
     * toggles the follow twice.
     */
    @Test
    public void aMonitorsDetailShowsItsFiguresAndRankAndFollows() throws Exception {
        StationYYActivity list = openList();
        // the third-ranked row (highest fume first)
        View row = list.listView.getAdapter().getView(4, null, list.listView);
        // Ranked rows start at adapter position 2, so position 4 is the third; its text splits
        // into rank, restaurant, outlet and value, which holds only while none of them contains a
        // space.
        String[] shown = rows(list.listView, 4).get(0).split(" ");
        row.findViewById(R.id.llItem).performClick();
        Intent intent = AppTestSupport.nextStarted(2000);
        assertEquals(StationYYInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The monitor's mn is taken from the started intent before launching, for the follow
        // lookups.
        String mn = ((ZhanDianDetailYY) intent.getSerializableExtra("entity_key")).getEntDeviceView().getMn();
        StationYYInfoActivity detail = launch(intent);
        assertEquals(shown[2], detail.tvTitle.getText().toString());
        assertTrue(AppTestSupport.waitFor(() -> shown[3].equals(detail.tvAqi.getText().toString())
                && detail.tvYYRank.getText().length() > 0, 10000));
        assertEquals("正常", detail.tvAqiDes.getText().toString());
        // its rank among all monitors, lowest fume first
        String rank = null;
        // The loop keeps the last matching line; padding restaurant and outlet with spaces makes
        // the match cover whole fields. With six monitors of distinct values, the third highest is
        // the fourth lowest, so the detail must show 4.
        for (String r : expectedRanking(e -> true, true)) {
            if (r.contains(" " + shown[1] + " " + shown[2] + " ")) {
                rank = r.split(" ")[0];
            }
        }
        assertEquals(rank, detail.tvYYRank.getText().toString());

        // the follow state comes from the server; each tap turns it over there and on the screen
        boolean was = followed(mn);
        // getIsAttention holds 1 when followed and 0 otherwise, matching the presence of a
        // yy_follows row for this user and mn.
        assertEquals(was ? 1 : 0, detail.zhanDianDetail.getIsAttention());
        detail.rlOperate.performClick();
        assertTrue(AppTestSupport.waitFor(() -> followed(mn) != was && detail.zhanDianDetail.getIsAttention() == (was ? 0 : 1), 10000));
        // The second tap restores the original follow state, so the store is left as found.
        detail.rlOperate.performClick();
        assertTrue(AppTestSupport.waitFor(() -> followed(mn) == was && detail.zhanDianDetail.getIsAttention() == (was ? 1 : 0), 10000));
    }

    /**
     * Checks the rank page against the ascending ranking, then the statistics page's day and month
     * views for the same monitor.
     */
    @Test
    public void rankAndStatisticsPagesShowTheMonitorsFigures() throws Exception {
        StationYYActivity list = openList();
        // Position 2 is the first ranked row, the monitor with the highest fume value.
        list.listView.getAdapter().getView(2, null, list.listView).findViewById(R.id.llItem).performClick();
        StationYYInfoActivity detail = launch(AppTestSupport.nextStarted(2000));
        String mn = detail.zhanDianDetail.getEntDeviceView().getMn();
        assertTrue(AppTestSupport.waitFor(() -> detail.tvYYRank.getText().length() > 0, 10000));

        detail.llRank.performClick();
        StationYYRankActivity rank = launch(AppTestSupport.nextStarted(2000));
        assertTrue(AppTestSupport.waitFor(() -> rank.lvRank.getAdapter() != null, 10000));
        // The rank page has no header rows, and its lines are compared on rank, outlet and value
        // only; the second field, the list's restaurant column, is left out.
        List<String> expected = new ArrayList<>();
        for (String r : expectedRanking(e -> true, true)) {
            String[] f = r.split(" ");
            expected.add(f[0] + " " + f[2] + " " + f[3]);
        }
        List<String> shown = new ArrayList<>();
        for (String r : rows(rank.lvRank, 0)) {
            String[] f = r.split(" ");
            shown.add(f[0] + " " + f[2] + " " + f[3]);
        }
        assertEquals(expected, shown);
        // rankValue is 1-based, so it indexes the page's lines at rankValue - 1; that line's rank
        // must equal the one the detail shows.
        assertEquals(detail.tvYYRank.getText().toString(), shown.get(rank.rankValue - 1).split(" ")[0]);

        detail.findViewById(R.id.ly_whj).performClick();
        StatisticsYYActivity stats = launch(AppTestSupport.nextStarted(2000));
        // day: one value per hour of today for the first factor (fume), and today against yesterday
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Counts today's readings of this monitor by the yyyy-MM-dd prefix of their time field;
        // the day view draws one value column per such reading.
        int hoursToday = 0;
        for (JsonObject r : server.store.find("yy_readings", "mn", mn)) {
            hoursToday += r.get("time").getAsString().startsWith(today) ? 1 : 0;
        }
        // Copied into an effectively final local so the lambda can use it.
        int hours = hoursToday;
        assertTrue(AppTestSupport.waitFor(() -> stats.dayView.valueLine.getChildCount() == hours
                && stats.dayView.tbfxTime1.getText().length() > 0, 10000));
        assertEquals(today, stats.dayView.tbfxTime1.getText().toString());
        // Yesterday is computed as now minus one day in milliseconds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)),
                stats.dayView.tbfxTime2.getText().toString());
        // The progress bar must be hidden once both dates are shown.
        assertEquals(View.GONE, stats.progressBar.getVisibility());

        // month: the hour of the day in which the fume peaked most often this month
        View switcher = stats.findViewById(R.id.switchmultibutton);
        // An ACTION_UP at three quarters of the switch's width lands on its right half, which
        // selects the month view.
        switcher.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, switcher.getWidth() * 0.75f, 5, 0));
        assertEquals(View.VISIBLE, stats.monthView.getVisibility());
        // The first seven characters of today's date, its yyyy-MM part.
        String month = today.substring(0, 7);
        java.util.Set<String> days = new java.util.TreeSet<>();
        java.util.Map<String, JsonObject> peaks = new java.util.HashMap<>();
        for (JsonObject r : server.store.find("yy_readings", "mn", mn)) {
            String day = r.get("time").getAsString().substring(0, 10);
            if (day.startsWith(month)) {
                days.add(day);
                JsonObject peak = peaks.get(day);
                // Each past day of the month keeps its reading with the highest a34041, the fume
                // value the list ranks by; today is left out of the peaks though it counts as a
                // day, and on a tie the reading found first stays.
                if (!day.equals(today) && (peak == null || r.get("a34041").getAsDouble() > peak.get("a34041").getAsDouble())) {
                    peaks.put(day, r);
                }
            }
        }
        // one value per day of the month; the peak hour is the one most days peaked in
        assertTrue(AppTestSupport.waitFor(() -> stats.monthView.valueLine.getChildCount() == days.size(), 10000));
        // Tallies peaks by hour: in a time laid out as yyyy-MM-dd HH:mm:ss, characters 11 and 12
        // are the hour, so a peak at 14:00 adds to counts[14].
        int[] counts = new int[24];
        for (JsonObject peak : peaks.values()) {
            counts[Integer.parseInt(peak.get("time").getAsString().substring(11, 13))]++;
        }
        int most = Arrays.stream(counts).max().getAsInt();
        // On the first day of a month no past day exists, every count stays 0 and the peak-hour
        // text is not checked.
        if (most > 0) {
            assertTrue(AppTestSupport.waitFor(() -> stats.monthView.fztjTime.getText().length() > 0, 10000));
            String text = stats.monthView.fztjTime.getText().toString();
            assertTrue(text, text.startsWith("本月浓度最高时间点") && text.endsWith(":00"));
            // The label's first nine characters are its fixed prefix and the last three are ":00",
            // so the substring is the hour; any hour whose count equals the maximum passes, which
            // allows ties.
            assertEquals(most, counts[Integer.parseInt(text.substring(9, text.length() - 3))]);
        }
    }

    /**
     * Sets the monitor's newest temperature to -2.7 and expects the day view's last temperature
     * value to read -3: the nearest degree to -2.7 is -3, while dropping the fraction would give
     * -2.
     */
    @Test
    public void statisticsRoundANegativeTemperatureToTheNearestDegree() throws Exception {
        StationYYActivity list = openList();
        list.listView.getAdapter().getView(2, null, list.listView).findViewById(R.id.llItem).performClick();
        // Only the intent's monitor is needed; the statistics page is launched directly with it.
        java.io.Serializable monitor = AppTestSupport.nextStarted(2000).getSerializableExtra("entity_key");
        JsonObject reading = newest(((ZhanDianDetailYY) monitor).getEntDeviceView().getMn());
        // The original value is kept so the finally block can put it back in the store row.
        double before = reading.get("a01001").getAsDouble();
        // a winter hour: -2.7 °C
        reading.addProperty("a01001", -2.7);
        try {
            StatisticsYYActivity stats = launch(new Intent(RuntimeEnvironment.getApplication(), StatisticsYYActivity.class)
                    .putExtra("entity_key", monitor));
            assertTrue(AppTestSupport.waitFor(() -> stats.dayView.paramLayout.getChildCount() > 1, 10000));
            // The second parameter row is the temperature; tapping it switches the value line to
            // that factor.
            View temperature = stats.dayView.paramLayout.getChildAt(1);
            assertEquals("温度", text(temperature, R.id.tvName));
            temperature.performClick();
            ViewGroup line = stats.dayView.valueLine;
            assertTrue(AppTestSupport.waitFor(() -> temperature.findViewById(R.id.tvName).isSelected()
                    && line.getChildCount() > 0, 10000));
            // the newest hour is the last one of the day
            assertEquals("-3", text(line.getChildAt(line.getChildCount() - 1), R.id.tvValue));
        } finally {
            reading.addProperty("a01001", before);
        }
    }

    /**
     * restaurants collapses monitors into a sorted name set while markedRestaurants keeps one name
     * per marker, so equal sizes and equal sorted lists mean each restaurant with a monitor has
     * exactly one marker.
     */
    @Test
    public void nearbyMapMarksEachRestaurantAndFiltersByScale() throws Exception {
        YYNearbyActivity map = launch(tabIntent(openHub(), "0"));
        List<String> all = restaurants(e -> true);
        assertTrue(AppTestSupport.waitFor(() -> markedRestaurants(map).size() == all.size(), 10000));
        assertEquals(all, sorted(markedRestaurants(map)));
        assertEquals("油烟浓度", map.tvTitleCondation.getText().toString());

        map.findViewById(R.id.lyCondation).performClick();
        frames(map, 600);
        // The lyCondation tap must have opened the drawer holding the scale grid.
        assertTrue(map.drawerLayout.isDrawerOpen(map.rlMenu));
        clickItem(map.gvWgCondations, "大型");
        // After back closes the drawer, the markers must be those of large restaurants only.
        map.onBackPressed();
        frames(map, 600);
        List<String> big = restaurants(e -> "大型".equals(e.get("scale").getAsString()));
        assertTrue(AppTestSupport.waitFor(() -> sorted(markedRestaurants(map)).equals(big), 10000));
    }

    /**
     * A restaurant with two outlets gets a card listing both values and offering navigation, which
     * leads to a toast and a download prompt while Baidu Map is absent; a restaurant with one
     * outlet opens that monitor's detail when its card is tapped.
     */
    @Test
    public void aRestaurantsCardListsItsMonitorsAndOffersNavigation() throws Exception {
        YYNearbyActivity map = launch(tabIntent(openHub(), "0"));
        assertTrue(AppTestSupport.waitFor(() -> markedRestaurants(map).size() == restaurants(e -> true).size(), 10000));

        // a restaurant with two outlets: its card lists both
        View card = tapMarker(map, "清徐老陈醋大酒店");
        List<String> texts = AppTestSupport.visibleTexts(card);
        assertTrue(texts.toString(), texts.contains("清徐老陈醋大酒店") && texts.contains("大型"));
        assertEquals(2, ((ListView) card.findViewById(R.id.lvValues)).getAdapter().getCount());

        card.findViewById(R.id.daohangLayout).performClick();
        AppTestSupport.idle(300);
        // Chooses Baidu Map in the navigation dialog; no such package is installed in this test,
        // so the app says so and asks whether to download.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图");
        assertEquals("您还未安装百度地图！", ShadowToast.getTextOfLatestToast());
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(confirm.getWindow().getDecorView()).contains("下载百度地图？"));
        click(confirm.getWindow().getDecorView(), "下载");
        // Confirming starts an ACTION_VIEW intent for the download page.
        Intent download = AppTestSupport.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://map.baidu.com/zt/client/index/", download.getDataString());

        // a restaurant with one outlet: its card opens that monitor's detail
        card = tapMarker(map, "聚福楼饭店");
        card.performClick();
        Intent detail = AppTestSupport.nextStarted(1000);
        assertEquals(StationYYInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The one-outlet restaurant's monitor is YY0003 in the store.
        assertEquals("YY0003", ((ZhanDianDetailYY) detail.getSerializableExtra("entity_key")).getEntDeviceView().getMn());
    }

    /**
     * Registers the Baidu Map package with the shadow package manager, so choosing it starts a
     * directions intent aimed at that package with a baidumap scheme URI.
     */
    @Test
    public void anInstalledMapAppIsOfferedTheDirections() throws Exception {
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
        YYNearbyActivity map = launch(tabIntent(openHub(), "0"));
        assertTrue(AppTestSupport.waitFor(() -> markedRestaurants(map).size() == restaurants(e -> true).size(), 10000));
        tapMarker(map, "清徐老陈醋大酒店").findViewById(R.id.daohangLayout).performClick();
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null, 1000));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图");
        Intent directions = AppTestSupport.nextStarted(1000);
        assertEquals("com.baidu.BaiduMap", directions.getPackage());
        assertTrue(directions.getDataString(), directions.getDataString().startsWith("baidumap://map/direction?"));
    }

    /**
     * Copies the newest fume value of YY0001 into the newest reading of YY0006, refreshes, and
     * checks that the two share a rank, that later ranks follow position and that the offline
     * monitor comes last.
     */
    @Test
    public void equalReadingsShareARankAndOfflineMonitorsComeLast() throws Exception {
        StationYYActivity screen = openList();
        // a new reading of the school canteen equals the hotel's first outlet; pull to refresh
        JsonObject a = newest("YY0001");
        JsonObject b = newest("YY0006");
        double before = b.get("a34041").getAsDouble();
        // The row is changed in place in the store, so the refresh reads it; the finally block
        // restores the old value.
        b.addProperty("a34041", a.get("a34041").getAsDouble());
        try {
            screen.onRefresh();
            List<String> expected = expectedRanking(e -> true, false);
            assertTrue(AppTestSupport.waitFor(() -> rows(screen.listView, 2).equals(expected), 10000));
            List<String> shown = rows(screen.listView, 2);
            String ra = null;
            String rb = null;
            for (String row : shown) {
                ra = row.contains("老陈醋大酒店 1号排口") ? row : ra;
                rb = row.contains("食堂排口") ? row : rb;
            }
            // Rows are found by their outlet text; both must carry the same rank.
            assertEquals(ra.split(" ")[0], rb.split(" ")[0]);
            // equal values share the first one's rank; a new value ranks by its place; no reading last
            for (int i = 1; i < shown.size(); i++) {
                String[] prev = shown.get(i - 1).split(" ");
                String[] row = shown.get(i).split(" ");
                // A row equal in value to the one before takes its rank, otherwise its 1-based
                // position; NA rows compare equal to each other, so the offline block shares the
                // rank after the last online position.
                assertEquals(shown.get(i), row[3].equals(prev[3]) ? prev[0] : String.valueOf(i + 1), row[0]);
            }
            // A monitor with no recent reading shows NA and sorts after every online row.
            assertTrue(shown.get(shown.size() - 1).endsWith("东于农家乐餐厅 厨房排口 NA"));
        } finally {
            b.addProperty("a34041", before);
        }
    }

    /**
     * Keeps the small-scale filter, turns every small restaurant into a middle one in the store
     * and refreshes: the list must show all monitors, the drawer must open and close with loading
     * finished, and the scale label must still read the kept choice.
     */
    @Test
    public void aKeptScaleThatARefreshLeftWithoutMonitorsClosesTheDrawer() throws Exception {
        StationYYActivity screen = openList();
        screen.rlShowMenu.performClick();
        frames(screen, 600);
        assertTrue(AppTestSupport.waitFor(() -> screen.conditionList.getAdapter().getCount() >= 4, 10000));
        chooseCondition(screen, "企业规模", "小型");
        screen.tvConditionSure.performClick();
        frames(screen, 600);
        List<String> small = expectedRanking(e -> "小型".equals(e.get("scale").getAsString()), false);
        assertTrue(AppTestSupport.waitFor(() -> rows(screen.listView, 2).equals(small), 10000));
        // the small restaurants are now of middle size; a refresh leaves no monitor of the kept scale
        List<JsonObject> grown = server.store.find("yy_enterprises", "scale", "小型");
        try {
            grown.forEach(e -> e.addProperty("scale", "中型"));
            screen.onRefresh();
            List<String> all = expectedRanking(e -> true, false);
            assertTrue(AppTestSupport.waitFor(() -> rows(screen.listView, 2).equals(all)
                    && screen.pbProgress.getVisibility() == View.GONE, 10000));
            screen.rlShowMenu.performClick();
            frames(screen, 600);
            // The drawer is closed directly rather than by confirming, and must stay closed with
            // loading finished.
            screen.drawerLayout.closeDrawers();
            frames(screen, 600);
            assertFalse(screen.drawerLayout.isDrawerOpen(screen.rlMenu));
            assertTrue(AppTestSupport.waitFor(() -> screen.pbProgress.getVisibility() == View.GONE, 10000));
            assertEquals("小型", screen.tvGuiMo.getText().toString());
        } finally {
            grown.forEach(e -> e.addProperty("scale", "小型"));
        }
    }

    /**
     * With no active network the list toasts a connection failure, stops the refresh indicator and
     * keeps only its two non-ranked rows; restoring the network and refreshing loads every
     * monitor.
     */
    @Test
    public void withoutNetworkTheListSaysSoAndLoadsOnRefresh() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored before the refresh.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        StationYYActivity screen = launch(tabIntent(openHub(), "1"));
        AppTestSupport.idle(500);
        assertEquals("网络连接失败", toast());
        assertFalse(screen.refreshlayout.isRefreshing());
        assertEquals(2, screen.listView.getAdapter().getCount());

        shadowOf(cm).setActiveNetworkInfo(network);
        screen.onRefresh();
        // Two non-ranked rows plus one per monitor in yy_devices.
        assertTrue(AppTestSupport.waitFor(() -> screen.listView.getAdapter().getCount() == 2 + server.store.table("yy_devices").size(), 10000));
    }

    /**
     * The county's air statistics: the day view lists six factors and starts its first factor at
     * midnight, and the month view ends at today's date in MM-dd form.
     */
    @Test
    public void airStationStatisticsShowTheDaysFigures() throws Exception {
        // as the air station page (StationInfoActivity) opens it for the county
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class)
                .putExtra("entity_key", new ZhanDianDetail("140121", "清徐县", 2, 1, 1, 2));
        StatisticsActivity stats = launch(intent);
        // day: the factors, and the first factor hour by hour from midnight
        assertTrue(AppTestSupport.waitFor(() -> stats.dayView.valueLineContainer.getChildCount() > 0, 10000));
        List<String> day = AppTestSupport.visibleTexts(stats.dayView);
        assertEquals(Arrays.asList("PM2.5", "PM10", "SO₂", "NO₂", "CO", "O₃"), day.subList(0, 6));
        // The second text of the first value column is its time.
        assertEquals("00:00", AppTestSupport.visibleTexts(stats.dayView.valueLineContainer.getChildAt(0)).get(1));

        // month: day by day up to today
        View switcher = stats.findViewById(R.id.switchmultibutton);
        switcher.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, switcher.getWidth() * 0.75f, 5, 0));
        assertEquals(View.GONE, stats.dayView.getVisibility());
        assertTrue(AppTestSupport.waitFor(() -> stats.monthView.valueLineContainer.getChildCount() > 0, 10000));
        ViewGroup days = stats.monthView.valueLineContainer;
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()),
                AppTestSupport.visibleTexts(days.getChildAt(days.getChildCount() - 1)).get(1));
    }

    /**
     * Wraps the route to record the projectId parameter, runs WrwRequestCallback for the county's
     * whole current day, and checks the message delivered to the handler and the project sent.
     */
    @Test
    public void thePollutantShareRequestCarriesTheProjectAsTheStatisticsPagesDo() throws Exception {
        // WrwRequestCallback asks what WrwDataTask asks for the county's day, with the same project id
        String path = "airService/air/sta/primary_poll_distribute";
        String[] project = new String[1];
        // The wrapper records the parameter, then answers through the route it replaced, which the
        // finally block restores.
        StubServer.Route[] shares = new StubServer.Route[1];
        shares[0] = server.route(path, r -> {
            project[0] = r.param("projectId");
            shares[0].handle(r);
        });
        try {
            Object[] reply = new Object[2];
            // The handler runs on the main looper, so the reply arrives while waitFor idles it;
            // reply keeps the message's what and obj.
            android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper()) {
                @Override
                public void handleMessage(android.os.Message msg) {
                    reply[0] = msg.what;
                    reply[1] = msg.obj;
                }
            };
            // The day bounds are today's yyyyMMdd followed by 000000 and 235959.
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            new WrwRequestCallback(null, false, handler, "2", "140121", "1", day + "000000", day + "235959").load();
            assertTrue(AppTestSupport.waitFor(() -> reply[0] != null, 10000));
            assertEquals(10028, reply[0]);
            assertTrue(reply[1] instanceof WrwValue);
            assertEquals("6df7ed231c3344bda763389e152c8261", project[0]);
        } finally {
            server.route(path, shares[0]);
        }
    }

    /**
     * Builds a wind column from two speed values directly, measures it unconstrained, draws its
     * line into a recording canvas, and checks that the calm hour's circle lies inside the row
     * height and column width.
     */
    @Test
    public void aCalmHourOfTheWindCurveIsDrawnInsideItsRow() throws Exception {
        StatisticsActivity stats = launch(new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class)
                .putExtra("entity_key", new ZhanDianDetail("140121", "清徐县", 2, 1, 1, 2)));
        // the wind speed rows as the statistics make them: a fresh breeze, then calm
        List<ParamInfoValueYY> speeds = new ArrayList<>();
        // Two readings, both flagged N: 8.0, then 0.1.
        for (String speed : new String[]{"8.0", "0.1"}) {
            ParamInfoValueYY value = new ParamInfoValueYY();
            value.setSignalValue(speed);
            value.setFlag("N");
            speeds.add(value);
        }
        View column = new WindLineViewYY(stats, speeds, 1, false, false);
        // measured as a column of the horizontally scrolling value row
        column.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        WindValueLineViewYY line = column.findViewById(R.id.lineView);
        float[] lowest = {0}, left = {-1}, right = {0};
        // The overridden drawCircle records the lowest bottom edge of any circle and the left and
        // right edges of the last one drawn; the 1x1 bitmap only gives the canvas a target.
        line.onDraw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                lowest[0] = Math.max(lowest[0], y + radius);
                left[0] = x - radius;
                right[0] = x + radius;
            }
        });
        // The row height comes from the line's layout params, the bound its drawing must respect.
        int rowHeight = line.getLayoutParams().height;
        assertTrue("calm's dot ends at " + lowest[0] + " in a row of " + rowHeight, lowest[0] > 0 && lowest[0] <= rowHeight);
        assertTrue("calm's dot spans " + left[0] + ".." + right[0] + " in a column " + line.getMeasuredWidth() + " wide",
                left[0] >= 0 && right[0] <= line.getMeasuredWidth());
    }

    // ---- helpers ----

    /** Names of the restaurants that pass the test and have a monitor, sorted. */
    private List<String> restaurants(Predicate<JsonObject> test) {
        // The TreeSet drops repeated names and sorts them, so a restaurant with two monitors is
        // listed once.
        java.util.Set<String> out = new java.util.TreeSet<>();
        for (JsonObject dev : server.store.find("yy_devices", null, null)) {
            JsonObject ent = server.store.first("yy_enterprises", "oid", dev.get("entOid").getAsString());
            if (test.test(ent)) {
                out.add(ent.get("name").getAsString());
            }
        }
        return new ArrayList<>(out);
    }

    /**
     * Sorts a copy, leaving the caller's list as it is.
     */
    private static List<String> sorted(List<String> list) {
        List<String> out = new ArrayList<>(list);
        Collections.sort(out);
        return out;
    }

    /**
     * Each marker carries its JcParam under entity_key in its extra info; the restaurant name
     * comes from its device view.
     */
    private static String restaurantOf(Marker m) {
        return ((JcParam) m.getExtraInfo().getSerializable("entity_key"))
                .getDetailYY().getEntDeviceView().getEntName();
    }

    /**
     * One name per marker in map order, with duplicates kept, so its size counts markers.
     */
    private static List<String> markedRestaurants(YYNearbyActivity map) {
        List<String> out = new ArrayList<>();
        for (Marker m : markers(map.mBaiduMap)) {
            out.add(restaurantOf(m));
        }
        return out;
    }

    /** Taps the restaurant's marker as the map does and returns the card it shows. */
    private static View tapMarker(YYNearbyActivity map, String restaurant) {
        for (Marker m : markers(map.mBaiduMap)) {
            if (restaurant.equals(restaurantOf(m))) {
                // onMarkerClick must report the click as handled; the card is then the last child
                // of the map view.
                assertTrue(map.onMarkerClick(m));
                View card = ((ViewGroup) map.bmapView).getChildAt(((ViewGroup) map.bmapView).getChildCount() - 1);
                assertTrue(card instanceof MapYYInfoView);
                return card;
            }
        }
        throw new AssertionError("no marker " + restaurant);
    }

    /**
     * Builds each item with getView and a null convertView rather than using laid-out children, so
     * items off screen are found too.
     */
    private static void clickItem(android.widget.AdapterView<?> grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = ((ListAdapter) grid.getAdapter()).getView(i, null, grid);
            if (AppTestSupport.visibleTexts(item).contains(name)) {
                item.performClick();
                AppTestSupport.idle(100);
                return;
            }
        }
        throw new AssertionError("no item " + name);
    }

    /**
     * True when a yy_follows row of user 1001 names this mn.
     */
    private boolean followed(String mn) {
        for (JsonObject f : server.store.find("yy_follows", "userId", "1001")) {
            if (mn.equals(f.get("mn").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper for a while and draws a frame every 16 ms, as the device does: drawers settle while drawn. */
    static void frames(Activity screen, long ms) {
        View decor = screen.getWindow().getDecorView();
        // At least 1x1, since a bitmap cannot have zero size and the decor may not be laid out
        // yet.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        // Steps of 16 ms: 600 ms gives 38 steps, from 0 to 592.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** Taps the option in the filter group of the open condition drawer. */
    private static void chooseCondition(StationYYActivity screen, String group, String option) {
        ListAdapter groups = screen.conditionList.getAdapter();
        for (int i = 0; i < groups.getCount(); i++) {
            View row = groups.getView(i, null, screen.conditionList);
            // Matches the group by its tvTypeName text, then the option by its tvName text; the
            // click goes to the tvName view itself.
            if (group.equals(text(row, R.id.tvTypeName))) {
                android.widget.GridView grid = row.findViewById(R.id.gvData);
                for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                    View item = grid.getAdapter().getView(j, null, grid);
                    if (option.equals(text(item, R.id.tvName))) {
                        item.findViewById(R.id.tvName).performClick();
                        return;
                    }
                }
            }
        }
        // Reached only when no group or option matches.
        throw new AssertionError("no option " + group + "/" + option);
    }

    private LampblackActivity openHub() {
        // as GovServiceFragment opens menu 1416
        return launch(new Intent(RuntimeEnvironment.getApplication(), LampblackActivity.class).putExtra("key_entity", "油烟监测"));
    }

    /** The intent the hub's tab starts its screen with (the host cannot run embedded activities: the test starts it). */
    private static Intent tabIntent(LampblackActivity hub, String tag) {
        TabHost tabs = hub.findViewById(android.R.id.tabhost);
        return shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
    }

    /**
     * Waits for the two non-ranked rows plus one row per monitor, so the list is complete before a
     * test reads it.
     */
    private StationYYActivity openList() throws Exception {
        StationYYActivity screen = launch(tabIntent(openHub(), "1"));
        int monitors = server.store.table("yy_devices").size();
        assertTrue(AppTestSupport.waitFor(() -> screen.listView.getAdapter().getCount() == 2 + monitors, 10000));
        return screen;
    }

    /** "rank restaurant outlet value" of each ranked row as the list shows it, from row `from` on. */
    static List<String> rows(ListView list, int from) {
        // Fields are joined with single spaces and callers split on spaces, so a name containing a
        // space would shift the fields.
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = from; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            out.add(text(row, R.id.tvPaiMing) + " " + text(row, R.id.tvTypeOrArea) + " " + text(row, R.id.tvName) + " " + text(row, R.id.tvValue));
        }
        return out;
    }

    /**
     * The monitors of the restaurants that pass the test by their newest fume reading (highest first, ascending if asked),
     * equal values sharing a rank; monitors without a reading in the last two hours last with NA.
     */
    private List<String> expectedRanking(Predicate<JsonObject> restaurant, boolean ascending) {
        List<String[]> online = new ArrayList<>();
        List<String[]> offline = new ArrayList<>();
        // Now floored to the whole hour; a reading counts as online when its ms is at most two
        // hours before that hour, so at 14:37 any reading from 12:00 on is online.
        long hour = System.currentTimeMillis() / 3600000L * 3600000L;
        // Values are formatted to two decimals before ranking, so readings equal after rounding
        // share a rank: 3.456 and 3.464 both show 3.46.
        DecimalFormat two = new DecimalFormat("#0.00");
        for (JsonObject dev : server.store.find("yy_devices", null, null)) {
            JsonObject ent = server.store.first("yy_enterprises", "oid", dev.get("entOid").getAsString());
            if (!restaurant.test(ent)) {
                continue;
            }
            // The row's value is this reading's a34041 in two decimals, and its ms decides between
            // the online and offline lists; offline rows keep store order.
            JsonObject newest = newest(dev.get("mn").getAsString());
            String[] row = {ent.get("name").getAsString(), dev.get("devName").getAsString(),
                    two.format(newest.get("a34041").getAsFloat())};
            (newest.get("ms").getAsLong() >= hour - 2 * 3600000L ? online : offline).add(row);
        }
        // List.sort is stable, so monitors with equal values keep their store order.
        online.sort((a, b) -> ascending ? Float.compare(Float.parseFloat(a[2]), Float.parseFloat(b[2]))
                : Float.compare(Float.parseFloat(b[2]), Float.parseFloat(a[2])));
        List<String> out = new ArrayList<>();
        int rank = 0;
        String last = null;
        for (String[] r : online) {
            // Competition ranking: an equal value keeps the rank before it, otherwise the rank is
            // the 1-based position, so 9, 7, 7, 5 rank 1, 2, 2, 4.
            rank = r[2].equals(last) ? rank : out.size() + 1;
            last = r[2];
            out.add(rank + " " + r[0] + " " + r[1] + " " + r[2]);
        }
        // Every offline monitor shares the rank after the last online position: with four online,
        // all NA rows show 5.
        int naRank = out.size() + 1;
        for (String[] r : offline) {
            out.add(naRank + " " + r[0] + " " + r[1] + " NA");
        }
        return out;
    }

    /**
     * The reading with the greatest ms for the mn; on equal ms the first one found stays, and a
     * monitor without readings gives null.
     */
    private JsonObject newest(String mn) {
        JsonObject best = null;
        for (JsonObject row : server.store.find("yy_readings", "mn", mn)) {
            if (best == null || row.get("ms").getAsLong() > best.get("ms").getAsLong()) {
                best = row;
            }
        }
        return best;
    }
}
