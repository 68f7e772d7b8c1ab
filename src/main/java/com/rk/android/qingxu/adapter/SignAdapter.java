/*
 * Binds Sign items into rows of a selectable list, filling title, time and address from the item's
 * getters. Each row keeps its text views in a holder stored as the view's tag, so a recycled row
 * is refilled without looking its children up again.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Sign;

import java.util.List;

public class SignAdapter extends SelectableListAdapter<Sign> {
    public SignAdapter(Activity activity, List<Sign> signs) {
        super(activity, signs);
    }

    @Override
    protected View getItemView(int i, View convertView, ViewGroup viewGroup) {
        SignHolder holder;
        if (convertView == null) {
            holder = new SignHolder();
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied by the inflater.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_sign, null);
            holder.titleView = convertView.findViewById(R.id.tvTitle);
            holder.timeView = convertView.findViewById(R.id.tvTime);
            holder.addressView = convertView.findViewById(R.id.tvAddress);
            convertView.setTag(holder);
        } else {
            holder = (SignHolder) convertView.getTag();
        }
        // A null item makes this method return null instead of a row.
        Sign sign = getItem(i);
        if (sign == null) return null;

        holder.titleView.setText(sign.getFormatTitle());
        holder.timeView.setText(sign.getFormatTime());
        holder.addressView.setText(sign.getAddress());

        return convertView;
    }

    /**
     * Cached text views of one row, created once per inflated view and reused through its tag.
     */
    private class SignHolder {
        TextView titleView, timeView, addressView;
    }
}
