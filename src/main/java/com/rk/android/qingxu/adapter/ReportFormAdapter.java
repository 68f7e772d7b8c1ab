/*
 * Lists monthly report forms in rows with alternating background colors, a title and a year-month
 * label. The list only grows through addReports, which appends and redraws. Tapping a row opens
 * the report file if it is already in the local form folder. Otherwise it starts a request for the
 * report's ID through ReportFormFileLoader, passing along the Handler given to the constructor.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.FileUtils;
import com.rk.android.qingxu.util.DocumentOpener;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ReportForm;
import com.rk.android.qingxu.request.ReportFormFileLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportFormAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Stays null until the first addReports call; getCount returns 0 while it is null or empty.
     */
    private List<ReportForm> reports;
    /**
     * The adapter itself never calls this; it only hands it to each loader started by a row tap.
     */
    private Handler handler;

    public ReportFormAdapter(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        if (reports != null && reports.size() > 0) {
            return reports.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as IDs, and appending leaves the existing positions unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportFormViewHolder holder;
        if (convertView == null) {
            holder = new ReportFormViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.report_form_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
            holder.bgLayout = (LinearLayout) convertView.findViewById(R.id.linGetFile);
            convertView.setTag(holder);
        } else {
            holder = (ReportFormViewHolder) convertView.getTag();
        }

        // 交差背景色
        if (position % 2 == 0) {
            // Even positions (0, 2, ...) take the color_pm_item_bg2 resource and odd positions
            // take the fixed hex color below, so the rows alternate.
            holder.bgLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
        } else {
            holder.bgLayout.setBackgroundColor(Color.parseColor("#d0d9ff"));
        }

        final ReportForm report = reports.get(position);
        holder.titleText.setText(report.getREPORT_NAME());
        // The year and month values are joined with the characters 年 and 月 between and after them.
        holder.timeText.setText(report.getREPORTYEAR() + "年" + report.getREPORTMONTH() + "月");
        final String fileName = report.getREPORT_FILE();
        // A new listener is set on every bind, so a recycled row acts on the report now at its
        // position, captured here in final locals.
        holder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is looked up by its report file name, directly under the
                // rk_air_qingxu/form storage folder.
                String path = StoragePaths.getStoragePath("/rk_air_qingxu/form") + "/" + fileName;
                File file = new File(path);
                if (FileUtils.isFileExist(path)) {
                    DocumentOpener.openFile(activity, file);
                } else {
                    String id = report.getID();
                    // A report without an ID cannot be requested, so the tap does nothing.
                    if (TextUtils.isEmpty(id)) {
                        return;
                    } else {
                        // The request is keyed by the report ID and carries the Activity and the
                        // constructor's Handler.
                        ReportFormFileLoader loader = new ReportFormFileLoader(activity, true, handler, id);
                        loader.requestReportFormFile();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * 增量添加数据
     */
    public void addReports(List<ReportForm> dataList) {
        // Appends without removing duplicates; a null list changes nothing and triggers no redraw.
        if (dataList == null) {
            return;
        }
        if (reports == null) {
            reports = new ArrayList<ReportForm>();
        }
        reports.addAll(dataList);
        notifyDataSetChanged();
    }

    public class ReportFormViewHolder {
        TextView titleText;
        TextView timeText;
        LinearLayout bgLayout;
    }
}
