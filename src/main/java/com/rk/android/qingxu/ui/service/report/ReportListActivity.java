/*
 * Shows a paged, four-column grid of reports for one business type and report type, filtered by a
 * date the user picks, and lets the user open or delete a report. The menu, business type and
 * report type arrive as serializable intent extras. initView sets the title and a default date
 * label, and initData wires up the adapter and starts an automatic refresh. Every load reads the
 * date back from the tvOperate label, so that label is the single source of the filter. Tapping a
 * report builds a viewer URL and opens it in a browser screen; long-pressing offers deletion only
 * when the menu grants the "del" element.
 */
package com.rk.android.qingxu.ui.service.report;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.library.util.DateUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.BussType;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.util.DocumentOpener;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.BrowserNewActivity;
import com.rk.android.qingxu.ui.service.report.adapter.ReportListAdapter;
import com.rk.android.qingxu.ui.service.report.entity.ReportBean;
import com.rk.android.qingxu.ui.service.report.entity.ReportType;
import com.rk.android.qingxu.ui.view.datetime.DateTimePickerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ReportListActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, DateTimePickerDialog.OnDateTimeSelectListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlOperateTxt)
    RelativeLayout rlOperateTxt;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Extras from the launching screen. bussType and reportType must both be present or the screen
     * closes, and the menu's list elements decide whether deletion is offered.
     */
    private Menu menu;
    private BussType bussType;
    private ReportType reportType;
    private ReportListAdapter adapter;
    /**
     * Pages are counted from initialPage + 1, so the first page requested is 1.
     */
    private static final int initialPage = 0;
    /**
     * Current page. It is reset to 1 by a refresh or a new date and increased by load-more. It is
     * stepped back when a later page fails or comes back empty, so the next load-more asks for the
     * same page again.
     */
    private int pageIndex;
    /**
     * Holds the time chosen in the picker until it is formatted into the label.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Format code passed to DateUtil.format: 4 for report type "1" and 6 for all others. It is set
     * before both the default label and each picked date are formatted, so both use the same
     * shape.
     */
    private int dateType;
    /**
     * Copy of the menu's list elements, which confirmDelete checks for "del". It stays null when
     * the menu supplies none.
     */
    private List<String> elements;
    private int pickerType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void handleMessageEvent(MessageEvent mRry) {
        // 打开事件中携带路径的文件
        if (mRry.getMsgWhat() == 1015) {
            DocumentOpener.openFile(this, new File(mRry.getMsgObj().toString()));
        }
    }

    @Override
    protected void unregisterUiReceiver() {

    }

    @Override
    protected void initView() {
        menu = (Menu) getIntent().getSerializableExtra("key_entity");
        bussType = (BussType) getIntent().getSerializableExtra("key_entity_1");
        reportType = (ReportType) getIntent().getSerializableExtra("key_entity_2");
        // Both types are needed for the title, the request parameters and the date format, so if
        // either is missing the screen shows an error toast and finishes.
        if (bussType == null || reportType == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithAnimation();
        } else {
            tvTitle.setText(bussType.getBussTypeName() + reportType.getName());
            rlOperateTxt.setVisibility(View.VISIBLE);
            tvOperate.setText(getDefaultDate());
            // The list is created only when the menu supplies elements; otherwise elements stays
            // null and a long-press never opens the delete dialog.
            if (menu.getListElements() != null && menu.getListElements().length >= 0) {
                elements = new ArrayList<>(Arrays.asList(menu.getListElements()));
            }

        }
    }

    /**
     * Picks the date format for the report type and formats today's date with it. As a side effect
     * it sets dateType, which onTimeMillisSelected later reuses.
     */
    private String getDefaultDate() {
        if ("1".equals(reportType.getId())) {
            dateType = 4;
        } else {
            dateType = 6;
        }

        return DateUtil.format(dateType, Calendar.getInstance());
    }

    @Override
    protected void initData() {
        // The adapter gets the report type id and an empty list that later loads fill.
        adapter = new ReportListAdapter(this, new ArrayList<>(), reportType.getId());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh drives the listener's onRefresh, which starts the first load, so the
        // listener must be set before this call.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.autoRefresh();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        loadReports();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = initialPage + 1;
        loadReports();
    }

    /**
     * Turns the label into the request date and fetches one page of up to 100 reports for the
     * business type code and report type id. Nothing is sent while the label is empty.
     */
    private void loadReports() {
        String Msrq = tvOperate.getText().toString();
        if (TextUtils.isEmpty(Msrq)) {
            return;
        }
        // For a label with a space, spaces become hyphens and 年, 第 and 月 are deleted, so "YYYY年
        // 第MM月" becomes "YYYY-MM". A label without a space only loses 年.
        if (Msrq.contains(" ")) {
            Msrq = Msrq.replace(" ", "-").replace("年", "").replace("第", "").replace("月", "");
        } else {
            Msrq = Msrq.replace("年", "");
        }
        new RetrofitUtil_Data<PageInfo<ReportBean>>(this, false) {
            @Override
            public void failed(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (pageIndex == initialPage + 1) {
                    adapter.setNewData(null);
                } else if (pageIndex > initialPage + 1) {
                    pageIndex--;
                }
            }

            @Override
            public void success(DataResult_<PageInfo<ReportBean>> result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // An empty page is handled like a failure for paging purposes and also shows a
                // no-data toast.
                if (result.getData().getResult() == null || result.getData().getResult().size() == 0) {
                    if (pageIndex == initialPage + 1) {
                        adapter.setNewData(null);
                    } else if (pageIndex > initialPage + 1) {
                        pageIndex--;
                    }
                    ToastUtils2.showToast("暂无数据");
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (pageIndex == initialPage + 1) {
                    adapter.setNewData(result.getData().getResult());
                } else if (pageIndex > initialPage + 1) {
                    adapter.addData(result.getData().getResult());
                }
            }
        }.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                .getReports(bussType.getBussTypeCode(), reportType.getId(), Msrq, pageIndex, 100));
    }

    /**
     * Both the back button and the date label route here, and the date label opens the picker.
     */
    @OnClick({R.id.rlBack, R.id.rlOperateTxt})
    public void onViewChick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithAnimation();
                break;
            case R.id.rlOperateTxt:
                showDatePicker();
                break;
        }
    }

    /**
     * Chooses picker type 2 and format 4 for report type "1", or picker type 1 and format 6
     * otherwise. It then opens the picker with request code 0, the code that onTimeMillisSelected
     * expects.
     */
    private void showDatePicker() {
        pickerType = 3;
        if ("1".equals(reportType.getId())) {
            dateType = 4;
            pickerType = 2;
        } else {
            dateType = 6;
            pickerType = 1;
        }
        showDateTimePicker(0, "选择日期", pickerType, tvOperate);
    }

    //显示日期时间选择器
    private void showDateTimePicker(int requestCode, String title, int type, View targetView) {
        // The picker gets the current time with LIMIT_TYPE.BEFORE and starts at the current
        // calendar. This activity receives the result through its OnDateTimeSelectListener
        // callbacks.
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(requestCode, this,
                R.color.colorPrimary, title, this, type, targetView,
                Calendar.getInstance().getTimeInMillis(), DateTimePickerDialog.LIMIT_TYPE.BEFORE);
        dateTimePickerDialog.setCalendar(Calendar.getInstance());
        dateTimePickerDialog.show();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ReportBean item = (ReportBean) baseQuickAdapter.getItem(i);
        confirmDelete(item, i);
        return false;
    }

    /**
     * Does nothing unless the menu granted "del". Otherwise it shows a cancelable confirmation
     * dialog whose positive button alone calls deleteReport2.
     */
    private void confirmDelete(ReportBean item, int i) {
        if (elements == null || !elements.contains("del")) {
            return;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title("提示")
                .content("确认删除吗？")
                .negativeColorRes(R.color.colorTextSecondary)
                .negativeText("取消")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteReport2(item, i);
                    }
                })
                .build();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Sends the delete request for the item id. The response text that reaches onFailure is parsed
     * as a DataResult_. A message of "success" shows a success toast and removes position i from
     * the adapter; any other parsed result shows its data as the toast text.
     */
    private void deleteReport2(ReportBean item, int i) {
        new RetrofitUtil_String(this, false)
                .sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                        .deleteReport(item.getId()), new StatusCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtils2.showToast(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        Type type = new TypeToken<DataResult_<String>>() {
                        }.getType();
                        // The result is typed as DataResult_ with String data, which is why
                        // getData is cast to String for the error toast.
                        DataResult_ result = new Gson().fromJson(msg, type);
                        if (result != null && "success".equals(result.getMessage())) {
                            ToastUtils2.showToast("删除成功");
                            adapter.remove(i);
                        } else if (result != null) {
                            ToastUtils2.showToast((String) result.getData());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        try {
            ReportBean item = (ReportBean) baseQuickAdapter.getItem(i);
            Gson gson = new Gson();
            List<PicEntity> picEntitys = Arrays.asList(gson.fromJson(item.getFile(), PicEntity[].class));
            if (picEntitys == null || picEntitys.size() <= 0) {
                ToastUtils2.showToast("暂无数据");
                return;
            }
            String Msrq = item.getTypeNameStart();
            String reportTypeId = reportType.getId();
            // For report type "1" the start value must split on "-" into exactly three parts, so
            // "YYYY-MM-DD" becomes "YYYY年MM月DD日"; any other part count returns without opening.
            // Other report types keep the value unchanged.
            switch (reportTypeId) {
                case "1":
                    String[] split = Msrq.split("-");
                    if (split.length != 3) {
                        return;
                    }
                    Msrq = split[0] + "年" + split[1] + "月" + split[2] + "日";
                    break;
                default:
                    break;
            }
            // Any extension containing "pdf" is viewed as pdf, and everything else as word.
            String type = picEntitys.get(0).getExtName().contains("pdf") ? "pdf" : "word";
            String name = getString(R.string.app_name) + "运营分析" + bussType.getBussTypeName();
            // The title joins the name, the report type name, "~" and the date with spaces
            // removed. It is URL-encoded twice in UTF-8 before going into the query string, while
            // the file URL is added without encoding.
            String title = URLEncoder.encode(URLEncoder.encode(name + reportType.getName() + "~" + Msrq.replace(" ", ""), "UTF-8"), "UTF-8");
            String src = picEntitys.get(0).getUrl();
            String src1 = "http://www.viewer.example/operationpage/file_viewer/web/index.html?suffix=" + type + "&src=" + src + "&title=" + title;
            Log.e("http", src1);
            Intent intent = new Intent();
            // The browser screen gets the combined type names as key_entity, the date as its title
            // and the viewer URL.
            intent.putExtra("key_entity", bussType.getBussTypeName() + reportType.getName());
            intent.putExtra("browser_title", Msrq);
            intent.putExtra("browser_url", src1);
            launchIntent(BrowserNewActivity.class, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeMillisSelected(int requestCode, long timeInMillis) {
        // Stores the picked time. For request code 0 it rewrites the label with the current
        // dateType and reloads from page 1, since the label text is what loadReports reads.
        calendar.setTimeInMillis(timeInMillis);
        if (requestCode == 0) {
            tvOperate.setText(DateUtil.format(dateType, calendar));
            pageIndex = initialPage + 1;
            loadReports();
        }
    }

    @Override
    public void onDateStringSelected(int requestCode, String date) {

    }

    @Override
    public void onTimeStringSelected(int requestCode, long timeInMillis, String date, View targetView) {

    }
}
