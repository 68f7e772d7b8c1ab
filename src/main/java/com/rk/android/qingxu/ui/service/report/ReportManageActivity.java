/*
 * Lists the report types of one business type and opens the report list for the tapped type. The
 * menu and business type arrive as intent extras. initView sets the title and shows an add button
 * when the menu grants "add". initData loads the types from the server by business type code. A
 * tap passes the menu, business type and chosen type under key_entity, key_entity_1 and
 * key_entity_2, the keys ReportListActivity reads back.
 */
package com.rk.android.qingxu.ui.service.report;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.BussType;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.report.adapter.ReportManageAdapter;
import com.rk.android.qingxu.ui.service.report.entity.ReportType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportManageActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * menu may carry list elements that gate the add button. bussType is required, and its code
     * drives the request.
     */
    private Menu menu;
    private BussType bussType;
    private ReportManageAdapter adapter;
    private List<String> elements;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_operate;
    }

    @Override
    protected void handleMessageEvent(MessageEvent mRry) {

    }

    @Override
    protected void unregisterUiReceiver() {
        // The item tap handler is attached to the recycler view here rather than on the adapter.
        // Each tap on a non-null item launches ReportListActivity.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ReportType item = (ReportType) baseQuickAdapter.getItem(i);
                if (item != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_entity", menu);
                    intent.putExtra("key_entity_1", bussType);
                    intent.putExtra("key_entity_2", item);
                    launchIntent(ReportListActivity.class, intent);
                }
            }
        });
    }

    @Override
    protected void initView() {
        menu = (Menu) getIntent().getSerializableExtra("key_entity");
        bussType = (BussType) getIntent().getSerializableExtra("key_entity_1");
        // Without a business type there is nothing to query, so the screen shows an error toast
        // and finishes.
        if (bussType == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithAnimation();
        } else {
            tvTitle.setText(bussType.getBussTypeName() + "报告管理");
            // The operate button appears, with the add icon, only when "add" is among the menu
            // elements.
            if (menu.getListElements() != null && menu.getListElements().length >= 0) {
                elements = new ArrayList<>(Arrays.asList(menu.getListElements()));
                if (elements.contains("add")) {
                    rlOperate.setVisibility(View.VISIBLE);
                    ivOperate.setImageResource(R.drawable.icon_report_add);
                }
            }

        }
    }

    @Override
    protected void initData() {
        adapter = new ReportManageAdapter(new ArrayList<ReportType>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadReportTypes();
    }

    /**
     * Failures are ignored and leave the list as it was. A null or empty result shows a no-data
     * toast and keeps the current list; otherwise the types replace the adapter data.
     */
    private void loadReportTypes() {
        new RetrofitUtil_Data<List<ReportType>>(this, false) {
            @Override
            public void failed(String msg) {

            }

            @Override
            public void success(DataResult_<List<ReportType>> result) {
                if (result.getData() == null || result.getData().size() == 0) {
                    ToastUtils2.showToast("暂无数据");
                    return;
                }
                adapter.setNewData(result.getData());
            }
        }.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                .getReportType(bussType.getBussTypeCode()));
    }

    @OnClick({R.id.rlBack, R.id.rlOperate})
    public void onViewChick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithAnimation();
                break;
            case R.id.rlOperate:
                // The add screen receives only the business type, under key_entity.
                intent.putExtra("key_entity", bussType);
                launchIntent(ReportAddActivity.class, intent);
                break;
        }
    }

}
