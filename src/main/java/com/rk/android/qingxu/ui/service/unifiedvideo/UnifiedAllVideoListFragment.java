/*
 * Paged list of all videos with pull-to-refresh and load-more. lazyLoad starts an automatic
 * refresh; onRefresh resets pageIndex to 1 and onLoadMore increments it, and both then call
 * resetState. resetState requests that page with a size of 20 and hands the response to an
 * UnifiedAllVideoListCallback that holds this fragment. The adapter is created empty in initViews,
 * and the refresh listener is registered in initListeners.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.UnifiedVideoAdapter;
import com.rk.android.qingxu.http.RequestServiceHk;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class UnifiedAllVideoListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    UnifiedVideoAdapter adapter;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.unified_all_video_list_fragment,container,false);
    }

    @Override
    protected final void lazyLoad() {
        super.lazyLoad();
        // autoRefresh leads to onRefresh through the listener registered in initListeners, so the
        // first page is requested without a user pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected final void initViews() {
        // The adapter starts with an empty list; nothing in this class adds rows to it.
        adapter = new UnifiedVideoAdapter(getActivity(),new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        // Touches on the list are blocked while a refresh or load-more runs, and the header slides
        // in above the list without pushing the list down.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);


    }

    @Override
    protected final void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex is inherited from BaseFragment; for example, after a refresh sets it to 1, two
        // load-mores request page 3.
        pageIndex ++;
        resetState();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        resetState();
    }

    private void resetState(){
        RequestServiceHk service = RequestUtil.getInstance().requestService().create(RequestServiceHk.class);
        RetrofitUtil_String retrofitUtilString = new RetrofitUtil_String(getActivity(),false);
        // The page number is sent as a string, and the page size is fixed at 20.
        retrofitUtilString.sendRequest(service.getAllVideoList(pageIndex + "","20"),new UnifiedAllVideoListCallback(this));

        // Both indicators are finished as soon as sendRequest returns, not in the callback; the
        // null check covers a call made after the views were unbound.
        if(refreshLayout != null){
            refreshLayout.finishRefresh();//结束下拉刷新
            refreshLayout.finishLoadMore();//结束上拉加载
        }
    }
}
