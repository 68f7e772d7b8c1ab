/*
 * Lists district and county ranking entries, one row per entry with its rank, name, value and
 * primary pollutant, and opens a station detail screen when a row is tapped. setRanks copies the
 * given entries into the adapter's own list and refreshes. getView reuses rows through
 * RankViewHolder, stripes them by position and styles the value cell from the entry's online state
 * and level. Each bind attaches a StationOpenClickListener that carries the entry to the detail
 * screen.
 */
package com.rk.android.qingxu.ui.service.environment.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.environment.entity.DistrictCountyRank;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点排名列表
 *
 */
public final class DistrictCountyRankAdapter extends BaseAdapter {
    /**
     * Never null after construction, since the constructor calls setRanks, which creates the list.
     */
    private List<DistrictCountyRank> ranks;
    Activity activity;

    public DistrictCountyRankAdapter(Activity context,
                                     List<DistrictCountyRank> stationRank) {
        this.activity = context;
        setRanks(stationRank);
    }

    public final int getCount() {
        return ranks == null ? 0 : ranks.size();
    }

    public final Object getItem(int position) {
        return rankAt(position);
    }

    private DistrictCountyRank rankAt(int position) {
        return (ranks == null) ? null : ranks.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {
        final DistrictCountyRank station = rankAt(position);
        if (station == null) {
            return null;
        }
        final RankViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_district_county_rank, null);
            viewHolder = new RankViewHolder();
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.linear);
            viewHolder.rankNumView = (TextView) view.findViewById(R.id.tvPaiMing); //排名
            viewHolder.areaView = (TextView) view.findViewById(R.id.tvCq); // 区域
            viewHolder.valueView = (TextView) view.findViewById(R.id.tvValue); // 数值
            viewHolder.pollutantView = (TextView) view.findViewById(R.id.tvSywrw); //首要污染物
            view.setTag(viewHolder);
        } else {
            viewHolder = (RankViewHolder) view.getTag();
        }
        // Even positions use one background and odd positions the other, so position 0 gets
        // color_pm_item_bg2 and position 1 gets color_pm_item_bg1.
        if (position % 2 == 0) {
            viewHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
        } else {
            viewHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
        }
        // The rank shown is the list index plus one, so entries must arrive already sorted; index
        // 0 shows "1".
        viewHolder.rankNumView.setText((position + 1) + "");
        viewHolder.areaView.setText(station.getName());
        viewHolder.valueView.setText(station.getValue());
        viewHolder.pollutantView.setText(station.getPrimaryPollutant());

        final String onLineState = station.getOnLineState();
        // A null or empty online state shows the plain value text set above, in the default
        // colour on a transparent background.
        if (!TextUtils.isEmpty(onLineState)) {
            // 0 表示离线
            if (Integer.parseInt(onLineState) == 0) {
                // When present, the online state must be numeric text, since Integer.parseInt
                // throws on anything else. A value of 0 replaces the number with NA on the offline
                // drawable.
                viewHolder.valueView.setText("NA");
                viewHolder.valueView.setTextColor(activity.getResources().getColor(R.color.white));
                viewHolder.valueView.setBackgroundResource(R.drawable.btn_offline);
            } else {
                // Level 0 keeps the plain style; any other level gets white text on the drawable
                // AirLevelUtil picks for that level. Both branches reset the text colour and
                // background because a recycled row may still carry the offline style.
                if (station.getLevel() == 0) {
                    viewHolder.valueView.setText(station.getValue());
                    viewHolder.valueView.setTextColor(activity.getResources().getColor(R.color.common_font_color));
                    viewHolder.valueView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                } else {
                    viewHolder.valueView.setText(station.getValue());
                    viewHolder.valueView.setTextColor(activity.getResources().getColor(R.color.white));
                    viewHolder.valueView.setBackgroundResource(AirLevelUtil.getNewBtnDrawableByLevel(station.getLevel()));
                }


            }
        } else {
            viewHolder.valueView.setTextColor(activity.getResources().getColor(R.color.common_font_color));
            viewHolder.valueView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }

        view.setOnClickListener(new StationOpenClickListener(this, station));
        return view;
    }

    /**
     * A null or empty argument leaves the adapter with no rows. Otherwise the entries are copied,
     * so the caller's list can change without affecting the rows until setRanks is called again.
     */
    public final void setRanks(List<DistrictCountyRank> ranks) {

        if (this.ranks == null) {
            this.ranks = new ArrayList<DistrictCountyRank>();
        }

        this.ranks.clear();

        if (null != ranks && ranks.size() > 0) {
            this.ranks.addAll(ranks);
        }

        notifyDataSetChanged();

    }

    private static final class RankViewHolder {
        private LinearLayout layout;
        private TextView rankNumView;//排名
        private TextView areaView;//区域
        private TextView valueView;//数值
        private TextView pollutantView;//首要污染物
    }
}
