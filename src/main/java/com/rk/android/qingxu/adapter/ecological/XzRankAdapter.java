/*
 * Binds RankCommon entries to rank_xz_item rows: a 1-based rank, name, area, one of four extra
 * columns picked by tabType, and a value badge styled by online state and level. It is built with
 * an Activity and an initial list. setData replaces the rows without redrawing, while setTabType
 * switches column and redraws. A tap on a row goes to XzRankClickListener, which opens the station
 * detail screen through the shared activity field. Unlike DlRankAdapter, an online entry of level
 * 0 shows its value as plain text with no badge.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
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

public final class XzRankAdapter extends  BaseAdapter {
    /**
     * Set by the constructor; package-private so XzRankClickListener can start activities from it.
     */
    Activity activity;
    private List<RankCommon> rankList;
    /**
     * 0 to 3, choosing which of the four extra columns is visible.
     */
    private int tabType = 0;

    @Override
    public final Object getItem(int pos) {
        return getItemAt(pos);
    }

    public XzRankAdapter(Activity context, List<RankCommon> currRankList) {
        activity = context;
        setData(currRankList);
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.rank_xz_item, null);
            // The holder is created and tagged only for new rows; recycled rows reuse their cached
            // views.
            viewHolder = new ViewHolder();
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear);
            viewHolder.rankView = (TextView) convertView.findViewById(R.id.tvPaiMing);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.areaView = (TextView) convertView.findViewById(R.id.tvCq);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.tvValue);
            viewHolder.sywrwView = (TextView) convertView.findViewById(R.id.tvSywrw);
            viewHolder.xjlView = (TextView) convertView.findViewById(R.id.tvXjl);
            viewHolder.gslView = (TextView) convertView.findViewById(R.id.tvGsl);
            viewHolder.ehlView = (TextView) convertView.findViewById(R.id.tvEhl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (pos % 2 == 0) {
            // Even positions take bg2 and odd ones bg1, reset on each bind for recycled rows.
            viewHolder.linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
        } else {
            viewHolder.linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
        }
        // Only the column of the selected tab is shown
        if(tabType==0){
            // Every branch sets all four columns because a recycled row keeps its previous
            // visibility; values outside 0 to 3 leave it as it was.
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
        // Integer addition runs before concatenation, so position 0 shows "1".
        viewHolder.rankView.setText(pos + 1 + "");
        viewHolder.nameView.setText(rank.getNameStr());
        viewHolder.areaView.setText(rank.getArea());
        // This text is rewritten below in every case, either to "NA" or to the same value.
        viewHolder.valueView.setText(rank.getValueStr());
        viewHolder.sywrwView.setText(ValueUtils.subscriptPollutantName(rank.getSywrw()));
        viewHolder.xjlView.setText(rank.getXjl());
        viewHolder.gslView.setText(rank.getGsl());
        viewHolder.ehlView.setText(rank.getEhl());
        // An online state of 0 shows "NA" in white on the offline badge.
        if (rank.getOnLineState() == 0) {
            viewHolder.valueView.setText("NA");
            viewHolder.valueView.setTextColor(activity.getResources().getColor(R.color.white));
            viewHolder.valueView.setBackgroundResource(R.drawable.btn_offline);
        } else {
            // Text colour and background are set in every branch because a recycled row may carry
            // white text or a badge from its last entry; level 0 gets the common font colour on
            // transparent, any other level white text on the drawable AirLevelUtil picks for it.
            if (0==rank.getLevel()) {
                viewHolder.valueView.setText(rank.getValueStr());
                viewHolder.valueView.setTextColor(activity.getResources().getColor(R.color.common_font_color));
                viewHolder.valueView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            } else {
                viewHolder.valueView.setText(rank.getValueStr());
                viewHolder.valueView.setTextColor(activity.getResources().getColor(R.color.white));
                viewHolder.valueView.setBackgroundResource(AirLevelUtil.getNewBtnDrawableByLevel(rank.getLevel()));
            }
        }
        // A fresh listener per bind ties the click to the entry shown now, not the one the
        // recycled row last held.
        convertView.setOnClickListener(new XzRankClickListener(this,rank));
        return convertView;
    }

    private static final class ViewHolder {
        private LinearLayout linearLayout;
        private TextView rankView, areaView, nameView, valueView, sywrwView, xjlView, gslView, ehlView;
    }

    public final void setData(List<RankCommon> parList) {
        if (rankList == null) {
            rankList = new ArrayList<RankCommon>();
        }
        // A null list counts as empty, so the rows are cleared; no redraw is requested here.
        if (parList == null) {
           parList = new ArrayList<RankCommon>();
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
