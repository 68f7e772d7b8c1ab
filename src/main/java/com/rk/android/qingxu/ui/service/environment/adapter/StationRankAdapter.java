/*
 * Shows a pollution ranking of stations, one row per entry with rank, type or category, name,
 * value and primary pollutant, and highlights one row chosen by the caller. The caller's list is
 * kept as given, not copied. getView binds each row through a ViewHolder whose views are filled by
 * ButterKnife. Rows are striped by position, and the value cell is styled from the entry's online
 * state and level.
 */
package com.rk.android.qingxu.ui.service.environment.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.lampblack.StationRank;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.List;

/**
 * 污染排行站点列表adapter
 *
 */
public final class StationRankAdapter extends BaseAdapter {
    private List<StationRank> stationRanks;
    private Activity activity;
    /**
     * One-based number of the row to highlight. It is compared with position + 1, so 0 or a value
     * past the end highlights nothing.
     */
    private int lastPosition;

    public StationRankAdapter(Activity context,
                              final List<StationRank> stationRank, int lastp) {
        this.activity = context;
        this.stationRanks = stationRank;
        this.lastPosition = lastp;
    }

    public final int getCount() {
        return stationRanks == null ? 0 : stationRanks.size();
    }

    public final Object getItem(int position) {
        return rankAt(position);
    }

    private StationRank rankAt(int position) {
        if (stationRanks == null) {
            return null;
        }
        return stationRanks.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final int getViewTypeCount() {
        return 3;
    }

    /**
     * The entry's own item type is reported as the view type, so it must lie from 0 to 2 to fit
     * getViewTypeCount. Every type still inflates the same item_station layout.
     */
    public final int getItemViewType(int position) {
        if (stationRanks == null || stationRanks.size() == 0) {
            return 0;
        }

        return stationRanks.get(position).getItemType();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        StationRank entity = rankAt(position);
        if (entity == null) {
            return null;
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_station, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (position % 2 == 0) {
            viewHolder.llItem.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            viewHolder.llItem.setBackgroundColor(activity.getResources().getColor(R.color.station_item));
        }

        // Applied after the stripe so it replaces it; with lastPosition 3, the row at index 2 gets
        // light_item_bg.
        if (position + 1 == lastPosition) {
            viewHolder.llItem.setBackgroundResource(R.drawable.light_item_bg);
        }

        // 排名、站点名称
        viewHolder.tvPaiMing.setText(entity.getRankNum() + "");
        // Unlike the district ranking, the rank shown comes from the entry's rank number, not from
        // the row index.
        viewHolder.tvName.setText(entity.getName());
        // 水站类型或者空气站类别
        viewHolder.tvTypeOrArea.setText(entity.getTypeStr());

        // 0 表示离线
        if (entity.getOnLineState() == 0) {
            // An online state of 0 replaces the value with NA on the offline drawable; any other
            // state shows the value.
            viewHolder.tvValue.setText("NA");
            viewHolder.tvValue.setTextColor(activity.getResources().getColor(R.color.white));
            viewHolder.tvValue.setBackgroundResource(R.drawable.new_btn_offline);
        } else {
            viewHolder.tvValue.setText(entity.getValue());
            // Level -10 shows blue text on a transparent background; any other level gets white
            // text on the drawable AirLevelUtil picks for it.
            if (entity.getLevel() == -10) {
                viewHolder.tvValue.setTextColor(activity.getResources().getColor(R.color.station_font_blue));
                viewHolder.tvValue.setBackgroundResource(R.color.transparent);
            } else {
                viewHolder.tvValue.setTextColor(activity.getResources().getColor(R.color.white));
                viewHolder.tvValue.setBackgroundResource(AirLevelUtil.getNewBtnDrawableByLevel(entity.getLevel()));
            }

        }
        // 首要污染物
        viewHolder.tvFirstCondation.setText(entity.getPrimaryPollutant());

        return convertView;
    }

    /**
     * Fields are nullable because the binding looks them up optionally, so a layout without one of
     * these ids leaves that field null.
     */
    static class ViewHolder {

        @Nullable
        @BindView(R.id.llItem)
        LinearLayout llItem;

        @Nullable
        @BindView(R.id.tvPaiMing)
        TextView tvPaiMing;

        @Nullable
        @BindView(R.id.tvTypeOrArea)
        TextView tvTypeOrArea;

        @Nullable
        @BindView(R.id.tvName)
        TextView tvName;
        @Nullable
        @BindView(R.id.tvValue)
        TextView tvValue;
        @Nullable
        @BindView(R.id.tvFirstCondation)
        TextView tvFirstCondation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
