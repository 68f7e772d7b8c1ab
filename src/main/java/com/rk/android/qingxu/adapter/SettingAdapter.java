/*
 * Renders settings rows from SettingEntity items on top of ObjectListAdapter. Each row shows the
 * item's name with the item's icon drawn to the left of the text, with a gap of 10 dp converted
 * through DensityUtils. Rows are reused through a holder kept in the view tag.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.DensityUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.SettingEntity;

import java.util.List;

public final class SettingAdapter extends ObjectListAdapter<SettingEntity> {


    public SettingAdapter(Activity activity, List<SettingEntity> dataList) {
        super(activity, dataList);
    }

    @Override
    protected final View getItemView(int position, View convertView, ViewGroup parent) {
        SettingViewHolder holder;
        // Only a missing recycled view inflates a new row; otherwise the holder from the tag is
        // reused.
        if (convertView == null) {
            holder = new SettingViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_setting, null);
            holder.nameView=convertView.findViewById(R.id.nameTV);
            holder.contentLayout=convertView.findViewById(R.id.llContent);
            convertView.setTag(holder);
        } else {
            holder = (SettingViewHolder) convertView.getTag();
        }

        // getItem gives null rather than throwing for a position the list can't serve, and the
        // method then returns null instead of a bound row.
        SettingEntity item = getItem(position);
        if (item == null) {
            return null;
        }
        int padding= DensityUtils.dp2px(activity,10.0F);
        holder.nameView.setText(item.getName());
        // The resource id goes to the left slot, and 0 in the other slots means no drawable there.
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(item.getIcoDrawble(),0,0,0);
        holder.nameView.setCompoundDrawablePadding(padding);
        return convertView;
    }

    final class SettingViewHolder {
        TextView nameView;
        LinearLayout contentLayout;
    }

}
