/*
 * Binds event-state tiles that show a count above a name, with zero counts dimmed.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EventStateCount;

import java.util.List;

public class EventStateAdapter extends BaseQuickAdapter<EventStateCount, BaseViewHolder> {
    private Activity activity;

    public EventStateAdapter(Activity activity, @Nullable List<EventStateCount> data) {
        super(R.layout.event_state_item, data);
        this.activity = activity;
    }

    @Override
    protected final void convert(BaseViewHolder helper, EventStateCount item) {
        TextView tvVal = helper.getView(R.id.tvValue);
        TextView tvName = helper.getView(R.id.tvName);
        // Positive counts show in dark text; zero or negative counts all read "0" in light gray,
        // so a count of -2 also shows "0".
        if (item.getNum() > 0) {
            tvVal.setText(item.getNum() + "");
            tvVal.setTextColor(Color.parseColor("#333333"));
        } else {
            tvVal.setText("0");
            tvVal.setTextColor(Color.parseColor("#C5C8D2"));
        }

        // The name is set the same way whatever the count.
        tvName.setText(item.getName());
    }
}
