/*
 * Lists business types as report menu rows, each showing the type name, a description built from
 * that name, and an icon picked by type code.
 */
package com.rk.android.qingxu.ui.service.report.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.BussType;

import java.util.List;

public class ReportOperateAdapter extends BaseQuickAdapter<BussType, BaseViewHolder> {


    public ReportOperateAdapter(@Nullable List<BussType> data) {
        super(R.layout.item_report_operate, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BussType t) {
        holder.setText(R.id.tvName, t.getBussTypeName());
        // The description is the name plus a fixed suffix meaning report viewing and upload, so
        // the two text views differ only by that suffix.
        holder.setText(R.id.tvDesc, t.getBussTypeName()+"报告查看及上传");
        // Codes "2" to "7" each map to one icon, not in icon-number order ("3" uses icon 03, "4"
        // uses 02); other codes set no icon in this method.
        switch (t.getBussTypeCode()) {
            case "2":
                holder.setImageResource(R.id.ivLogo, R.drawable.icon_report_menu_01);
                break;
            case "3":
                holder.setImageResource(R.id.ivLogo, R.drawable.icon_report_menu_03);
                break;
            case "4":
                holder.setImageResource(R.id.ivLogo, R.drawable.icon_report_menu_02);
                break;
            case "5":
                holder.setImageResource(R.id.ivLogo, R.drawable.icon_report_menu_04);
                break;
            case "6":
                holder.setImageResource(R.id.ivLogo, R.drawable.icon_report_menu_06);
                break;
            case "7":
                holder.setImageResource(R.id.ivLogo, R.drawable.icon_report_menu_05);
                break;
        }
    }
}
