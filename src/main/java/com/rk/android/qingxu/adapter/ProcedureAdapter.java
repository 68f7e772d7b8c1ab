/*
 * Binds each Formalities record to a procedure row showing its code, basic-info name, type and
 * approval date. A long press on the row goes to a ProcedureLongClickListener given this adapter
 * and the bound record; the stored activity is not read in this file.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Formalities;

import java.util.List;

public class ProcedureAdapter extends BaseQuickAdapter<Formalities, BaseViewHolder> {

    Activity activity;

    public ProcedureAdapter(Activity activity, @Nullable List<Formalities> data) {
        super(R.layout.procedure_item, data);

        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Formalities item) {
        LinearLayout llLayout = helper.getView(R.id.llLayout);
        TextView tvEventNumber = helper.getView(R.id.tvEventNumber);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvType = helper.getView(R.id.tvType);
        TextView tvTime = helper.getView(R.id.tvTime);

        tvEventNumber.setText(item.getCode());
        tvName.setText(item.getBasicInfoName());
        tvType.setText(item.getType());
        tvTime.setText(item.getApproveDate());

        // The record is captured on each bind, so after a row is recycled its listener refers to
        // the record now shown in it, not the one shown before.
        llLayout.setOnLongClickListener(new ProcedureLongClickListener(ProcedureAdapter.this, item));
    }


}
