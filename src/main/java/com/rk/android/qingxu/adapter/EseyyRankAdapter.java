/*
 * Binds each EseyyRank to an eseyy_rank_item row, showing its name, a bar set to its progress, and
 * the same number as a percentage label.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyRank;

import java.util.List;

/**
 * 项目进展排名: one row per project with its name and progress (0 to 100).
 */
public class EseyyRankAdapter extends BaseQuickAdapter<EseyyRank, BaseViewHolder> {

    private Activity activity;

    public EseyyRankAdapter(Activity activity, List<EseyyRank> dataList) {
        super(R.layout.eseyy_rank_item, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EseyyRank item) {
        TextView tvName = helper.getView(R.id.tvName);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        TextView tvProgress = helper.getView(R.id.tvProgress);

        tvName.setText(item.getName());
        // The int cast drops any fraction, so a progress of 87.6 sets the bar to 87 and the label
        // to "87%". Both views use the same cast, so they always agree.
        progressBar.setProgress((int) item.getProgress());
        tvProgress.setText((int) item.getProgress() + "%");
    }
}
