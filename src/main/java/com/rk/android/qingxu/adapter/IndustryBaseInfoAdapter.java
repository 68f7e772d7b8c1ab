/*
 * Lists monthly progress records for an industry project. Each row shows the record's month, plus
 * the first progress note, the first investment entry's figures and the first problem note. Only
 * element 0 of each nested list is shown, and an empty list gives empty text.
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

/**
 * <p>描述：</p>产业情况适配器
 */
public class IndustryBaseInfoAdapter extends BaseQuickAdapter<EseyyBasicInfoData, BaseViewHolder> {

    private Activity activity;

    public IndustryBaseInfoAdapter(Activity activity, @Nullable List<EseyyBasicInfoData> dataList) {
        super(R.layout.industry_baseinfo_item, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EseyyBasicInfoData item) {
        View view = helper.getView(R.id.view);
        //时间
        TextView tvTime = helper.getView(R.id.tvTime);
        //进度
        TextView tvProgress = helper.getView(R.id.tvProgress);
        //项目总投资
        TextView tvToalInvestment = helper.getView(R.id.tvToalInvestment);
        //月度计划投资
        TextView tvPlanInvestment = helper.getView(R.id.tvPlanInvestment);
        //月度实际完成投资
        TextView tvInvestment = helper.getView(R.id.tvInvestment);
        //重点解决问题
        TextView tvProblem = helper.getView(R.id.tvProblem);

        // The view with id view is made invisible, keeping its space, only for the row at adapter
        // position 0 and visible for all others. Both branches are needed because a recycled row
        // may come from another position.
        if (helper.getAdapterPosition() == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        tvTime.setText(item.getCreateMonth());
        tvProgress.setText(item.getProgrese().size() > 0 ? item.getProgrese().get(0).getContent() : "");
        // The total-investment field takes the first investment entry's year-to-date figure. The
        // two monthly fields take that entry's next-month plan and its completed amount for the
        // month.
        tvToalInvestment.setText(item.getInvests().size() > 0 ? item.getInvests().get(0).getYearComplete() : "");
        tvPlanInvestment.setText(item.getInvests().size() > 0 ? item.getInvests().get(0).getNextMonthPlan() : "");
        tvInvestment.setText(item.getInvests().size() > 0 ? item.getInvests().get(0).getMonthComplete() : "");
        tvProblem.setText(item.getProblems().size() > 0 ? item.getProblems().get(0).getContent() : "");
    }
}
