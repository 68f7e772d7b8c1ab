/*
 * Lists the Formalities records for one entity and opens ProcedureDetailsActivity for a tapped
 * row; the entity id comes from the intent extra "key_entity". A pull, or the autoRefresh started
 * in initData, calls onRefresh, which builds a FormalitiesLoader and asks it to load. Results
 * reach handleMessageEvent as MessageEvents; that method ends the refresh animation and, for a
 * loaded list, replaces the adapter's data. Load-more is disabled, so only a refresh starts a
 * load.
 */
package com.rk.android.qingxu.ui.service.project;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ProcedureAdapter;
import com.rk.android.qingxu.entity.Formalities;
import com.rk.android.qingxu.request.FormalitiesLoader;
import com.rk.android.qingxu.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 手续列表
 */

public class ProcedureListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemPositionClickListener, OnRefreshListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the row data; onItemClick indexes into its getData() list.
     */
    private ProcedureAdapter adapter;
    /**
     * Entity id passed to each new FormalitiesLoader; null if the intent has no such extra.
     */
    private String entityId;

    @Override
    protected void initViews() {
        tvTitle.setText("手续列表");
        // Keeps the list content still while the refresh header is pulled down.
        refreshLayout.setEnableHeaderTranslationContent(false);
    }


    @Override
    protected void initData() {
        adapter = new ProcedureAdapter(this, new ArrayList<Formalities>());
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // Blocks touches on the list while a refresh runs, so rows cannot be tapped while their
        // data is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
        // Starts the first load without the user having to pull.
        refreshLayout.autoRefresh();
        entityId=getIntent().getStringExtra("key_entity");
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        rlBack.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void handleMessageEvent(MessageEvent event) {
        // Every event ends the refresh, including codes this screen ignores. The null check covers
        // refreshLayout after the binding's unbind() has cleared it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        switch (event.getMsgWhat()) {
            // Code 6078 carries the loaded List<Formalities> in msgObj. A null list leaves the old
            // rows in place, while an empty list clears them.
            case 6078:
                @SuppressWarnings("unchecked")
                List<Formalities> list = (List<Formalities>) event.getMsgObj();
                if (list != null) {
                    adapter.setNewData(list);
                }
                break;
            // Code 6079 only ends the refresh and keeps the current rows.
            case 6079:
                break;
            // Code 6080 starts a fresh load through onRefresh.
            case 6080:
                refreshLayout.autoRefresh();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.procedure_list_activity;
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
    public void onItemClick(BaseQuickAdapter adapter, int position) {
        // position indexes the adapter's current data, which is the list last passed to
        // setNewData.
        List<Formalities> List = adapter.getData();
        Formalities entity = List.get(position);
        Intent data = new Intent();
        // The record travels as a Serializable extra, and ProcedureDetailsActivity reads it back
        // under the same key.
        data.putExtra("key_entity", entity);
        launchIntent(ProcedureDetailsActivity.class, data);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A new loader is built on each refresh with the current entityId. Nothing is returned
        // here; the list reaches the adapter only through handleMessageEvent.
        FormalitiesLoader loader=new FormalitiesLoader(this,entityId);
        loader.loadFormalities();
    }
}
