/*
 * Shows one tab of the petition list as a pull-to-refresh list of TaskInfo items, with the tab
 * type taken from the newInstance argument. Lazy loading starts an automatic refresh, the refresh
 * callback sends the work-list request, and the parsed response replaces the adapter's data.
 * Tapping a row opens TaskDetailActivity with that task. The adapter and petitionType set in
 * initListener are used by both the request and the click handler, so initListener has to run
 * before either.
 */
package com.rk.android.qingxu.ui.service.petition;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.util.AppConfig;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseFragment;
import com.rk.android.qingxu.ui.service.grid.TaskDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PetitionFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PetitionAdapter adapter;
    /**
     * Sends this tab's work-list request and attaches its callback. It is called from onRefresh,
     * once for every refresh that starts.
     */
    private void setupListeners() {
        // Each refresh requests business type "8" of the tab's type (1 待办, 2 已办) for the current
        // user, with 20 items per page.
        new RetrofitUtil_String(activity, false)
                .sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
                        .getWorkList(UserPrefs.getUserId(), "8", petitionType, pageIndex, 20), new StatusCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        // The callback can arrive after unbind has set the view fields to null.
                        // The check prevents a null dereference and still ends the refresh spinner
                        // whenever the view is present.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        ToastUtils2.showToast(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An empty message is passed to onSuccess, which ends the refresh and
                        // shows an empty toast. The list is not changed in that case.
                        if (TextUtils.isEmpty(msg)) {
                            onSuccess("");
                            return;
                        }

                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                        // The anonymous TypeToken subclass keeps the full generic type, which
                        // erasure would otherwise drop. This lets Gson build the nested PageInfo
                        // and TaskInfo objects.
                        Type mType = new TypeToken<DataResult_<PageInfo<TaskInfo>>>() {
                        }.getType();
                        DataResult_<PageInfo<TaskInfo>> mData = new Gson().fromJson(msg, mType);
                        // setNewData replaces the whole list instead of appending to it, so each
                        // response shows only that page.
                        adapter.setNewData(mData.getData().getList());
                    }
                });
    }



    /**
     * Tab type read from the arguments. The activity passes 1 for the first tab and 2 for the
     * second.
     */
    private int petitionType;

    @Override
    protected void onUserVisible(boolean isFirstVisible) {
        super.onUserVisible(isFirstVisible);
    }

    @Override
    protected void initViews(View v) {

    }

    @Override
    protected void initListener() {
        // The fragment has to be built through newInstance. Otherwise getArguments() returns null
        // and this line throws.
        petitionType = getArguments().getInt("key_entity_1");
        adapter = new PetitionAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // The header slides in over the list and does not push the list content down.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskInfo task = (TaskInfo) adapter.getItem(position);
                if (task == null) return;
                Intent intent = new Intent();
                intent.putExtra(AppConfig.OPERATION_KEY, AppConfig.OPERATION_CODE_1);
                intent.putExtra("key_entity", task);
                intent.putExtra("bussType", "8");
                openActivity(TaskDetailActivity.class, intent);
            }
        });

    }

    @Override
    protected void onMessageEvent(MessageEvent event) {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // autoRefresh shows the header and calls onRefresh, which sends the first request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setupListeners();
    }

    public static PetitionFragment newInstance(int petitionType) {
        PetitionFragment fragment = new PetitionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_entity_1", petitionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.refresh_list,container,false);
    }

}
