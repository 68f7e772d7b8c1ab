/*
 * Binds RankCommon entries to rank_dl_item rows with alternating backgrounds, a 1-based rank, one
 * of four extra columns chosen by tabType, and a value badge styled by online state and level.
 * Callers fill rows with setData, then switch the column with setTabType, which redraws. No
 * constructor supplies an Activity, so getView takes one from the list's parent on first use.
 * DlRankClickListener later reads that same field to open the station detail screen when a row is
 * tapped.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public final class DlRankAdapter extends BaseAdapter {
    /**
     * Package-private so DlRankClickListener can start activities from it; null until getView
     * meets a parent whose context is an Activity.
     */
    Activity activity;
    private List<RankCommon> rankList;
    /**
     * Picks the visible extra column, 0 to 3; as an int field it starts at 0.
     */
    private int tabType;

    @Override
    public final Object getItem(int pos) {
        return getItemAt(pos);
    }

    @Override
    public final int getCount() {
        if (rankList == null)
            return 0;
        return rankList.size();
    }

    private RankCommon getItemAt(int pos) {
        if (rankList == null)
            return null;
        return rankList.get(pos);
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        RankCommon rank = getItemAt(pos);
        if (rank == null) {
            return null;
        }
        // Only the first Activity found is kept; later calls reuse it.
        if (activity == null && parent.getContext() instanceof Activity) {
            activity = (Activity) parent.getContext();
        }
        // Falls back to the parent's context so inflation and colours still work when no Activity
        // was captured.
        Context context = activity != null ? activity : parent.getContext();
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.rank_dl_item, null);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear);
            viewHolder.rankView = (TextView) convertView.findViewById(R.id.tvPaiMing);
            viewHolder.areaView = (TextView) convertView.findViewById(R.id.tv_cq);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.tvValue);
            viewHolder.sywrwView = (TextView) convertView.findViewById(R.id.tvSywrw);
            viewHolder.xjlView = (TextView) convertView.findViewById(R.id.tvXjl);
            viewHolder.gslView = (TextView) convertView.findViewById(R.id.tvGsl);
            viewHolder.ehlView = (TextView) convertView.findViewById(R.id.tvEhl);
            // The holder is tagged on new rows only, so recycled rows skip the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (pos % 2 == 0) {
            // Even positions, the first, third and so on rows, take bg2 and odd ones bg1; both
            // branches set a colour, overwriting the one a recycled row brought from its old
            // position.
            viewHolder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.color_pm_item_bg2));
        } else {
            viewHolder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.color_pm_item_bg1));
        }
        // Only the column of the selected tab is shown
        if(tabType==0){
            // Every branch sets all four columns because a recycled row keeps the visibility its
            // previous binding left; a tabType outside 0 to 3 changes none of them.
            viewHolder.sywrwView.setVisibility(View.VISIBLE);
            viewHolder.xjlView.setVisibility(View.GONE);
            viewHolder.gslView.setVisibility(View.GONE);
            viewHolder.ehlView.setVisibility(View.GONE);
        }else if(tabType==1){
            viewHolder.sywrwView.setVisibility(View.GONE);
            viewHolder.xjlView.setVisibility(View.VISIBLE);
            viewHolder.gslView.setVisibility(View.GONE);
            viewHolder.ehlView.setVisibility(View.GONE);
        }else if(tabType==2){
            viewHolder.sywrwView.setVisibility(View.GONE);
            viewHolder.xjlView.setVisibility(View.GONE);
            viewHolder.gslView.setVisibility(View.VISIBLE);
            viewHolder.ehlView.setVisibility(View.GONE);
        }else if(tabType==3){
            viewHolder.sywrwView.setVisibility(View.GONE);
            viewHolder.xjlView.setVisibility(View.GONE);
            viewHolder.gslView.setVisibility(View.GONE);
            viewHolder.ehlView.setVisibility(View.VISIBLE);
        }
        // Integer addition runs before string concatenation, so position 4 shows "5".
        viewHolder.rankView.setText(pos + 1 + "");
        viewHolder.areaView.setText(rank.getArea());
        viewHolder.nameView.setText(rank.getNameStr());
        viewHolder.valueView.setText(rank.getValueStr());
        // Only the pollutant name passes through ValueUtils; the other three columns show the
        // entity's text as is.
        viewHolder.sywrwView.setText(ValueUtils.subscriptPollutantName(rank.getSywrw()));
        viewHolder.xjlView.setText(rank.getXjl());
        viewHolder.gslView.setText(rank.getGsl());
        viewHolder.ehlView.setText(rank.getEhl());
        // An online state of 0 replaces the value set above with "NA" on the offline badge; any
        // other state shows the value on a drawable chosen from the level.
        if (rank.getOnLineState() == 0) {
            viewHolder.valueView.setText("NA");
            viewHolder.valueView.setBackgroundResource(R.drawable.btn_offline);
        } else {
            viewHolder.valueView.setText(rank.getValueStr());
            viewHolder.valueView.setBackgroundResource(AirLevelUtil.getNewBtnDrawableByLevel(rank.getLevel()));

        }
        // A fresh listener per bind ties the click to the entry shown now, since the same row view
        // may have held another entry.
        convertView.setOnClickListener(new DlRankClickListener(this,rank));
        return convertView;
    }

    private static final class ViewHolder {
        private LinearLayout linearLayout;
        private TextView rankView, areaView, nameView, valueView, sywrwView, xjlView, gslView, ehlView;
    }

    public final void setData(List<RankCommon> parList) {
        // The list is created once and then refilled with the given entries; parList must be
        // non-null because it goes straight into addAll, and no redraw is requested here.
        if (rankList == null) {
            rankList = new ArrayList<RankCommon>();
        }
        rankList.clear();
        rankList.addAll(parList);
    }

    public final void setTabType(int parType) {
        // Changing the tab redraws so each visible row switches column.
        tabType = parType;
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }
}
