/*
 * Exercises the staff screens under Robolectric against a stub server: office-menu badges and the
 * browser hand-off, workbench task lists per source and tab with their search, sign-in records,
 * quota and town values edited by role, and key pollution sources listed, searched, edited and
 * paged. Tests launch activities, or host a fragment in a bare FragmentActivity, then drive views
 * by clicks and synthetic touches. They poll with waitFor for asynchronous replies and check both
 * what is shown and what the server's store then holds. Data a test adds is made unique with UUID
 * or nanoTime, and the key-source copies are deleted again in a finally block.
 */
package com.rk.android.qingxu.ui.task;

import static com.rk.android.qingxu.AppTestSupport.click;
import static com.rk.android.qingxu.AppTestSupport.follow;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.text;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static com.rk.android.qingxu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.ui.GovBrowserCordovaActivity;
import com.rk.android.qingxu.ui.my.SignActivity;
import com.rk.android.qingxu.ui.service.ZhbgActivity;
import com.rk.android.qingxu.ui.service.environment.IndexActivity;
import com.rk.android.qingxu.ui.service.environment.ListJiedaoActivity;
import com.rk.android.qingxu.ui.service.environment.ZdInfoActivity;
import com.rk.android.qingxu.ui.service.environment.ZdInfoDetailActivity;
import com.rk.android.qingxu.ui.service.environment.ZdInfoSearchActivity;
import com.rk.android.qingxu.ui.view.PickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import server.StubServer;

