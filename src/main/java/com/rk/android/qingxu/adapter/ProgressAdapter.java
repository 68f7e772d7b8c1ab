/*
 * Shows each progress entry as its content and next-month plan; errors while binding are printed
 * and skipped. The constructor supplies no data, so rows appear only once a list is given later.
 */
package com.rk.android.qingxu.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;

public class ProgressAdapter extends BaseQuickAdapter<EseyyBasicInfoData.ProgreseBean, BaseViewHolder> {

    public ProgressAdapter() {
        super(R.layout.item_progress);
    }

    @Override
    protected void convert(BaseViewHolder helper, EseyyBasicInfoData.ProgreseBean item) {
        try {
            TextView tvContent = helper.getView(R.id.tvContent);
            TextView tvNextWeek = helper.getView(R.id.tvNextWeek);

            tvContent.setText(item.getContent());
            // The view with the next-week id is filled from the next-month plan field.
            tvNextWeek.setText(item.getNextMonthPlan());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
