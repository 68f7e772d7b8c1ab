/*
 * ListView adapter for the station ranking, turning each StationRank into a row with rank number,
 * category label, name, value and primary pollutant. Rows alternate two background colours, and
 * the row at the 1-based lastPosition gets a highlight drawable instead. The value cell's colours
 * depend on the online state and level. Row views are recycled through a ViewHolder kept as the
 * view's tag and filled by ButterKnife.
 */
package com.rk.android.qingxu.ui.service.lampblack;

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
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.List;

/**
 * 站点排名
 */
public final class StationRankAdapter extends BaseAdapter {

    private Activity context;
    private List<StationRank> rankList;
    /**
     * 1-based, unlike the 0-based positions passed to getView; 0 or a value past the list size
     * highlights no row.
     */
    private int lastPosition;

    /**
     * lastPosition is a 1-based position to highlight: row paramInt is highlighted when paramInt + 1 equals
     * it. Example: 3 highlights the row at index 2.
     */
    public StationRankAdapter(Activity context, List<StationRank> list, int lastPosition) {
        this.context = context;
        rankList = list;
        this.lastPosition = lastPosition;
    }

    /**
     * A null list counts as empty, so the list view asks for no rows.
     */
    public final int getCount() {
        if (rankList == null) {
            return 0;
        }
        return rankList.size();
    }

    public final Object getItem(int paramInt) {
        return getRank(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    /**
     * Returns the row's own itemType; BaseAdapter requires it to be below getViewTypeCount, so
     * every StationRank here needs an itemType of 0, 1 or 2.
     */
    public final int getItemViewType(int paramInt) {
        if(rankList == null || rankList.size() == 0) {
            return 0;
        } else {
            return rankList.get(paramInt).getItemType();
        }
    }

    /**
     * Returns null only when the list itself is null; an out-of-range position still throws from
     * List.get.
     */
    private StationRank getRank(int paramInt) {
        if(rankList == null) {
            return null;
        } else {
            return rankList.get(paramInt);
        }
    }

    public final int getViewTypeCount() {
        return 3;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        StationRank rank = getRank(paramInt);
        if(rank == null) {
            return null;
        } else {
            ViewHolder holder;
            // A new row is inflated without a parent and its holder is cached in the tag. A
            // recycled row reuses the holder from its tag, so every view below is set again on
            // each call to replace the previous row's data.
            if(paramView == null) {
                paramView = LayoutInflater.from(context).inflate(R.layout.item_station, null);
                holder = new ViewHolder(paramView);
                paramView.setTag(holder);
            } else {
                holder = (ViewHolder) paramView.getTag();
            }
            // The stripe colour is set on every call, so a recycled row loses an earlier
            // highlight. Even positions are white and odd ones use station_item.
            if (paramInt % 2 == 0) {
                holder.llItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.llItem.setBackgroundColor(context.getResources().getColor(R.color.station_item));
            }
            // For the highlighted row, the drawable replaces the stripe colour.
            if (paramInt + 1 == lastPosition) {
                holder.llItem.setBackgroundResource(R.drawable.light_item_bg);
            }
            holder.tvPaiMing.setText("" + rank.getRankNum());
            holder.tvName.setText(rank.getName());
            holder.tvTypeOrArea.setText(rank.getTypeStr());
            // An online state of 0 gets white text on the offline background; every other state
            // takes the level-based styling below.
            if (rank.getOnLineState() == 0) {
                holder.tvValue.setText("NA");
                holder.tvValue.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvValue.setBackgroundResource(R.drawable.new_btn_offline);
            } else {
                holder.tvValue.setText(rank.getValue());
                if (rank.getLevel() == -10) {
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.station_font_blue));
                    holder.tvValue.setBackgroundResource(R.color.transparent);
                } else {
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvValue.setBackgroundResource(AirLevelUtil.getNewBtnDrawableByLevel(rank.getLevel()));
                }
            }
            holder.tvValue.setText(rank.getValue());
            holder.tvFirstCondation.setText(rank.getPrimaryPollutant());
            return paramView;
        }
    }

    static class ViewHolder {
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
        @Nullable
        @BindView(R.id.llItem)
        LinearLayout llItem;

        ViewHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }
    }
}
