/*
 * Shows Feedback entries as rows with a title, a time and a state label whose text and colour come
 * from the entry itself. Each whole row is made clickable. Taps are turned into an event-bus
 * message by FeedbackClickListener rather than handled here.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Feedback;

import java.util.List;

public final class FeedbackAdapter extends ObjectListAdapter<Feedback> {

    public FeedbackAdapter(Activity activity, List<Feedback> list) {
        super(activity, list);
    }



    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        FeedbackViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // kept in its tag.
        if (convertView == null) {
            holder = new FeedbackViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_feedback, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
            holder.stateView = (TextView) convertView.findViewById(R.id.tvState);
            convertView.setTag(holder);
        } else {
            holder = (FeedbackViewHolder) convertView.getTag();
        }

        Feedback feedback = getItem(position);
        if (feedback == null) {
            return null;
        }

        holder.titleView.setText(feedback.getTitle());
        holder.timeView.setText(feedback.getTime());
        holder.stateView.setText(feedback.getStateStr());
        // The colour is set on every bind along with the text, or a recycled row would keep the
        // previous entry's state colour.
        holder.stateView.setTextColor(feedback.getStateColor(activity));
        // Replacing the listener on each bind keeps a recycled row pointing at the entry it now
        // shows.
        convertView.setOnClickListener(new FeedbackClickListener(this,feedback));
        return convertView;
    }



    private final class FeedbackViewHolder {
        TextView titleView;
        TextView timeView;
        TextView stateView;
    }

}
