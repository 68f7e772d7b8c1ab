/*
 * Shows a ranked list of RankCommon items as rank_qx_item rows, reusing each row through a view
 * holder kept in the row's tag. The constructor and setRankList copy the caller's items into a
 * list the adapter owns. getView fills one row per item, and setColumnIndex chooses which one of
 * four extra columns the rows show, then redraws the list. Tapping a row opens
 * ShowZdDetailActivity for that row's item.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;
import com.rk.android.qingxu.util.AirQualityResources;
import com.rk.android.qingxu.util.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名page适配器
 */
public class RankCommonAdapter extends BaseAdapter {

    private Activity activity;
    private List<RankCommon> rankList;
    /**
     * Chooses the visible extra column: 0 shows sywrw, 1 xjl, 2 gsl and 3 ehl. It is changed only
     * through setColumnIndex, which also redraws the rows.
     */
    private int columnIndex = 0;

    /**
     * Holds a row's child views after the first inflation, so a reused row skips the findViewById
     * lookups.
     */
    private static class RankViewHolder {
        private LinearLayout container;
        private TextView rankNum;
        private TextView name;
        private TextView area;
        private TextView value;
        private TextView sywrw;
        private TextView xjl;
        private TextView gsl;
        private TextView ehl;
    }

    public RankCommonAdapter(Activity activity, List<RankCommon> rankList) {
        this.activity = activity;
        // Goes through setRankList, so the adapter holds its own non-null list even when the
        // argument is null.
        setRankList(rankList);
    }

    @Override
    public int getCount() {
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public RankCommon getItem(int position) {
        // The position is not range-checked here, so it must lie between 0 and getCount() - 1.
        return rankList == null ? null : rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RankCommon rank = getItem(position);
        if (rank == null) return null;

        RankViewHolder holder = null;
        View view = convertView;

        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // holder is stored in the tag. Otherwise the holder is read back from the reused row's
        // tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.rank_qx_item, null);

            holder = new RankViewHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.linear);
            holder.rankNum = (TextView) view.findViewById(R.id.tvPaiMing);
            holder.name = (TextView) view.findViewById(R.id.tvName);
            holder.area = (TextView) view.findViewById(R.id.tvCq);
            holder.value = (TextView) view.findViewById(R.id.tvValue);
            holder.sywrw = (TextView) view.findViewById(R.id.tvSywrw);
            holder.xjl = (TextView) view.findViewById(R.id.tvXjl);
            holder.gsl = (TextView) view.findViewById(R.id.tvGsl);
            holder.ehl = (TextView) view.findViewById(R.id.tvEhl);

            view.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }
        // Stripes rows by position: rows 0, 2 and 4 get color_pm_item_bg2, and rows 1 and 3 get
        // color_pm_item_bg1. Both branches set a color, so a reused row never keeps its old
        // stripe.
        if (position % 2 == 0) {
            holder.container.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
        } else {
            holder.container.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
        }

        //切换样式
        if (columnIndex == 0) {
            // Each index from 0 to 3 shows exactly one of the four views. Any other index changes
            // no visibility, so a reused row keeps whatever it showed last.
            holder.sywrw.setVisibility(View.VISIBLE);
            holder.xjl.setVisibility(View.GONE);
            holder.gsl.setVisibility(View.GONE);
            holder.ehl.setVisibility(View.GONE);
        } else if (columnIndex == 1) {
            holder.sywrw.setVisibility(View.GONE);
            holder.xjl.setVisibility(View.VISIBLE);
            holder.gsl.setVisibility(View.GONE);
            holder.ehl.setVisibility(View.GONE);
        } else if (columnIndex == 2) {
            holder.sywrw.setVisibility(View.GONE);
            holder.xjl.setVisibility(View.GONE);
            holder.gsl.setVisibility(View.VISIBLE);
            holder.ehl.setVisibility(View.GONE);
        } else if (columnIndex == 3) {
            holder.sywrw.setVisibility(View.GONE);
            holder.xjl.setVisibility(View.GONE);
            holder.gsl.setVisibility(View.GONE);
            holder.ehl.setVisibility(View.VISIBLE);
        }

        // The rank is one-based and comes from the list position, so position 0 shows "1" and the
        // displayed order follows list order.
        holder.rankNum.setText(position + 1 + "");
        holder.name.setText(rank.getNameStr());
        holder.area.setText(rank.getArea());
        holder.value.setText(rank.getValueStr());
        // Only sywrw is passed through ValueFormatter.getStatLabel; the other three show their raw
        // strings. All four are filled on every bind, whichever one is visible.
        holder.sywrw.setText(ValueFormatter.getStatLabel(rank.getSywrw()));
        holder.xjl.setText(rank.getXjl());
        holder.gsl.setText(rank.getGsl());
        holder.ehl.setText(rank.getEhl());

        // An online state of 0 replaces the value text set above with "NA" on the btn_offline
        // background. Any other state shows the value on the marker drawable for the level, which
        // is passed as a string, so level 2 becomes "2".
        if (rank.getOnLineState() == 0) {
            holder.value.setText("NA");
            holder.value.setBackgroundResource(R.drawable.btn_offline);
        } else {
            holder.value.setText(rank.getValueStr());
            holder.value.setBackgroundResource(AirQualityResources.getMarkerNDrawable(rank.getLevel() + ""));
        }

        // A new listener is set on every bind, so a reused row opens the item now at its position
        // and not the item it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, ShowZdDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives a ZhanDianDetail built from six of the item's fields,
                // stored in the bundle under "entity_key".
                ZhanDianDetail detailEntity = new ZhanDianDetail(rank.getCode(), rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(), rank.getAreaType());
                bundle.putSerializable("entity_key", detailEntity);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Applies the right_in and no_move animations to the transition that was just
                // started.
                activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            }
        });

        return view;
    }

    /**
     * 设置排名item数据
     */
    public void setRankList(List<RankCommon> rankList) {
        // The owned list is created once and afterwards only cleared and refilled. Later changes
        // to the caller's list therefore don't reach it, and a null argument simply empties it.
        // Unlike setColumnIndex, this method does not call notifyDataSetChanged itself.
        if (this.rankList == null) {
            this.rankList = new ArrayList<RankCommon>();
        }

        List<RankCommon> rankChild = rankList;

        if (rankChild == null) {
            rankChild = new ArrayList<RankCommon>();
        }

        this.rankList.clear();
        this.rankList.addAll(rankChild);
    }

    public void setColumnIndex(int index) {
        this.columnIndex = index;
        // Redraws the visible rows so the new column choice takes effect.
        notifyDataSetChanged();
    }
}
