/*
 * Lists warning records; each row shows a WarnEntity's air name, record description and time
 * string. The constructor goes through setWarns, so the adapter works on its own list instance
 * rather than the caller's. setWarns clears and refills that list without notifying, so callers
 * refresh the view themselves.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.WarnEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 预/报数据适配器
 *
 *
 */
public class WarnEntityAdapter extends BaseAdapter {

    private Activity activity;

    private List<WarnEntity> warns;

    public WarnEntityAdapter(Activity activity, List<WarnEntity> warns) {
        this.activity = activity;
        this.setWarns(warns);
    }

    /**
     * Reuses one list instance. Passing null makes addAll throw after the list is already cleared,
     * so pass an empty list to show no rows.
     */
    public void setWarns(List<WarnEntity> warns) {
        if (this.warns == null) {
            this.warns = new ArrayList<>();
        }
        this.warns.clear();
        this.warns.addAll(warns);
    }

    @Override
    public int getCount() {
        if (warns == null) {
            return 0;
        }
        return warns.size();
    }

    @Override
    public Object getItem(int position) {
        if (warns == null) {
            return null;
        }
        return warns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WarnEntityHolder holder;
        if (convertView == null) {
            holder = new WarnEntityHolder();
            // With a null root, the layout_ attributes on the row layout's root are not applied;
            // the list supplies default layout params.
            convertView = LayoutInflater.from(activity).inflate(R.layout.warn_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName_yw);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvTime_yw);
            holder.descText = (TextView) convertView.findViewById(R.id.tvDesc_yw);
            convertView.setTag(holder);
        } else {
            holder = (WarnEntityHolder) convertView.getTag();
        }
        // Each field is read straight from the entity at this position and set as text without
        // formatting.
        holder.nameText.setText(warns.get(position).getAirName());
        holder.descText.setText(warns.get(position).getRecordDesc());
        holder.timeText.setText(warns.get(position).getStime());
        return convertView;
    }


    /**
     * Static, so it holds no reference to the adapter. One is built per inflated row and kept as
     * the view's tag.
     */
    private static class WarnEntityHolder {

        private TextView nameText;

        private TextView timeText;

        private TextView descText;
    }

}
