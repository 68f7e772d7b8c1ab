/*
 * Robolectric tests that drive the grid inspection screens from the statistics screen and check
 * both what the views show and what the test server stored. A test launches an activity, takes the
 * next started intent, or the intent started for a result, and launches that in turn, so a flow
 * such as statistics, report, event type selection and keyword search is rebuilt screen by screen.
 * Results written by the screens are read back from server.store as JsonObject rows, and some
 * tests first seed events through InspectionUi.reportEvent. The test that swaps a server route
 * keeps the route it replaced and puts it back in a finally block.
 */
package com.rk.android.qingxu.ui.service.grid;

import static com.rk.android.qingxu.AppTestSupport.click;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.text;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static com.rk.android.qingxu.AppTestSupport.waitFor;
import static com.rk.android.qingxu.ui.service.environment.InspectionUi.clickRow;
import static com.rk.android.qingxu.ui.service.environment.InspectionUi.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.service.environment.InspectionUi;
import com.rk.android.record.ui.RecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/**
 * The second version of the inspection screens (ui.service.grid), opened at its statistics screen with
 * the extras its screens read (the menu and the business type): report with an event type found by
 * keyword, forwarding by department, and my events with their filters.
 */
@RunWith(RobolectricTestRunner.class)
public class GridTaskTest {

    /**
     * Signs in for every test; the badge count below matches this user's events by the handler id
     * 1001.
     */
    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    /**
     * JUnit builds a new test instance per test method, so each test starts its own server; its
     * store is what the screens read and write and what the assertions query.
     */
    private final StubServer server = StubServer.start();

