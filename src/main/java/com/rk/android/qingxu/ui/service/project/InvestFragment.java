/*
 * Lists investment entries for a project and opens InvestDetailsActivity for the tapped one. The
 * list arrives only through MessageEvents: initData installs an empty InvestAdapter, and
 * handleMessageEvent replaces its data on each 6052 or 6053 event. The time string from the latest
 * non-empty 6052 event is kept in a field and passed along with whichever entry is tapped, so
 * every entry opens with that same time. Pull-to-refresh and load-more are switched off, so the
 * list changes only through these events.
 */
package com.rk.android.qingxu.ui.service.project;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.InvestAdapter;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投资列表，点击条目查看投资详情
 */
public class InvestFragment extends BaseFragment implements BaseQuickAdapter.OnItemPositionClickListener {

    //<editor-fold desc="Views">
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoneContent)
    TextView tvNoneContent;

    private InvestAdapter adapter;

    //</editor-fold>

    private List<EseyyBasicInfoData.InvestsBean> invests = new ArrayList<>();
    /**
     * Null until the first non-empty 6052 event.
     */
    private String time;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.invest_fragment, container, false);
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {
        //是否启用下拉刷新功能
        refreshLayout.setEnableRefresh(false);
        //是否启用上拉加载功能
        refreshLayout.setEnableLoadMore(false);
        //下拉时内容是否跟随 Header 移动
        refreshLayout.setEnableHeaderTranslationContent(false);
    }

    @Override
    protected final void initData() {
        // Starts empty; rows appear only after handleMessageEvent supplies data.
        adapter = new InvestAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a horizontal divider line between rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity()
                , DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // 6052 carries the invest list in msgObj and its time string in msgObjOther. 6053 empties
        // the list and shows the empty view, and other codes are ignored.
        switch (event.getMsgWhat()) {
            case 6052:
                List<EseyyBasicInfoData.InvestsBean> list = (List<EseyyBasicInfoData.InvestsBean>) event.getMsgObj();
                // An empty list empties the adapter, leaves the time unchanged and reveals the
                // empty view.
                if (list.size() > 0) {
                    adapter.setNewData(list);
                    time = (String) event.getMsgObjOther();
                    // tvNoneContent is null once the view binding has been cleared, hence these
                    // checks.
                    if (tvNoneContent != null) tvNoneContent.setVisibility(View.GONE);
                } else {
                    adapter.setNewData(list);
                    if (tvNoneContent != null) tvNoneContent.setVisibility(View.VISIBLE);
                }
                break;
            case 6053:
                // A new empty list is passed instead of clearing the adapter's current one.
                adapter.setNewData(new ArrayList<EseyyBasicInfoData.InvestsBean>());
                if (tvNoneContent != null) tvNoneContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int position) {
        Intent intent = new Intent();
        // Reads through this.adapter rather than the parameter, so position indexes the fragment's
        // own data. The entry is cast to Serializable to match getSerializableExtra in
        // InvestDetailsActivity.
        intent.putExtra("key_entity", (Serializable) this.adapter.getData().get(position));
        // InvestDetailsActivity reads the time under this same key.
        intent.putExtra("key_entity_1", time);
        openActivity(InvestDetailsActivity.class, intent);
    }
}
