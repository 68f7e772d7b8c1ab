/*
 * Shows the current device's event list in pages with pull-to-refresh and load-more. A refresh or
 * load-more sets the inherited pageIndex and calls dismissLoadingDialog, which sends a
 * MyEventListRequest keyed by the device identifier; the reply returns through handleMessageEvent,
 * which replaces or appends the data and decides whether more pages exist. pageIndex is shared by
 * all these methods, so it must still match the requested page when the reply arrives.
 */
package com.rk.android.qingxu.ui.home;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PhoneUtils;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.MyEventAdapter;
import com.rk.android.qingxu.request.MyEventListRequest;
import com.rk.android.qingxu.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * @function: 我的事件列表界面
 */
public class MyEventListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener, View.OnClickListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyEventAdapter adapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.myevent_activity;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("事件列表");
    }

    @Override
    protected final void initData() {
        adapter = new MyEventAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable( ContextCompat.getDrawable(this, R.drawable.my_event_list_divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        // Content is blocked during refresh and load-more and stays still while the header is
        // pulled; autoRefresh then triggers onRefresh for the first page.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.autoRefresh();
    }

    @Override
    protected final void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        rlBack.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {
        // Both indicators are stopped first, whatever the message code.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        switch (messageEvent.getMsgWhat()){
            case 2010:
                PageInfo entity = (PageInfo) messageEvent.getMsgObj();
                // Page 1 replaces the list and later pages append to it.
                if(pageIndex ==1){
                    adapter.setNewData(entity.getList());
                }else{
                    adapter.addData(entity.getList());
                }
                // Load-more turns off once the shown count equals the server total; for example
                // with a total of 25 it stays on at 20 items and goes off at 25.
                if(adapter.getData().size()==entity.getTotal()){//区分是否可以继续上啦加载
                    refreshLayout.setEnableLoadMore(false);
                }else{
                    refreshLayout.setEnableLoadMore(true);
                }
                break;
            case 2011:
                // Rolling pageIndex back makes the next load-more request the same page again; it
                // never drops below 1.
                if(pageIndex > 1){
                    pageIndex--;
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        // Passing null resets the adapter's list before page 1 is requested.
        adapter.setNewData(null);
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        // With no device identifier no request is sent, so the indicators are stopped here and a
        // load-more page number is undone, because no reply will reach handleMessageEvent.
        String tel = PhoneUtils.getIMEI();
        if(TextUtils.isEmpty(tel)){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if(pageIndex > 1){
                pageIndex--;
            }
            return;
        }

        MyEventListRequest request = new MyEventListRequest(this, tel, pageIndex);
        request.loadMyEventList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex ++;
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

}
