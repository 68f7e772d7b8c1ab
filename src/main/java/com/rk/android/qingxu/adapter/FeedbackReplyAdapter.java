/*
 * Shows FeedbackReply entries as read-only rows of user name, content and time; the rows get no
 * click handling. Each row view is inflated once and then recycled through a holder kept in the
 * view's tag.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FeedbackReply;

import java.util.List;

public final class FeedbackReplyAdapter extends ObjectListAdapter<FeedbackReply> {

    public FeedbackReplyAdapter(Activity activity, List<FeedbackReply> list) {
        super(activity, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        FeedbackReplyViewHolder holder;
        // Inflation and view lookup happen only for a fresh row. A recycled row reuses the holder
        // from its tag, so all three fields are overwritten below on every bind.
        if (convertView == null) {
            holder = new FeedbackReplyViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_feedback_reply, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.contentView = (TextView) convertView.findViewById(R.id.tvContent);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (FeedbackReplyViewHolder) convertView.getTag();
        }

        FeedbackReply reply = getItem(position);
        // If no entry exists at this position, a null row view is returned.
        if (reply == null) {
            return null;
        }

        holder.nameView.setText(reply.getUserName());
        holder.contentView.setText(reply.getContent());
        holder.timeView.setText(reply.getTime());
        return convertView;
    }

    private final class FeedbackReplyViewHolder {
        TextView nameView;
        TextView contentView;
        TextView timeView;
    }

}
