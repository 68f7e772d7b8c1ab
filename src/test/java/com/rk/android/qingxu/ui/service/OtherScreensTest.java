/*
 * Drives the app's secondary service screens through Robolectric, launching each one by Intent
 * against a StubServer whose in-memory store both feeds the screens and supplies the expected
 * values. A typical test seeds or reads store rows, launches an activity with
 * AppTestSupport.launch, taps views, polls with AppTestSupport.waitFor until the server's replies
 * are shown, and then compares visible texts, chart bars, map markers or newly stored rows with
 * counts worked out from the same store. Each test instance gets its own server and runs inside
 * the session rule, and the helpers at the end build tasks, expected id lists and the file-picker
 * round trip.
 */
package com.rk.android.qingxu.ui.service;

import static com.rk.android.qingxu.AppTestSupport.click;
import static com.rk.android.qingxu.AppTestSupport.follow;
import static com.rk.android.qingxu.AppTestSupport.fragment;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.markers;
import static com.rk.android.qingxu.AppTestSupport.tap;
import static com.rk.android.qingxu.AppTestSupport.text;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.common.file.SelectManager;
import com.rk.android.library.util.DateUtil;
import com.rk.android.qingxu.entity.BussType;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.file.model.FileInfo;
import com.rk.android.qingxu.ui.service.command_center.CommandCenterActivity;
import com.rk.android.qingxu.ui.service.command_center.CommandCenterDetailsActivity;
import com.rk.android.qingxu.ui.service.command_center.CommandCenterListFragment;
import com.rk.android.qingxu.ui.service.command_center.CommandCenterMapFragment;
import com.rk.android.qingxu.ui.service.command_center.CommandCenterStatisticsFragment;
import com.rk.android.qingxu.ui.service.grid.TaskDetailActivity;
import com.rk.android.qingxu.ui.service.petition.PetitionListActivity;
import com.rk.android.qingxu.ui.service.report.ReportAddActivity;
import com.rk.android.qingxu.ui.service.report.ReportListActivity;
import com.rk.android.qingxu.ui.service.report.ReportManageActivity;
import com.rk.android.qingxu.ui.service.report.ReportOperateActivity;
import com.rk.android.qingxu.ui.service.report.entity.ReportType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import server.StubServer;

