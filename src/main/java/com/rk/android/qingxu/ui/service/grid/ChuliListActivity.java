/*
 * Lists the tasks for one event state, passed in as key_entity, ten per page, with pull-to-refresh
 * and load-more on a SmartRefreshLayout. Both gestures set the page counter and call
 * initStatusBar, which starts a TaskPageLoader with the state code, bussType, page and size and
 * hands it the Handler. The Handler's 6001 message carries a PageInfo for showPage. onCreate's
 * order matters: initHandler and the stateCount read in initData must come before autoRefresh
 * leads to onRefresh.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.rk.android.qingxu.ecological.request.TaskPageLoader;
import com.rk.android.qingxu.entity.EventStateCount;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ChuliListActivity extends RKBaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    public static final String CHULI_TYPE_KEY = "chuli_type";

    private TextView titleView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private Handler handler;
    private List<TaskInfo> tasks = new ArrayList<>();
    private ChuliTaskNewAdapter adapter;
    private String bussType;
    /**
     * Counts from 1. showPage replaces the list on page 1 and appends on later pages, so this
     * value must match the page just requested.
     */
    private int page = 1;

    private EventStateCount stateCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.activity_chuli);
        setupGestures();
        initViews();
        initHandler();
        initData();
    }

    private void initViews() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        titleView = findViewById(R.id.tvTitle);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void initHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 6001:
                        showPage((PageInfo<TaskInfo>) msg.obj);
                        break;
                    // Steps the counter back so the next load-more asks for the same page again: a
                    // request for page 3 that gets 6002 leaves page at 2, and the next load-more
                    // requests 3 again. Page 1 is never lowered.
                    case 6002:
                        if (page > 1) page--;
                        break;
                }
                // Every message ends both the refresh and load-more animations, whichever one was
                // running.
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        };
    }

    private void initData(){
        stateCount = (EventStateCount) getIntent().getSerializableExtra("key_entity");
        bussType = getIntent().getStringExtra("bussType");
        adapter = new ChuliTaskNewAdapter(ChuliListActivity.this, tasks, bussType);
        recyclerView.setAdapter(adapter);
        // The list ignores touches while a refresh or load-more is running, so rows cannot be
        // tapped while they are being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        // Starts the first load through onRefresh, which sets page to 1.
        refreshLayout.autoRefresh();
        titleView.setText(stateCount.getName());
    }

    private void initStatusBar() {
        // Requests the current page with 10 items for the state's code; stateCount must already be
        // set, so key_entity is required.
        TaskPageLoader loader = new TaskPageLoader(this, false, handler, stateCount.getCode(), bussType, page, 10);
        loader.loadTaskPage();
    }

    /**
     * Page 1 replaces the list, and later pages append to it.
     * Example: with total 23, after page 3 the list holds 23, which equals
     * the total, so load-more turns off. The count must reach or exceed the total for this to
     * happen.
     */
    private void showPage(PageInfo<TaskInfo> pageInfo) {
        if (page == 1) {
            adapter.setNewData(pageInfo.getList());
        } else {
            adapter.addData(pageInfo.getList());
        }
        if(adapter.getData().size() >= pageInfo.getTotal()){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raises the page before the request so that showPage appends the reply.
        page++;
        initStatusBar();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1 so that showPage replaces the whole list.
        page = 1;
        initStatusBar();
    }
}
