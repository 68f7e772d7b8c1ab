/*
 * Shows a paged list of tasks for one event state. The EventStateCount passed under "key_entity"
 * supplies the title and the code. That code, the "bussType" extra and the current page are handed
 * to ChuliLoader. SmartRefreshLayout drives paging: refresh resets page to 1, load-more increments
 * it, and the static showPage replaces or appends adapter data and turns load-more on or off.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.entity.PageInfo;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ChuliTaskNewAdapter;
import com.rk.android.qingxu.entity.EventStateCount;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.request2.ChuliLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 事件处理任务列表
 */
public class ChuliListActivity extends RKBaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private TextView titleText;
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private Handler handler;
    private String bussType;
    private EventStateCount stateCount;
    /**
     * Starts empty and is handed to the adapter when it is built.
     */
    private List<TaskInfo> taskList = new ArrayList<>();
    ChuliTaskNewAdapter adapter;
    /**
     * One-based. showPage treats page 1 as a fresh load that replaces the list, and any higher
     * page as one to append.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.activity_chuli);
        setupGestures();
        // 返回
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.rlBack);
        backBtn.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tvTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(divider);
        handler = new ChuliListMessageHandler(this);
        // getName and getCode are called on this without a null check, so the intent must carry
        // key_entity.
        stateCount = (EventStateCount) getIntent().getSerializableExtra("key_entity");
        bussType = getIntent().getStringExtra("bussType");
        adapter = new ChuliTaskNewAdapter(this, taskList);
        recyclerView.setAdapter(adapter);
        // Content is disabled while refreshing or loading, so the list cannot be touched while its
        // data is being replaced or extended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);

        // autoRefresh calls onRefresh, which sets page to 1 and starts the first load.
        refreshLayout.autoRefresh();
        titleText.setText(stateCount.getName());
    }

    private void loadData() {
        ChuliLoader loader = new ChuliLoader(this, handler, stateCount.getCode(), bussType, page);
        loader.load();
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the loader asks for the next page.
        page++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    /**
     * 显示一页数据，全部加载完后关闭加载更多
     */
    static void showPage(ChuliListActivity activity, PageInfo info) {
        if (activity.page == 1) {
            activity.adapter.setNewData(info.getList());
        } else {
            activity.adapter.addData((Collection) info.getList());
        }
        if (activity.adapter.getData().size() == info.getTotal()) {
            activity.refreshLayout.setEnableLoadMore(false);
        } else {
            activity.refreshLayout.setEnableLoadMore(true);
        }
    }
}