/**
 * The screens no menu leads to, opened as their callers would: the command center (list with its
 * filters, map, statistics, task details), report management (types, upload, list, delete), the
 * petition tabs and the governance map.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Each test runs inside the session that AppTestSupport.session builds for this login, so
     * every screen opens already signed in.
     */
    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    /**
     * One stub server per test instance; tests read server.store directly to work out what the
     * screens should show.
     */
    private final StubServer server = StubServer.start();

    @Test
    public void commandCenterListFiltersByUrgingAndOpensTheTask() throws Exception {
        // Both tasks belong to category "2" and are built by cityTask, so they differ only in
        // their isUrge flag ("1" or "0").
        String urged = cityTask("2", "1"), waiting = cityTask("2", "0");
        CommandCenterActivity screen = launch(new Intent(app(), CommandCenterActivity.class));
        // The list fragment is fetched from the activity so that later lookups are scoped to its
        // own view and not the whole window.
        CommandCenterListFragment list = fragment(screen, CommandCenterListFragment.class);
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).select();
        // 派发 (not dispatched, 环保) first: both new tasks, the badge counts all of them
        assertTrue(AppTestSupport.waitFor(() -> texts(list).contains(urged) && texts(list).contains(waiting), 5000));
        // The expected badge number is counted from the store: category "2" tasks whose isAppoint
        // is "0". For example, three such seeded rows plus the two inserted above give "(5)".
        int notDispatched = 0;
        for (JsonObject t : server.store.find("cc_tasks", "taskEndtype", "2")) {
            notDispatched += "0".equals(t.get("isAppoint").getAsString()) ? 1 : 0;
        }
        assertTrue(texts(list).contains("(" + notDispatched + ")"));

        // The operate area opens a PopupWindow, and Robolectric's shadow application hands back
        // the latest one so its filter entry can be clicked.
        screen.findViewById(R.id.rlOperate).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.llCuiBan).performClick();
        // After the llCuiBan filter, only the task that is not urged stays in the list, and the
        // row carries the "已催" label checked next.
        assertTrue(AppTestSupport.waitFor(() -> texts(list).contains(waiting) && !texts(list).contains(urged), 5000));
        assertTrue(texts(list).contains("已催"));

        AppTestSupport.advance(1300); // the list takes taps again 1.2 s after its reply
        // The dealtEndLinear filter flips the selection: now only the urged task is shown.
        list.getView().findViewById(R.id.dealtEndLinear).performClick();
        assertTrue(AppTestSupport.waitFor(() -> texts(list).contains(urged) && !texts(list).contains(waiting), 5000));

        // click finds the row by its visible text, and follow picks up the activity that this
        // click started.
        click(list.getView(), urged);
        Activity details = follow(CommandCenterDetailsActivity.class);
        // The details screen fills its title only after its own request returns, so the test polls
        // instead of reading the title at once.
        assertTrue(AppTestSupport.waitFor(() -> urged.equals(text(details, R.id.tvTaskTitle)), 5000));
        assertEquals("网格员上报", text(details, R.id.tvSource));
    }

    @Test
    public void commandCenterMapShowsTheTasksOfTheChosenCategoryAndPage() throws Exception {
        // The map fragment loads the unread tasks of the first category as soon as the screen
        // opens, with no tab to select.
        CommandCenterActivity screen = launch(new Intent(app(), CommandCenterActivity.class));
        CommandCenterMapFragment map = fragment(screen, CommandCenterMapFragment.class);
        // 待阅 (unread) of 环保 first, then 城管 by its icon
        assertTrue(AppTestSupport.waitFor(() -> markerIds(map).equals(unread("2")), 5000));
        // The ivCG icon switches the category to "3", and the marker ids must then match
        // unread("3") in the same order.
        map.getView().findViewById(R.id.ivCG).performClick();
        assertTrue(AppTestSupport.waitFor(() -> markerIds(map).equals(unread("3")), 5000));
        // one page further there is nothing left
        map.getView().findViewById(R.id.ivJia).performClick();
        assertTrue(AppTestSupport.waitFor(() -> markerIds(map).isEmpty(), 5000));
    }

    @Test
    public void commandCenterStatisticsAreComputedOverThePeriod() throws Exception {
        CommandCenterActivity screen = launch(new Intent(app(), CommandCenterActivity.class));
        CommandCenterStatisticsFragment stats = fragment(screen, CommandCenterStatisticsFragment.class);
        // barChart1 holds the per-state counts, whose first bar is the total, and barChart holds
        // one bar per category.
        BarChart states = stats.getView().findViewById(R.id.barChart1);
        BarChart types = stats.getView().findViewById(R.id.barChart);
        // no period yet: every task counts, per category in the server's order
        int all = server.store.table("cc_tasks").size();
        // The expected per-category bars follow the order of the rows that find returns from
        // cc_types, because the chart is compared with equals, which is order-sensitive.
        List<Float> perType = new ArrayList<>();
        for (JsonObject type : server.store.find("cc_types", "typeId", null)) {
            perType.add((float) server.store.find("cc_tasks", "taskEndtype", type.get("typeId").getAsString()).size());
        }
        View rates = stats.getView().findViewById(R.id.recyclerView);
        // All three conditions are polled together because the charts and the rate list come from
        // separate replies that may arrive in any order.
        assertTrue(AppTestSupport.waitFor(() -> states.getData() != null && types.getData() != null && texts(rates).contains("违建")
                && bars(states).get(0) == all && bars(types).equals(perType), 5000));
        // completion rates for all categories but the portal's
        assertTrue(texts(rates).contains("环保") && !texts(rates).contains("门户"));

        // A category "7" task dated now makes sure the day period has at least one task, so that
        // todays() is never trivially zero.
        cityTask("7", "0");
        // rbDay narrows the period to today, and the first state bar must then equal todays(),
        // which counts every task dated today.
        stats.getView().findViewById(R.id.rbDay).performClick();
        assertTrue(AppTestSupport.waitFor(() -> bars(states).get(0) == todays(), 5000));
    }

    @Test
    public void reportIsUploadedListedAndDeleted() throws Exception {
        Menu menu = new Menu("2001", "报告管理", null);
        // The menu's elements "add" and "del" are what let the screens below show adding and
        // long-press deletion; the test at
        // reportListOfAMenuWithoutElementsOffersNoDeleteOnLongPress covers a menu without them.
        menu.setListElements(new String[]{"add", "del"});
        Intent start = new Intent(app(), ReportOperateActivity.class).putExtra("key_entity", menu);
        ReportOperateActivity operate = launch(start);
        RecyclerView bussTypes = operate.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitFor(() -> texts(bussTypes).contains("水务"), 5000));
        // The position of the label among the visible texts is used as the adapter position of the
        // row to tap.
        tap(bussTypes.getLayoutManager().findViewByPosition(texts(bussTypes).indexOf("环境保护")));
        ReportManageActivity manage = follow(ReportManageActivity.class);
        RecyclerView types = manage.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitFor(() -> texts(types).contains("专项报告"), 5000));

        manage.findViewById(R.id.rlOperate).performClick();
        ReportAddActivity add = follow(ReportAddActivity.class);
        RecyclerView pick = add.findViewById(R.id.typeRecyclerView);
        assertTrue(AppTestSupport.waitFor(() -> texts(pick).contains("月报"), 5000));
        // The two submit attempts check the validation order: the missing type is reported first,
        // and the missing file only once a type is chosen.
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择报告类型", toast());
        click(pick, "月报");
        // Choosing 月报 fills the start field with a default period, which is saved as typeNameStart
        // and compared below.
        String month = text(add, R.id.tvStartTime);
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请添加文件", toast());
        pickFile(add);
        // The new report is expected at index before, the size of the table just before
        // submitting.
        int before = server.store.table("report_reports").size();
        add.findViewById(R.id.btnSubmit).performClick();
        // The add screen finishes only after the upload succeeds, so isFinishing is used as the
        // completion signal, with a longer 10 s wait for the file upload.
        assertTrue(AppTestSupport.waitFor(add::isFinishing, 10000));
        JsonObject stored = server.store.table("report_reports").get(before).getAsJsonObject();
        assertEquals(month, stored.get("typeNameStart").getAsString());
        assertEquals("3", stored.get("type").getAsString());
        assertEquals("1001", stored.get("addUser").getAsString());
        // The failure message is the stored file value itself; the name written by pickFile must
        // appear in it behind an underscore.
        assertTrue(stored.get("file").getAsString(), stored.get("file").getAsString().contains("_月度报告.pdf"));

        // The manage screen still sits under the finished add screen, so its type list can be
        // tapped directly.
        tap(types.getLayoutManager().findViewByPosition(texts(types).indexOf("月报")));
        ReportListActivity list = follow(ReportListActivity.class);
        RecyclerView reports = list.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitFor(() -> reports.getAdapter().getItemCount() == 1, 5000));
        reports.getLayoutManager().findViewByPosition(0).performLongClick();
        AppTestSupport.idle(200);
        // The confirm dialog is found by its "确认" text in the latest dialog's window.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue(AppTestSupport.waitFor(() -> reports.getAdapter().getItemCount() == 0, 5000));
        // The table size returning to before shows that the delete reached the server and did not
        // only remove the row from the list.
        assertEquals(before, server.store.table("report_reports").size());
    }

    @Test
    public void specialReportIsSavedWithTheEndDateChosenOnItsRow() throws Exception {
        // The business type is read from the store row with code "2" and handed over as the
        // screen's entity extra, the same extra name the manage screen uses.
        BussType env = new Gson().fromJson(server.store.first("report_buss_types", "bussTypeCode", "2"), BussType.class);
        ReportAddActivity add = launch(new Intent(app(), ReportAddActivity.class).putExtra("key_entity", env));
        RecyclerView pick = add.findViewById(R.id.typeRecyclerView);
        assertTrue(AppTestSupport.waitFor(() -> texts(pick).contains("专项报告"), 5000));
        click(pick, "专项报告");
        add.findViewById(R.id.llEndTime).performClick();
        // The end-time row opens a MaterialDialog, and its positive button accepts the date it
        // offers.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        String end = text(add, R.id.tvEndTime);
        AppTestSupport.idle(100); // the row's click listener takes taps again after a frame
        pickFile(add);
        int before = server.store.table("report_reports").size();
        add.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppTestSupport.waitFor(add::isFinishing, 10000));
        JsonObject stored = server.store.table("report_reports").get(before).getAsJsonObject();
        // The stored type "6" corresponds to choosing 专项报告, just as "3" corresponds to 月报 in the
        // test above.
        assertEquals("6", stored.get("type").getAsString());
        // An empty end date would make the equality below pass without testing anything, so it is
        // ruled out first.
        assertFalse(end.isEmpty());
        assertEquals(end, stored.get("typeNameEnd").getAsString());
    }

    @Test
    public void reportListOfAMenuWithoutElementsOffersNoDeleteOnLongPress() throws Exception {
        JsonObject report = new JsonObject();
        report.addProperty("addUser", "1001");
        report.addProperty("bussType", "2");
        report.addProperty("type", "3");
        // The start period uses DateUtil format 4 of the current time, so the list for this
        // month's 月报 contains the seeded row.
        report.addProperty("typeNameStart", DateUtil.format(4, Calendar.getInstance()));
        report.addProperty("file", "[]");
        report.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // insert puts the generated id into this object, which the finally block relies on to
        // delete the same row.
        server.store.insert("report_reports", report);
        try {
            // This menu has no list elements, unlike the one in reportIsUploadedListedAndDeleted.
            Intent start = new Intent(app(), ReportListActivity.class)
                    .putExtra("key_entity", new Menu("2001", "报告管理", null))
                    .putExtra("key_entity_1", new Gson().fromJson(server.store.first("report_buss_types", "bussTypeCode", "2"), BussType.class))
                    .putExtra("key_entity_2", new Gson().fromJson(server.store.first("report_types", "id", "3"), ReportType.class));
            ReportListActivity list = launch(start);
            RecyclerView reports = list.findViewById(R.id.recyclerView);
            assertTrue(AppTestSupport.waitFor(() -> reports.getAdapter().getItemCount() == 1, 5000));
            // The dialog that was showing is captured first, so that a long press that opens
            // nothing leaves getLatestDialog unchanged.
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            reports.getLayoutManager().findViewByPosition(0).performLongClick();
            AppTestSupport.idle(200);
            assertTrue(ShadowDialog.getLatestDialog() == shown);
            // The screen staying open as well shows that the long press neither opened a dialog
            // nor closed the list.
            assertFalse(list.isFinishing());
        } finally {
            server.store.delete("report_reports", "id", report.get("id").getAsString());
        }
    }

    @Test
    public void petitionTabsListTheUsersPetitionsAndOpenOne() throws Exception {
        Menu menu = new Menu("2002", "一般信访", null);
        // The menu title passed in is shown as the screen title, as the next line checks.
        PetitionListActivity screen = launch(new Intent(app(), PetitionListActivity.class).putExtra("key_entity", menu));
        assertEquals("一般信访", text(screen, R.id.tvTitle));
        View root = screen.getWindow().getDecorView();
        // The first tab must show this user's open petitions, and both seeded titles appear on it.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(root).contains("来访反映企业拖欠工资"), 5000));
        assertTrue(AppTestSupport.visibleTexts(root).contains("来信反映小区供暖不达标"));
        click(root, "来访反映企业拖欠工资");
        // The next started intent is inspected rather than launched, because only its target class
        // and bussType extra are checked.
        Intent next = AppTestSupport.nextStarted(3000);
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        // Petitions open the shared task detail screen with bussType "8".
        assertEquals("8", next.getStringExtra("bussType"));
    }

    @Test
    public void finishedPetitionsTabListsTheClosedPetitionsTheUserHandled() throws Exception {
        PetitionListActivity screen = launch(new Intent(app(), PetitionListActivity.class).putExtra("key_entity", new Menu("2002", "一般信访", null)));
        // The tab is chosen by its label; its fragment is then found by the argument key_entity_1
        // = 2.
        click(screen.getWindow().getDecorView(), "已办信访");
        Fragment done = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The last fragment whose argument is 2 wins; if there is none, done stays null and
            // the next line throws.
            done = f.getArguments().getInt("key_entity_1") == 2 ? f : done;
        }
        View list = done.getView().findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(list).contains("来电反映村道路灯损坏"), 5000));
        // The open petition from the first tab must not also be listed as finished.
        assertFalse(AppTestSupport.visibleTexts(list).contains("来访反映企业拖欠工资"));
    }

    @Test
    public void governanceMapShowsTheDistrictAndItsPoints() throws Exception {
        ZhzliActivity screen = launch(new Intent(app(), ZhzliActivity.class));
        assertEquals("综合治理", text(screen, R.id.tvTitle));
        BaiduMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        // Seven markers are expected once the district's points have loaded.
        assertTrue(AppTestSupport.waitFor(() -> markers(map).size() == 7, 5000));
        // The report screen has no data check; opening it and showing its title is the whole
        // assertion.
        OtherReportActivity report = launch(new Intent(app(), OtherReportActivity.class));
        assertEquals("事件上报", text(report, R.id.tvTitle));
    }

    // ---- helpers ----

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new city task of the category, dated now, urged or not, neither read nor dispatched; returns its name. */
    private String cityTask(String category, String urged) {
        // deepCopy keeps the template row cc04 unchanged, so each call starts from the same
        // fields.
        JsonObject t = server.store.first("cc_tasks", "taskId", "cc04").deepCopy();
        // A six-character random suffix keeps the name unique, and the name doubles as taskId so
        // the details screen can be matched by its title.
        String name = "测试任务" + UUID.randomUUID().toString().substring(0, 6);
        t.addProperty("taskId", name);
        t.addProperty("taskName", name);
        t.addProperty("taskEndtype", category);
        // The time is formatted as yyyy-MM-dd HH:mm:ss so it sorts correctly as a string in
        // unread() and matches the day prefix in todays().
        t.addProperty("taskTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        t.addProperty("isUrge", urged);
        t.addProperty("isRead", "1");
        t.addProperty("isAppoint", "0");
        server.store.insert("cc_tasks", t);
        return name;
    }

    /**
     * Counts every task whose taskTime starts with today's yyyy-MM-dd, across all categories,
     * because the statistics first bar is a total.
     */
    private int todays() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int n = 0;
        for (JsonObject t : server.store.find("cc_tasks", "taskId", null)) {
            n += t.get("taskTime").getAsString().startsWith(today) ? 1 : 0;
        }
        return n;
    }

    /** Ids of the first 20 unread tasks of the category, newest first, as the map asks for them. */
    private List<String> unread(String category) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : server.store.find("cc_tasks", "taskEndtype", category)) {
            if ("0".equals(t.get("isRead").getAsString())) {
                rows.add(t);
            }
        }
        // The timestamps sort newest first as plain strings because the fixed-width yyyy-MM-dd
        // HH:mm:ss format orders the same way lexically as in time.
        rows.sort((a, b) -> b.get("taskTime").getAsString().compareTo(a.get("taskTime").getAsString()));
        List<String> ids = new ArrayList<>();
        // Only the first 20 are kept: with 25 unread tasks 20 ids are returned, with 3 all 3.
        for (JsonObject t : rows.subList(0, Math.min(20, rows.size()))) {
            ids.add(t.get("taskId").getAsString());
        }
        return ids;
    }

    private static List<String> markerIds(CommandCenterMapFragment fragment) {
        List<String> ids = new ArrayList<>();
        for (Marker m : markers(((MapView) fragment.getView().findViewById(R.id.mapView)).getMap())) {
            // Each marker carries its task id in its extra-info bundle under key_entity; the list
            // keeps the order that markers() returns.
            ids.add(m.getExtraInfo().getString("key_entity"));
        }
        return ids;
    }

    private static List<Float> bars(BarChart chart) {
        List<Float> out = new ArrayList<>();
        // Only the first data set is read; its y values are the bar heights compared with the
        // store counts.
        for (BarEntry e : chart.getData().getDataSetByIndex(0).entries) {
            out.add(e.y);
        }
        return out;
    }

    /** A file chosen in the picker, as the picker hands it back. */
    private static void pickFile(Activity screen) throws Exception {
        screen.findViewById(R.id.tvAddFile).performClick();
        // The picker is never run; its start-for-result intent is taken so that a result can be
        // delivered against it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File file = new File(app().getCacheDir(), "月度报告.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small file with a PDF header is enough, because only its name and length go into
            // the selection.
            out.write("%PDF-1.4 report".getBytes("UTF-8"));
        }
        // The selection is cleared first because SelectManager is a shared instance that may still
        // hold files from an earlier test.
        SelectManager.getInstance().clear();
        SelectManager.getInstance().getSelectedFiles().add(new FileInfo(file.getName(), file.getPath(), file.length(), ""));
        // The result intent is empty, so the screen takes the chosen file from SelectManager; idle
        // then lets the result be handled before the caller submits.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent());
        AppTestSupport.idle(100);
    }

    private static List<String> texts(Fragment f) {
        return AppTestSupport.visibleTexts(f.getView());
    }

    private static List<String> texts(View v) {
        return AppTestSupport.visibleTexts(v);
    }
}
