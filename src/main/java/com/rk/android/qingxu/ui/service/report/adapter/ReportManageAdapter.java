/*
 * Binds a list of ReportType to item_report_type rows through BaseQuickAdapter, which creates the
 * rows and calls convert for each item shown.
 */
package com.rk.android.qingxu.ui.service.report.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.report.entity.ReportType;

import java.util.List;

/**
 * The report types of one business type, one name per row.
 */
public class ReportManageAdapter extends BaseQuickAdapter<ReportType, BaseViewHolder> {

    public ReportManageAdapter(@Nullable List<ReportType> data) {
        super(R.layout.item_report_type, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReportType reportType) {
        // Only the name is bound; the checked flag does not change the row.
        holder.setText(R.id.tvName, reportType.getName());
    }
}