    /**
     * The screens read both extras: the menu entity under key_entity and business type 2 under
     * bussType. The badge count in the forwarding test and the events seeded through
     * InspectionUi.reportEvent also use type 2, so changing it here means changing them too.
     */
    private static Intent statistics() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirXunJianActivity.class);
        intent.putExtra("key_entity", new Menu("1412", "环境巡检", null));
        intent.putExtra("bussType", "2");
        return intent;
    }

    /**
     * Returns only once the badge is visible; the badge test shows it stays GONE until the open
     * count arrives, so a returned screen has its server data loaded.
     */
    private static AirXunJianActivity openXunJian() {
        AirXunJianActivity screen = launch(statistics());
        assertTrue("the badge shows", waitFor(() -> screen.findViewById(R.id.tvNumber).getVisibility() == View.VISIBLE, 5000));
        return screen;
    }

    /**
     * Reads the event titles held by the list's adapter rather than the laid-out rows, so rows
     * scrolled off screen count too. A missing adapter yields an empty list, which lets waitFor
     * poll this before the first load. Every item is cast to TaskInfo, so this only fits lists
     * backed by TaskInfo rows.
     */
    private static List<String> titles(Activity list) {
        List<String> out = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        for (Object o : rows.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            out.add(((TaskInfo) o).getEventTitle());
        }
        return out;
    }

    /**
     * Walks report, event type selection and keyword search, then checks that the chosen
     * four-level type reaches the report screen and that the stored event keeps the first three
     * levels as its title, along with the part type and grid.
     */
    @Test
    public void aReportTakesTheEventTypeFoundByKeyword() throws Exception {
        openXunJian().findViewById(R.id.tvSubmitReport).performClick();
        EventReportActivity report = launch(AppTestSupport.nextStarted(2000));
        report.findViewById(R.id.lyEventType).performClick();
        // The report screen starts the type selection for a result, so the intent is taken from
        // the pending for-result starts rather than the plain started ones.
        SelectEventTypeActivity select = launch(shadowOf(report).getNextStartedActivityForResult().intent);
        select.findViewById(R.id.rlOperate).performClick();
        SearchEventTypeActivity search = launch(InspectionUi.started(SearchEventTypeActivity.class));

        // An empty keyword is refused with a toast and no search is made.
        search.findViewById(R.id.ivOperate).performClick();
        assertEquals("请输入事件类型", toast());
        EditText keyword = search.findViewById(R.id.etSearch);
        keyword.setText("冲洗");
        // Triggers the search the way the keyboard's search key does, not through the button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // found through its detail 车辆未冲洗出场
        assertTrue(waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1, 5000));
        assertEquals("施工扬尘", ((TextView) results.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // Tapping the row opens a popup listing the type's details; one is ticked and confirmed
        // with tvSure.
        AppTestSupport.tap(results.getChildAt(0));
        View details = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(details, "车辆未冲洗出场");
        details.findViewById(R.id.tvSure).performClick();
        // Lets the main looper deliver the result, so the search screen finishes and the report
        // screen shows the picked type.
        AppTestSupport.idle(300);
        assertTrue(search.isFinishing());
        assertEquals("大气污染-扬尘污染-施工扬尘-车辆未冲洗出场", ((TextView) report.findViewById(R.id.tvEventType)).getText().toString());

        ((EditText) report.findViewById(R.id.edt_describe)).setText("出场车辆带泥上路");
        // Sets town, grid position 1 and address through InspectionUi; the gridId asserted below
        // comes from this pick.
        InspectionUi.placeEvent(report, "东于镇", 1, "东于镇高速出口");
        File photo = File.createTempFile("wheel", ".jpg");
        // The four bytes are a JPEG start marker followed by an end marker, the smallest body with
        // a JPEG's framing.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        assertTrue(InspectionUi.sendWithPhoto(report, photo));

        JsonObject stored = server.store.first("grid_events", "eventDesc", "出场车辆带泥上路");
        // Title, part type and grid are joined by spaces into one string, so a failure shows all
        // three at once.
        assertEquals("大气污染-扬尘污染-施工扬尘 t1112 g3", stored.get("eventTitle").getAsString() + " "
                + stored.get("partsEventType").getAsString() + " " + stored.get("gridId").getAsString());
        // Each stored image path is followed by a ';', so one photo gives a value ending in
        // '.jpg;'.
        assertTrue(stored.get("eventImgPath").getAsString().endsWith(".jpg;"));
    }

    /**
     * The search button toggles: with results shown, a tap clears the keyword and empties the
     * list, and once text is entered again the next tap searches anew.
     */
    @Test
    public void theSearchButtonSearchesAgainAfterClearing() throws Exception {
        SearchEventTypeActivity search = launch(new Intent(RuntimeEnvironment.getApplication(), SearchEventTypeActivity.class));
        EditText keyword = search.findViewById(R.id.etSearch);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        keyword.setText("冲洗");
        search.findViewById(R.id.ivOperate).performClick();
        assertTrue(waitFor(() -> results.getAdapter().getItemCount() == 1, 5000));
        search.findViewById(R.id.ivOperate).performClick();
        assertEquals("", keyword.getText().toString());
        assertEquals(0, results.getAdapter().getItemCount());
        keyword.setText("冲洗");
        search.findViewById(R.id.ivOperate).performClick();
        assertTrue("a new keyword is searched", waitFor(() -> results.getAdapter().getItemCount() == 1, 5000));
    }

    /**
     * Attaches a voice clip through the media grid instead of a photo and checks the stored
     * event's audio path.
     */
    @Test
    public void aVoiceClipIsReportedWithTheEvent() throws Exception {
        openXunJian().findViewById(R.id.tvSubmitReport).performClick();
        EventReportActivity report = launch(AppTestSupport.nextStarted(2000));
        ((EditText) report.findViewById(R.id.edtTitle)).setText("夜间施工噪声");
        ((EditText) report.findViewById(R.id.edt_describe)).setText("工地夜间施工录音");
        InspectionUi.placeEvent(report, "东于镇", 1, "东于镇工地");
        File clip = File.createTempFile("noise", ".amr");
        // The file holds only the AMR header line; the recorder screen is never run, its result is
        // fed in.
        Files.write(clip.toPath(), "#!AMR\n".getBytes());
        android.widget.GridView grid = report.findViewById(R.id.gridview);
        // The first grid cell opens the media popup; its sound button starts the recorder for a
        // result, which receiveResult answers with the clip's path under file_path.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_sound).performClick();
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("file_path", clip.getPath()));
        report.findViewById(R.id.btn_report).performClick();
        // Sending asks for confirmation in a dialog; the report screen finishes once the event is
        // accepted.
        latestDialog().findViewById(R.id.btnSure).performClick();
        assertTrue(waitFor(report::isFinishing, 5000));

        JsonObject stored = server.store.first("grid_events", "eventDesc", "工地夜间施工录音");
        assertTrue(stored.toString(), stored.get("eventAudioPath").getAsString().endsWith(".amr;"));
    }

    /**
     * Forwards a seeded event to a department's person and checks the badge, the refusal when no
     * department is chosen, the stored status, handlers and progress step, and that the task list
     * drops the event.
     */
    @Test
    public void forwardingByDepartmentGoesToThatDepartmentsPeople() throws Exception {
        // The returned row is read again after submitting, so it must reflect the server's later
        // changes to this event.
        JsonObject event = InspectionUi.reportEvent("孟封镇小区外墙施工扬尘", "g4", "2");
        AirXunJianActivity xunJian = openXunJian();
        // the badge counts the open events of the user
        int open = 0;
        // Counts, among business type 2 events, those whose statusCode is not 7 and whose handlers
        // array holds "1001" as a JSON string; with three such events, one closed and one handled
        // only by others, the badge must read 1. Status 7 is the closed status checked by the
        // my-events test.
        for (JsonObject ev : server.store.find("grid_events", "bussType", "2")) {
            open += !"7".equals(ev.get("statusCode").getAsString()) && ev.getAsJsonArray("handlers").toString().contains("\"1001\"") ? 1 : 0;
        }
        String badge = String.valueOf(open);
        // Polls until the text matches, since the count arrives asynchronously after launch.
        assertTrue(badge, waitFor(() -> badge.equals(text(xunJian, R.id.tvNumber)), 5000));

        xunJian.findViewById(R.id.rlTaskOversee).performClick();
        TaskListActivity list = launch(AppTestSupport.nextStarted(2000));
        assertTrue(waitFor(() -> titles(list).contains("孟封镇小区外墙施工扬尘"), 5000));
        clickRow(list.findViewById(R.id.recyclerView), "孟封镇小区外墙施工扬尘");
        TaskDetailActivity detail = launch(AppTestSupport.nextStarted(2000));
        // Selects the department forwarding action among the detail's operations; the department
        // and operator pickers below belong to it.
        click(detail.findViewById(R.id.recyclerView), "部门转办");
        // Choosing a person before a department is refused with a toast.
        detail.findViewById(R.id.llOperator).performClick();
        assertEquals("请先选择部门!", toast());
        detail.findViewById(R.id.llSelectDept).performClick();
        assertTrue(waitFor(() -> latestDialog() != null && AppTestSupport.find(latestDialog(), "清徐县住房和城乡建设局") != null, 5000));
        // Picks the department in the dialog; only then does the operator picker open the people
        // chooser.
        InspectionUi.pick(latestDialog(), "清徐县住房和城乡建设局");
        detail.findViewById(R.id.llOperator).performClick();
        InspectionUi.choosePeople("陈刚");
        ((EditText) detail.findViewById(R.id.edtAdvice)).setText("转住建局处理");
        detail.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(detail::isFinishing, 3000));
        assertEquals("提交成功", toast());

        // Forwarding sets status 2 and replaces the handlers with one id, so the signed-in user is
        // no longer among them.
        assertEquals("2 [\"1006\"]", event.get("statusCode").getAsString() + " " + event.getAsJsonArray("handlers"));
        // The progress array's second entry holds the new step; its first operation carries the
        // action name and the advice text.
        JsonObject step = event.getAsJsonArray("progress").get(1).getAsJsonObject().getAsJsonArray("operList").get(0).getAsJsonObject();
        assertEquals("部门转办 转住建局处理", step.get("operDesc").getAsString() + " " + step.get("content").getAsString());
        // The task list stays open behind the detail and must lose the event once the detail
        // finishes.
        assertTrue(waitFor(() -> !titles(list).contains("孟封镇小区外墙施工扬尘"), 2000));
    }

    /**
     * Attaches a voice clip while handling an event: the detail fragment's media grid starts with
     * a single cell, whose popup launches RecordActivity for a result.
     */
    @Test
    public void aVoiceClipIsAttachedToTheHandling() throws Exception {
        InspectionUi.reportEvent("徐沟镇餐馆油烟扰民", "g4", "2");
        openXunJian().findViewById(R.id.rlTaskOversee).performClick();
        TaskListActivity list = launch(AppTestSupport.nextStarted(2000));
        assertTrue(waitFor(() -> titles(list).contains("徐沟镇餐馆油烟扰民"), 5000));
        clickRow(list.findViewById(R.id.recyclerView), "徐沟镇餐馆油烟扰民");
        TaskDetailActivity detail = launch(AppTestSupport.nextStarted(2000));
        android.widget.GridView grid = AppTestSupport.fragment(detail, TaskDetailFragment.class).getView().findViewById(R.id.gridview);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 5000));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_sound).performClick();
        Intent recorder = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(RecordActivity.class.getName(), recorder.getComponent().getClassName());
        shadowOf(detail).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("file_path", "/sdcard/noise.amr"));
        // After the recorder's result, the first media item is of type 2.
        assertEquals(2, ((Report_media) grid.getAdapter().getItem(0)).getType());
    }

    /**
     * Checks the badge stays GONE until the open-events answer arrives, by holding that answer
     * back.
     */
    @Test
    public void theBadgeStaysHiddenUntilTheOpenCountComes() throws Exception {
        String path = "grid/appserver/wk/list_works";
        // Released after the hidden badge has been checked; the held request waits at most five
        // seconds for it.
        CountDownLatch looked = new CountDownLatch(1);
        StubServer.Route[] works = new StubServer.Route[1];
        // the server answers the open events once the test has looked at the screen
        works[0] = server.route(path, r -> {
            looked.await(5, TimeUnit.SECONDS);
            works[0].handle(r);
        });
        try {
            AirXunJianActivity xunJian = launch(statistics());
            // Checked before the latch is released, so no count can have arrived yet.
            assertEquals(View.GONE, xunJian.findViewById(R.id.tvNumber).getVisibility());
            looked.countDown();
            // Visible with text means the held answer was delivered and shown.
            assertTrue(waitFor(() -> xunJian.findViewById(R.id.tvNumber).getVisibility() == View.VISIBLE
                    && text(xunJian, R.id.tvNumber).length() > 0, 5000));
        } finally {
            server.route(path, works[0]);
        }
    }

    /**
     * Seeds two events, opens my events, then narrows the list by keyword and then by the closed
     * status.
     */
    @Test
    public void myEventsFilterByKeywordAndStatus() throws Exception {
        InspectionUi.reportEvent("徐沟镇农贸市场异味", "g21", "2");
        InspectionUi.reportEvent("徐沟镇道路积尘", "g2", "2");
        openXunJian().findViewById(R.id.tvMyReport).performClick();
        TasksMyActivity mine = launch(AppTestSupport.nextStarted(2000));
        assertTrue(waitFor(() -> titles(mine).contains("徐沟镇农贸市场异味"), 5000));
        // the filters show once the statuses are in
        assertTrue(waitFor(() -> mine.findViewById(R.id.llEventSearch).getVisibility() == View.VISIBLE, 5000));

        EditText keyword = mine.findViewById(R.id.etSearch);
        keyword.setText("徐沟镇");
        // Searches with the keyboard's search action, as in the report test.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the titles or the stored events of all rows hold the keyword
        assertTrue("rows of the keyword", waitFor(() -> titles(mine).contains("徐沟镇道路积尘") && titles(mine).contains("徐沟镇农贸市场异味")
                && titles(mine).stream().allMatch(t -> t.contains("徐沟镇") || server.store.first("grid_events", "eventTitle", t).toString().contains("徐沟镇")), 5000));

        // only the closed ones of them
        mine.findViewById(R.id.llEventState).performClick();
        // Gives the status list time to show before its row is clicked.
        AppTestSupport.idle(300);
        clickRow(mine.findViewById(R.id.rvState), "已结案");
        // A closed event of the same town already in the store must appear, and the just seeded
        // open event must go.
        assertTrue(waitFor(() -> titles(mine).contains("徐沟镇道路渣土抛洒") && !titles(mine).contains("徐沟镇农贸市场异味"), 5000));
        assertEquals("已结案", AppTestSupport.text(mine, R.id.tvEventState));
        // Every remaining row must be closed, status 7 in the store.
        for (String title : titles(mine)) {
            assertEquals("7", server.store.first("grid_events", "eventTitle", title).get("statusCode").getAsString());
        }
    }
}
