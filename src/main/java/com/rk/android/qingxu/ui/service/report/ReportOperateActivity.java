/*
 * Shows the business types as a two-column grid and opens report management for the tapped one.
 * initData reads the menu extra, sets the title and fetches the types as a JSON array. The tap
 * handler forwards the menu and the chosen type under key_entity and key_entity_1, matching what
 * ReportManageActivity reads.
 */
package com.rk.android.qingxu.ui.service.report;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.BussType;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.report.adapter.ReportOperateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportOperateActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ReportOperateAdapter adapter;
    private Menu menu;

    @OnClick(R.id.rlBack)
    public void doBack() {
        finishWithAnimation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_operate;
    }

    @Override
    protected void handleMessageEvent(MessageEvent mRry) {

    }

    @Override
    protected void initView() {

    }

    /**
     * All setup happens here rather than in initView. Without a menu the screen shows an error
     * toast, finishes and returns before the adapter is created.
     */
    @Override
    protected void initData() {
        menu = (Menu) getIntent().getSerializableExtra("key_entity");
        if (menu == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithAnimation();
            return;
        }
        tvTitle.setText(menu.getName());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ReportOperateAdapter(new ArrayList<BussType>());
        // The adapter is bound to the recycler view before it is set as that view's adapter.
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        loadBussTypes();
    }

    /**
     * The response body arrives through onFailure, where Gson parses it as an array of BussType
     * that replaces the adapter data. onSuccess does nothing.
     */
    private void loadBussTypes() {
        new RetrofitUtil_String(this, false)
                .sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
                        .getBussType(), new StatusCallback() {
                    @Override
                    public void onSuccess(String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {
                        Gson gson = new Gson();
                        List<BussType> bussTypes = Arrays.asList(gson.fromJson(msg, BussType[].class));
                        adapter.setNewData(bussTypes);
                    }
                });
    }

    @Override
    protected void unregisterUiReceiver() {
        // Each tap on a non-null business type launches ReportManageActivity with the menu and
        // that type.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                BussType item = (BussType) baseQuickAdapter.getItem(i);
                if (item != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_entity", menu);
                    intent.putExtra("key_entity_1", item);
                    launchIntent(ReportManageActivity.class, intent);
                }
            }
        });
    }
}
