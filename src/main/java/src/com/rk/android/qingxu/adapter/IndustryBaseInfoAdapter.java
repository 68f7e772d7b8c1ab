/*
 * Binds a project's monthly reports as a timeline. Each EseyyBasicInfoData row shows its month and
 * the first progress, investment and problem entries, with blanks where a list is empty.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;

import java.util.List;

public class IndustryBaseInfoAdapter extends BaseQuickAdapter<EseyyBasicInfoData, BaseViewHolder> {

    private Activity activity;

    public IndustryBaseInfoAdapter(Activity context, @Nullable List<EseyyBasicInfoData> data) {
        super(R.layout.industry_baseinfo_item, data);
        this.activity = context;
    }

    @Override
    protected final void convert(BaseViewHolder helper, EseyyBasicInfoData item) {
        View view = helper.getView(R.id.view);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvProgress = helper.getView(R.id.tvProgress);
        TextView tvToalInvestment = helper.getView(R.id.tvToalInvestment);
        TextView tvPlanInvestment = helper.getView(R.id.tvPlanInvestment);
        TextView tvInvestment = helper.getView(R.id.tvInvestment);
        TextView tvProblem = helper.getView(R.id.tvProblem);


        // The connector view is hidden on the first row, but INVISIBLE keeps its space, so row
        // contents stay aligned with later rows.
        if (helper.getAdapterPosition() == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        tvTime.setText(item.getCreateMonth());
        // Each list must be non-null; only index 0 is shown, and an empty list yields a blank
        // field.
        tvProgress.setText(item.getProgrese().size() > 0 ? item.getProgrese().get(0).getContent() : "");
        // The year-to-date, next-month plan and this-month figures all come from the same first
        // invests entry.
        tvToalInvestment.setText(item.getInvests().size() > 0 ? item.getInvests().get(0).getYearComplete() : "");
        tvPlanInvestment.setText(item.getInvests().size() > 0 ? item.getInvests().get(0).getNextMonthPlan() : "");
        tvInvestment.setText(item.getInvests().size() > 0 ? item.getInvests().get(0).getMonthComplete() : "");
        tvProblem.setText(item.getProblems().size() > 0 ? item.getProblems().get(0).getContent() : "");
    }
}
