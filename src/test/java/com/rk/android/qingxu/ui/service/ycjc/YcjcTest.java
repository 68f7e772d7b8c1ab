/*
 * Drives the dust-monitoring screens under Robolectric against a stub server whose stored sites
 * and readings serve both as the app's data and as the oracle for expected results. Each test
 * opens the hub with a user type set, takes the intent a hub tab would launch, starts that screen
 * itself, and polls with waitFor before asserting, because replies arrive asynchronously. Expected
 * rankings and online sets are recomputed from the store with an hour-aligned two-hour freshness
 * cutoff, and newest() picks each site's latest reading by its ms field. The follow tests clear
 * the follow table first, so they start with no site followed.
 */
package com.rk.android.qingxu.ui.service.ycjc;

import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.markers;
import static com.rk.android.qingxu.AppTestSupport.text;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.AirXunJianActivity;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;
import com.rk.android.qingxu.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import server.StubServer;

/**
 * Dust monitoring (menu 扬尘监测): the hub's tabs, the site ranking per factor from the stored
 * readings, a site's detail, and the map tab with its markers and follows.
 */
@RunWith(RobolectricTestRunner.class)
public class YcjcTest {

    /**
     * Each test runs under the session rule built for the given account.
     */
    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    /**
     * JUnit makes a new instance per test method, so each test starts its own stub server; the
     * helpers read its store directly to build expectations.
     */
    private final StubServer server = StubServer.start();

    @Test
    public void hubShowsItsThreeTabsAndGivesTheInspectionTabItsType() {
        // Only visible buttons are collected, so the assertion also checks that two of the five
        // tab buttons are hidden for this user type.
        YangChenMonitorActivity hub = openHub();
        List<String> buttons = new ArrayList<>();
        for (int id : new int[]{R.id.tabCq, R.id.tabYc, R.id.tabYunTu, R.id.tabXunJian, R.id.tabGuanZhu}) {
            TextView b = hub.findViewById(id);
            if (b.getVisibility() == View.VISIBLE) {
                buttons.add(b.getText().toString());
            }
        }
        assertEquals(Arrays.asList("扬尘", "云图", "巡检"), buttons);
        TabHost tabs = hub.findViewById(android.R.id.tabhost);
        List<String> labels = new ArrayList<>();
        // The tab specs are tagged "0" to "2"; their indicator labels must match the visible
        // buttons in the same order.
        for (String tag : new String[]{"0", "1", "2"}) {
            labels.add(shadowOf(shadowOf(tabs).getSpecByTag(tag)).getIndicatorLabel());
        }
        assertEquals(Arrays.asList("扬尘", "云图", "巡检"), labels);
        assertEquals(0, tabs.getCurrentTab());
        // Clicking the inspection button must move the host to tab index 2.
        hub.findViewById(R.id.tabXunJian).performClick();
        assertEquals(2, tabs.getCurrentTab());

        // The third tab's content intent must target the inspection screen with business type "4"
        // and the menu title passed through.
        Intent inspection = tabIntent(hub, "2");
        assertEquals(AirXunJianActivity.class.getName(), inspection.getComponent().getClassName());
        assertEquals("4", inspection.getStringExtra("bussType"));
        assertEquals("扬尘监测", inspection.getStringExtra("key_entity"));
    }

