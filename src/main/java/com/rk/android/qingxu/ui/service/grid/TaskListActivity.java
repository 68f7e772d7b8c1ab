/*
 * Shows the tasks of one business type in a pull-to-refresh list that loads more pages on demand.
 * A refresh sets page to 1 and a load-more raises it, and both call loadPage, which requests that
 * page for the current user and bussType. In the callback, onFailure parses a non-empty msg as a
 * paged TaskInfo result and hands it to showPage, while onSuccess only stops the refresh and load
 * animations and either steps page back or shows its message on page 1. A MessageEvent with code
 * 10082 triggers a fresh refresh.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.TaskNewAdapter;
import com.rk.android.qingxu.entity.ecological.RankCommonTask;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.util.AppConfig;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 任务列表页面
 */

public class TaskListActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final String TASK_TYPE = "task_type";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * description: 事件列表适配器
     */
    private TaskNewAdapter adapter;
    /**
     * Page number of the next request, counting from 1.
     */
    private int page = 1;
    private String bussType;
    private TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tasks;
    }

    @Override
    protected void initData() {
        titleView.setText(getString(R.string.assign));
        bussType = getIntent().getStringExtra("bussType");
        // The list starts empty and is filled by the first refresh.
        adapter = new TaskNewAdapter(this, new ArrayList<TaskInfo>(), bussType, AppConfig.OPERATION_CODE_1);
        recyclerView.setAdapter(adapter);
        // Fires onRefresh through the listener registered in initListeners, which loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initView() {
        initTitle();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setEnableHeaderTranslationContent(false);//是否下拉Header的时候向下平移列表或者内容
    }

    private void initTitle() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        // initData sets the same title again.
        titleView.setText(getString(R.string.assign));
    }

    /**
     * description: 实现OnClickListener
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request. onSuccess steps it back, so the next
        // load-more retries the same page.
        page++;
        loadPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadPage();
    }

    @Override
    protected void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            case 10082:
                // Reloads from page 1, but only once the view has been set up.
                if (refreshLayout != null)
                    refreshLayout.autoRefresh();
                break;
        }
    }

    private void loadPage() {
        // Requests the current page with 20 as the fixed page size.
        new RetrofitUtil_String(this, false).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getWorkList(UserPrefs.getUserId(), bussType, 1, page, 20),  new StatusCallback() {
            @Override
            public void onSuccess(String msg) {
                // Both finish calls are made because either a refresh or a load-more may be
                // running.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // On page 1 the message is shown as a toast; when onFailure gets an empty msg it
                // passes "", so that toast text is empty.
                if (page > 1) {
                    page--;
                } else {
                    ToastUtils2.showToast(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // An empty msg is treated like onSuccess: page is stepped back, or an empty toast
                // is shown on page 1.
                if (TextUtils.isEmpty(msg)) {
                    onSuccess("");
                    return;
                }

                // Gson throws JsonSyntaxException when msg is not valid JSON.
                DataResult_<PageInfo<TaskInfo>> pageInfoDataResult = new Gson().fromJson(msg, new TypeToken<DataResult_<PageInfo<TaskInfo>>>(){}.getType());
                // An empty first page shows "暂无数据" through onSuccess instead of clearing the list.
                if (page == 1 && (pageInfoDataResult == null || pageInfoDataResult.getData() == null)) {
                    onSuccess("暂无数据");
                    return;
                }
                PageInfo<TaskInfo> pageInfo = pageInfoDataResult.getData();
                showPage(pageInfo);
            }
        });
    }

    /**
     * Page 1 replaces the list and later pages append; load-more stays enabled until the adapter's
     * count equals the total. For example, with a total of 45, pages of 20, 20 and 5 reach 45 and
     * switch it off.
     */
    private void showPage(PageInfo<TaskInfo> pageInfo) {
        if (page == 1) {
            adapter.setNewData(pageInfo.getList());
        } else {
            adapter.addData(pageInfo.getList());
        }
        if (adapter.getData().size() == pageInfo.getTotal()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Sorts in place with RankCommonTask and returns the same list; a null or empty list comes
     * back unchanged.
     */
    private List<TaskInfo> sortTasks(List<TaskInfo> tasks) {
        if (tasks == null || tasks.size() == 0)
            return tasks;
        Collections.sort(tasks, new RankCommonTask());
        return tasks;
    }
}
