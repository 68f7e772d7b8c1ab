/*
 * Summarises one EseyyBasicInfoData per row: its creation month, the content of its first progress
 * entry, the year-complete, next-month-plan and month-complete figures of its first investment,
 * and the content of its first problem. Each nested list is checked for emptiness before get(0),
 * so an empty list leaves that field blank.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;

import java.util.List;

public class ProjectContastAdapter extends BaseQuickAdapter<EseyyBasicInfoData, BaseViewHolder> {
    private Activity activity;

    public ProjectContastAdapter(Activity activity, @Nullable List<EseyyBasicInfoData> data) {
        super(R.layout.project_contast_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EseyyBasicInfoData item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvProgress = helper.getView(R.id.tvProgress);
        TextView tvToalInvestment = helper.getView(R.id.tvToalInvestment);
        TextView tvPlanInvestment = helper.getView(R.id.tvPlanInvestment);
        TextView tvInvestment = helper.getView(R.id.tvInvestment);
        TextView tvProblem = helper.getView(R.id.tvProblem);

        tvTime.setText(item.getCreateMonth());
        // Only element 0 is shown; a progress list of two entries shows the first one's content,
        // and a list of zero entries shows "".
        tvProgress.setText(item.getProgrese().size() > 0 ? item.getProgrese().get(0).getContent() : "");
        // All three investment fields read the same first element of getInvests, so they always
        // describe one investment record.
        tvToalInvestment.setText(item.getInvests().size() > 0 ? item.getInvests().get(0).getYearComplete() : "");
        tvPlanInvestment.setText(item.getInvests().size() > 0 ? item.getInvests().get(0).getNextMonthPlan() : "");
        tvInvestment.setText(item.getInvests().size() > 0 ? item.getInvests().get(0).getMonthComplete() : "");
        tvProblem.setText(item.getProblems().size() > 0 ? item.getProblems().get(0).getContent() : "");
    }
}
