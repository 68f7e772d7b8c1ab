/*
 * Shows a ranking list of grids, one row per XunJianRank in the order given. The rank number comes
 * from the row position, not from the data. updateRanks replaces the whole list and refreshes the
 * view. The list is created in the constructor and never reassigned, so getCount and getView need
 * no null checks. Rows alternate between two background colors by position.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.XunJianRank;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：巡检各乡镇排名列表适配器
 */
public final class XunJianRankAdapter extends BaseAdapter {
    private Activity activity;
    private String title;
    private List<XunJianRank> rankList;

    public XunJianRankAdapter(Activity activity) {
        // The list starts empty, so no rows show until updateRanks is called.
        rankList = new ArrayList<>();
        this.activity = activity;
    }

    public final void updateRanks(List<XunJianRank> ranks, String title) {
        // A null list leaves the rows and the title unchanged and skips the refresh; an empty list
        // clears the rows.
        if (ranks == null) return;
        this.title = title;
        rankList.clear();         //更换新的数据前先清空列表
        // Copies the entries, so later changes to the caller's list do not reach the adapter until
        // the next update.
        rankList.addAll(ranks);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return rankList.size();
    }

    @Override
    public final Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        XunJianRankViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.xunjian_item, null);
            holder = new XunJianRankViewHolder();
            holder.rankView = (TextView)convertView.findViewById(R.id.tvPaiMing);
            holder.gridView = (TextView)convertView.findViewById(R.id.tvXiangZhen);
            holder.dayBeforeView = (TextView)convertView.findViewById(R.id.tvQianRiZongliang);
            holder.yesterdayView = (TextView)convertView.findViewById(R.id.tvZuoRiZongliang);
            holder.rateView = (TextView)convertView.findViewById(R.id.tvJieAnLv);
            holder.rowLayout = (LinearLayout)convertView.findViewById(R.id.llItem);
            convertView.setTag(holder);
        } else {
            holder = (XunJianRankViewHolder)convertView.getTag();
        }

        XunJianRank rank = rankList.get(position);
        // The rank shown is the position counted from 1: position 0 shows "1" and position 4 shows
        // "5". Callers must therefore pass the ranks already sorted.
        holder.rankView.setText(""+(position+1));
        holder.gridView.setText(rank.getGridName());
        // The total count is written into the yesterday column.
        holder.yesterdayView.setText(""+rank.getTotalNum());
        holder.rateView.setText(rank.getTargetRate());
        // Even positions (first, third, and so on) get the off-white color and odd ones plain
        // white. Both branches set a color so a recycled row never keeps the other shade.
        if (position % 2 == 0) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#fffbfcfd"));
        } else {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#ffffffff"));
        }
        return convertView;
    }

    /**
     * Caches one ranking row's child views in the row's tag for reuse.
     */
    private static final class XunJianRankViewHolder {
        private TextView rankView;
        private TextView gridView;
        private TextView dayBeforeView;
        private TextView yesterdayView;
        private TextView rateView;
        private LinearLayout rowLayout;
    }
}
