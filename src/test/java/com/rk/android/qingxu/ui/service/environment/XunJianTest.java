/*
 * Drives the inspection screens in Robolectric against the stub server and checks what they show
 * against the events in its store. Helpers open the statistics screen, the quick report, the task
 * list and an event's details tab, each waiting until the data has arrived before returning. Tests
 * read the store first, act on the screens, then check both the screens and the stored JSON
 * objects. Several tests add or edit events in the store directly and delete them again in finally
 * blocks. Screens opened from a click are picked up with nextStarted and launched by hand, so each
 * step needs the previous click to have started its screen.
 */
package com.rk.android.qingxu.ui.service.environment;

import static com.rk.android.qingxu.AppTestSupport.click;
import static com.rk.android.qingxu.AppTestSupport.find;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.text;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static com.rk.android.qingxu.AppTestSupport.waitFor;
import static com.rk.android.qingxu.ui.service.environment.InspectionUi.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EventStateCount;
import com.rk.android.qingxu.entity.ecological.EventNew;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.entity.ecological.XunJianRank;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import server.StubServer;

/**
 * The inspection screens as a government user meets them from 政务服务 (menu 1412, 环境巡检): the
 * statistics with the ranks, the quick report, the task list, the distribution map and the
 * handling of an event along its flow.
 */
@RunWith(RobolectricTestRunner.class)
public class XunJianTest {

    /**
     * Signs in the test session's user before each test, so every list and count below is seen as
     * that user.
     */
    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    /**
     * Shared stub server; tests read its store and some add, edit or reroute its handlers, so
     * those tests undo their changes in finally.
     */
    private final StubServer server = StubServer.start();

    /** As GovServiceFragment opens menu 1412 (and 1524 with bussType 5). */
    private static AirXunJianActivity openXunJian(String bussType) {
        // Builds the same intent the service menu sends; bussType picks the business whose events
        // are counted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirXunJianActivity.class);
        intent.putExtra("key_entity", "环境巡检");
        intent.putExtra("bussType", bussType);
        AirXunJianActivity screen = launch(intent);
        // Returns only once all three have loaded: the total text, at least one rank row and the
        // visible badge, so callers can read them straight away.
        assertTrue("statistics, ranks and badge", waitFor(() -> text(screen, R.id.tvAll).length() > 0 && ((ListView) screen.findViewById(R.id.lvRank)).getCount() > 0
                && screen.findViewById(R.id.tvNumber).getVisibility() == android.view.View.VISIBLE, 5000));
        return screen;
    }

    /** The quick report from the statistics screen, once it has preselected the first event type. */
    private static EventReportActivity openReport(AirXunJianActivity xunJian) {
        // The click only starts the report screen; launching the intent taken from nextStarted is
        // what brings it up.
        xunJian.findViewById(R.id.tvSubmitReport).performClick();
        EventReportActivity report = launch(AppTestSupport.nextStarted(2000));
        // An empty report type would mean the first event type was not yet preselected.
        assertTrue("event type", waitFor(() -> text(report, R.id.tvReportType).length() > 0, 5000));
        return report;
    }

    /** The rows of a screen's list as its adapter holds them. */
    private static List<?> data(Activity screen) {
        // The state cells on the statistics screen and the rows on the task and event lists all
        // sit in a view with this id.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Answers an empty list while no adapter is set, so polling waits can call it before the
        // data has arrived.
        return list.getAdapter() == null ? new ArrayList<>() : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Gives the number shown in the state cell with that name; the rows are cast to
     * EventStateCount, so it fits only the statistics screen.
     */
    private static int stateCount(AirXunJianActivity screen, String name) {
        for (Object o : data(screen)) {
            if (((EventStateCount) o).getName().equals(name)) {
                return ((EventStateCount) o).getNum();
            }
        }
        // A missing state fails the test here rather than counting as zero.
        throw new AssertionError("no state " + name);
    }

    /**
     * Each rank row is flattened to "grid total rate", the form the rank assertions compare
     * against.
     */
    private static List<String> ranks(AirXunJianActivity screen) {
        ListView list = screen.findViewById(R.id.lvRank);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            XunJianRank rank = (XunJianRank) list.getAdapter().getItem(i);
            rows.add(rank.getGridName() + " " + rank.getTotalNum() + " " + rank.getTargetRate());
        }
        return rows;
    }

