package com.rk.android.qingxu.ui.service.grid;

import static com.rk.android.qingxu.ui.service.environment.InspectionUi.click;
import static com.rk.android.qingxu.ui.service.environment.InspectionUi.clickRow;
import static com.rk.android.qingxu.ui.service.environment.InspectionUi.latestDialog;
import static com.rk.android.qingxu.ui.service.environment.InspectionUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.service.environment.InspectionUi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The second version of the inspection screens (ui.service.grid), opened at its statistics screen with
 * the extras its screens read (the menu and the business type): report with an event type found by
 * keyword, forwarding by department, and my events with their filters.
 */
@RunWith(RobolectricTestRunner.class)
public class GridTaskTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.prepare();
        assertTrue(AppTestSupport.login("zhangwei", "123456"));
    }

    private static AirXunJianActivity openXunJian() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirXunJianActivity.class);
        intent.putExtra("key_entity", new Menu("1412", "环境巡检", null));
        intent.putExtra("bussType", "2");
        AirXunJianActivity screen = Robolectric.buildActivity(AirXunJianActivity.class, intent).setup().get();
        AppTestSupport.idle(1000);
        return screen;
    }

    private static List<String> titles(Activity list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            out.add(((TaskInfo) o).getEventTitle());
        }
        return out;
    }

    @Test
    public void aReportTakesTheEventTypeFoundByKeyword() throws Exception {
        openXunJian().findViewById(R.id.tvSubmitReport).performClick();
        EventReportActivity report = AppTestSupport.launch(AppTestSupport.nextStarted(2000));
        AppTestSupport.idle(1000);
        report.findViewById(R.id.lyEventType).performClick();
        SelectEventTypeActivity select = AppTestSupport.launch(shadowOf(report).getNextStartedActivityForResult().intent);
        select.findViewById(R.id.rlOperate).performClick();
        SearchEventTypeActivity search = AppTestSupport.launch(InspectionUi.started(SearchEventTypeActivity.class));

        search.findViewById(R.id.ivOperate).performClick();
        assertEquals("请输入事件类型", toast());
        EditText keyword = search.findViewById(R.id.etSearch);
        keyword.setText("冲洗");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.idle(1000);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // found through its detail 车辆未冲洗出场
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("施工扬尘", ((TextView) results.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        InspectionUi.tap(results.getChildAt(0));
        View details = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(details, "车辆未冲洗出场");
        details.findViewById(R.id.tvSure).performClick();
        AppTestSupport.idle(300);
        assertTrue(search.isFinishing());
        assertEquals("大气污染-扬尘污染-施工扬尘-车辆未冲洗出场", ((TextView) report.findViewById(R.id.tvEventType)).getText().toString());

        ((EditText) report.findViewById(R.id.edt_describe)).setText("出场车辆带泥上路");
        report.findViewById(R.id.tvGridName).performClick();
        click(latestDialog(), "东于镇");
        report.findViewById(R.id.tvCause).performClick();
        AppTestSupport.idle(300);
        ((ListView) latestDialog().findViewById(R.id.list)).getChildAt(1).findViewById(R.id.checkBox).performClick();
        latestDialog().findViewById(R.id.btnSure).performClick();
        ((EditText) report.findViewById(R.id.etAddress)).setText("东于镇高速出口");
        ((GridView) report.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        File photo = File.createTempFile("wheel", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        report.findViewById(R.id.btn_report).performClick();
        AppTestSupport.idle(300);
        latestDialog().findViewById(R.id.btnSure).performClick();
        assertTrue(AppTestSupport.waitFor(report::isFinishing, 5000));

        JsonObject stored = server.store.first("grid_events", "eventDesc", "出场车辆带泥上路");
        assertEquals("大气污染-扬尘污染-施工扬尘 t1112 g3", stored.get("eventTitle").getAsString() + " "
                + stored.get("partsEventType").getAsString() + " " + stored.get("gridId").getAsString());
        assertTrue(stored.get("eventImgPath").getAsString().endsWith(".jpg;"));
    }

    @Test
    public void forwardingByDepartmentGoesToThatDepartmentsPeople() throws Exception {
        JsonObject event = InspectionUi.reportEvent("孟封镇小区外墙施工扬尘", "g4", "2");
        AirXunJianActivity xunJian = openXunJian();
        // the badge counts the open events of the user
        int open = 0;
        for (JsonObject ev : server.store.find("grid_events", "bussType", "2")) {
            open += !"7".equals(ev.get("statusCode").getAsString()) && ev.getAsJsonArray("handlers").toString().contains("\"1001\"") ? 1 : 0;
        }
        assertEquals(String.valueOf(open), ((TextView) xunJian.findViewById(R.id.tvNumber)).getText().toString());

        xunJian.findViewById(R.id.rlTaskOversee).performClick();
        TaskListActivity list = AppTestSupport.launch(AppTestSupport.nextStarted(2000));
        AppTestSupport.idle(1000);
        clickRow(list.findViewById(R.id.recyclerView), "孟封镇小区外墙施工扬尘");
        TaskDetailActivity detail = AppTestSupport.launch(AppTestSupport.nextStarted(2000));
        AppTestSupport.idle(1000);
        click(detail.findViewById(R.id.recyclerView), "部门转办");
        detail.findViewById(R.id.llOperator).performClick();
        AppTestSupport.idle(200);
        assertEquals("请先选择部门!", toast());
        detail.findViewById(R.id.llSelectDept).performClick();
        AppTestSupport.idle(500);
        InspectionUi.pick(latestDialog(), "清徐县住房和城乡建设局");
        detail.findViewById(R.id.llOperator).performClick();
        AppTestSupport.idle(500);
        InspectionUi.choosePeople("陈刚");
        ((EditText) detail.findViewById(R.id.edtAdvice)).setText("转住建局处理");
        detail.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppTestSupport.waitFor(detail::isFinishing, 3000));
        assertEquals("提交成功", toast());

        assertEquals("2 [\"1006\"]", event.get("statusCode").getAsString() + " " + event.getAsJsonArray("handlers"));
        JsonObject step = event.getAsJsonArray("progress").get(1).getAsJsonObject().getAsJsonArray("operList").get(0).getAsJsonObject();
        assertEquals("部门转办 转住建局处理", step.get("operDesc").getAsString() + " " + step.get("content").getAsString());
        assertTrue(AppTestSupport.waitFor(() -> !titles(list).contains("孟封镇小区外墙施工扬尘"), 2000));
    }

    @Test
    public void myEventsFilterByKeywordAndStatus() throws Exception {
        InspectionUi.reportEvent("徐沟镇农贸市场异味", "g21", "2");
        InspectionUi.reportEvent("徐沟镇道路积尘", "g2", "2");
        openXunJian().findViewById(R.id.tvMyReport).performClick();
        TasksMyActivity mine = AppTestSupport.launch(AppTestSupport.nextStarted(2000));
        AppTestSupport.idle(1000);
        assertTrue(titles(mine).contains("徐沟镇农贸市场异味"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llEventSearch).getVisibility());

        EditText keyword = mine.findViewById(R.id.etSearch);
        keyword.setText("徐沟镇");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.idle(1000);
        List<String> found = titles(mine);
        assertTrue(found.toString(), found.contains("徐沟镇农贸市场异味") && found.contains("徐沟镇道路积尘"));
        for (String title : found) {
            assertTrue(title, title.contains("徐沟镇") || server.store.first("grid_events", "eventTitle", title).toString().contains("徐沟镇"));
        }

        // only the closed ones of them
        mine.findViewById(R.id.llEventState).performClick();
        AppTestSupport.idle(300);
        clickRow(mine.findViewById(R.id.rvState), "已结案");
        AppTestSupport.idle(1000);
        assertEquals("已结案", ((TextView) mine.findViewById(R.id.tvEventState)).getText().toString());
        for (String title : titles(mine)) {
            assertEquals("7", server.store.first("grid_events", "eventTitle", title).get("statusCode").getAsString());
        }
        assertTrue(titles(mine).contains("徐沟镇道路渣土抛洒"));
    }
}
