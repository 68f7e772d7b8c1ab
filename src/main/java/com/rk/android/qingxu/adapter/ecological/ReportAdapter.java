/*
 * Shows reported items (ReportInfo) as rows with a title, a time text and one fixed icon that is
 * the same for every entry, reusing row views through a holder kept in each view's tag. The list
 * is owned by the adapter and refilled by replaceItems, which the constructor also calls.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ReportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报信息适配器
 */
public class ReportAdapter extends BaseAdapter {

    private List<ReportInfo> items;

    private Activity activity;

    public ReportAdapter(Activity context, List<ReportInfo> dataList) {
        this.activity = context;

        replaceItems(dataList);
    }

    /**
     * Swaps in a copy of the given entries; a null argument leaves the current rows unchanged,
     * which right after construction means an empty list. No notifyDataSetChanged is issued here,
     * so the caller has to trigger the redraw.
     */
    public void replaceItems(List<ReportInfo> dataList) {
        if (this.items == null) {
            this.items = new ArrayList<ReportInfo>();
        }

        if (dataList == null) {
            return;
        }

        this.items.clear();
        this.items.addAll(dataList);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ReportInfo item = getItem(position);
        if (item == null) {
            return null;
        }

        ReportItemHolder holder;
        // Inflation and view lookup happen only for a fresh row; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(R.layout.catch_item, null);
            holder = new ReportItemHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tvItemTitle);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvItemTime);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.ivItemType);

            convertView.setTag(holder);
        } else {
            holder = (ReportItemHolder) convertView.getTag();
        }

        // 标题
        holder.titleView.setText(item.getTitle());

        // 时间
        holder.timeView.setText(item.getTime());

        // 类型图标
        holder.typeIcon.setImageResource(R.drawable.icon_cache);

        return convertView;
    }

    @Override
    public ReportInfo getItem(int position) {
        if (items == null) {
            return null;
        }

        return items.get(position);
    }

    /**
     * Row ids are just positions, so an id changes whenever replaceItems reorders or shortens the
     * list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ReportItemHolder {
        private TextView titleView;
        private ImageView typeIcon;
        private TextView timeView;
    }

}
