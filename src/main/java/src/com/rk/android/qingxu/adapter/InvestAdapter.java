package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;

import java.util.List;

/**
 * Shows one funding source per row with this month, year, since-start and next-month figures.
 */
public class InvestAdapter extends BaseQuickAdapter<EseyyBasicInfoData.InvestsBean, BaseViewHolder> {

    private Activity activity;

    public InvestAdapter(Activity activity, List<EseyyBasicInfoData.InvestsBean> data) {
        super(R.layout.item_touzi, data);
        this.activity = activity;
    }

    @Override
    protected final void convert(BaseViewHolder helper, EseyyBasicInfoData.InvestsBean item) {
        try {
            TextView tvInvestType = helper.getView(R.id.tvInvestType);

            TextView tvThisMonth = helper.getView(R.id.tvThisMonth);
            TextView edtYearTotal = helper.getView(R.id.edtYearTotal);
            TextView edtFinishTotal = helper.getView(R.id.edtFinishTotal);
            TextView edtNextMonthInvest = helper.getView(R.id.edtNextMonthInvest);

            String type = item.getType();
            // Type codes "1" to "7" map to the funding source labels; any other code gives a blank
            // label. A null type throws, and the catch below leaves the row's texts as they were.
            tvInvestType.setText(type.equals("1") ? "中央投资" :
                    type.equals("2") ? "省投资" :
                            type.equals("3") ? "市投资" :
                                    type.equals("4") ? "县财政" :
                                            type.equals("5") ? "银行贷款" : type.equals("6") ? "企业自筹" : type.equals("7") ? "其它资金" : ""
            );
            tvThisMonth.setText(item.getMonthComplete());
            edtYearTotal.setText(item.getYearComplete());
            edtFinishTotal.setText(item.getStartingComplete());
            edtNextMonthInvest.setText(item.getNextMonthPlan());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