    @Test
    public void sitesAreRankedByTheChosenFactorsStoredReadings() throws Exception {
        // Six rows are awaited because the default ranking lists every stored site, offline ones
        // included.
        YangChenActivity screen = launch(tabIntent(openHub(), "0"));
        ListView list = screen.findViewById(R.id.listView);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6, 10000));
        assertEquals("PM10", ((TextView) screen.findViewById(R.id.tvValueName)).getText().toString());
        // The factor shown as PM10 is read from each reading's a34002 field; offline sites are
        // appended with NA.
        assertEquals(expectedRanking("a34002", true, false), rows(list));

        // TSP ranks by a34001, and the expected list leaves offline sites out, so the row count
        // drops below six.
        clickParam(screen, "TSP");
        // TSP comes in a site's signal list, which an offline site does not have: it is left out
        assertTrue(AppTestSupport.waitFor(() -> rows(list).equals(expectedRanking("a34001", false, false)), 10000));
        assertEquals("TSP", ((TextView) screen.findViewById(R.id.tvValueName)).getText().toString());
    }

    @Test
    public void dayPeriodRanksTodaysMeansAndReversingKeepsOfflineSitesLast() throws Exception {
        YangChenActivity screen = launch(tabIntent(openHub(), "0"));
        ListView list = screen.findViewById(R.id.listView);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6, 10000));

        // The day period ranks each online site by the rounded mean of today's readings instead of
        // its newest hourly value.
        screen.findViewById(R.id.rb_ri).performClick();
        List<String> expected = expectedRanking("a34002", true, true);
        assertTrue(AppTestSupport.waitFor(() -> rows(list).equals(expected), 10000));
        // The time label must show today's date in the same yyyy-MM-dd form used to pick today's
        // readings.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), screen.timeText.getText().toString());

        // Ranks are stripped before comparing because reversal renumbers them; only names and
        // values must match. With online values 10, 20, 30, 40, 50 and one NA, the expected order
        // becomes 50, 40, 30, 20, 10, NA.
        screen.findViewById(R.id.rb_dao).performClick();
        // subList(0, 5) and get(5) assume five online sites and one offline, matching the six rows
        // waited for and the NA check below.
        List<String> reversed = new ArrayList<>(withoutRank(expected).subList(0, 5));
        Collections.reverse(reversed);
        reversed.add(withoutRank(expected).get(5));
        assertEquals(reversed, withoutRank(rows(list)));
        assertTrue(reversed.get(5), reversed.get(5).endsWith(" NA"));
    }

    @Test
    public void tappingASiteOpensItsDetail() throws Exception {
        YangChenActivity screen = launch(tabIntent(openHub(), "0"));
        ListView list = screen.findViewById(R.id.listView);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6, 10000));
        // A row splits into rank, name and value, so site names must contain no spaces for
        // first[1] and first[2] to line up.
        String[] first = rows(list).get(0).split(" ");
        list.performItemClick(null, 0, 0);
        // The click starts the detail screen through an intent, which is captured here rather than
        // run directly.
        Intent intent = AppTestSupport.nextStarted(2000);
        assertEquals(ShowZdDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("YC", intent.getStringExtra("other_key"));
        ZhanDianDetail site = (ZhanDianDetail) intent.getSerializableExtra("entity_key");
        assertEquals(first[1], site.getName());

        Activity detail = launch(intent);
        // the detail screen loads the site's newest hour: its PM10 is the value ranked first
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(detail.getWindow().getDecorView()).toString()
                .contains(first[2] + ", PM10"), 10000));
        // The second visible text of the detail window must begin with the site's name; this
        // depends on the order in which visibleTexts walks the views.
        assertTrue(AppTestSupport.visibleTexts(detail.getWindow().getDecorView()).get(1).startsWith(site.getName()));
    }

    @Test
    public void mapMarksTheOnlineSitesByTheChosenFactorAndFollowsASite() throws Exception {
        YangChenCloudActivity map = launch(tabIntent(openHub(), "1"));
        // Markers appear only after the async load, and then they must be exactly the online sites
        // in stored order.
        assertTrue(AppTestSupport.waitFor(() -> !markedSites(map).isEmpty(), 10000));
        List<String> online = onlineSites();
        assertEquals(online, markedSites(map));
        assertEquals("PM10", map.selectedParamCode);

        // The factor grid's item is matched by its visible name, and selectedParamCode takes that
        // name itself rather than a reading field key.
        clickGridItem(map.findViewById(R.id.gvParam), "噪声");
        assertEquals("噪声", map.selectedParamCode);
        // Switching the factor redraws the markers; the count must return to the number of online
        // sites.
        assertTrue(AppTestSupport.waitFor(() -> markedSites(map).size() == online.size(), 10000));
        ZhanDianDBUtil follows = new ZhanDianDBUtil(map.getContentResolver());
        // Clearing the follows makes the first online site start unfollowed, so its window shows
        // the follow label.
        follows.clear();
        String code = online.get(0);
        View info = tapMarker(map, code);
        // the window shows the site's newest noise reading, rounded up as the app shows values
        long noise = (long) Math.ceil(newest(code).get("n00001").getAsDouble());
        assertTrue(AppTestSupport.visibleTexts(info).toString(), AppTestSupport.visibleTexts(info).contains("噪声：" + noise));
        assertEquals("关注", ((TextView) info.findViewById(R.id.tvGuanZhu)).getText().toString());
        // Following must write the site's code to the follow table and turn the label into the
        // cancel text on the map's info view.
        info.findViewById(R.id.guanZhuLayout).performClick();
        AppTestSupport.idle(200);
        assertTrue(follows.containsAtDB(code));
        assertEquals("取消", ((TextView) map.mapInfoView.findViewById(R.id.tvGuanZhu)).getText().toString());
    }

    @Test
    public void theLastFollowedSiteStaysFollowed() throws Exception {
        YangChenCloudActivity map = launch(tabIntent(openHub(), "1"));
        assertTrue(AppTestSupport.waitFor(() -> !markedSites(map).isEmpty(), 10000));
        List<String> online = onlineSites();
        ZhanDianDBUtil follows = new ZhanDianDBUtil(map.getContentResolver());
        follows.clear();

        View info = tapMarker(map, online.get(0));
        info.findViewById(R.id.guanZhuLayout).performClick();
        info.findViewById(R.id.guanZhuLayout).performClick();
        assertEquals("请至少保留一个站点", toast());
        assertTrue(follows.containsAtDB(online.get(0)));

        info = tapMarker(map, online.get(1));
        info.findViewById(R.id.guanZhuLayout).performClick();
        assertEquals(2, follows.getCount());
        info.findViewById(R.id.guanZhuLayout).performClick();
        assertEquals(1, follows.getCount());
        assertFalse(follows.containsAtDB(online.get(1)));
    }

    // ---- helpers ----

    private YangChenMonitorActivity openHub() {
        // as GovServiceFragment opens menu 1415
        UserPrefs.setUserTypeCode("2");
        // The user type set just before the launch is what leaves only three tab buttons visible.
        return launch(new Intent(RuntimeEnvironment.getApplication(), YangChenMonitorActivity.class).putExtra("key_entity", "扬尘监测"));
    }

    /** The intent the hub's tab starts its screen with (the host cannot run embedded activities: the test starts it). */
    static Intent tabIntent(android.app.TabActivity hub, String tag) {
        // The shadow TabHost gives the spec by tag, and the shadow spec gives the intent that the
        // tab would have run as its content.
        TabHost tabs = hub.findViewById(android.R.id.tabhost);
        return shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
    }

    /** Codes of the sites whose newest reading is at most two hours old, in the stored order. */
    private List<String> onlineSites() {
        List<String> out = new ArrayList<>();
        // Floors now to the whole hour: at 10:47 the hour is 10:00 and the cutoff is 08:00, so a
        // reading at 08:00 counts as online and one at 07:59 does not.
        long hour = System.currentTimeMillis() / 3600000L * 3600000L;
        for (JsonObject site : server.store.find("ycjc_sites", null, null)) {
            JsonObject newest = newest(site.get("code").getAsString());
            // A site with no readings at all has a null newest and counts as offline.
            if (newest != null && newest.get("ms").getAsLong() >= hour - 2 * 3600000L) {
                out.add(site.get("code").getAsString());
            }
        }
        return out;
    }

    private static List<String> markedSites(YangChenCloudActivity map) {
        List<String> out = new ArrayList<>();
        for (Marker m : markers(map.baiduMap)) {
            // Each marker's extra-info bundle carries the site's ZhanDianDetail under entity_key,
            // which gives the code in drawing order.
            out.add(((ZhanDianDetail) m.getExtraInfo().getSerializable("entity_key")).getCode());
        }
        return out;
    }

    /** Taps the site's marker as the map does and returns the info window it shows. */
    private static View tapMarker(YangChenCloudActivity map, String code) {
        for (Marker m : markers(map.baiduMap)) {
            if (code.equals(((ZhanDianDetail) m.getExtraInfo().getSerializable("entity_key")).getCode())) {
                // onMarkerClick is called directly; it must report the click as handled and attach
                // the info view to a parent.
                assertTrue(map.onMarkerClick(m));
                assertNotNull(map.mapInfoView.getParent());
                return map.mapInfoView;
            }
        }
        throw new AssertionError("no marker " + code);
    }

    private static void clickGridItem(android.widget.GridView grid, String name) {
        // the factor list comes with its own reply, which may land after the markers
        View[] item = new View[1];
        // A one-slot array holds the found view because the lambda cannot assign a local; each
        // poll builds fresh item views with getView(i, null, grid).
        assertTrue("no item " + name, AppTestSupport.waitFor(() -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                item[0] = grid.getAdapter().getView(i, null, grid);
                if (AppTestSupport.visibleTexts(item[0]).contains(name)) {
                    return true;
                }
            }
            return false;
        }, 10000));
        // The click lands on a view freshly built by the adapter, not on the one on screen, so it
        // works only if getView itself sets the click handling.
        item[0].performClick();
        AppTestSupport.idle(200);
    }

    private static void clickParam(Activity screen, String name) {
        // Factor options are the children of llParam; the first one showing the name is clicked,
        // and no match fails the test.
        ViewGroup params = screen.findViewById(R.id.llParam);
        for (int i = 0; i < params.getChildCount(); i++) {
            if (AppTestSupport.visibleTexts(params.getChildAt(i)).contains(name)) {
                params.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no parameter " + name);
    }

    /** "rank name value" of each row as the list shows it. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the recycled view makes the adapter build each row anew, so every
            // row is read, on screen or not.
            View row = adapter.getView(i, null, list);
            out.add(text(row, R.id.tvPaiMing) + " " + text(row, R.id.tvName) + " " + text(row, R.id.tvValue));
        }
        return out;
    }

    private static List<String> withoutRank(List<String> rows) {
        List<String> out = new ArrayList<>();
        for (String r : rows) {
            // Drops everything through the first space: "3 SiteA 42" becomes "SiteA 42".
            out.add(r.substring(r.indexOf(' ') + 1));
        }
        return out;
    }

    /**
     * The sites by the factor's newest hourly reading (or today's mean), lowest first; a site without a
     * reading in the last two hours shows NA last.
     */
    private List<String> expectedRanking(String factor, boolean withOffline, boolean todaysMean) {
        List<JsonObject> online = new ArrayList<>();
        List<JsonObject> offline = new ArrayList<>();
        java.util.Map<JsonObject, Long> values = new java.util.HashMap<>();
        long hour = System.currentTimeMillis() / 3600000L * 3600000L;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonObject site : server.store.find("ycjc_sites", null, null)) {
            JsonObject newest = newest(site.get("code").getAsString());
            // The same cutoff as onlineSites: no reading, or a newest reading older than two whole
            // hours, makes the site offline.
            if (newest == null || newest.get("ms").getAsLong() < hour - 2 * 3600000L) {
                offline.add(site);
                continue;
            }
            double sum = 0;
            int n = 0;
            for (JsonObject row : server.store.find("ycjc_readings", "code", site.get("code").getAsString())) {
                // Today's readings are those whose time string starts with today's yyyy-MM-dd
                // date.
                if (row.get("time").getAsString().startsWith(today)) {
                    sum += row.get(factor).getAsDouble();
                    n++;
                }
            }
            // Math.round returns a long: 35.5 gives 36 and 35.4 gives 35. With no reading dated
            // today, n stays 0, sum / n is NaN and Math.round gives 0.
            values.put(site, Math.round(todaysMean ? sum / n : newest.get(factor).getAsDouble()));
            online.add(site);
        }
        // List.sort is stable, so sites with equal rounded values keep their stored order.
        online.sort((a, b) -> Long.compare(values.get(a), values.get(b)));
        List<String> out = new ArrayList<>();
        for (JsonObject site : online) {
            // The rank is the row's position plus one, counted as rows are added.
            out.add((out.size() + 1) + " " + site.get("name").getAsString() + " " + values.get(site));
        }
        for (JsonObject site : withOffline ? offline : new ArrayList<JsonObject>()) {
            // Offline sites continue the numbering after the online ones, in stored order, each
            // showing NA.
            out.add((out.size() + 1) + " " + site.get("name").getAsString() + " NA");
        }
        return out;
    }

    private JsonObject newest(String code) {
        JsonObject best = null;
        for (JsonObject row : server.store.find("ycjc_readings", "code", code)) {
            // The strict comparison keeps the earlier stored row when two readings share the same
            // ms.
            if (best == null || row.get("ms").getAsLong() > best.get("ms").getAsLong()) {
                best = row;
            }
        }
        return best;
    }
}