/**
 * The staff's desk: OA office badges, the workbench's task lists per source and tab and its search,
 * sign-in records, the quota statistics per period with their town values, and the
 * key pollution sources (list, search, edit).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    /**
     * A new test instance per method means a fresh stub server for each test, whose store the
     * assertions read and seed.
     */
    private final StubServer server = StubServer.start();

    @Test
    public void officeMenuShowsWhichProcessesWaitForTheUserAndOpensOneWithTheSid() throws Exception {
        // The main screen is opened with a sid first; the sid later found in the browser URL must
        // map back to the logged-in user in oa_sessions.
        AppTestSupport.openMainWithSid();
        ZhbgActivity office = launch(new Intent(app(), ZhbgActivity.class));
        GridView grid = office.findViewById(R.id.menuSGV);
        // Badges come from an async reply, so the first is polled for up to 5 s and the others are
        // checked once it has shown.
        assertTrue(waitFor(() -> badge(grid, "工作安排"), 5000));
        assertTrue(badge(grid, "会议通知") && badge(grid, "工作督办"));
        // handled by the user or waiting for someone else: no badge
        assertFalse(badge(grid, "工作汇报") || badge(grid, "通知下发"));

        // Only laid-out children are searched; the cell itself is passed as the clicked view with
        // its index as position and id.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("工作安排")) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        Intent browser = AppTestSupport.nextStarted(2000);
        assertEquals(GovBrowserCordovaActivity.class.getName(), browser.getComponent().getClassName());
        String url = browser.getStringExtra("browser_url");
        // The sid is everything after the last "&sid="; the + 5 skips the five characters of that
        // marker.
        String sid = url.substring(url.lastIndexOf("&sid=") + 5);
        assertEquals("zhangwei", server.store.first("oa_sessions", "sid", sid).get("loginNm").getAsString());
    }

    @Test
    public void aFailedAppDownloadClosesItsDialogAndSaysSo() throws Exception {
        AppTestSupport.openMainWithSid();
        ZhbgActivity office = launch(new Intent(app(), ZhbgActivity.class));
        GridView grid = office.findViewById(R.id.menuSGV);
        // the calendar app is not installed: its package is asked of the portal, which has none
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("日程管理")) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        // The click opens the download dialog at once; it must be showing, then close within 5 s
        // when the fetch fails, leaving a failure toast.
        android.app.Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        assertTrue(waitFor(() -> !download.isShowing(), 5000));
        assertEquals("下载失败", toast());
    }

    @Test
    public void workbenchListsTheUsersTasksPerSourceAndTab() throws Exception {
        AppTestSupport.openMainWithSid();
        // The task fragment is hosted in a plain activity, and its root view is searched by
        // visible texts.
        TaskFragment desk = host(new TaskFragment());
        View root = desk.getView();
        // 环保 to-do: open tasks sent to the user only
        assertTrue(waitFor(() -> texts(root).contains("清源镇工地扬尘"), 5000));
        assertFalse(texts(root).contains("东于镇企业废气异味"));
        // Each source or tab switch waits first for clickEnabled to turn true.
        assertTrue(waitFor(() -> desk.clickEnabled, 5000));
        root.findViewById(R.id.dealtEndLinear).performClick();
        // Waiting for the new item and for the old one to be gone makes sure the list was
        // replaced, not appended to.
        assertTrue(waitFor(() -> texts(root).contains("徐沟镇道路渣土抛洒") && !texts(root).contains("清源镇工地扬尘"), 5000));
        // 政务: the OA portal's processes the user took part in and that have ended
        assertTrue(waitFor(() -> desk.clickEnabled, 5000));
        click(root, "政务");
        assertTrue(waitFor(() -> texts(root).contains("关于做好汛期安全生产工作的通知"), 5000));
        assertFalse(texts(root).contains("徐沟镇道路渣土抛洒") || texts(root).contains("秸秆禁烧工作督办"));
    }

    @Test
    public void cityManagementListsTheCasesWaitingForTheUser() throws Exception {
        TaskFragment desk = host(new TaskFragment());
        View root = desk.getView();
        assertTrue(waitFor(() -> desk.clickEnabled, 5000));
        click(root, "城管");
        assertTrue(waitFor(() -> texts(root).contains("文源路人行道占道经营"), 5000));
        List<String> shown = texts(root);
        // The assertion requires both cases to be shown, and one to come before the other in the
        // order of the visible texts.
        assertTrue(shown.indexOf("徐沟镇广告牌破损") >= 0 && shown.indexOf("徐沟镇广告牌破损") < shown.indexOf("文源路人行道占道经营"));
        assertFalse(shown.contains("清源镇垃圾桶满溢") || shown.contains("东于镇井盖缺失"));
        // without the city app, 办理 fetches it in a dialog; here the download fails: the dialog closes and says so
        com.rk.android.qingxu.util.UserPrefs.setMenuIndex("智慧城管");
        click(root, "办理");
        android.app.Dialog download = ShadowDialog.getLatestDialog();
        // The dialog opened by the handle button must be the app's DownloadDialog.
        assertTrue(download instanceof com.rk.android.qingxu.ui.view.DownloadDialog);
        assertTrue(waitFor(() -> !download.isShowing(), 5000));
        assertEquals("下载失败", toast());
    }

    @Test
    public void searchNarrowsTheTasksToTitleAndPeriod() throws Exception {
        // A copy of pending task pt1 gets a unique title, also used as its taskUuid, and an upload
        // time of now so it falls inside the searched period.
        JsonObject task = server.store.first("oa_pending_tasks", "taskUuid", "pt1").deepCopy();
        String title = "扬尘复查" + UUID.randomUUID().toString().substring(0, 6);
        task.addProperty("taskUuid", title);
        task.addProperty("taskTitle", title);
        task.addProperty("uploadTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.store.insert("oa_pending_tasks", task);
        TaskFragment desk = host(new TaskFragment());
        View root = desk.getView();
        assertTrue(waitFor(() -> texts(root).contains(title) && texts(root).contains("清源镇工地扬尘"), 5000));
        assertTrue(waitFor(() -> desk.clickEnabled, 5000));
        root.findViewById(R.id.rlOperate).performClick();
        SearchTaskActivity search = follow(SearchTaskActivity.class);
        search.findViewById(R.id.rlComplete).performClick();
        // Validation runs in order: an empty title is refused before the missing time is.
        assertEquals("标题不能为空", toast());
        ((EditText) search.findViewById(R.id.edtTitle)).setText(title.substring(0, 4));
        search.findViewById(R.id.rlComplete).performClick();
        assertEquals("时间不能为空", toast());
        // a year back for the start, then today's year for the end
        drag(search.findViewById(R.id.yearPicker), 1);
        assertTrue(waitFor(() -> !text(search, R.id.tvStartTime).isEmpty(), 3000));
        // endLinear switches the same year picker over to the end time, so the second drag sets
        // the end.
        search.findViewById(R.id.endLinear).performClick();
        drag(search.findViewById(R.id.yearPicker), -1);
        assertTrue(waitFor(() -> !text(search, R.id.tvEndTime).isEmpty(), 3000));
        search.findViewById(R.id.rlComplete).performClick();
        // A valid search finishes the search screen; the desk list must then hold the new task and
        // drop the older one.
        assertTrue(search.isFinishing());
        assertTrue(waitFor(() -> texts(root).contains(title) && !texts(root).contains("清源镇工地扬尘"), 5000));
    }

    @Test
    public void signInRecordsAreListed() throws Exception {
        SignActivity records = launch(new Intent(app(), SignActivity.class));
        View list = records.findViewById(R.id.listView);
        assertTrue(waitFor(() -> texts(list).contains("山西省太原市清徐县清源镇文源路1号"), 5000));
    }

    @Test
    public void quotasOfAPeriodAreEditedOnlyByTheEditingRoles() throws Exception {
        // no role: the quotas of the user's department, not editable
        IndexActivity plain = launch(new Intent(app(), IndexActivity.class));
        ListView own = plain.findViewById(R.id.listView);
        assertTrue(waitFor(() -> texts(own).contains("PM2.5平均浓度"), 5000));
        assertFalse(texts(own).contains("建成区绿化覆盖率"));
        // Without a role the edit control stays gone, and only the department's own quotas are
        // listed.
        assertEquals(View.GONE, plain.findViewById(R.id.rlOperateTxt).getVisibility());
        // the role as login stores it
        loginWithRole("ADMIN_ZW");
        IndexActivity index = launch(new Intent(app(), IndexActivity.class));
        assertEquals(View.VISIBLE, index.findViewById(R.id.rlOperateTxt).getVisibility());
        ListView list = index.findViewById(R.id.listView);
        assertTrue(waitFor(() -> texts(list).contains("建成区绿化覆盖率"), 5000));
        // Year and month are picked from list dialogs; the value 68.2 appears only once that
        // period's quotas have loaded.
        choose(index, R.id.tvNian, "2017年");
        choose(index, R.id.tvTime, "六月");
        assertTrue(waitFor(() -> texts(list).contains("68.2"), 5000));

        // The first click enters edit mode and relabels the button to save; the second click saves
        // and turns it back to edit.
        index.findViewById(R.id.rlOperateTxt).performClick();
        assertEquals("保存", text(index, R.id.tvOperate));
        EditText growth = (EditText) row(list, "空气质量优良天数比例").findViewById(R.id.tvGrowth);
        // a fall, typed a key at a time: the sign alone is no number yet
        for (String typed : new String[]{"-", "-7", "-7.", "-7.5"}) {
            // Each prefix is set in turn, as keystrokes would arrive, so "-" and "-7." pass
            // through the field's handling before "-7.5".
            growth.setText(typed);
        }
        index.findViewById(R.id.rlOperateTxt).performClick();
        // The saved value is stored under quota id 1 for period 201706, which is 2017 and June as
        // chosen above.
        assertTrue(waitFor(() -> "-7.5".equals(quotaValue(1, "201706", "increase")), 5000));
        assertEquals("编辑", text(index, R.id.tvOperate));
    }

    @Test
    public void townValuesOfAQuotaAreEditedAndSaved() throws Exception {
        loginWithRole("ADMIN_ZW");
        IndexActivity index = launch(new Intent(app(), IndexActivity.class));
        ListView quotas = index.findViewById(R.id.listView);
        assertTrue(waitFor(() -> texts(quotas).contains("PM2.5平均浓度"), 5000));
        // Tapping a quota row opens its per-town list with the quota name as the title.
        row(quotas, "PM2.5平均浓度").performClick();
        ListJiedaoActivity towns = follow(ListJiedaoActivity.class);
        assertEquals("PM2.5平均浓度", text(towns, R.id.tvTitle));
        ListView list = towns.findViewById(R.id.listView);
        assertTrue(waitFor(() -> texts(list).contains("徐沟镇"), 5000));
        towns.findViewById(R.id.rlOperateTxt).performClick();
        ((EditText) row(list, "徐沟镇").findViewById(R.id.etLeiji)).setText("41");
        towns.findViewById(R.id.rlOperateTxt).performClick();
        // Town values are saved for the current month, written as yyyyMM in the quarter field.
        String period = new SimpleDateFormat("yyyyMM").format(new Date());
        assertTrue(waitFor(() -> {
            for (JsonObject d : server.store.find("quota_details", "town", "徐沟镇")) {
                if ("PM2.5平均浓度".equals(d.get("quota").getAsString()) && period.equals(d.get("quarter").getAsString())) {
                    // Returns on the first matching detail row, so only that row's complete value
                    // is checked.
                    return "41".equals(d.get("complete").getAsString());
                }
            }
            return false;
        }, 5000));
    }

    @Test
    public void keySourcesAreListedSearchedAndEdited() throws Exception {
        ZdInfoActivity sources = launch(new Intent(app(), ZdInfoActivity.class));
        View root = sources.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(root).contains("清徐县医院"), 5000));
        sources.findViewById(R.id.rlOperate).performClick();
        ZdInfoSearchActivity search = follow(ZdInfoSearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("徐沟");
        search.findViewById(R.id.rlSearch).performClick();
        ListView found = search.findViewById(R.id.listView);
        assertTrue(waitFor(() -> texts(found).contains("徐沟工业园"), 5000));
        assertFalse(texts(found).contains("清徐县医院"));

        row(found, "徐沟工业园").performClick();
        ZdInfoDetailActivity detail = follow(ZdInfoDetailActivity.class);
        detail.findViewById(R.id.rlOperateTxt).performClick();
        ((EditText) detail.findViewById(R.id.etMn)).setText("");
        detail.findViewById(R.id.btnSave).performClick();
        assertEquals(detail.getString(R.string.str_empty_tip), toast());
        ((EditText) detail.findViewById(R.id.etMn)).setText("QXWG0103");
        ((EditText) detail.findViewById(R.id.etContact)).setText("赵敏");
        detail.findViewById(R.id.btnSave).performClick();
        assertTrue(waitFor(detail::isFinishing, 5000));
        // The edited source is read back by its code qx_wg03; its mn and link_person fields must
        // hold the typed values.
        JsonObject stored = server.store.first("env_stations", "code", "qx_wg03");
        assertEquals("QXWG0103", stored.get("mn").getAsString());
        assertEquals("赵敏", stored.get("link_person").getAsString());
    }

    @Test
    public void anOfflinePullUpOnTheKeySourcesEndsItsRefresh() throws Exception {
        // a full first page of 15, so the list offers a pull-up
        String code = "zd" + System.nanoTime();
        // Seven copies of one source, each with the id dropped and a unique code and name, are
        // added to the store.
        for (int i = 0; i < 7; i++) {
            JsonObject source = server.store.first("env_stations", "code", "qx_wg03").deepCopy();
            source.remove("id");
            source.addProperty("code", code + i);
            source.addProperty("name", "重点源" + i);
            server.store.insert("env_stations", source);
        }
        try {
            ZdInfoActivity sources = launch(new Intent(app(), ZdInfoActivity.class));
            PullToRefreshListView list = sources.findViewById(R.id.listView);
            ListView rows = list.getRefreshableView();
            // the 15 sources under the list's headers, then the list scrolled to its end
            assertTrue(waitFor(() -> rows.getCount() == rows.getHeaderViewsCount() + 15 && !list.isRefreshing(), 5000));
            // Scrolling to the last row puts the list at its end, where a pull-up can start.
            rows.setSelection(rows.getCount() - 1);
            AppTestSupport.idle(300);
            // Clearing the active network makes the app see no connection when the pull-up asks
            // for the next page.
            shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            AppTestSupport.drag(list, -300);
            assertTrue(waitFor(() -> sources.getString(R.string.str_connectivity_failed).equals(toast()), 5000));
            // The refresh must end after the connectivity toast, not stay spinning.
            assertTrue(waitFor(() -> !list.isRefreshing(), 5000));
        } finally {
            // The added sources are removed even when an assertion fails, so other tests see the
            // stored list unchanged.
            for (int i = 0; i < 7; i++) {
                server.store.delete("env_stations", "code", code + i);
            }
        }
    }

    // ---- helpers ----

    /** Logs in a new user of zhangwei's department whose account holds the role. */
    private void loginWithRole(String role) {
        // Copies the stored user of the session account, so the new user belongs to the same
        // department.
        JsonObject user = server.store.first("users", "loginNm", "zhangwei").deepCopy();
        String login = "role_" + System.nanoTime();
        user.addProperty("id", login);
        user.addProperty("loginNm", login);
        // The suffix is nanoTime modulo 100000000 with no padding, so it can be shorter than eight
        // digits: a nanoTime ending in 00012345 gives "13712345".
        user.addProperty("mobile", "137" + System.nanoTime() % 100000000);
        // The role goes in the flag field, the field that login reads.
        user.addProperty("flag", role);
        server.store.insert("users", user);
        // The login with this password must succeed before the test goes on.
        assertTrue(AppTestSupport.login(login, "123456"));
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static List<String> texts(View v) {
        return AppTestSupport.visibleTexts(v);
    }

    /** A screen that nothing in the app hosts, shown in a plain activity as the app would show it. */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity a = launch(new Intent(app(), FragmentActivity.class));
        // commitNow attaches the fragment synchronously, so its view exists when this returns; the
        // short idle then runs posted work.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppTestSupport.idle(100);
        return fragment;
    }

    /** Whether the menu's cell shows its to-do mark. */
    private static boolean badge(View grid, String menu) {
        for (int i = 0; i < ((ViewGroup) grid).getChildCount(); i++) {
            View cell = ((ViewGroup) grid).getChildAt(i);
            if (texts(cell).contains(menu)) {
                // The badge counts as shown only when the cell's tvNumber view is visible; a menu
                // that is absent fails the test.
                return cell.findViewById(R.id.tvNumber).getVisibility() == View.VISIBLE;
            }
        }
        throw new AssertionError("no menu " + menu);
    }

    /** The list row that shows the text. */
    private static View row(ListView list, String text) {
        // Only attached children are searched, so the row must be laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the picker dialog of the view and taps the entry. */
    private static void choose(Activity screen, int id, String entry) {
        screen.findViewById(id).performClick();
        AppTestSupport.idle(100);
        // The picker dialog's list holds CommonListDialogEntity items, matched by name, and the
        // click passes the index as position and id.
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        for (int i = 0; i < items.getCount(); i++) {
            if (entry.equals(((CommonListDialogEntity) items.getItemAtPosition(i)).getName())) {
                items.performItemClick(null, i, i);
                AppTestSupport.idle(100);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Drags the picker by whole rows (positive: down) until its selection moved, and lets go. */
    private static void drag(PickerView picker, int rows) {
        String before = picker.getSelectedItem();
        long t = SystemClock.uptimeMillis();
        // The touch starts at half the picker's height and moves rows * 2 pixels a step, so one
        // row down moves 2 px at a time.
        float y = picker.getHeight() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moves stop once the selected item changes, or after 399 steps, at most 798 px for one
        // row.
        for (int i = 1; i < 400 && before.equals(picker.getSelectedItem()); i++) {
            y += rows * 2;
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // The release comes 500 ms after the press; the idle afterwards lets the picker settle on
        // its new item.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, y, 0));
        AppTestSupport.idle(500);
    }

    private String quotaValue(int quota, String period, String field) {
        // Matches by quota id as a string, the period in the time field, and the presence of the
        // field; gives null when no row matches.
        for (JsonObject v : server.store.find("quota_values", "quotaId", String.valueOf(quota))) {
            if (period.equals(v.get("time").getAsString()) && v.has(field)) {
                return v.get(field).getAsString();
            }
        }
        return null;
    }
}
