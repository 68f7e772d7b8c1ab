/*
 * Runs the key-project screens under Robolectric against a StubServer and checks what they show
 * against the server's in-memory store. Each test starts at the map screen through openMenu and
 * reaches the list, detail, report, contrast and chart screens by clicking views and launching the
 * intent each click starts. The private readers at the bottom then collect names, texts and dialog
 * rows. Expected values come from the store, either filtered and sorted by stored() or inserted by
 * the test through newProject and procedure, so tests that insert rows depend only on their own
 * data. Loading is asynchronous, so any check that follows a request polls with
 * AppTestSupport.waitFor under a timeout.
 */
package com.rk.android.qingxu.ui.service.project;

import static com.rk.android.qingxu.AppTestSupport.click;
import static com.rk.android.qingxu.AppTestSupport.fragment;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.text;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.Marker;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.entity.EseyyInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.StubServer;

/**
 * Key projects (menu 重点项目) of a government user: the projects on the map and in the list, a project's
 * monthly figures, reporting investment, progress and procedures, deleting a procedure, comparing
 * projects by month, and the chart and ranking screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    /**
     * Opens a session for one fixed account around each test. That account's department decides
     * whether a project's detail offers the report menu, as the two detail tests show.
     */
    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    /**
     * JUnit makes a new instance for each test method, so start() runs once per test. Tests read
     * and change server.store directly to arrange data and to check what the app sent.
     */
    private final StubServer server = StubServer.start();

    @Test
    public void mapAndListShowTheStoredProjectsOfTheCategory() throws Exception {
        // openMenu returns only after the map shows at least one marker, so the marker checks
        // below see the first load.
        EseyyActivity screen = openMenu();
        // the map comes first, with the started (施工) projects of 产业 in the construction library
        assertEquals(stored("1", "0", "1"), markers(screen));
        // a marker's window names the project and opens its detail
        screen.onMarkerClick(marker(screen, "梗阳新材料年产20万吨碳材料项目"));
        // The marker's info window is added inside the map view, so its texts are read from
        // mapView rather than from a dialog.
        assertTrue(AppTestSupport.visibleTexts(screen.mapView).containsAll(Arrays.asList("梗阳新材料年产20万吨碳材料项目", "清徐县生态环境局")));
        // tvDetails belongs to the info window that onMarkerClick just added, so it can only be
        // found after the call above.
        screen.mapView.findViewById(R.id.tvDetails).performClick();
        Intent detail = AppTestSupport.nextStarted(2000);
        assertEquals(EseyyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the whole project entity under key_entity, not just its id.
        assertEquals("P02", ((EseyyInfo) detail.getSerializableExtra("key_entity")).getId());

        // rlOperate switches between map and list. The list keeps the category and library but,
        // unlike the map, shows every start status, hence null for isStart.
        screen.findViewById(R.id.rlOperate).performClick();
        assertEquals(stored("1", "0", null), rows(screen));
        screen.tvYQ.performClick();
        // Changing category reloads from the server, so the check polls instead of reading at
        // once.
        assertTrue(AppTestSupport.waitFor(() -> rows(screen).equals(stored("2", "0", null)), 5000));
        screen.tvXM.performClick();
        assertTrue(AppTestSupport.waitFor(() -> rows(screen).equals(stored("3", "0", null)), 5000));

        // search() only returns once every row contains the keyword, so this exact-list check
        // cannot see rows left from before.
        search(screen, "污水");
        assertEquals(Collections.singletonList("清徐县污水处理厂提标改造工程"), rows(screen));
    }

    @Test
    public void statusButtonsShowOnlyTheProjectsOfThatStatus() throws Exception {
        EseyyActivity screen = openMenu();
        // The status is picked before the category, and the map must apply it to the category
        // chosen afterwards.
        screen.customYTG.performClick();
        screen.tvXM.performClick();
        // 已停工 of 项目: the stopped project alone
        assertTrue(AppTestSupport.waitFor(() -> markers(screen).equals(stored("3", "0", "2")), 5000));
        // There is no polling here, so the new status must already be reflected in the markers
        // when the click returns.
        screen.customYFG.performClick();
        assertEquals(stored("3", "0", "3"), markers(screen));
        // the filter panel keeps the status: back from the list, the map shows the same projects
        screen.findViewById(R.id.ivSelect).performClick();
        screen.findViewById(R.id.rlOperate).performClick();
        screen.findViewById(R.id.rlOperate).performClick();
        assertEquals(stored("3", "0", "3"), markers(screen));
    }

    @Test
    public void reserveLibraryListsItsProjectsAndOffersNoReportOnOtherDepartments() throws Exception {
        EseyyActivity screen = openMenu();
        screen.findViewById(R.id.rlOperate).performClick();
        // The 储备库 tab is library type 1 in the store. The category stays at 产业 (type 1) until the
        // next click.
        click(screen.commonTab1, "储备库");
        assertTrue(AppTestSupport.waitFor(() -> rows(screen).equals(stored("1", "1", null)), 5000));
        screen.tvYQ.performClick();
        // 园区 has no reserve project: the empty tip shows
        assertTrue(AppTestSupport.waitFor(() -> screen.findViewById(R.id.tvEmptyTip).getVisibility() == View.VISIBLE, 5000));
        assertEquals(Collections.emptyList(), rows(screen));

        screen.tvCY.performClick();
        assertTrue(AppTestSupport.waitFor(() -> rows(screen).contains("清徐老陈醋文化产业园二期"), 5000));
        // a project of 城市管理局 offers the government user of 生态环境局 no report button
        EseyyDetailActivity detail = openDetail(screen, "清徐老陈醋文化产业园二期");
        assertEquals("清徐县城市管理局", ((TextView) detail.findViewById(R.id.tvZrdw)).getText().toString());
        // Here the responsible department differs from the session's, so the report entry is
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.rlOperate).getVisibility());
    }

    @Test
    public void detailTabsShowTheFiguresOfTheChosenMonth() throws Exception {
        EseyyActivity screen = openMenu();
        screen.findViewById(R.id.rlOperate).performClick();
        EseyyDetailActivity detail = openDetail(screen, "清徐精细化工循环产业园热电联产项目");
        // A project of the session's own department shows the report entry, which the detail tests
        // below rely on.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlOperate).getVisibility());

        // the stored months, newest first, with their week
        Dialog months = listDialog();
        assertEquals(Arrays.asList("2026-11\u3000\u300044周", "2026-10\u3000\u300040周", "2026-09\u3000\u300036周"), dialogRows(months));
        choose(months, "2026-10\u3000\u300040周");
        // The report time in the header changes only once the chosen month's data has arrived, so
        // it serves as the signal that the tabs are filled.
        assertTrue(AppTestSupport.waitFor(() -> "2026-10-29 10:05:43".equals(text(detail, R.id.tvReportTime)), 5000));
        assertEquals("张伟", text(detail, R.id.tvReportName));

        InvestFragment invest = fragment(detail, InvestFragment.class);
        assertEquals(2, invest.recyclerView.getAdapter().getItemCount());
        // Reads the visible texts of the first funding row in layout order: type, then the amounts
        // the row shows.
        assertEquals(Arrays.asList("企业自筹", "0.32", "1.77", "5.12", "0.30"),
                AppTestSupport.visibleTexts(invest.recyclerView.getChildAt(0)));
        assertEquals(Arrays.asList("2026-10", "汽轮机房主体封顶", "锅炉水压试验", "已开工"),
                AppTestSupport.visibleTexts(fragment(detail, ProgressFragment.class).getView()));
        assertEquals(Arrays.asList("手续", "接入系统批复待办"),
                AppTestSupport.visibleTexts(fragment(detail, ProblemFragment.class).recyclerView));

        // another month from the calendar: a month without problems shows the empty tip, not the last month's
        ProblemFragment problems = fragment(detail, ProblemFragment.class);
        // ivRl reopens the month picker after the automatic one has been used.
        detail.findViewById(R.id.ivRl).performClick();
        choose(listDialog(), "2026-11\u3000\u300044周");
        assertTrue(AppTestSupport.waitFor(() -> "2026-11-27 09:12:30".equals(text(detail, R.id.tvReportTime)), 5000));
        assertEquals(View.VISIBLE, problems.tvNoneContent.getVisibility());
        assertTrue(AppTestSupport.visibleTexts(fragment(detail, ProgressFragment.class).getView()).contains("1号机组进入调试"));
        detail.findViewById(R.id.ivRl).performClick();
        choose(listDialog(), "2026-10\u3000\u300040周");
        assertTrue(AppTestSupport.waitFor(() -> "2026-10-29 10:05:43".equals(text(detail, R.id.tvReportTime)), 5000));
        // Returning to a month that has problems must hide the tip again. Otherwise the earlier
        // empty state would stay.
        assertEquals(View.GONE, problems.tvNoneContent.getVisibility());

        // a funding row opens its details
        invest.recyclerView.getChildAt(0).performClick();
        // launch() builds the activity the row click asked for, from that intent.
        InvestDetailsActivity details = launch(AppTestSupport.nextStarted(2000));
        assertEquals("企业自筹", text(details, R.id.tvInvestType));
        assertEquals("2026-10", text(details, R.id.tvTime));
        assertEquals("5.12", text(details, R.id.edtFinishTotal));
    }

    @Test
    public void basicInfoShowsTheYearsCompletedInvestmentWithItsRate() throws Exception {
        EseyyActivity screen = openMenu();
        screen.findViewById(R.id.rlOperate).performClick();
        EseyyDetailActivity detail = openDetail(screen, "清徐精细化工循环产业园热电联产项目");
        detail.findViewById(R.id.ivDetail).performClick();
        EseyyCYActivity info = launch(AppTestSupport.nextStarted(2000));
        // The completed investment is shown with its rate in parentheses, in one text view.
        assertEquals("2.1(70%)", text(info, R.id.tvFinishInvestment));
    }

    @Test
    public void reportedInvestmentAppearsInTheProjectsMonth() throws Exception {
        JsonObject project = newProject();
        EseyyDetailActivity detail = openDetail(project);
        InvestNewActivity report = report(detail, R.id.llTouZi);

        // Submitting with no type is rejected locally with a toast before any request.
        report.findViewById(R.id.rlSubmit).performClick();
        assertEquals("请选择投资类型", toast());
        choose(openDialog(report, R.id.tvInvestType), "市投资");
        report.findViewById(R.id.tvTime).performClick();
        // The date dialog comes with a preset day; btnSure accepts it, and the field is read back
        // below as the reported day.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        String day = text(report, R.id.tvTime);
        ((EditText) report.findViewById(R.id.edtThisMonth)).setText("0.77");
        ((EditText) report.findViewById(R.id.edtYearTotal)).setText("1.88");
        report.findViewById(R.id.rlSubmit).performClick();
        assertTrue(AppTestSupport.waitFor(report::isFinishing, 5000));
        assertEquals("上报成功", toast());

        // the detail reloads the months: the reported one is there, with the investment
        assertTrue(AppTestSupport.waitFor(() -> listDialog() != null && dialogRows(listDialog()).size() == 1, 5000));
        choose(listDialog(), dialogRows(listDialog()).get(0));
        InvestFragment invest = fragment(detail, InvestFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> invest.recyclerView.getChildCount() == 1, 5000));
        assertEquals(Arrays.asList("市投资", "0.77", "1.88"), AppTestSupport.visibleTexts(invest.recyclerView));
        JsonObject column = server.store.first("project_columns", "basicInfoId", project.get("id").getAsString());
        // The stored month is the first seven characters, the year-month part, of the day shown in
        // the time field.
        assertEquals(day.substring(0, 7), column.get("createMonth").getAsString());
        // isReport is checked on the stored column, since the screen doesn't show it.
        assertEquals("1", column.get("isReport").getAsString());
    }

    @Test
    public void investmentReportedOnTheDefaultDaySendsItsMonth() throws Exception {
        EseyyDetailActivity detail = openDetail(newProject());
        InvestNewActivity report = report(detail, R.id.llTouZi);
        String path = "tftooservices/project/basicColumn/appSave";
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        // A one-element array lets the lambda refer to the route that server.route returns, which
        // only exists after the lambda is built. The wrapper must not run before that assignment.
        StubServer.Route[] save = new StubServer.Route[1];
        // The wrapper records the createMonth parameter and then passes the request to the
        // previous route, so the save still happens and the screen closes.
        save[0] = server.route(path, r -> {
            // A synchronized list keeps the handler's add and the assertion's read from racing if
            // they run on different threads.
            sent.add(r.param("createMonth"));
            save[0].handle(r);
        });
        try {
            // the type only: the time stays today's
            choose(openDialog(report, R.id.tvInvestType), "市投资");
            report.findViewById(R.id.rlSubmit).performClick();
            assertTrue(AppTestSupport.waitFor(report::isFinishing, 5000));
            // The parameter sent must equal DateUtils.getTodayDate() exactly. A value taken from
            // anywhere but the time field's default would not match.
            assertEquals(Collections.singletonList(DateUtils.getTodayDate()), sent);
        } finally {
            // Puts the previous route back even when an assertion fails, so later tests in the
            // same server see the normal save.
            server.route(path, save[0]);
        }
    }

    @Test
    public void reportOnAProjectTheServerNoLongerHasFails() throws Exception {
        JsonObject project = newProject();
        EseyyDetailActivity detail = openDetail(project);
        ProblemNewActivity report = report(detail, R.id.llProblem);
        // The project is removed after the report screen has opened, so the screen still holds it
        // and only the server's answer can reveal the deletion.
        server.store.delete("project_infos", "id", project.get("id").getAsString());

        choose(openDialog(report, R.id.tvProblemType), "资金");
        ((EditText) report.findViewById(R.id.etProjectImplement)).setText("配套资金未到位");
        report.findViewById(R.id.rlSubmit).performClick();
        // The type and one text are filled but etSolutions is still empty, which is enough for the
        // local check to refuse the submit.
        assertEquals("输入内容不能为空", toast());
        ((EditText) report.findViewById(R.id.etSolutions)).setText("申请县财政垫付");
        report.findViewById(R.id.rlSubmit).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "上报失败".equals(toast()), 5000));
        // On failure the screen stays open so the input isn't lost, and the store must not have
        // gained a column.
        assertFalse(report.isFinishing());
        assertNull(server.store.first("project_columns", "basicInfoId", project.get("id").getAsString()));
    }

    @Test
    public void reportedProgressSetsTheProjectsStatusOnTheMap() throws Exception {
        JsonObject project = newProject();
        String name = project.get("name").getAsString();
        EseyyDetailActivity detail = openDetail(project);
        ProgressNewActivity report = report(detail, R.id.llProgress);
        report.findViewById(R.id.tvTime).performClick();
        // Accepts the date dialog's preset day. The status is still missing, so the next submit is
        // refused.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        report.findViewById(R.id.rlSubmit).performClick();
        assertEquals("请选择开复工状态", toast());
        choose(openDialog(report, R.id.tvStartStatus), "未开工");
        ((EditText) report.findViewById(R.id.etContent)).setText("施工许可待办");
        report.findViewById(R.id.rlSubmit).performClick();
        assertTrue(AppTestSupport.waitFor(report::isFinishing, 5000));
        // Reads the JsonObject that insert returned, so this relies on the store updating that
        // same object when the progress is saved.
        assertEquals("0", project.get("isStart").getAsString());

        // the map shows it among the not started (未开工) projects only
        EseyyActivity map = openMenu();
        // The map opens on started projects, so a project set to not started is absent until
        // customWSG is chosen.
        assertFalse(markers(map).contains(name));
        map.customWSG.performClick();
        assertTrue(markers(map).contains(name));
        map.customSG.performClick();
        assertFalse(markers(map).contains(name));
    }

    @Test
    public void reportedProcedureAppearsInTheProjectsList() throws Exception {
        JsonObject project = newProject();
        EseyyDetailActivity detail = openDetail(project);
        ProcedureActivity report = report(detail, R.id.llProcedure);
        report.findViewById(R.id.rlSubmit).performClick();
        // Attachments are checked first, before the type and number.
        assertEquals("附件不能为空", toast());

        // a photo from the picker is uploaded and shown before the add tile
        GridView photos = report.findViewById(R.id.gvPhoto);
        // With no photos the grid's only child is the add tile, and clicking it starts the picker
        // for a result.
        photos.getChildAt(0).performClick();
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        // A few bytes are written to a real temp file so the picker result names an existing file
        // that can be uploaded.
        File png = File.createTempFile("procedure", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The result carries the chosen paths under select_result, as the picker would return
        // them.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(png.getAbsolutePath()))));
        // Two cells means the uploaded photo plus the add tile after it.
        assertTrue(AppTestSupport.waitFor(() -> photos.getCount() == 2, 5000));

        choose(openDialog(report, R.id.tvType), "环评手续");
        ((EditText) report.findViewById(R.id.edtNumber)).setText("清环审〔2026〕77号");
        report.findViewById(R.id.tvTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        report.findViewById(R.id.rlSubmit).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "提交成功".equals(toast()), 5000));

        detail.findViewById(R.id.ivProcedureList).performClick();
        ProcedureListActivity list = launch(AppTestSupport.nextStarted(2000));
        // The list activity loads its rows after starting, so the test waits for exactly the one
        // procedure just submitted.
        assertTrue(AppTestSupport.waitFor(() -> list.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() == 1, 5000));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The row shows code, project name, a field stored as "2" and the approval day that the
        // report screen showed.
        assertEquals(Arrays.asList("清环审〔2026〕77号", project.get("name").getAsString(), "2", text(report, R.id.tvTime)),
                AppTestSupport.visibleTexts(rows));

        // its details show the uploaded photo
        rows.getChildAt(0).performClick();
        ProcedureDetailsActivity details = launch(AppTestSupport.nextStarted(2000));
        assertEquals("清环审〔2026〕77号", text(details, R.id.edtNumber));
        // The details grid counts only the photo, with no add tile.
        assertEquals(1, ((GridView) details.findViewById(R.id.gvPhoto)).getCount());
    }

    @Test
    public void deletedProcedureDisappearsFromTheList() throws Exception {
        JsonObject project = newProject();
        String id = project.get("id").getAsString();
        // Three procedures with rising approval days make the list order checkable: newest first
        // gives 03, 02, 01.
        JsonObject kept = procedure(id, "清规字〔2026〕01号", "2026-05-01");
        JsonObject gone = procedure(id, "清规字〔2026〕02号", "2026-06-01");
        JsonObject removedElsewhere = procedure(id, "清规字〔2026〕03号", "2026-07-01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcedureListActivity.class);
        // This screen takes the project id string under key_entity, not the entity the detail
        // passes to report screens.
        intent.putExtra("key_entity", id);
        ProcedureListActivity list = launch(intent);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitFor(() -> rows.getChildCount() == 3, 5000));

        // newest approval first: the second row is 02
        rows.getChildAt(1).findViewById(R.id.llLayout).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(confirm.getWindow().getDecorView()).contains("确定删除吗？"));
        ((MaterialDialog) confirm).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> rows.getChildCount() == 2, 5000));
        assertEquals(Arrays.asList("清规字〔2026〕03号", "清规字〔2026〕01号"), codes(rows));
        // Deletion is checked in the store too, not only on screen.
        assertNull(server.store.first("project_formalities", "id", gone.get("id").getAsString()));

        // one that another user already deleted: the server's answer shows and the list refreshes without it
        server.store.delete("project_formalities", "id", removedElsewhere.get("id").getAsString());
        rows.getChildAt(0).findViewById(R.id.llLayout).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> rows.getChildCount() == 1, 5000));
        assertEquals("手续不存在", toast());
        // After the failed delete the list reloads, so both 03 and 02 are gone and only 01
        // remains.
        assertEquals(Collections.singletonList(kept.get("code").getAsString()), codes(rows));
    }

    @Test
    public void contrastComparesTheSelectedProjectsByStoredMonth() throws Exception {
        EseyyActivity screen = openMenu();
        screen.findViewById(R.id.rlOperate).performClick();
        // The list view sits inside a pull-to-refresh wrapper, and positions include its header,
        // so position 1 is the first project.
        ListView list = (ListView) screen.listView.getRefreshableView();
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() >= 3, 5000));
        // A long press turns on selection mode and shows the contrast button.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnContrast).getVisibility());
        for (int position = 1; position <= 2; position++) {
            // Child views exist only for visible rows, so each position is scrolled into view and
            // its child is found relative to the first visible position. For example, with first
            // visible 1, position 2 is child 1.
            list.setSelection(position);
            int p = position;
            assertTrue(AppTestSupport.waitFor(() -> list.getChildAt(p - list.getFirstVisiblePosition()) != null, 5000));
            list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.selProject).performClick();
        }
        screen.findViewById(R.id.btnContrast).performClick();
        ProjectContrastActivity contrast = launch(AppTestSupport.nextStarted(2000));

        // the newest month the two have: both columns of 2026-11
        assertTrue(AppTestSupport.waitFor(() -> ((RecyclerView) contrast.findViewById(R.id.recyclerView)).getChildCount() == 2, 5000));
        assertEquals("2026-11", text(contrast, R.id.tvTitle));
        assertEquals(Arrays.asList("1号机组进入调试", "一号生产线设备进场"), progressTexts(contrast));

        contrast.findViewById(R.id.rlOperate).performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("2026-11", "2026-10", "2026-09"), dialogRows(months));
        choose(months, "2026-09");
        // In the older month only one of the two projects has a column, so one row remains.
        assertTrue(AppTestSupport.waitFor(() -> ((RecyclerView) contrast.findViewById(R.id.recyclerView)).getChildCount() == 1, 5000));
        assertEquals(Collections.singletonList("1号锅炉钢结构吊装完成"), progressTexts(contrast));
        assertEquals("2026-09", text(contrast, R.id.tvTitle));
    }

    @Test
    public void mapOpensTheInvestmentChartAndTheRanking() throws Exception {
        EseyyActivity screen = openMenu();
        screen.findViewById(R.id.ivProgress).performClick();
        EseyyProjectInvestmentActivity chart = launch(AppTestSupport.nextStarted(2000));
        BarChart bars = chart.findViewById(R.id.barChart);
        // The chart is expected to hold three data sets.
        assertEquals(3, bars.getData().getDataSetCount());
        assertEquals("项目投资进度(亿元)", text(chart, R.id.tvTitle));

        screen.findViewById(R.id.ivRanking).performClick();
        EseyyRankActivity rank = launch(AppTestSupport.nextStarted(2000));
        List<String> texts = AppTestSupport.visibleTexts(rank.findViewById(R.id.recyclerView));
        // The ranking's first row is checked by name and rate only, the first two visible texts.
        assertEquals(Arrays.asList("山西面食文化园项目", "90%"), texts.subList(0, 2));
    }

    // ---- the screens as the app opens them ----

    /** The menu 重点项目 of the service tab (GovServiceFragment puts the menu's name under key_entity). */
    private EseyyActivity openMenu() {
        // Opens the screen as the service tab does, with the menu's name under key_entity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EseyyActivity.class);
        intent.putExtra("key_entity", "重点项目");
        EseyyActivity screen = launch(intent);
        // Waits for markers, since the map loads from the server after launch.
        assertTrue(AppTestSupport.waitFor(() -> !markers(screen).isEmpty(), 5000));
        return screen;
    }

    /** A project of the user's department, found in the list by its name (unique per test). */
    private JsonObject newProject() {
        JsonObject p = new JsonObject();
        // The id comes from nanoTime, and the name from the id, so a search by name finds only
        // this project even when several tests insert one.
        p.addProperty("id", "T" + System.nanoTime());
        p.addProperty("name", "测试项目" + p.get("id").getAsString());
        // Category 1, library 0 and started, so the project shows on the default map and list.
        p.addProperty("type", "1");
        p.addProperty("projectLibType", "0");
        p.addProperty("isStart", "1");
        p.addProperty("latitude", "37.60");
        p.addProperty("longitude", "112.36");
        // The department is the one the detail offers the report menu for in
        // detailTabsShowTheFiguresOfTheChosenMonth.
        p.addProperty("departmentId", "101");
        p.addProperty("departmentName", "清徐县生态环境局");
        // orderNum decides its place in stored(), which sorts ascending.
        p.addProperty("orderNum", 99);
        return server.store.insert("project_infos", p);
    }

    private JsonObject procedure(String projectId, String code, String date) {
        JsonObject f = new JsonObject();
        f.addProperty("basicInfoId", projectId);
        f.addProperty("basicInfoName", "测试项目");
        f.addProperty("type", "4");
        f.addProperty("code", code);
        f.addProperty("approveDate", date);
        // An empty JSON array, so the procedure has no photos.
        f.addProperty("img", "[]");
        return server.store.insert("project_formalities", f);
    }

    private EseyyDetailActivity openDetail(JsonObject project) throws Exception {
        EseyyActivity screen = openMenu();
        // The project is reached through the list with a search, so its row is present however
        // long the full list is.
        screen.findViewById(R.id.rlOperate).performClick();
        search(screen, project.get("name").getAsString());
        return openDetail(screen, project.get("name").getAsString());
    }

    private EseyyDetailActivity openDetail(EseyyActivity screen, String name) {
        ListView list = (ListView) screen.listView.getRefreshableView();
        // indexOf gives -1 when the name is absent, which becomes 0 here and fails the check
        // below. Otherwise +1 skips the list's header row.
        int position = rows(screen).indexOf(name) + 1;
        assertTrue(name + " not in " + rows(screen), position > 0);
        list.performItemClick(null, position, position);
        EseyyDetailActivity detail = launch(AppTestSupport.nextStarted(2000));
        // The detail opens the month picker only when the project has stored columns, so the wait
        // ends either when the picker shows or when the store has none for this project.
        assertTrue(AppTestSupport.waitFor(() -> listDialog() != null
                || server.store.first("project_columns", "basicInfoId", detail.info.getId()) == null, 5000));
        return detail;
    }

    /** The detail's report menu (top right) and one of its rows. */
    private <T extends Activity> T report(EseyyDetailActivity detail, int row) {
        detail.findViewById(R.id.rlOperate).performClick();
        // The report menu is a PopupWindow, found through the application's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(row).performClick();
        Intent next = AppTestSupport.nextStarted(2000);
        // Report screens get the entity under entity_key, unlike the detail's key_entity, and it
        // must equal the detail's own info.
        assertEquals(detail.info, next.getSerializableExtra("entity_key"));
        return launch(next);
    }

    private static void search(EseyyActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.etSearch)).setText(keyword);
        screen.findViewById(R.id.llSearch).performClick();
        // The wait needs a non-empty list in which every name contains the keyword, so an old
        // unfiltered list can't satisfy it.
        assertTrue(AppTestSupport.waitFor(() -> rows(screen).size() > 0 && rows(screen).stream().allMatch(n -> n.contains(keyword)), 5000));
    }

    // ---- reading the screens ----

    /** Names of the stored projects of a type and library (and start status), by their order. */
    private List<String> stored(String type, String lib, String isStart) {
        List<JsonObject> rows = new ArrayList<>(server.store.find("project_infos", "type", type));
        // Sorts by orderNum ascending. For example, a project with 2 comes before one with 5,
        // matching the order the app shows.
        rows.sort((x, y) -> x.get("orderNum").getAsInt() - y.get("orderNum").getAsInt());
        List<String> names = new ArrayList<>();
        for (JsonObject p : rows) {
            // A null isStart accepts any status; the library must always match.
            if (lib.equals(p.get("projectLibType").getAsString()) && (isStart == null || isStart.equals(p.get("isStart").getAsString()))) {
                names.add(p.get("name").getAsString());
            }
        }
        return names;
    }

    /** The project names of the list's rows (after its header row). */
    private static List<String> rows(EseyyActivity screen) {
        ListView list = (ListView) screen.listView.getRefreshableView();
        List<String> names = new ArrayList<>();
        // The adapter's count includes the header rows, so reading starts after them.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            names.add(((EseyyInfo) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static Marker marker(EseyyActivity screen, String name) {
        Marker found = null;
        for (Marker m : AppTestSupport.markers(screen.baiduMap)) {
            // Keeps the last marker whose entity has that name, and null when none does.
            found = name.equals(((EseyyInfo) m.getExtraInfo().getSerializable("key_entity")).getName()) ? m : found;
        }
        assertNotNull("no marker " + name, found);
        return found;
    }

    private static List<String> markers(EseyyActivity screen) {
        List<String> names = new ArrayList<>();
        for (Marker m : AppTestSupport.markers(screen.baiduMap)) {
            names.add(((EseyyInfo) m.getExtraInfo().getSerializable("key_entity")).getName());
        }
        return names;
    }

    private static List<String> codes(RecyclerView rows) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            codes.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvEventNumber)).getText().toString());
        }
        return codes;
    }

    private static List<String> progressTexts(ProjectContrastActivity contrast) {
        RecyclerView rows = contrast.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvProgress)).getText().toString());
        }
        return texts;
    }

    private static Dialog openDialog(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The shown list dialog (the month picker), if any. */
    private static Dialog listDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns the latest dialog only while it is showing and contains a list, so a closed
        // picker or another dialog yields null.
        return d != null && d.isShowing() && d.findViewById(R.id.list) != null ? d : null;
    }

    private static List<String> dialogRows(Dialog dialog) {
        ListView list = dialog.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((CommonListDialogEntity) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Picks a row of a list dialog (CommonListDialog) by its text. */
    private static void choose(Dialog dialog, String row) {
        ListView list = dialog.findViewById(R.id.list);
        int position = dialogRows(dialog).indexOf(row);
        assertTrue(row + " not in " + dialogRows(dialog), position >= 0);
        // The view is passed as null, and the position and id are both the row index.
        list.performItemClick(null, position, position);
    }}
