/*
 * Shows one row per investment entry of a project record. Each row has the funding source name
 * translated from a numeric code, and the amounts completed this month, year to date and since the
 * start, and planned for next month. Each amount is shown as the string it holds.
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

    public InvestAdapter(Activity activity, List<EseyyBasicInfoData.InvestsBean> dataList) {
        super(R.layout.item_touzi, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EseyyBasicInfoData.InvestsBean item) {
        // Any failure is only printed. The row then
        // keeps the values set so far.
        try {
            //资金类别
            TextView tvInvestType = helper.getView(R.id.tvInvestType);
            TextView tvThisMonth = helper.getView(R.id.tvThisMonth);
            TextView edtYearTotal = helper.getView(R.id.edtYearTotal);
            TextView edtFinishTotal = helper.getView(R.id.edtFinishTotal);
            TextView edtNextMonthInvest = helper.getView(R.id.edtNextMonthInvest);

            // Example: type "3" becomes 市投资, while "8" or null becomes an empty label.
            tvInvestType.setText(getInvestTypeName(item.getType()));

            // The amount strings are shown as delivered, with no formatting or unit added.
            tvThisMonth.setText(item.getMonthComplete());
            edtYearTotal.setText(item.getYearComplete());
            edtFinishTotal.setText(item.getStartingComplete());
            edtNextMonthInvest.setText(item.getNextMonthPlan());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps codes "1" to "7" to the names of funding sources. Any other code gives an empty label,
     * and so does a null code.
     */
    private String getInvestTypeName(String type) {
        // The null check comes first because the comparisons below call equals on the code itself.
        if (type == null) {
            return "";
        }
        // Codes are compared as exact strings, so " 1" or "01" fall through to the empty label.
        if (type.equals("1") ) {
            return "中央投资";
        }  else if (type.equals("2") ) {
            return "省投资";
        }  else if (type.equals("3") ) {
            return "市投资";
        }  else if (type.equals("4") ) {
            return "县财政";
        }  else if (type.equals("5") ) {
            return "银行贷款";
        }  else if (type.equals("6") ) {
            return "企业自筹";
        }  else if (type.equals("7") ) {
            return "其它资金";
        } else {
            return "";
        }
    }
}
