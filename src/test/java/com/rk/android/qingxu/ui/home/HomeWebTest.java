/*
 * Robolectric tests of the home portal page, the public event report and the web shell activities.
 * The home test fetches the portal HTML from the StubServer, pulls every openPage argument out of
 * it and calls the page's JavaScript bridge directly, checking the screen each call starts. The
 * report tests fill PublicReportActivity through addPhoto and chooseCause, then check the event
 * stored on the server, its row in MyEventListActivity and that list's paging. The shell test
 * launches each browser activity with the extras its callers use and compares its title and last
 * loaded URL.
 */
package com.rk.android.qingxu.ui.home;

import static com.rk.android.qingxu.AppTestSupport.first;
import static com.rk.android.qingxu.AppTestSupport.follow;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.text;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rk.android.library.ui.ShowUrlActivity;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BrowserActivity;
import com.rk.android.qingxu.ui.BrowserHorizontalActivity;
import com.rk.android.qingxu.ui.BrowserNewActivity;
import com.rk.android.qingxu.ui.BrowserNoTitleActivity;
import com.rk.android.qingxu.ui.BrowserSecondActivity;
import com.rk.android.qingxu.ui.MainActivity;
import com.rk.android.qingxu.ui.NoTitleBrowserActivity;
import com.rk.android.qingxu.ui.PublicReportActivity;
import com.rk.android.qingxu.ui.ZwdtActivity;
import com.rk.android.qingxu.ui.service.environment.WebActivity;
import com.rk.android.qingxu.ui.service.environment.WebGovernmentActivity;
import com.rk.android.qingxu.ui.service.grid.TaskDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import server.StubServer;

