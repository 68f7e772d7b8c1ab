/*
 * Renders report entries as cards whose look depends on the period code given at construction.
 * Each bind reads the entry's typeNameStart label, sets a background and line colour for that
 * code, then splits the label into a name, a number and a unit shown in three text views.
 */
package com.rk.android.qingxu.ui.service.report.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.report.entity.ReportBean;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Period code, "1" to "5", shared by every row; any other value sets nothing in convert.
     */
    private String type;

    public ReportListAdapter(Activity activity, @Nullable List<ReportBean> data, String type) {
        super(R.layout.item_report, data);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReportBean reportBean) {
        LinearLayout llContent = holder.getView(R.id.llContent);
        TextView tvTime = holder.getView(R.id.tvTime);
        TextView tvTimeType = holder.getView(R.id.tvTimeType);
        ImageView ivLine = holder.getView(R.id.ivLine);
        TextView tvName = holder.getView(R.id.tvName);
        String typeNameStart = reportBean.getTypeNameStart();
        String[] split;
        switch (type) {
            case "1":
                llContent.setBackgroundResource(R.drawable.bg_report_day);
                ivLine.setBackgroundColor(activity.getResources().getColor(R.color.report_day));
                // Day labels split on hyphens: "X-07-15" shows "07月" as the name and "15" as the
                // number. A label without exactly three parts ends the bind before any text is
                // set.
                split = typeNameStart.split("-");
                if (split.length != 3) return;
                tvName.setText(split[1] + "月");
                tvTime.setText(split[2]);
                tvTimeType.setText("日");
                break;
            case "2":
                llContent.setBackgroundResource(R.drawable.bg_report_week);
                ivLine.setBackgroundColor(activity.getResources().getColor(R.color.report_week));
                // Needs two space-separated parts: "X 第3周" shows "X" as the name and "3" once the
                // 第 and 周 markers are stripped.
                split = typeNameStart.split(" ");
                if (split.length != 2) return;
                tvName.setText(split[0]);
                tvTime.setText(split[1].replace("第", "").replace("周", ""));
                tvTimeType.setText("周");
                break;
            case "3":
                llContent.setBackgroundResource(R.drawable.bg_report_month);
                ivLine.setBackgroundColor(activity.getResources().getColor(R.color.report_month));
                split = typeNameStart.split(" ");
                if (split.length != 2) return;
                tvName.setText(split[0]);
                // Same two-part form as the week branch, so "X 第5月" leaves "5".
                tvTime.setText(split[1].replace("第", "").replace("月", ""));
                tvTimeType.setText("月");
                break;
            case "4":
                llContent.setBackgroundResource(R.drawable.bg_report_quarter);
                ivLine.setBackgroundColor(activity.getResources().getColor(R.color.report_quarter));
                split = typeNameStart.split(" ");
                if (split.length != 2) return;
                tvName.setText(split[0]);
                // The two-character 季度 marker is stripped, so "X 第2季度" leaves "2".
                tvTime.setText(split[1].replace("第", "").replace("季度", ""));
                tvTimeType.setText("季度");
                break;
            case "5":
                llContent.setBackgroundResource(R.drawable.bg_report_year);
                // Year rows show only the number: the line and name views are hidden and 年 is
                // removed from the whole label, with no splitting.
                ivLine.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                tvTime.setText(typeNameStart.replace("年", ""));
                tvTimeType.setText("年");
                break;
            default:
        }
    }
}