    /**
     * Shadows cannot run a tab's content, so this digs out the intent behind the tab with that
     * tag; the tests launch it themselves.
     */
    private static Intent tab(TabActivity details, String tag) {
        TabHost host = details.findViewById(android.R.id.tabhost);
        // Tag "0" gives the details tab and tag "1" the progress tab, as openDetails and the
        // dispatch test use them.
        return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(host).getSpecByTag(tag))).getContentAsIntent();
    }

    /** From the task list to the details tab of the event, as the row's tap and TaskDetailsActivity's first tab open it. */
    private static DetailsActivity openDetails(String bussType, String title) throws Exception {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), TasksActivity.class).putExtra("bussType", bussType);
        TasksActivity tasks = launch(list);
        // Waits for the first page of tasks before searching, otherwise clickRow would find an
        // empty adapter.
        assertTrue("tasks", waitFor(() -> tasks.adapter.getData().size() > 0, 5000));
        clickRow(tasks.findViewById(R.id.recyclerView), title);
        // The row's tap starts the tabbed task details; its first tab is then launched on its own.
        TabActivity details = launch(AppTestSupport.nextStarted(2000));
        DetailsActivity screen = launch(tab(details, "0"));
        // The operation buttons come from the server, so the helper waits until at least one has
        // loaded.
        assertTrue("operations", waitFor(() -> data(screen).size() > 0, 5000));
        return screen;
    }

    /**
     * Counts the stored bussType 2 events and compares them with the statistics; status code 7 is
     * tallied against tvYiJieAn and the rate, status code 1 against the 待派遣 cell.
     */
    @Test
    public void statisticsAndRanksShowTheStoredEvents() throws Exception {
        List<JsonObject> events = server.store.find("grid_events", "bussType", "2");
        int closed = 0, waiting = 0;
        for (JsonObject ev : events) {
            closed += "7".equals(ev.get("statusCode").getAsString()) ? 1 : 0;
            waiting += "1".equals(ev.get("statusCode").getAsString()) ? 1 : 0;
        }
        AirXunJianActivity screen = openXunJian("2");

        assertEquals(String.valueOf(events.size()), text(screen, R.id.tvAll));
        assertEquals(String.valueOf(closed), text(screen, R.id.tvYiJieAn));
        // The rate keeps one decimal through Math.round: 3 of 7 gives 3000/7 = 428.57, rounded to
        // 429, divided by 10 gives 42.9, shown as "42.9%".
        assertEquals(String.format(Locale.ROOT, "%.1f%%", Math.round(closed * 1000.0 / events.size()) / 10.0), text(screen, R.id.tvJAL));
        assertEquals(waiting, stateCount(screen, "待派遣"));
        List<String> ranks = ranks(screen);
        assertEquals("徐沟镇 2 100.0%", ranks.get(0));
        // The seeded data must yield exactly five rank rows, with the one checked above first.
        assertEquals(5, ranks.size());

        // a state cell opens the list of its events
        click(screen.findViewById(R.id.recyclerView), "待派遣");
        ChuliListActivity list = launch(AppTestSupport.nextStarted(2000));
        // Copies the count to a final local so the lambda can read it.
        int expected = waiting;
        assertTrue(waitFor(() -> data(list).size() == expected, 5000));
    }

    /**
     * Files a report through the form and follows the new event to the badge, the task list and
     * the map.
     */
    @Test
    public void aReportedEventReachesTheTaskListAndTheMap() throws Exception {
        AirXunJianActivity xunJian = openXunJian("2");
        // The badge is read before the report so the check further down can expect exactly one
        // more.
        String badge = text(xunJian, R.id.tvNumber);
        EventReportActivity report = openReport(xunJian);

        ((EditText) report.findViewById(R.id.edtTitle)).setText("清源镇工地夜间施工扬尘");
        ((EditText) report.findViewById(R.id.edt_describe)).setText("工地夜间作业未洒水降尘");
        // Grid 清源镇 and cause position 0 show up in the store below as gridId g1 and first cause
        // code "01".
        InspectionUi.placeEvent(report, "清源镇", 0, "清徐县清源镇东湖路");
        // a photo from the album through the media popup
        File photo = File.createTempFile("scene", ".png");
        // Gives the temporary photo file some bytes before it is attached.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        assertTrue(InspectionUi.sendWithPhoto(report, photo));
        assertEquals("上报成功", toast());

        JsonObject stored = server.store.first("grid_events", "eventTitle", "清源镇工地夜间施工扬尘");
        assertEquals("g1", stored.get("gridId").getAsString());
        assertEquals("01", stored.getAsJsonArray("causeCodes").get(0).getAsString());
        // The uploaded photo is stored as a files URL on the stub server ending in ".png;".
        assertTrue(stored.get("eventImgPath").getAsString().matches("http://127\\.0\\.0\\.1:47180/files/.*\\.png;"));

        // the dispatcher's (the reporter's own) list, and the badge on the statistics screen
        xunJian.onRefresh();
        String more = String.valueOf(Integer.parseInt(badge) + 1);
        assertTrue(waitFor(() -> more.equals(text(xunJian, R.id.tvNumber)), 5000));
        xunJian.findViewById(R.id.rlTaskOversee).performClick();
        TasksActivity tasks = launch(AppTestSupport.nextStarted(2000));
        // Passes only when the new title appears with status name 待派遣; other rows are skipped.
        assertTrue(waitFor(() -> {
            for (Object o : tasks.adapter.getData()) {
                if (((TaskInfo) o).getEventTitle().equals("清源镇工地夜间施工扬尘") && ((TaskInfo) o).getCustomStatus().getStatusName().equals("待派遣")) {
                    return true;
                }
            }
            return false;
        }, 5000));

        xunJian.findViewById(R.id.tvEventFenBu).performClick();
        TaskFenbuActivity map = launch(AppTestSupport.nextStarted(2000));
        // The heat map is set once the events have been drawn, so eventList can be read after
        // this.
        assertTrue(waitFor(() -> map.heatMap != null, 3000));
        // one point per event of the business, the new one at its reported place
        assertEquals(server.store.find("grid_events", "bussType", "2").size(), map.eventList.size());
        boolean placed = false;
        for (EventNew point : map.eventList) {
            // Compares the coordinates as strings, as the point and the stored JSON both carry
            // them.
            placed |= point.getLat().equals(stored.get("latitude").getAsString()) && point.getLon().equals(stored.get("longitude").getAsString());
        }
        assertTrue(placed);
    }

    /** 事件分布 (a page nothing links to): a status chip draws each of that status's events once, also after the events are fetched again. */
    @Test
    public void theEventMapDrawsEachEventOfTheChosenStatusOnce() throws Exception {
        // One-element arrays let the lambdas count requests and call the replaced route.
        int[] served = new int[1];
        StubServer.Route[] events = new StubServer.Route[1];
        // The route returned here is the handler being replaced; the wrapper still calls it and
        // then counts one served request.
        events[0] = server.route("grid/appserver/event/list_events", r -> {
            events[0].handle(r);
            served[0]++;
        });
        try {
            EventMapActivity screen = launch(new Intent(RuntimeEnvironment.getApplication(), EventMapActivity.class));
            // The first fetch is done and the map idle once one request has been served and the
            // location button is back.
            assertTrue(waitFor(() -> served[0] == 1 && screen.locationButton.getVisibility() == android.view.View.VISIBLE, 5000));
            android.widget.GridView chips = screen.findViewById(R.id.gvParam);
            // Taps the chip at adapter position 7 through its view from the adapter, without
            // laying out the grid.
            chips.getAdapter().getView(7, null, chips).performClick();
            // the camera moves back over the county and the events are fetched again
            assertTrue(waitFor(() -> served[0] == 2 && screen.locationButton.getVisibility() == android.view.View.VISIBLE, 5000));
            int closed = 0;
            for (TaskInfo task : screen.taskInfos) {
                closed += task.getEventStatusInt() == 7 ? 1 : 0;
            }
            assertTrue(closed > 0);
            com.baidu.mapapi.map.BaiduMap map = AppTestSupport.first(screen.getWindow().getDecorView(), com.baidu.mapapi.map.MapView.class).getMap();
            // Each event with status 7 must have one marker; a duplicate drawing after the second
            // fetch would raise the count.
            assertEquals(closed, AppTestSupport.markers(map).size());
        } finally {
            // Puts the original handler back even if an assertion failed.
            server.route("grid/appserver/event/list_events", events[0]);
        }
    }

    /**
     * Dispatches a fresh event to one person, then checks the store, the moved state counts and
     * what that person sees.
     */
    @Test
    public void dispatchingMovesTheEventToTheChosenPersonWithAProgressEntry() throws Exception {
        // The returned object is the stored event itself; the assertions further down read it
        // after the server has changed it.
        JsonObject event = InspectionUi.reportEvent("清源镇第一网格露天烧烤", "g11", "2");
        AirXunJianActivity before = openXunJian("2");
        // Both counts are taken before dispatching so the check after it can expect a move of one.
        int waiting = stateCount(before, "待派遣"), handling = stateCount(before, "待处理");

        DetailsActivity details = openDetails("2", "清源镇第一网格露天烧烤");
        click(details.findViewById(R.id.recyclerView), "派遣");
        details.findViewById(R.id.llOperator).performClick();
        InspectionUi.choosePeople("王强");
        ((EditText) details.findViewById(R.id.edtAdvice)).setText("请王强到现场处理");
        details.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(details::isFinishing, 3000));
        assertEquals("提交成功", toast());

        // After dispatch the status code is 2 and the only handler is the chosen person's id.
        assertEquals("2", event.get("statusCode").getAsString());
        assertEquals("[\"1004\"]", event.getAsJsonArray("handlers").toString());
        JsonArray progress = event.getAsJsonArray("progress");
        // Two progress entries: the report and the dispatch, the second holding the operation
        // checked next.
        assertEquals(2, progress.size());
        JsonObject step = progress.get(1).getAsJsonObject().getAsJsonArray("operList").get(0).getAsJsonObject();
        assertEquals("派遣 请王强到现场处理 1001", step.get("operDesc").getAsString() + " " + step.get("content").getAsString() + " " + step.get("operator").getAsString());

        AirXunJianActivity after = openXunJian("2");
        assertEquals(waiting - 1, stateCount(after, "待派遣"));
        assertEquals(handling + 1, stateCount(after, "待处理"));

        // the person it went to finds it in the list, with both steps in its progress tab
        assertTrue(AppTestSupport.login("wangqiang", "123456"));
        TasksActivity tasks = launch(new Intent(RuntimeEnvironment.getApplication(), TasksActivity.class).putExtra("bussType", "2"));
        assertTrue(waitFor(() -> tasks.adapter.getData().size() > 0, 5000));
        clickRow(tasks.findViewById(R.id.recyclerView), "清源镇第一网格露天烧烤");
        TabActivity tabs = launch(AppTestSupport.nextStarted(2000));
        ProgressActivity steps = launch(tab(tabs, "1"));
        // Waits until the report step is shown before reading the screen's texts.
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(steps.getWindow().getDecorView()).contains("上报"), 5000));
        List<String> shown = AppTestSupport.visibleTexts(steps.getWindow().getDecorView());
        // The dispatch step must come before its advice text in the list.
        assertTrue(shown.toString(), shown.contains("派遣") && shown.indexOf("派遣") < shown.indexOf("请王强到现场处理"));
    }

    /**
     * Two departments in a row on one details screen must each offer only their own people.
     */
    @Test
    public void departmentTransferOffersOnlyTheChosenDepartmentsPeople() throws Exception {
        InspectionUi.reportEvent("清源镇第一网格餐馆油烟扰民", "g11", "2");
        DetailsActivity details = openDetails("2", "清源镇第一网格餐馆油烟扰民");
        click(details.findViewById(R.id.recyclerView), "部门转办");
        // Exactly one person is offered for this department.
        assertEquals(Collections.singletonList("刘芳"), offered(details, "清徐县城市管理局"));
        // another department: its own people, not the list fetched before
        assertEquals(Collections.singletonList("陈刚"), offered(details, "清徐县住房和城乡建设局"));
    }

    /** Chooses the department, opens the people picker and returns whom it offers (the picker closed again). */
    private static List<String> offered(DetailsActivity details, String dept) {
        // Chooses the department in its list dialog, then opens the people picker for it.
        details.findViewById(R.id.llSelectDept).performClick();
        assertTrue(waitFor(() -> InspectionUi.latestDialog() != null && find(InspectionUi.latestDialog(), dept) != null, 5000));
        InspectionUi.pick(InspectionUi.latestDialog(), dept);
        details.findViewById(R.id.llOperator).performClick();
        // Any showing MaterialDialog is taken as the picker; the earlier department dialog is not
        // of that type.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<String> people = new ArrayList<>();
        for (CharSequence item : picker.getItems()) {
            people.add(item.toString());
        }
        // Closing the picker lets the next call's wait see a newly opened one.
        picker.dismiss();
        return people;
    }

    /**
     * Checks that dispatch needs a person and then an opinion, and that a second screen still
     * showing the old step is refused.
     */
    @Test
    public void handlingChecksPersonAndOpinionAndTheServerRefusesAStaleStep() throws Exception {
        InspectionUi.reportEvent("马峪乡河道倾倒垃圾", "g5", "2");
        DetailsActivity details = openDetails("2", "马峪乡河道倾倒垃圾");
        // a second screen on the same event, opened before it moves on
        DetailsActivity stale = launch(details.getIntent());
        // The stale screen must have loaded its own buttons before the event moves on.
        assertTrue(waitFor(() -> find(stale.findViewById(R.id.recyclerView), "不予立案") != null, 5000));

        click(details.findViewById(R.id.recyclerView), "派遣");
        details.findViewById(R.id.btnSubmit).performClick();
        // With no person chosen the person check comes first.
        assertEquals("执行人不能为空!", toast());
        details.findViewById(R.id.llOperator).performClick();
        InspectionUi.choosePeople("陈刚");
        details.findViewById(R.id.btnSubmit).performClick();
        // The opinion is checked only once a person is chosen.
        assertEquals("请输入意见", toast());
        ((EditText) details.findViewById(R.id.edtAdvice)).setText("请陈刚处理");
        details.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(details::isFinishing, 3000));

        ((EditText) stale.findViewById(R.id.edtAdvice)).setText("不予立案");
        click(stale.findViewById(R.id.recyclerView), "不予立案");
        // The server answers the stale operation with this message instead of applying it.
        assertTrue(waitFor(() -> "当前环节不能进行该操作".equals(toast()), 5000));
        // A refused step keeps the screen open.
        assertFalse(stale.isFinishing());
        JsonObject event = server.store.first("grid_events", "eventTitle", "马峪乡河道倾倒垃圾");
        // Status and handler are still those set by the dispatch, so the refused step changed
        // nothing.
        assertEquals("2 [\"1006\"]", event.get("statusCode").getAsString() + " " + event.getAsJsonArray("handlers"));
    }

    /**
     * Puts a fresh event into status 4 by hand and closes it from the details screen.
     */
    @Test
    public void anEventWaitingToBeClosedIsClosedWith结案() throws Exception {
        JsonObject event = InspectionUi.reportEvent("西谷乡秸秆焚烧已整改", "g5", "2");
        // Edits the stored object in place, so the server serves the event in status 4.
        event.addProperty("statusCode", "4");
        try {
            DetailsActivity details = openDetails("2", "西谷乡秸秆焚烧已整改");
            ((EditText) details.findViewById(R.id.edtAdvice)).setText("现场已整改到位");
            click(details.findViewById(R.id.recyclerView), "结案");
            assertTrue(waitFor(details::isFinishing, 3000));
            assertEquals("提交成功", toast());
            // Closing sets status 7 and fills the end time.
            assertEquals("7", event.get("statusCode").getAsString());
            assertFalse(event.get("eventEndTime").getAsString().isEmpty());
        } finally {
            // Deletes the event even when an assertion fails, so it does not stay in the store.
            server.store.delete("grid_events", "eventId", event.get("eventId").getAsString());
        }
    }

    /**
     * Presses report after each missing field in turn and checks each message and that nothing was
     * stored.
     */
    @Test
    public void aReportWithAnEmptyRequiredFieldIsRefused() throws Exception {
        EventReportActivity report = openReport(openXunJian("2"));
        // Table size before any attempt, compared at the end.
        int stored = server.store.table("grid_events").size();

        report.findViewById(R.id.btn_report).performClick();
        assertEquals("请输入事件名称", toast());
        ((EditText) report.findViewById(R.id.edtTitle)).setText("徐沟镇垃圾焚烧");
        ((EditText) report.findViewById(R.id.edt_describe)).setText("居民楼旁焚烧垃圾");
        report.findViewById(R.id.btn_report).performClick();
        assertEquals("请选择归属网格", toast());
        // Grid, cause at position 1 and address are filled, so only the photo is missing next.
        InspectionUi.placeEvent(report, "徐沟镇", 1, "徐沟镇");
        report.findViewById(R.id.btn_report).performClick();
        assertEquals("现场取证信息不能为空", toast());

        // Gives any late request time to land before checking that the screen stayed open and the
        // store did not grow.
        AppTestSupport.idle(500);
        assertFalse(report.isFinishing());
        assertEquals(stored, server.store.table("grid_events").size());
    }

    /**
     * Seeds bussType 5 events with set states and checks the rank order and paging of the task
     * list.
     */
    @Test
    public void ranksPutTheBestCompletionFirstAndTheListStopsAtTheTotal() throws Exception {
        // dust inspection (menu 1524): towns with 1 of 2, 1 of 1 and 2 of 2 events closed, and 11 open for zhangwei
        String[][] events = {{"g1", "7"}, {"g1", "2"}, {"g2", "7"}, {"g3", "7"}, {"g31", "7"}};
        List<JsonObject> added = new ArrayList<>();
        // The first five entries follow the table; the next eleven are reports in grid g4 left
        // open.
        for (int i = 0; i < events.length + 11; i++) {
            boolean open = i >= events.length;
            JsonObject ev = InspectionUi.reportEvent("扬尘排名" + i, open ? "g4" : events[i][0], "5");
            if (!open) {
                ev.addProperty("statusCode", events[i][1]);
                // Events set to status 7 get an end time equal to their start time; the others get
                // an empty one.
                ev.addProperty("eventEndTime", "7".equals(events[i][1]) ? ev.get("eventStartTime").getAsString() : "");
                // Replaces the first handler of each seeded entry.
                ev.getAsJsonArray("handlers").set(0, new com.google.gson.JsonPrimitive("1004"));
            }
            added.add(ev);
        }
        try {
            AirXunJianActivity screen = openXunJian("5");
            List<String> ranks = ranks(screen);
            // Expected order: 东于镇 from g3 and g31 (2 of 2 closed) ahead of 徐沟镇 (1 of 1), both
            // 100.0%; then 清源镇 (1 of 2, 50.0%) and 孟封镇 (0 of 11).
            assertEquals("东于镇 2 100.0%", ranks.get(0));
            assertEquals("徐沟镇 1 100.0%", ranks.get(1));
            assertEquals("清源镇 2 50.0%", ranks.get(2));
            assertEquals("孟封镇 11 0.0%", ranks.get(3));

            // 12 open for zhangwei (11 and the seeded one): 10 on the first page, the rest when pulled up
            TasksActivity tasks = launch(new Intent(RuntimeEnvironment.getApplication(), TasksActivity.class).putExtra("bussType", "5"));
            // The first page holds 10 tasks.
            assertTrue(waitFor(() -> tasks.adapter.getData().size() == 10, 5000));
            ((RecyclerView) tasks.findViewById(R.id.recyclerView)).scrollToPosition(9);
            AppTestSupport.advance(200);
            // Pulling up past the last row loads the second page, bringing the total to 12.
            AppTestSupport.drag(tasks.refreshLayout, -300);
            assertTrue(waitFor(() -> tasks.adapter.getData().size() == 12, 5000));
            AppTestSupport.drag(tasks.refreshLayout, -300);
            AppTestSupport.idle(500);
            // A further pull past the total must not raise the page above 2.
            assertEquals(2, tasks.page);
        } finally {
            // Deletes each seeded event even when an assertion fails, so they do not stay in the
            // store.
            for (JsonObject ev : added) {
                server.store.delete("grid_events", "eventId", ev.get("eventId").getAsString());
            }
        }
    }
}
