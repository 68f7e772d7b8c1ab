/*
 * Lists problem entries in a RecyclerView that is fed only by message events. createView inflates
 * the layout, and initData installs an empty ProblemAdapter with a vertical divider and this
 * fragment as click listener. handleMessageEvent then replaces the whole list on each event. The
 * extra string that comes with a non-empty list is kept in otherData and is sent, with the tapped
 * entry, to ProblemDetailsActivity when a row is clicked.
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
import com.rk.android.qingxu.adapter.ProblemAdapter;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the problems delivered with event 6056. Tapping a row opens ProblemDetailsActivity for that
 * entry.
 */
public class ProblemFragment extends BaseFragment implements BaseQuickAdapter.OnItemPositionClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProblemAdapter adapter;
    private List<EseyyBasicInfoData.InvestsBean> invests = new ArrayList<>();
    /**
     * Holds the extra string from the last non-empty list. An empty list or event 6057 leaves the
     * old value in place, and it stays null until the first non-empty list arrives.
     */
    private String otherData;
    
    @BindView(R.id.tvNoneContent)
    TextView tvNoneContent;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.problem_fragment, container, false);
    }

    @Override
    protected final void initListeners() {
        // Pull-to-refresh and load-more are both switched off, so the SmartRefreshLayout only
        // hosts the list and never starts a reload.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableHeaderTranslationContent(false);
    }

    @Override
    protected final void initData() {
        // The adapter starts with an empty list, and rows appear only when an event delivers data,
        // because nothing in this class loads data itself.
        adapter = new ProblemAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Hands this fragment to the adapter as its BaseQuickAdapter.OnItemPositionClickListener.
        // onItemClick(adapter, position) below opens the details screen.
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected final void initViews() {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            case 6056:
                // Unchecked cast: the sender must post a List of ProblemsBean. An empty list shows
                // the empty-state text instead.
                List<EseyyBasicInfoData.ProblemsBean> list = (List<EseyyBasicInfoData.ProblemsBean>) event.getMsgObj();
                if (list.size() > 0) {
                    adapter.setNewData(list);
                    otherData = (String) event.getMsgObjOther();
                    // The null checks let an event be handled without throwing even when
                    // tvNoneContent is not bound.
                    if (tvNoneContent != null) tvNoneContent.setVisibility(View.GONE);
                } else {
                    adapter.setNewData(list);
                    if (tvNoneContent != null) {
                        tvNoneContent.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Clears the screen: a fresh empty list replaces the data and the empty-state text
            // shows, while otherData keeps its last value.
            case 6057:
                adapter.setNewData(new ArrayList<EseyyBasicInfoData.ProblemsBean>());
                if (tvNoneContent != null) {
                    tvNoneContent.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int position) {
        Intent intent = new Intent();
        // position indexes adapter.getData(). The element must be Serializable to go into the Intent, or
        // the cast throws.
        intent.putExtra("key_entity", (Serializable) (this.adapter.getData().get(position)));
        // The row's entry and otherData travel under the keys "key_entity" and "key_entity_1",
        // which ProblemDetailsActivity must read back under the same names.
        intent.putExtra("key_entity_1", otherData);
        openActivity(ProblemDetailsActivity.class, intent);
    }
}
