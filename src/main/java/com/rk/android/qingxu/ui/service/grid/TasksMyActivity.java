/*
 * Lists the current user's tasks of one bussType, with paging, pull-to-refresh, keyword search, a
 * date range and a status filter. Every filter change calls refreshLayout.autoRefresh. That
 * reaches onRefresh, which resets to page 1, while onLoadMore moves to the next page. Both then
 * call dismissLoading, which reads the filters and sends the paged query. Results are merged into
 * taskList, re-sorted and handed to TaskNewAdapter, and load-more is switched off once the total
 * is reached. The status choices are fetched once by clearState into StatusSelectAdapter and shown
 * in the llSelectState panel.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.TaskNewAdapter;
import com.rk.android.qingxu.entity.ecological.RankCommonTask;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.util.AppConfig;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.grid.adapter.StatusSelectAdapter;
import com.rk.android.qingxu.ui.view.datetime.DateTimePickerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class TasksMyActivity extends BaseActivity implements TextView.OnEditorActionListener,OnRefreshLoadMoreListener,DateTimePickerDialog.OnDateTimeSelectListener {
    private TaskNewAdapter taskAdapter;
    private String bussType;
    private List<TaskInfo> taskList;
    /**
     * One-based page counter: onRefresh sets it to 1, onLoadMore increments it before the request,
     * and a failed request rolls that increment back.
     */
    private int pageIndex = 1;
    /**
     * Request codes passed to the date picker and matched in onDateStringSelected to tell the
     * start field from the end field.
     */
    private static final int TYPE_START_TIME = 0;
    private static final int TYPE_END_TIME = 1;
    private StatusSelectAdapter statusAdapter;
    /**
     * Null means no status filter, and dismissLoading then sends an empty status code.
     */
    private EventStatus selectedStatus;

    // 分页查询我的任务
    private void dismissLoading() {
        // Dates are widened to whole days: a picked day D is sent as "D 00:00:00" for the start
        // and "D 23:59:59" for the end, while an empty field is sent empty.
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        if (!TextUtils.isEmpty(startTime)) {
            startTime = startTime + " 00:00:00";
        }
        if (!TextUtils.isEmpty(endTime)) {
            endTime = endTime + " 23:59:59";
        }
        com.rk.android.qingxu.http.RequestServiceGrid gridService = RequestUtil.getInstance().requestService().create(com.rk.android.qingxu.http.RequestServiceGrid.class);
        // Page size is fixed at 10; the keyword is trimmed, and the status code is empty when no
        // status has been chosen.
        Call<String> call = gridService.getMyEvents("YOUR_APP_KEY", UserPrefs.getUserId(), bussType, etSearch.getText().toString().trim(), selectedStatus == null ? "" : selectedStatus.getCode(), startTime, endTime, pageIndex, 10);
        new RetrofitUtil_Data<PageInfo<TaskInfo>>(this, false) {
            @Override
            public void success(DataResult_<PageInfo<TaskInfo>> result) {
                // Both the refresh and the load-more animations are finished, because this
                // callback serves onRefresh and onLoadMore alike.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A response without data goes through failed, so its page rollback also applies.
                if (result.getData() == null) {
                    failed("");
                } else {
                    showTasks(result.getData());
                }
            }

            @Override
            public void failed(String message) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again: a move from page 2 to 3 that fails goes back to 2, and page 1 is
                // never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        }.sendRequest(call);
    }

    // 获取事件状态列表
    private void clearState() {
        // Fetches the status choices once. llEventSearch is made visible only when a non-empty
        // list arrives, and a failure changes nothing.
        RequestServiceGrid gridService = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class);
        Call<String> call = gridService.getEventStatus();
        new RetrofitUtil_Data<List<EventStatus>>(this, false) {
            @Override
            public void success(DataResult_<List<EventStatus>> result) {
                if ((result.getData() != null) && (result.getData().size() > 0)) {
                    llEventSearch.setVisibility(View.VISIBLE);
                    statusAdapter.setNewData(result.getData());
                } else {
                    failed("");
                }
            }

            @Override
            public void failed(String message) {

            }
        }.sendRequest(call);
    }

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.my_task));
        bussType = getIntent().getStringExtra("bussType");
        // The adapter starts with an empty list; taskList is the working list that showTasks
        // fills, sorts and passes to setNewData.
        taskAdapter = new TaskNewAdapter(this, new ArrayList<>(), bussType, AppConfig.OPERATION_CODE_2);
        recyclerView.setAdapter(taskAdapter);
        taskList = new ArrayList<>();
        refreshLayout.autoRefresh();
        statusAdapter = new StatusSelectAdapter(this);
        rvState.setLayoutManager(new LinearLayoutManager(this));
        rvState.setAdapter(statusAdapter);
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored, so the current filter and panel state stay as they are.
                EventStatus status = (EventStatus) statusAdapter.getItem(position);
                if (status == null) {
                    return;
                }
                // Stores the filter, restyles the status chip, closes the panel, marks the choice
                // in the adapter and reloads from page 1.
                selectedStatus = status;
                tvEventState.setText(status.getName());
                llEventState.setBackgroundResource(R.drawable.bg_shape_1e88f6_r15);
                ivEventState.setBackgroundResource(R.drawable.icon_arrow_down_blue);
                llSelectState.setVisibility(View.GONE);
                statusAdapter.setSelectedStatus(status);
                refreshLayout.autoRefresh();
            }
        });
        clearState();
    }

    @Override
    protected void unregisterUiReceiver() {
        // Registers the search-key handler and the listener through which autoRefresh reaches
        // onRefresh.
        etSearch.setOnEditorActionListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        // Content is disabled during refresh and load-more so the list cannot be touched while
        // taskList is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
    }

    @OnClick({R.id.rlBack, R.id.llEndTime, R.id.llEventState, R.id.llStartTime})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithAnimation();
                break;
            case R.id.llEndTime:
                showDatePicker(TYPE_END_TIME, "结束日期", 3, tvEndTime);
                break;
            case R.id.llEventState:
                // Toggles the status panel between GONE and VISIBLE; any other visibility value is
                // left unchanged.
                if (llSelectState.getVisibility() == View.GONE) {
                    llSelectState.setVisibility(View.VISIBLE);
                } else if (llSelectState.getVisibility() == View.VISIBLE) {
                    llSelectState.setVisibility(View.GONE);
                }
                break;
            case R.id.llStartTime:
                showDatePicker(TYPE_START_TIME, "起始日期", 3, tvStartTime);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean status = false;
        // Only the IME search action is consumed: it reloads from page 1 with the typed keyword
        // and hides the keyboard, while other actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            refreshLayout.autoRefresh();
            AndroidUtil.hideKeyboard(this,etSearch);
            status = true;
        }
        return status;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before sending, which is why failed() decrements on error.
        pageIndex++;
        dismissLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        dismissLoading();
    }

    @Override
    protected void handleMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgWhat()) {
            // Code 10082 only reloads. Code 50002 replaces the status filter with the event's
            // object and reloads, but leaves tvEventState and the adapter's marked status
            // unchanged.
            case 10082:
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
                break;
            case 50002:
                selectedStatus = (EventStatus) messageEvent.getMsgObj();
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tasks;
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.ivStartTime)
    ImageView ivStartTime;
    @BindView(R.id.ivEndTime)
    ImageView ivEndTime;
    @BindView(R.id.llStartTime)
    LinearLayout llStartTime;
    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;
    @BindView(R.id.llEventSearch)
    LinearLayout llEventSearch;
    @BindView(R.id.llEventState)
    LinearLayout llEventState;
    @BindView(R.id.tvEventState)
    TextView tvEventState;
    @BindView(R.id.ivEventState)
    ImageView ivEventState;
    @BindView(R.id.llSelectState)
    LinearLayout llSelectState;
    @BindView(R.id.rvState)
    RecyclerView rvState;
    @BindView(R.id.etSearch)
    EditText etSearch;

    private void showTasks(PageInfo<TaskInfo> infoPageInfo) {
        // Page 1 replaces the working list and later pages append to it. The whole list is
        // re-sorted with RankCommonTask each time, so new rows may land among the earlier ones.
        if (pageIndex == 1) {
            taskList.clear();
            taskList.addAll(infoPageInfo.getList());
            taskAdapter.setNewData(sortTasks(taskList));
        } else {
            taskList.addAll(infoPageInfo.getList());
            taskAdapter.setNewData(sortTasks(taskList));
        }
        // Load more turns off only when the size from getData() exactly equals getTotal(). For example,
        // 10 + 10 + 5 = 25 with a total of 25 disables it.
        if (taskAdapter.getData().size() == infoPageInfo.getTotal()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 对任务列表排序
     *
     * @param tasks 任务列表
     */
    private List<TaskInfo> sortTasks(List<TaskInfo> tasks) {
        // A null or empty list is returned as it is, without sorting.
        if (tasks == null || tasks.size() == 0) {
            return tasks;
        }

        // Sorts the given list in place and returns that same list.
        Collections.sort(tasks, new RankCommonTask());
        return tasks;
    }

    private void showDatePicker(int requestCode, String title, int pickerType, View view) {
        // Opens the picker bounded by the current time with LIMIT_TYPE.BEFORE, passing requestCode
        // and the target view so the result can be routed in onDateStringSelected.
        DateTimePickerDialog dialog = new DateTimePickerDialog(requestCode, this, R.color.colorPrimary,
                title, this, pickerType, view, Calendar.getInstance().getTimeInMillis(), DateTimePickerDialog.LIMIT_TYPE.BEFORE);
        Calendar calendar = Calendar.getInstance();
        dialog.setCalendar(calendar);
        dialog.show();
    }

    @Override
    public void onTimeStringSelected(int requestCode, long selectTime, String selectStr, View view) {

    }

    @Override
    public void onTimeMillisSelected(int requestCode, long selectTime) {

    }

    @Override
    public void onDateStringSelected(int requestCode, String selectDate) {
        // The request code decides which field is set. The chosen date is trimmed, the chip is
        // restyled as selected and the list reloads from page 1.
        switch (requestCode) {
            case TYPE_START_TIME:
                llStartTime.setBackgroundResource(R.drawable.bg_shape_1e88f6_r15);
                tvStartTime.setText(selectDate.trim());
                tvStartTime.setSelected(true);
                ivStartTime.setImageResource(R.drawable.icon_arrow_down_blue);
                refreshLayout.autoRefresh();
                break;
            case TYPE_END_TIME:
                llEndTime.setBackgroundResource(R.drawable.bg_shape_1e88f6_r15);
                tvEndTime.setText(selectDate.trim());
                tvEndTime.setSelected(true);
                ivEndTime.setImageResource(R.drawable.icon_arrow_down_blue);
                refreshLayout.autoRefresh();
                break;
        }
    }
}
