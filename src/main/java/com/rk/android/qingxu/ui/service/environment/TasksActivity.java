/*
 * Shows a paged, sorted list of work tasks for the "bussType" extra. initData builds the adapter
 * and calls autoRefresh, which leads to onRefresh. onRefresh and onLoadMore set page and send a
 * WorkListTask, whose replies go to handler12. showTaskPage merges each page into taskList, sorts
 * it with RankCommonTask, hands it to the adapter, and turns load-more off once the shown count
 * equals the total. A MessageEvent with code 10082 triggers the same refresh.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.TaskNewAdapter;
import com.rk.android.qingxu.entity.ecological.RankCommonTask;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.request2.WorkListTask;
import com.rk.android.qingxu.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ClassName: TasksActivity
 * Description: 任务列表
 */
public class TasksActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    private TextView titleView;
    private RecyclerView recyclerView;
    TaskNewAdapter adapter;
    List<TaskInfo> taskList;
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page index; onRefresh resets it, and onLoadMore increments it before each request.
     */
    int page = 1;
    private String bussType;
    /**
     * Receives WorkListTask replies; it is created in initViews, so it exists before initData
     * starts the first refresh.
     */
    private Handler handler12;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_tasks;
    }

    @Override
    protected final void initViews() {
        handler12 = new TasksHandler(this);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rlBack);
        rl_back.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(getString(R.string.assign));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //增加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
    }

    @Override
    protected final void initData() {
        titleView.setText(getString(R.string.assign));

        //获取事件的类别
        bussType = getIntent().getStringExtra("bussType");

        adapter = new TaskNewAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Created after the adapter. The adapter only receives this list later, through
        // setNewData in showTaskPage.
        taskList = new ArrayList<>();
        //执行一次刷新，自动获取消息
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        int msgWhat = event.getMsgWhat();
        if (msgWhat == 10082 && refreshLayout != null) {
            //执行一次刷新，自动获取消息
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected final void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    // 获取事件列表信息
    private void requestWorkList() {
        WorkListTask requestWorkList = new WorkListTask(this, page, handler12, bussType);
        requestWorkList.requestWorkList();
    }

    //按RankCommonTask规则排序
    private static List<TaskInfo> sortTasks(List<TaskInfo> list) {
        // Null or empty input is returned unchanged; otherwise the list is sorted in place and the
        // same object is returned.
        if (list == null || list.size() == 0) {
            return list;
        }
        // 对 ArrayList 使用自定义比较器进行排序
        Collections.sort(list, new RankCommonTask());
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Incremented before the request, so the request asks for the next page.
        page++;
        requestWorkList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        requestWorkList();
    }

    //显示一页任务数据，全部加载完后禁止加载更多
    static void showTaskPage(TasksActivity activity, PageInfo info) {
        // Page 1 replaces the list and later pages append to it; either way the whole accumulated
        // list is re-sorted, so items from a new page can appear anywhere in the display.
        if (activity.page == 1) {
            activity.taskList.clear();
            activity.taskList.addAll(info.getList());
            activity.adapter.setNewData(sortTasks(activity.taskList));
        } else {
            activity.taskList.addAll(info.getList());
            activity.adapter.setNewData(sortTasks(activity.taskList));
        }
        // Example: with a total of 25, pages of 20 and then 5 leave 25 items, so load-more is
        // switched off; at 20 items it stays on.
        if (activity.adapter.getData().size() == info.getTotal()) {
            activity.refreshLayout.setEnableLoadMore(false);
            return;
        }
        activity.refreshLayout.setEnableLoadMore(true);
    }
}