/**
 * The home portal and its openPage actions, the public event report and 我的事件, and the web shells
 * opened the way their callers open them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWebTest {

    /**
     * Null is passed to the session rule, and no test here logs in.
     */
    @Rule
    public final TestRule session = AppTestSupport.session(null);
    private final StubServer server = StubServer.start();

    @Test
    public void homeTabLoadsThePortalAndItsOpenPageActionsOpenScreens() throws Exception {
        MainActivity main = AppTestSupport.openMain();
        HomeNewFragment home = AppTestSupport.tab(main, 0);
        // The fragment's webView field is searched for its first WebView, which may be the field
        // itself or a view under it.
        android.webkit.WebView page = first(home.webView, android.webkit.WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://www.city-portal.example/portal/#/index", url);

        // the page the web view gets; each entry hands its argument to the page bridge as its onclick does
        java.net.HttpURLConnection served = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        // The "\\A" delimiter makes the scanner return the whole body as one token.
        String html = new java.util.Scanner(served.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The page bridge is the object registered under the name "android", cast to
        // HomeJsInterface.
        HomeJsInterface android = (HomeJsInterface) shadowOf(page).getJavascriptInterface("android");
        // Group 1 is the onclick argument and group 2 the link text; the lazy matches stop at the
        // first closing "');return false\">" and the first "</a>".
        java.util.regex.Matcher entry = java.util.regex.Pattern.compile("android\\.openPage\\('(.*?)'\\);return false\">(.*?)</a>").matcher(html);
        List<String> opened = new java.util.ArrayList<>();
        while (entry.find()) {
            // &quot; is replaced before &amp;, so a literal "&amp;quot;" in the page becomes
            // "&quot;" rather than a quote.
            Intent intent = openPage(android, entry.group(1).replace("&quot;", "\"").replace("&amp;", "&"));
            opened.add(entry.group(2) + " " + intent.getComponent().getShortClassName() + " " + intent.getStringExtra("browser_url"));
        }
        // Each entry is link text, the short class started and its browser_url extra, which is
        // null for screens that take none.
        assertEquals("[政务大厅 .ui.ZwdtActivity null, 事件上报 .ui.PublicReportActivity null, 我的事件 .ui.home.MyEventListActivity null, "
                + "办事指南 .ui.BrowserActivity http://service.example/gzh_qx_wchart/guide!guide.action]", opened.toString());
        Intent city = openPage(android, "{\"title\":\"智慧清徐\",\"url\":\"http://www.city-portal.example/city\"}");
        assertEquals(BrowserNoTitleActivity.class.getName(), city.getComponent().getClassName());

        // A body that is not JSON opens nothing and only shows the error_param_null toast.
        android.openPage("not json");
        assertEquals(main.getString(R.string.error_param_null), toast());
    }

    @Test
    public void publicReportIsStoredAndListedInMyEvents() throws Exception {
        String device = "86" + System.nanoTime();
        // A fresh device id per run lets the stored event be found by deviceId without matching an
        // older one.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(device);
        PublicReportActivity report = launch(new Intent(RuntimeEnvironment.getApplication(), PublicReportActivity.class));
        // The address field is filled asynchronously, so the test waits for text before checking
        // it.
        assertTrue(AppTestSupport.waitFor(() -> text(report, R.id.etAddress).length() > 0, 5000));
        assertEquals("太原市清徐县", text(report, R.id.etAddress));

        addPhoto(report);
        chooseCause(report, "道路扬尘");
        String desc = "路面积尘严重 " + System.nanoTime();
        ((TextView) report.findViewById(R.id.edtDescribe)).setText(desc);
        report.findViewById(R.id.btn_report).performClick();
        // Up to 15 s, since the photo upload and the event submit both have to complete before the
        // screen finishes.
        assertTrue(AppTestSupport.waitFor(report::isFinishing, 15000));
        assertEquals("上报成功", toast());

        JsonObject stored = server.store.first("grid_events", "deviceId", device);
        assertEquals(desc, stored.get("eventDesc").getAsString());
        assertEquals("道路扬尘", stored.get("eventCauses").getAsString());
        assertEquals("99", stored.get("bussType").getAsString());
        String image = stored.get("eventImgPath").getAsString();
        // The photo is uploaded to the stub server first; the stored path is its URL followed by
        // ";".
        assertTrue(image, image.startsWith("http://127.0.0.1:47180/files/") && image.endsWith(".png;"));

        MyEventListActivity list = launch(new Intent(RuntimeEnvironment.getApplication(), MyEventListActivity.class));
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Both counts must be 1 so the row is laid out before its texts are read.
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1, 10000));
        List<String> texts = AppTestSupport.visibleTexts(rows.getChildAt(0));
        assertTrue(texts.toString(), texts.contains(desc) && texts.contains("公众上报"));

        // Clearing first lets follow pick up the activity the row tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        rows.getChildAt(0).findViewById(R.id.llLayout).performClick();
        Activity detail = follow(TaskDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(detail.getWindow().getDecorView()).contains(desc), 10000));
    }

    @Test
    public void reportMissingARequiredFieldIsRefused() throws Exception {
        PublicReportActivity report = launch(new Intent(RuntimeEnvironment.getApplication(), PublicReportActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> text(report, R.id.etAddress).length() > 0, 5000));
        int before = server.store.table("grid_events").size();
        ((TextView) report.findViewById(R.id.edtDescribe)).setText("河道有垃圾");

        report.findViewById(R.id.btn_report).performClick();
        assertEquals("现场取证信息不能为空", toast());
        addPhoto(report);
        report.findViewById(R.id.btn_report).performClick();
        assertEquals("请选择疑似原因", toast());
        chooseCause(report, "露天焚烧");
        ((TextView) report.findViewById(R.id.et_phone)).setText("1234");
        report.findViewById(R.id.btn_report).performClick();
        assertEquals(report.getString(R.string.str_phone_error_tip), toast());

        AppTestSupport.idle(500);
        // Each refusal only shows a toast; the screen stays open and no event row is added.
        assertFalse(report.isFinishing());
        assertEquals(before, server.store.table("grid_events").size());
    }

    @Test
    public void myEventsPageToTheEnd() {
        // The prefix 87 keeps this device id apart from the one used in the report test.
        String device = "87" + System.nanoTime();
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(device);
        // The first stored event is copied twelve times with its id removed and a fresh eventId,
        // giving 10 rows on the first page and 2 on the second.
        JsonObject sample = server.store.table("grid_events").get(0).getAsJsonObject();
        for (int i = 0; i < 12; i++) {
            JsonObject ev = sample.deepCopy();
            ev.remove("id");
            ev.addProperty("eventId", device + "-" + i);
            ev.addProperty("eventDesc", "事件 " + i);
            ev.addProperty("deviceId", device);
            server.store.insert("grid_events", ev);
        }
        MyEventListActivity list = launch(new Intent(RuntimeEnvironment.getApplication(), MyEventListActivity.class));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 10, 10000));

        // Dragging up at the end of the list loads the next page, taking the count from 10 to 12.
        swipe(rows, refresh, -300);
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 12 && !refresh.isLoading(), 10000));
        // all 12 shown: a further swipe up asks for nothing more
        swipe(rows, refresh, -300);
        // Checked at once: with all 12 shown, the drag must not even start a load.
        assertFalse(refresh.isLoading());
        // and a pull down starts again from the first page
        swipe(rows, refresh, 300);
        // A pull down reloads from the first page, so the count drops back to 10.
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 10, 10000));
    }

    @Test
    public void zwdtTileOpensItsPageInTheBrowser() {
        ZwdtActivity zwdt = launch(new Intent(RuntimeEnvironment.getApplication(), ZwdtActivity.class));
        assertEquals(zwdt.getString(R.string.home_zwdt_title), text(zwdt, R.id.tvTitle));
        GridView menus = zwdt.findViewById(R.id.menuSGV2);
        // Tapping the first grid item opens BrowserActivity with the guide page and its title.
        menus.performItemClick(menus.getChildAt(0), 0, 0);
        BrowserActivity browser = follow(BrowserActivity.class);
        assertEquals("办事指南", text(browser, R.id.tvTitle));
        assertEquals("http://service.example/gzh_qx_wchart/guide!guide.action", lastLoadedUrl(browser.getWindow().getDecorView()));
    }

    @Test
    public void eachBrowserShellOpensItsUrlWithItsTitle() {
        Context app = RuntimeEnvironment.getApplication();
        String url = "http://www.city-portal.example/page.html";
        // A null title skips the tvTitle check; ShowUrlActivity takes url_key, WebActivity
        // web_title and web_url, and WebGovernmentActivity no extras, loading its own fixed page.
        shell(new Intent(app, BrowserNewActivity.class).putExtra("browser_title", "车辆定位").putExtra("browser_url", url), "车辆定位", url);
        shell(new Intent(app, BrowserSecondActivity.class).putExtra("browser_title", "二级页面").putExtra("browser_url", url), "二级页面", url);
        shell(new Intent(app, BrowserNoTitleActivity.class).putExtra("browser_title", "城市管理").putExtra("browser_url", url), null, url);
        shell(new Intent(app, NoTitleBrowserActivity.class).putExtra("browser_title", "").putExtra("browser_url", url), null, url);
        shell(new Intent(app, BrowserHorizontalActivity.class).putExtra("browser_title", "云图").putExtra("browser_url", url), null, url);
        shell(new Intent(app, ShowUrlActivity.class).putExtra("url_key", url), null, url);
        shell(new Intent(app, WebActivity.class).putExtra("web_title", "操作指南").putExtra("web_url", url), "操作指南", url);
        shell(new Intent(app, WebGovernmentActivity.class), null, "http://gov-portal.example:82/WeChat/index.html");
    }

    // ---- helpers ----

    private void shell(Intent intent, String title, String url) {
        Activity a = launch(intent);
        // The short class name is the failure message, so a failing check names the shell.
        assertFalse(intent.getComponent().getShortClassName(), a.isFinishing());
        if (title != null) {
            assertEquals(intent.getComponent().getShortClassName(), title, text(a, R.id.tvTitle));
        }
        assertEquals(intent.getComponent().getShortClassName(), url, lastLoadedUrl(a.getWindow().getDecorView()));
    }

    private Intent openPage(HomeJsInterface android, String json) {
        // Clearing first lets nextStarted return the activity this call starts and not an earlier
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        android.openPage(json);
        Intent intent = AppTestSupport.nextStarted(1000);
        assertNotNull(json, intent);
        return intent;
    }

    /** Picks a photo (a PNG file) through the add tile, its tools popup and the system picker. */
    private void addPhoto(PublicReportActivity report) throws Exception {
        // The file gets a unique name under the external files dir and is copied from the store's
        // banner1.png, so the picker is handed a real PNG.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "scene" + System.nanoTime() + ".png");
        photo.getParentFile().mkdirs();
        java.nio.file.Files.copy(server.store.file("banner1.png").toPath(), photo.toPath());
        AppTestSupport.addPhoto(report, photo);
    }

    private void chooseCause(PublicReportActivity report, String cause) {
        View tvCause = report.findViewById(R.id.tvCause);
        // a tap before the causes arrived only loads them (under a loading dialog): tap again once none shows
        assertTrue(AppTestSupport.waitFor(() -> {
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            if (shown == null || !shown.isShowing()) {
                tvCause.performClick();
                shown = ShadowDialog.getLatestDialog();
            }
            // Success needs the latest dialog to be the cause picker and still showing; a loading
            // dialog makes this false, so the wait retries.
            return shown instanceof com.rk.android.qingxu.ui.view.CauseCheckDialog && shown.isShowing();
        }, 5000));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (cause.equals(((com.rk.android.qingxu.entity.ecological.Cause) list.getAdapter().getItem(i)).getCauseName())) {
                // setSelection brings the item into view and the idle lets the list lay it out;
                // the child index is position minus first visible, e.g. position 7 with 5 first
                // visible is child 2.
                list.setSelection(i);
                AppTestSupport.idle(100);
                list.getChildAt(i - list.getFirstVisiblePosition()).findViewById(R.id.checkBox).performClick();
            }
        }
        dialog.findViewById(R.id.btnSure).performClick();
        // The field lists each chosen cause followed by a comma, e.g. "道路扬尘,".
        assertEquals(cause + ",", text(report, R.id.tvCause));
    }

    /** A finger drag over the list (dy < 0: up, at its end; dy > 0: down, at its top). */
    private static void swipe(android.support.v7.widget.RecyclerView rows, View refresh, int dy) {
        // Up scrolls to the last item, down to the first; 200 ms lets the list settle before the
        // drag on the refresh layout.
        rows.scrollToPosition(dy < 0 ? rows.getAdapter().getItemCount() - 1 : 0);
        AppTestSupport.advance(200);
        AppTestSupport.drag(refresh, dy);
    }

    /** The page the first web view under the view loaded. */
    private static String lastLoadedUrl(View root) {
        android.webkit.WebView web = first(root, android.webkit.WebView.class);
        // A screen without any WebView fails here with "a web view" rather than with a
        // NullPointerException.
        assertNotNull("a web view", web);
        return shadowOf(web).getLastLoadedUrl();
    }}
