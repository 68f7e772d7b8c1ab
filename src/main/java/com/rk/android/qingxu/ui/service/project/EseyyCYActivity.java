/*
 * Shows the basic information of one industry-type project: a fixed title, a block of text fields
 * copied from a project record, and a vertical, divider-separated list of report records. Both
 * inputs come from the launching intent under "entity_key" and "other_key", and everything is
 * filled once in initData. The back button is the only listener.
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
import com.rk.android.qingxu.adapter.IndustryBaseInfoAdapter;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EseyyCYActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvLead)
    TextView tvLead;
    @BindView(R.id.tvNature)
    TextView tvNature;
    @BindView(R.id.tvEnt)
    TextView tvEnt;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvStime)
    TextView tvStime;
    @BindView(R.id.tvLibType)
    TextView tvLibType;
    @BindView(R.id.tvToalInvestment)
    TextView tvToalInvestment;
    @BindView(R.id.tvPlanInvestment)
    TextView tvPlanInvestment;
    @BindView(R.id.tvFinishInvestment)
    TextView tvFinishInvestment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvActualStartTime)
    TextView tvActualStartTime;

    /**
     * The project record taken from "entity_key"; it must be present, since every text field below
     * reads from it.
     */
    private EseyyInfo info;
    private IndustryBaseInfoAdapter adapter;
    /**
     * Starts empty but is replaced in initData by the list from "other_key", which then becomes
     * the adapter's data.
     */
    private List<EseyyBasicInfoData> basicInfoList = new ArrayList<>();

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_eseyy_cy;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initData() {
        tvTitle.setText("产业基础信息");
        info = (EseyyInfo) getIntent().getSerializableExtra("entity_key");
        // The unchecked cast relies on the sender putting a List of EseyyBasicInfoData under this
        // key.
        basicInfoList = (List<EseyyBasicInfoData>) getIntent().getSerializableExtra("other_key");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration= new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        this.recyclerView.addItemDecoration(itemDecoration);
        // Turning nested scrolling off stops the list from dispatching its scrolling to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list, and setNewData below fills it with the records from
        // the intent.
        adapter = new IndustryBaseInfoAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.setNewData(basicInfoList);

        tvName.setText(info.getName());
        tvType.setText(info.getTypeStr());
        tvLead.setText(info.getBbLeaderName());
        tvNature.setText(info.getBuildNatureStr());
        tvEnt.setText(info.getDepartmentName());
        tvSite.setText(info.getAddress());
        tvStime.setText(info.getPlanStartTime());
        tvLibType.setText(info.getLibType());
        // Investment amounts are shown exactly as the record gives them, with no formatting here.
        tvToalInvestment.setText(info.getTotalInvestment());
        tvPlanInvestment.setText(info.getPlannedInvestment());
        tvFinishInvestment.setText(info.getYearComplete());
        // The completion rate is appended in parentheses after the completed amount, so an amount
        // of 120 with a rate of 60% reads as "120(60%)".
        tvFinishInvestment.append("(" + info.getYearCompleteRate() + ")");
        tvActualStartTime.setText(info.getActualStartTime());
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so only that id is handled.
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }
}
