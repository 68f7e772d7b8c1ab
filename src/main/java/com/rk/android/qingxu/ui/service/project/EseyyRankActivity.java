/*
 * Lists project progress rankings in a RecyclerView inside a SmartRefreshLayout. initViews sets
 * the title and turns off pull-to-refresh. initData attaches the adapter and loads five fixed
 * project names with their scores. The refresh, load-more and message-event callbacks adjust the
 * page counter pageIndex: load-more raises it, refresh resets it to 1, and event 6074 lowers it by
 * one but never below 1.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.EseyyRankAdapter;
import com.rk.android.qingxu.entity.EseyyRank;
import com.rk.android.qingxu.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class EseyyRankActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private EseyyRankAdapter adapter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected final int getLayoutId() {
        return R.layout.eseyyrank_activity;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("项目进展排名");
        // With pull-to-refresh off, load-more is the only one of the two listener callbacks a
        // gesture can reach.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected final void initData() {
        // The adapter starts with an empty list, so the RecyclerView has an adapter before any
        // data is set.
        adapter = new EseyyRankAdapter(this,new ArrayList<>());
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止内容的一切手势操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止内容的一切手势操作

        // Five entries, each a project name with a score running from 90 down to 65, replace the
        // adapter's data in this order.
        List<EseyyRank> list = new ArrayList<>();
        list.add(new EseyyRank("山西面食文化园项目",90));
        list.add(new EseyyRank("万科智慧新城项目",85));
        list.add(new EseyyRank("恒大综合体项目",75));
        list.add(new EseyyRank("企业提标改造项目",73));
        list.add(new EseyyRank("太原市循环经济环卫产业示范基地生活垃圾焚烧发电",65));
        adapter.setNewData(list);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // Every event first ends both the refresh and the load-more animations. The null check
        // skips this when refreshLayout is not bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        switch (event.getMsgWhat()) {
            // Event 6073 changes nothing beyond stopping the animations.
            case 6073:
                break;
            // Event 6074 undoes the increment from onLoadMore, so the next onLoadMore lands on the
            // same index again. The guard keeps the index from falling below 1.
            case 6074:
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }


    @Override
    protected final void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Goes back to page 1 and passes null as the new data to empty the list.
        pageIndex = 1;
        adapter.setNewData(null);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page index; event 6074 can take this step back.
        pageIndex++;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    /**
     * Empty override of the Activity pointer-capture callback.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
