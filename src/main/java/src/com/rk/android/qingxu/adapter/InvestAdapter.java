/*
 * Binds the investment rows of a project report. Each InvestsBean's numeric type code becomes a
 * funding-source label, shown with its month, year, since-start and next-month figures.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;

import java.util.List;

public class InvestAdapter extends BaseQuickAdapter<EseyyBasicInfoData.InvestsBean, BaseViewHolder> {

    private Activity activity;

    public InvestAdapter(Activity activity, List<EseyyBasicInfoData.InvestsBean> data) {
        super(R.layout.item_touzi, data);
        this.activity = activity;
    }

    @Override
    protected final void convert(BaseViewHolder helper, EseyyBasicInfoData.InvestsBean item) {
        // Any exception while binding is printed and swallowed, leaving the row partly filled
        // instead of crashing the list.
        try {
            TextView tvInvestType = helper.getView(R.id.tvInvestType);

            TextView tvThisMonth = helper.getView(R.id.tvThisMonth);
            TextView edtYearTotal = helper.getView(R.id.edtYearTotal);
            TextView edtFinishTotal = helper.getView(R.id.edtFinishTotal);
            TextView edtNextMonthInvest = helper.getView(R.id.edtNextMonthInvest);

            // For example, type "3" labels the row 市投资, while "8" leaves the label blank.
            String type = item.getType();
            // Type codes "1" to "7" map to the funding source labels; any other code gives a blank
            // label, and so does a null type.
            tvInvestType.setText("1".equals(type) ? "中央投资" :
                    "2".equals(type) ? "省投资" :
                            "3".equals(type) ? "市投资" :
                                    "4".equals(type) ? "县财政" :
                                            "5".equals(type) ? "银行贷款" : "6".equals(type) ? "企业自筹" : "7".equals(type) ? "其它资金" : ""
            );
            // The four figures are shown exactly as the strings the bean holds, with no
            // formatting; this-month goes to tvThisMonth and the year, since-start and next-month
            // values follow in that order.
            tvThisMonth.setText(item.getMonthComplete());
            edtYearTotal.setText(item.getYearComplete());
            edtFinishTotal.setText(item.getStartingComplete());
            edtNextMonthInvest.setText(item.getNextMonthPlan());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
