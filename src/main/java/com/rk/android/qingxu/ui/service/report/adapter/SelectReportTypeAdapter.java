/*
 * Shows report types as tappable chips styled by each item's checked flag. Tapping a chip unchecks
 * the previously tapped one, checks the tapped one, posts it on the default EventBus with code
 * 40004, and redraws the whole list so onBindViewHolder restyles every chip.
 */
package com.rk.android.qingxu.ui.service.report.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.report.entity.ReportType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectReportTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<ReportType> types;
    /**
     * Last tapped type; null until the first tap.
     */
    private ReportType selectedType;

    public SelectReportTypeAdapter(Activity activity, List<ReportType> types) {
        this.activity = activity;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView nameView = ((TypeViewHolder)holder).nameView;
        ReportType report = types.get(position);
        // White text on a filled shape when checked, black text on an outline otherwise.
        if (report.isChecked()) {
            nameView.setTextColor(activity.getResources().getColor(R.color.white));
            nameView.setBackground(activity.getResources().getDrawable(R.drawable.yuanjiao_blue_solid));
        } else {
            nameView.setTextColor(activity.getResources().getColor(R.color.black));
            nameView.setBackground(activity.getResources().getDrawable(R.drawable.yuanjiao_blue_stroke));
        }
        nameView.setText(report.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-tapping the current selection skips the uncheck but still re-posts the event
                // and refreshes.
                if (report != selectedType
                        && selectedType != null)
                    selectedType.setChecked(false);
                report.setChecked(true);
                selectedType = report;
                EventBus.getDefault()
                        .post(new MessageEvent<>(40004, selectedType));
                // Full refresh because both the old and the new chip change appearance.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root gets no layout params from the
        // RecyclerView here.
        return new TypeViewHolder(View.inflate(activity, R.layout.item_report_type, null));
    }

    /**
     * Replaces the list by reference; selectedType is left as it was.
     */
    public void setData(List<ReportType> data) {
        this.types = data;
        notifyDataSetChanged();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
        }
    }
}
