/*
 * Screen showing a pull-to-refresh list of Knowledge entries that opens a file list for the tapped
 * entry. initData builds the adapter and triggers a refresh. onRefresh issues a
 * DefaultKnowledgeListRequest for each pull. handleMessageEvent stops the refresh indicator on
 * every event and, for code 6019 only, replaces the list with the event's Knowledge list. A tap
 * passes the entry's id on to KnowledgeFileListActivity, and the back row closes the screen with a
 * slide-out.
 */
package com.rk.android.qingxu.ui.service.knowledge;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.KnowledgeTypeAdapter;
import com.rk.android.qingxu.request.DefaultKnowledgeListRequest;
import com.rk.android.qingxu.entity.Knowledge;
import com.rk.android.qingxu.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeTypeListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemPositionClickListener, OnRefreshListener {
    private KnowledgeTypeAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected final int getLayoutId() {
        return R.layout.knowledge_typelist_activity;
    }

    @Override
    protected final void initViews() {
        // The title is read from the launching intent's "key_entity" string extra; when that extra
        // is absent the title text is set to null.
        String title =getIntent().getStringExtra("key_entity");
        tvTitle.setText(title);
    }

    @Override
    protected final void initData() {
        // While the header is pulled, the list stays in place and does not slide down with it.
        refreshLayout.setEnableHeaderTranslationContent(false);

        // The adapter starts empty and only gets rows when a 6019 event arrives.
        adapter = new KnowledgeTypeAdapter(new ArrayList());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Triggers a refresh without a user pull, which is what loads the list when the screen
        // first opens.
        refreshLayout.autoRefresh();

    }

    @Override
    protected final void initListeners() {
        // Only pull-to-refresh is used. Load-more is off, and the content ignores touches while a
        // refresh runs, so rows can't be tapped mid-reload.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setDisableContentWhenRefresh(true);
        rlBack.setOnClickListener(this);
    }


    @Override
    public final void onItemClick(BaseQuickAdapter adapter , int position) {
        // The clicked adapter's data is cast to Knowledge rows, and position indexes straight into
        // it.
        Knowledge sf  = (Knowledge) adapter.getData().get(position);
        Intent mintent =new Intent();
        // Only the entry's id is passed on, under the "entity_key" extra.
        mintent.putExtra("entity_key",sf.getId());
        launchIntent(KnowledgeFileListActivity.class,mintent);
    }


    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // Both finish calls run for every event, before the code is checked, so the indicator
        // stops even for events this screen ignores. The null check skips them when the field is
        // not bound.
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        switch (event.getMsgWhat()) {
            case 6019:
                List<Knowledge> results = (List<Knowledge>) event.getMsgObj();
                // A null list keeps the current rows; any non-null list, even an empty one,
                // replaces them all.
                if (results != null){
                    adapter.setNewData(results);
                }
                break;
            default:
                break;
        }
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
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each pull builds a new request with this activity as its context.
        DefaultKnowledgeListRequest dkr = new DefaultKnowledgeListRequest(this);
        dkr.loadDefaultKnowledgeList();
    }
}
