/*
 * Robolectric tests that drive a government user's service tab against a StubServer whose
 * in-memory store is both the data source and the oracle. Each expected list is rebuilt from store
 * rows with the filters and sort order the tab is checked against. Tests that change shared rows
 * (menus, users, banners, notices) edit the store's JsonObjects in place and put them back in
 * finally blocks. openServiceTab waits until menus, marquee and banners have all arrived and
 * clears the started-activity queue, so clickMenu then returns only what its own tap starts. The
 * notice bar sits in the grid's header, so the marquee helpers scroll the RecyclerView back to the
 * top before reading it.
 */
package com.rk.android.qingxu.ui.service;

import static com.rk.android.qingxu.AppTestSupport.click;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.entity.Splash;
import com.rk.android.qingxu.ui.BrowserActivity;
import com.rk.android.qingxu.ui.BrowserNewActivity;
import com.rk.android.qingxu.ui.BrowserNoTitleActivity;
import com.rk.android.qingxu.ui.service.environment.AirNewsActivity;
import com.rk.android.qingxu.ui.service.environment.AirXunJianActivity;
import com.rk.android.qingxu.ui.service.environment.EnvironmentActivity;
import com.rk.android.qingxu.ui.service.knowledge.KnowledgeTypeListActivity;
import com.rk.android.qingxu.ui.service.lampblack.LampblackActivity;
import com.rk.android.qingxu.ui.service.note.NotepadActivity;
import com.rk.android.qingxu.ui.service.project.EseyyActivity;
import com.rk.android.qingxu.ui.service.unifiedvideo.UnifiedVideoActivity;
import com.rk.android.qingxu.ui.service.ycjc.YangChenMonitorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

