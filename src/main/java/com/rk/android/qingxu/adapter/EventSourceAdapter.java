/*
 * Binds event-source rows, each showing an EventStateCount as a colored one-character badge, its
 * name, a progress bar and its count as text. On every bind, convert rebuilds the list of ten
 * chart colors from the activity's resources and picks one at random. A row's badge color can
 * therefore change each time the row is rebound while scrolling. The picked index lives in a field
 * shared by all rows, but it is written and read within the same bind.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EventStateCount;

import java.util.ArrayList;
import java.util.List;

public class EventSourceAdapter extends BaseQuickAdapter<EventStateCount, BaseViewHolder> {

    private Activity activity;
    /**
     * Color position chosen in the latest convert call; it only has meaning during that call.
     */
    private int index;

    public EventSourceAdapter(Activity activity, @Nullable List<EventStateCount> data) {
        super(R.layout.event_source_item, data);
        this.activity = activity;
    }


    @Override
    protected final void convert(BaseViewHolder helper, EventStateCount item) {
        TextView tvIcon = helper.getView(R.id.tvIcon);
        TextView tvName = helper.getView(R.id.tvName);
        ProgressBar progressBar = helper.getView(R.id.progress);
        TextView tvVal = helper.getView(R.id.tvVal);
        List<Integer> colorList = new ArrayList<>();
        colorList.add(activity.getResources().getColor(R.color.color_chart_1));
        colorList.add(activity.getResources().getColor(R.color.color_chart_2));
        colorList.add(activity.getResources().getColor(R.color.color_chart_3));
        colorList.add(activity.getResources().getColor(R.color.color_chart_4));
        colorList.add(activity.getResources().getColor(R.color.color_chart_5));
        colorList.add(activity.getResources().getColor(R.color.color_chart_6));
        colorList.add(activity.getResources().getColor(R.color.color_chart_7));
        colorList.add(activity.getResources().getColor(R.color.color_chart_8));
        colorList.add(activity.getResources().getColor(R.color.color_chart_9));
        colorList.add(activity.getResources().getColor(R.color.color_chart_10));
        try {
            // Math.random() is in [0, 1), so this yields 0 to 8; for example, 0.95 * 9 = 8.55
            // truncates to 8.
            index = (int) (Math.random() * 9);
        } catch (Exception e) {
            index = colorList.get(0);
        }
        tvIcon.setTextColor(colorList.get(index));
        // A null or empty name clears the icon text.
        if (!TextUtils.isEmpty(item.getName())) {
            // A one-character name is shown whole; a longer name shows only its first char, so
            // "Water" gives "W".
            int len = StringUtils.length(item.getName());
            if (len == 1) {
                tvIcon.setText(item.getName());
            } else if (len > 1) {
                tvIcon.setText(item.getName().substring(0, 1));
            }
        } else {
            tvIcon.setText("");
        }
        tvName.setText(item.getName());
        // The raw count drives both the bar and the number beside it.
        progressBar.setProgress(item.getNum());
        tvVal.setText(item.getNum() + "");
    }
}
