/*
 * Lists NotePad entries as rows showing each note's content and creation time, with no click
 * handling. Rows are inflated once and then recycled, with their views found through a holder
 * stored in the tag.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.NotePad;

import java.util.List;

public final class NotePadAdapter extends ObjectListAdapter<NotePad> {

    public NotePadAdapter(Activity activity, List<NotePad> list) {
        super(activity, list);

    }



    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        NotePadViewHolder holder;
        if (convertView == null) {
            holder = new NotePadViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_notepad, null);
            // Despite its name, this view is filled with the note's content further down.
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            // A recycled row skips inflation and reuses the holder saved in its tag.
            holder = (NotePadViewHolder) convertView.getTag();
        }

        NotePad reply = getItem(position);
        // If no entry exists at this position, a null view is returned instead of a row.
        if (reply == null) {
            return null;
        }

        holder.nameView.setText(reply.getContent());
        holder.timeView.setText(reply.getCreateTime());
        return convertView;
    }



    private final class NotePadViewHolder {
        TextView nameView;
        TextView timeView;
    }

}