/**
 * The service tab of a logged-in government user (banner, notice marquee, menu grid and the screens
 * its menus open), publishing a notice, and the personal and enterprise service tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class GovServiceTest {

    /**
     * Store table that holds the notices; the tab's marquee is checked against it, and new notices
     * are found in it.
     */
    private static final String NOTICES = "gov_notices";

    /**
     * The rule gets no user, so each test logs in itself through openTab or AppTestSupport.login.
     */
    @Rule
    public final TestRule session = AppTestSupport.session(null);
    /**
     * Tests that mutate rows of this store restore them in finally, so later tests read the
     * original data.
     */
    private final StubServer server = StubServer.start();

    @Test
    public void serviceTabShowsStoredBannersNoticesAndMenus() {
        GovServiceFragment tab = openServiceTab("zhangwei");

        List<String> links = new ArrayList<>();
        // Each banner's name is compared with the click URLs that storedBanners rebuilds, in the
        // same sort order.
        for (Splash s : tab.splashList) {
            links.add(s.getName());
        }
        assertEquals(storedBanners(), links);
        // The banner view's first child is the pager, and it must hold one page per stored banner.
        ViewPager pager = (ViewPager) tab.bannerView.getChildAt(0);
        assertEquals(links.size(), pager.getAdapter().getCount());
        // the first stored picture is fetched and shown
        assertTrue(AppTestSupport.waitFor(() -> pager.getChildCount() > 0
                && ((android.widget.ImageView) pager.getChildAt(0)).getDrawable() != null, 10000));

        // Only type-1 notices with flag 1 and release type 1 reach the marquee, newest first.
        assertEquals(storedNotices("1"), marquee(tab));

        List<String> names = new ArrayList<>();
        for (Menu m : tab.menuAdapter.getData()) {
            names.add(m.getName());
        }
        // The grid holds only the group-1 menus whose ids are in this user's menuIds, ordered by
        // orderId.
        assertEquals(storedMenus("zhangwei"), names);
    }

    @Test
    public void publishedNoticeAppearsInTheMarquee() throws Exception {
        GovServiceFragment tab = openServiceTab("zhangwei");
        // clickMenu only captures the intent; launch below actually creates the screen so its
        // fields can be driven.
        Intent intent = clickMenu(tab, "通知发布");
        assertEquals(NoticeIssuedActivity.class.getName(), intent.getComponent().getClassName());
        NoticeIssuedActivity issue = launch(intent);
        assertEquals("通知发布", issue.tvTitle.getText().toString());

        // The nanoTime suffix makes the title unique, so store.first finds this notice and the
        // marquee check cannot match an older one.
        String title = "停电通知 " + System.nanoTime();
        issue.etTitle.setText(title);
        issue.etContent.setText("明日9时至12时机关大楼停电。");
        // The type field opens a chooser dialog; picking 内部公告 must both label the field and send
        // releaseType 1, as checked below.
        issue.tvType.performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "内部公告");
        assertEquals("内部公告", issue.tvType.getText().toString());
        issue.btnSubmit.performClick();
        assertTrue(AppTestSupport.waitFor(issue::isFinishing, 10000));
        assertEquals("发布成功", toast());

        JsonObject stored = server.store.first(NOTICES, "title", title);
        assertEquals("1", stored.get("releaseType").getAsString());
        assertEquals("zhangwei", stored.get("creator").getAsString());

        // A refresh reloads the notices; the new one must come first because the marquee is sorted
        // newest first.
        tab.refreshLayout.autoRefresh();
        assertTrue(AppTestSupport.waitFor(() -> !marquee(tab).isEmpty() && title.equals(marquee(tab).get(0)), 10000));
    }

    @Test
    public void noticeFormRefusesEmptyFieldsAndShowsAServerRefusal() throws Exception {
        AppTestSupport.login("zhangwei", "123456");
        // The form is opened directly with the same key_entity the menu passes, without the
        // service tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeIssuedActivity.class).putExtra("key_entity", "通知发布");
        NoticeIssuedActivity issue = launch(intent);
        // The row count is kept so the refused submit can be shown to store nothing.
        int before = server.store.table(NOTICES).size();

        // Checks run in a fixed order: with only a title, the content is reported missing; with
        // content too, the missing type is reported.
        issue.etTitle.setText("标题");
        issue.btnSubmit.performClick();
        assertEquals("请输入通知内容", toast());
        issue.etContent.setText("内容");
        issue.btnSubmit.performClick();
        assertEquals("请选择发布类型", toast());

        // a type the server does not know: refused there, and the screen says so and stays
        issue.releaseType = "9";
        issue.btnSubmit.performClick();
        assertTrue(AppTestSupport.waitFor(() -> "发布失败！".equals(toast()), 10000));
        assertFalse(issue.isFinishing());
        // Because the table size is unchanged, the refusal is known to have stored nothing.
        assertEquals(before, server.store.table(NOTICES).size());
    }

    @Test
    public void tappingANoticeOpensItsPage() throws Exception {
        GovServiceFragment tab = openServiceTab("zhangwei");
        // The first marquee line is matched back to its store row by title, to get the id the page
        // URL must carry.
        String first = marquee(tab).get(0);
        JsonObject notice = server.store.first(NOTICES, "title", first);
        click(noticeLayout(tab), first);
        Intent intent = AppTestSupport.nextStarted(5000);
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first, intent.getStringExtra("browser_title"));
        // The page URL is the portal's notice page with type=1 and the notice id appended.
        assertEquals("http://www.city-portal.example/cmspage/h5/notice.html?type=1&id=" + notice.get("id").getAsString(),
                intent.getStringExtra("browser_url"));
    }

    @Test
    public void eachMenuOpensTheScreenTheCodeMaps() throws Exception {
        GovServiceFragment tab = openServiceTab("zhangwei");
        // LinkedHashMap keeps insertion order, so the menus are tapped in a fixed sequence; each
        // screen is launched and must not finish at once.
        Map<String, Class<?>> expected = new LinkedHashMap<>();
        expected.put("环境监测", EnvironmentActivity.class);
        expected.put("扬尘监测", YangChenMonitorActivity.class);
        expected.put("油烟监测", LampblackActivity.class);
        expected.put("统一视频", UnifiedVideoActivity.class);
        expected.put("环境巡检", AirXunJianActivity.class);
        // Both 环境巡检 and 问题上报 open the same activity; only the bussType extra checked after the
        // loop tells them apart.
        expected.put("问题上报", AirXunJianActivity.class);
        expected.put("重点项目", EseyyActivity.class);
        expected.put("记事本", NotepadActivity.class);
        expected.put("知识库", KnowledgeTypeListActivity.class);
        expected.put("通知发布", NoticeIssuedActivity.class);
        expected.put("新闻资讯", AirNewsActivity.class);
        expected.put("车辆定位", BrowserNewActivity.class);
        expected.put("城市管理", BrowserNoTitleActivity.class);
        for (Map.Entry<String, Class<?>> e : expected.entrySet()) {
            Intent intent = clickMenu(tab, e.getKey());
            assertNotNull(e.getKey(), intent);
            assertEquals(e.getKey(), e.getValue().getName(), intent.getComponent().getClassName());
            assertEquals(e.getKey(), intent.getStringExtra("key_entity"));
            Activity screen = launch(intent);
            assertFalse(e.getKey(), screen.isFinishing());
        }
        // clickMenuIntent fails on a null intent, so these checks also prove that a second tap of
        // the same tile starts a screen again.
        assertEquals("2", clickMenuIntent(tab, "环境巡检").getStringExtra("bussType"));
        assertEquals("5", clickMenuIntent(tab, "问题上报").getStringExtra("bussType"));
        assertEquals("pm25.html", clickMenuIntent(tab, "新闻资讯").getStringExtra("base_url"));
        Intent city = clickMenuIntent(tab, "城市管理");
        assertEquals("城市管理", city.getStringExtra("browser_title"));
        assertEquals("http://127.0.0.1:47180/files/webapp.html", city.getStringExtra("browser_url"));
    }

    @Test
    public void menuRulesForPermissionBuildingAndUnknownIds() throws Exception {
        // A temporary menu is appended to group 1 and its id is added to the user's menuIds; a
        // menu shows only when it is in both.
        JsonObject group = server.store.first("menus", "bh", "1");
        JsonObject extra = new JsonObject();
        extra.addProperty("id", 1699);
        extra.addProperty("name", "网格地图 " + System.nanoTime());
        extra.addProperty("orderId", 30);
        extra.addProperty("path", "http://www.city-portal.example/grid/map.html");
        extra.addProperty("permission", true);
        group.getAsJsonArray("list").add(extra);
        // ids is the live array inside the user row, so the addition is visible to the server and
        // must be undone in finally.
        JsonArray ids = server.store.first("users", "loginNm", "zhangwei").getAsJsonArray("menuIds");
        ids.add(1699);
        try {
            GovServiceFragment tab = openServiceTab("zhangwei");
            // A null intent means the tap started nothing; the toast gives the reason for each of
            // these menus.
            assertNull(clickMenu(tab, "企业微信"));
            assertEquals("暂无权限", toast());
            assertNull(clickMenu(tab, "智慧党建"));
            assertEquals("建设中", toast());

            // 智信: not installed, its download starts in a progress dialog (here it fails: the dialog
            // closes and says so); installed, it is launched
            assertNull(clickMenu(tab, "智信"));
            // The download is shown in the tab's own progressDialog, which must be the latest
            // dialog.
            assertEquals(tab.progressDialog, ShadowDialog.getLatestDialog());
            assertTrue(AppTestSupport.waitFor(() -> !tab.progressDialog.isShowing(), 5000));
            assertEquals("下载失败", toast());
            // The package is registered with a MAIN/LAUNCHER filter so the package manager can
            // resolve a launch intent for it; the same tap then starts that component.
            android.content.ComponentName egova = new android.content.ComponentName("cn.com.egova.egovamobile", "cn.com.egova.egovamobile.MainActivity");
            org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            pm.addActivityIfNotPresent(egova);
            android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(egova, launcher);
            assertEquals(egova, clickMenuIntent(tab, "智信").getComponent());

            String name = extra.get("name").getAsString();
            // A menu with no mapped screen opens BrowserNoTitleActivity, titled with its name and
            // loading its path.
            Intent other = clickMenu(tab, name);
            assertEquals(BrowserNoTitleActivity.class.getName(), other.getComponent().getClassName());
            assertEquals(name, other.getStringExtra("browser_title"));
            assertEquals("http://www.city-portal.example/grid/map.html", other.getStringExtra("browser_url"));
        } finally {
            // Restores the store: the temporary menu is removed by identity and the id appended
            // above is the last element of ids.
            group.getAsJsonArray("list").remove(extra);
            ids.remove(ids.size() - 1);
        }
    }

    @Test
    public void aMenuWithOneIconUrlShowsItInGrey() {
        // 企业微信 is denied to zhangwei: its tile shows the one icon and a grey name
        JsonObject menu = null;
        // The last menu named 企业微信 wins; if there is none, menu stays null and the test fails on
        // the next line.
        for (com.google.gson.JsonElement m : server.store.first("menus", "bh", "1").getAsJsonArray("list")) {
            if ("企业微信".equals(m.getAsJsonObject().get("name").getAsString())) {
                menu = m.getAsJsonObject();
            }
        }
        String icons = menu.get("appIcon").getAsString();
        // The appIcon is replaced by a single URL; the original string is kept in icons and put
        // back in finally.
        menu.addProperty("appIcon", "http://127.0.0.1:47180/files/menu_off.png");
        try {
            GovServiceFragment tab = openServiceTab("zhangwei");
            View tile = tile(tab, "企业微信");
            assertTrue(AppTestSupport.waitFor(() -> ((android.widget.ImageView) tile.findViewById(R.id.imageIV)).getDrawable() != null, 10000));
            // The denied tile's name uses content_color, checked after its icon has loaded.
            assertEquals(tab.getResources().getColor(R.color.content_color), ((TextView) tile.findViewById(R.id.nameTV)).getCurrentTextColor());
        } finally {
            menu.addProperty("appIcon", icons);
        }
    }

    @Test
    public void withoutBannersNoticesOrMenusTheTabFallsBack() {
        // Banners and notices are disabled in place; saved holds deep copies, banners first and
        // then notices, which is why the restore loop indexes notices from banners.size().
        List<JsonObject> banners = server.store.find("splash", "type", "4");
        List<JsonObject> notices = server.store.find(NOTICES, "", "");
        JsonObject user = server.store.first("users", "loginNm", "wangqiang");
        JsonArray menuIds = user.getAsJsonArray("menuIds");
        List<JsonObject> saved = new ArrayList<>();
        for (JsonObject b : banners) {
            saved.add(b.deepCopy());
            // Status 0 fails the status-1 filter the tab uses for banners, and flag 0 hides the
            // notices.
            b.addProperty("status", 0);
        }
        for (JsonObject n : notices) {
            saved.add(n.deepCopy());
            n.addProperty("flag", "0");
        }
        // The user row gets an empty menuIds array; the original array is kept in menuIds and put
        // back in finally.
        user.add("menuIds", new JsonArray());
        try {
            // openServiceTab cannot be used here because it waits for non-empty menus, notices and
            // banners.
            GovServiceFragment tab = (GovServiceFragment) openTab("wangqiang");
            // the three local banner pictures, no notice line, and the user is told he has no menus
            assertTrue(AppTestSupport.waitFor(() -> tab.bannerView.getChildAt(0) instanceof ViewPager
                    && ((ViewPager) tab.bannerView.getChildAt(0)).getAdapter() != null, 10000));
            // With no stored banners the pager still holds three pages while splashList stays
            // empty, so these pages do not come from the store.
            assertEquals(3, ((ViewPager) tab.bannerView.getChildAt(0)).getAdapter().getCount());
            assertTrue(tab.splashList.isEmpty());
            // The toast is polled because the empty-menu reply arrives asynchronously.
            assertTrue(AppTestSupport.waitFor(() -> "此用户暂无权限".equals(toast()), 10000));
            assertTrue(tab.menuAdapter.getData().isEmpty());
            assertEquals(View.GONE, noticeLayout(tab).getVisibility());
        } finally {
            for (int i = 0; i < banners.size(); i++) {
                banners.get(i).add("status", saved.get(i).get("status"));
            }
            for (int i = 0; i < notices.size(); i++) {
                notices.get(i).add("flag", saved.get(banners.size() + i).get("flag"));
            }
            user.add("menuIds", menuIds);
        }
    }

    @Test
    public void personalTabShowsItsTilesAndSwitchesMenus() {
        Fragment tab = openTab("lina");
        assertTrue(tab instanceof PersonalServiceFragment);
        // Counts the tabs of the main screen's TabLayout, not any tab inside the fragment.
        assertEquals(3, ((TabLayout) tab.getActivity().findViewById(R.id.tablayout)).getTabCount());
        List<String> texts = AppTestSupport.visibleTexts(tab.getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("保障", "住房", "社会保障", "社保卡", "工伤保险")));

        // Choosing the 住房 category replaces the tiles: its own tiles appear and 社保卡 from 保障 is
        // gone.
        click(tab.getView(), "住房");
        texts = AppTestSupport.visibleTexts(tab.getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("住房公积金", "贷款信息")));
        assertFalse(texts.contains("社保卡"));

        click(tab.getView(), "住房公积金");
        assertEquals("建设中", toast());
    }

    @Test
    public void enterpriseTabShowsItsTiles() {
        Fragment tab = openTab("qxsteel");
        assertTrue(tab instanceof EntServiceFragment);
        assertEquals(3, ((TabLayout) tab.getActivity().findViewById(R.id.tablayout)).getTabCount());
        List<String> texts = AppTestSupport.visibleTexts(tab.getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("企业", "环保信息", "基本信息", "纳税信息", "企业信息")));
        click(tab.getView(), "纳税信息");
        assertEquals("建设中", toast());
    }

    // ---- helpers ----

    /** The service tab of the user's main screen. */
    private static Fragment openTab(String user) {
        // Login must succeed; the service tab is at index 1 of the main screen.
        assertTrue(AppTestSupport.login(user, "123456"));
        return AppTestSupport.tab(AppTestSupport.openMain(), 1);
    }

    private GovServiceFragment openServiceTab(String user) {
        GovServiceFragment tab = (GovServiceFragment) openTab(user);
        // Waits up to 15 s because menus, notices and banners come from separate replies;
        // menuAdapter stays null until it is created.
        assertTrue(AppTestSupport.waitFor(() -> tab.menuAdapter != null && !tab.menuAdapter.getData().isEmpty()
                && !marquee(tab).isEmpty() && !tab.splashList.isEmpty(), 15000));
        // Clears any activity starts made while opening, so the first nextStarted call sees only a
        // test's own tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return tab;
    }

    /** Taps the menu tile with this name; the screen it starts (null if none). */
    private Intent clickMenu(GovServiceFragment tab, String name) {
        // Clearing before each tap keeps a start from an earlier tap from being returned;
        // nextStarted gives null when nothing starts within 500 ms.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tile(tab, name).performClick();
        return AppTestSupport.nextStarted(500);
    }

    /** The shown grid tile of the menu with this name. */
    private static View tile(GovServiceFragment tab, String name) {
        List<Menu> menus = tab.menuAdapter.getData();
        // If two menus share a name, the last one is used; -1 means no such menu and fails the
        // check below.
        int pos = -1;
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i).getName().equals(name)) {
                pos = i;
            }
        }
        assertTrue(name, pos >= 0);
        RecyclerView list = tab.recyclerView;
        // The adapter counts its header rows, such as the banner and notice bar, before the menus,
        // so the data index is shifted by the header count. For example, menu 2 with one header is
        // adapter position 3.
        int adapterPos = pos + tab.menuAdapter.getHeaderLayoutCount();
        // a late reply (the notices of a screen opened before) may lay the grid out again: scroll until the tile shows
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        assertTrue(name, AppTestSupport.waitFor(() -> {
            list.scrollToPosition(adapterPos);
            return (holder[0] = list.findViewHolderForAdapterPosition(adapterPos)) != null;
        }, 3000));
        // Confirms the holder is bound to the requested menu before it is returned for a tap.
        assertEquals(name, ((TextView) holder[0].itemView.findViewById(R.id.nameTV)).getText().toString());
        return holder[0].itemView;
    }

    private Intent clickMenuIntent(GovServiceFragment tab, String name) {
        Intent intent = clickMenu(tab, name);
        assertNotNull(name, intent);
        return intent;
    }

    /** The notice lines of the marquee (empty while it is hidden); scrolls the grid to its header. */
    private static List<String> marquee(GovServiceFragment tab) {
        List<String> out = new ArrayList<>();
        View notices = noticeLayout(tab);
        // A missing or hidden notice bar gives an empty list, which is how callers tell that no
        // notices are shown.
        if (notices != null && notices.getVisibility() == View.VISIBLE) {
            collectTexts(notices.findViewById(R.id.noticeMTV), out);
        }
        return out;
    }

    private static View noticeLayout(GovServiceFragment tab) {
        // When the header is scrolled off, its view is recycled and cannot be found, so the grid
        // is scrolled to the top and the clock is advanced 200 ms to lay it out.
        if (tab.recyclerView.findViewById(R.id.noticeLin) == null) {
            tab.recyclerView.scrollToPosition(0);
            AppTestSupport.advance(200);
        }
        return tab.recyclerView.findViewById(R.id.noticeLin);
    }

    /**
     * Walks the view tree depth-first and keeps TextView texts in child order, which matches the
     * order of the marquee lines.
     */
    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Click URLs of the stored banners the tab asks for (type 4, status 1), in their sort order. */
    private List<String> storedBanners() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : server.store.find("splash", "type", "4")) {
            // Status is compared as a string, so a numeric 1 and "1" both pass, while the 0 set by
            // the fallback test does not.
            if ("1".equals(s.get("status").getAsString())) {
                rows.add(s);
            }
        }
        // Sorts ascending by sort; List.sort is stable, so rows with equal sort keep their store
        // order.
        rows.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        List<String> out = new ArrayList<>();
        for (JsonObject s : rows) {
            out.add(s.get("name").getAsString());
        }
        return out;
    }

    /** Names of the user's menus of group 1 (政务服务), by their order number. */
    private List<String> storedMenus(String user) {
        JsonArray ids = server.store.first("users", "loginNm", user).getAsJsonArray("menuIds");
        List<JsonObject> rows = new ArrayList<>();
        for (com.google.gson.JsonElement m : server.store.first("menus", "bh", "1").getAsJsonArray("list")) {
            // JsonArray.contains compares elements by JSON value, so a menu is kept when its id
            // element equals an entry of menuIds, such as the 1699 added by the rules test.
            if (ids.contains(m.getAsJsonObject().get("id"))) {
                rows.add(m.getAsJsonObject());
            }
        }
        // orderId is compared as a float, so fractional order numbers sort between whole ones, for
        // example 30.5 between 30 and 31.
        rows.sort((a, b) -> Float.compare(a.get("orderId").getAsFloat(), b.get("orderId").getAsFloat()));
        List<String> out = new ArrayList<>();
        for (JsonObject m : rows) {
            out.add(m.get("name").getAsString());
        }
        return out;
    }

    /** Titles of the published type-1 notices of the release type, newest first. */
    private List<String> storedNotices(String releaseType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : server.store.find(NOTICES, "releaseType", releaseType)) {
            if ("1".equals(n.get("flag").getAsString()) && "1".equals(n.get("type").getAsString())) {
                rows.add(n);
            }
        }
        // createTime strings are compared in reverse, which is newest first only for fixed-width
        // timestamps such as yyyy-MM-dd HH:mm:ss.
        rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        List<String> out = new ArrayList<>();
        for (JsonObject n : rows) {
            out.add(n.get("title").getAsString());
        }
        return out;
    }
}
