/*
 * Shows each event type's name and draws its rate on a ring, after rounding the rate text to an
 * int progress value.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.BanJieChart;
import com.rk.android.qingxu.ui.view.RoundProgressBar;

import java.util.List;

/**
 * Completion rate per event type, one ring per cell.
 */
public class BanJieChartAdapter extends BaseQuickAdapter<BanJieChart.DataBean, BaseViewHolder> {

    /**
     * The activity argument is not kept.
     */
    public BanJieChartAdapter(Activity activity, @Nullable List<BanJieChart.DataBean> data) {
        super(R.layout.item_ban_jie_chart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BanJieChart.DataBean item) {
        helper.setText(R.id.tvName, item.getTypeName());
        RoundProgressBar progressBar = helper.getView(R.id.progressBar);
        // An empty or null rate shows 0. Otherwise the text is parsed as a float and rounded half
        // up, e.g. "66.5" gives 67. Text that is not a number makes parseFloat throw.
        progressBar.setProgress(TextUtils.isEmpty(item.getTypeRate()) ? 0 : Math.round(Float.parseFloat(item.getTypeRate())));
    }
}
