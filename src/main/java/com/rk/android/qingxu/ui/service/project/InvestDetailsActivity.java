/*
 * Shows one investment entry read-only: the InvestsBean under "key_entity" and a time string under
 * "key_entity_1", the keys InvestFragment.onItemClick fills. Every view comes from the ButterKnife
 * binding, so initViews can set the title directly. initData maps the type code to a label and
 * copies the plan and completion amounts into the text views.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.ui.BaseActivity;

/**
 * 投资详情
 */
public class InvestDetailsActivity extends BaseActivity implements View.OnClickListener {

    //<editor-fold desc="Views">
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInvestType)
    TextView tvInvestType;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.edtThisYear)
    TextView edtThisYear;
    @BindView(R.id.edtThisMonth)
    TextView edtThisMonth;
    @BindView(R.id.edtYearTotal)
    TextView edtYearTotal;
    @BindView(R.id.edtFinishTotal)
    TextView edtFinishTotal;
    @BindView(R.id.edtNextMonthInvest)
    TextView edtNextMonthInvest;

    /**
     * Read from the intent in initData; nothing here checks it for null.
     */
    private EseyyBasicInfoData.InvestsBean invest;
    private String time;
    //</editor-fold>

    @Override
    protected final int getLayoutId() {
        return R.layout.invest_details_activity;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("投资详情");
    }

    @Override
    protected final void initData() {
        invest = (EseyyBasicInfoData.InvestsBean) getIntent().getSerializableExtra("key_entity");
        time = getIntent().getStringExtra("key_entity_1");

        // Codes "1" to "7" map to the same labels InvestNewActivity offers, and any other code
        // shows an empty string. For example "5" fails four checks and shows 银行贷款.
        tvInvestType.setText(invest.getType().equals("1") ? "中央投资" : invest.getType().equals("2") ? "省投资" :
                invest.getType().equals("3") ? "市投资" : invest.getType().equals("4") ? "县财政" :
                        invest.getType().equals("5") ? "银行贷款" : invest.getType().equals("6") ? "企业自筹" :
                                invest.getType().equals("7") ? "其它资金" : "");

        tvTime.setText(time);

        // Amounts are shown exactly as the strings stored in the bean, with no formatting.
        edtThisYear.setText(invest.getYearPlan());
        edtThisMonth.setText(invest.getMonthComplete());
        edtYearTotal.setText(invest.getYearComplete());
        edtFinishTotal.setText(invest.getStartingComplete());
        edtNextMonthInvest.setText(invest.getNextMonthPlan());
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
        // Only the back button is given this listener.
        if (v.getId() == R.id.rlBack) {
            finishWithSlideOut();
        }
    }
}
