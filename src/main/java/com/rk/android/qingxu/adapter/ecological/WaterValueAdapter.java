/*
 * Shows WaterValueItem records as ranked rank_water_item rows, reusing each row through a holder
 * kept in the row's tag. The constructor and setWaterList copy the items into an adapter-owned
 * list. getView fills each row's rank, name, value, unit and level, and tapping a row opens
 * WaterTjActivity with that item's code.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.WaterValueItem;
import com.rk.android.qingxu.ui.service.environment.WaterTjActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 水质排名adapter
 */
public class WaterValueAdapter extends BaseAdapter {

    private Activity activity;
    private List<WaterValueItem> waterList;
    private int columnIndex = 0;

    public WaterValueAdapter(Activity activity, List<WaterValueItem> waterList) {
        this.activity = activity;
        // Goes through setWaterList, so a null argument still leaves an empty owned list.
        setWaterList(waterList);
    }

    @Override
    public int getCount() {
        return waterList == null ? 0 : waterList.size();
    }

    @Override
    public WaterValueItem getItem(int position) {
        // The position is not range-checked here, so it must lie between 0 and getCount() - 1.
        return waterList == null ? null : waterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WaterValueItem item = getItem(position);

        if (item == null) return null;

        WaterViewHolder holder = null;
        View view = convertView;

        // With no row to reuse, a new row is inflated and its holder is tagged on it. Otherwise
        // the holder stored earlier in the reused row's tag is read back.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.rank_water_item, null);

            holder = new WaterViewHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.linear);
            holder.rankNum = (TextView) view.findViewById(R.id.tvPaiMing);
            holder.name = (TextView) view.findViewById(R.id.tvName);
            holder.value = (TextView) view.findViewById(R.id.tvValue);
            holder.unit = (TextView) view.findViewById(R.id.tvUnit);
            holder.level = (TextView) view.findViewById(R.id.tvLevel);

            view.setTag(holder);
        } else {
            holder = (WaterViewHolder)view.getTag();
        }

        // Even positions get color_pm_item_bg2 and odd positions color_pm_item_bg1. Both branches
        // set a color, so a reused row never keeps its old stripe.
        if (position % 2 == 0) {
            holder.container.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
        } else {
            holder.container.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
        }

        // The rank is one-based and comes from the list position, so position 0 shows "1".
        holder.rankNum.setText((position + 1) + "");
        holder.name.setText(item.getSignalName());
        holder.value.setText(item.getSignalValue());
        holder.unit.setText(item.getUnit());

        // TextUtils.isEmpty treats null and "" alike, so either one shows "--". Any other level
        // gets the suffix 类, so "3" becomes "3类".
        if (TextUtils.isEmpty(item.getSignalLevel())) {
            holder.level.setText("--");
        } else {
            holder.level.setText(item.getSignalLevel() + "类");
        }

        // The listener is replaced on every bind so a reused row opens its current item. Only the
        // item's code is passed under "entity_key", whereas RankCommonAdapter sends a serialized
        // entity under the same key.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, WaterTjActivity.class);
                intent.putExtra("entity_key", item.getCode());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            }
        });

        return view;
    }

    /**
     * 设置排名数据
     */
    public void setWaterList(List<WaterValueItem> waterList) {
        // The owned list is created once and then only cleared and refilled, so later changes to
        // the caller's list don't reach it. A null argument leaves the list empty.
        if (this.waterList == null){
            this.waterList = new ArrayList<WaterValueItem>();
        }

        List<WaterValueItem> waterChild = waterList;

        if (waterChild == null) {
            waterChild = new ArrayList<WaterValueItem>();
        }

        this.waterList.clear();
        this.waterList.addAll(waterChild);
    }

    public void setColumnIndex(int index) {
        this.columnIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's six child views so a reused row skips the findViewById lookups.
     */
    private static class WaterViewHolder {
        private LinearLayout container;
        private TextView rankNum;
        private TextView name;
        private TextView value;
        private TextView unit;
        private TextView level;
    }
}
