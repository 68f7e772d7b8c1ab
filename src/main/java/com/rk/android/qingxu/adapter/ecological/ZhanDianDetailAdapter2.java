/*
 * Ranks monitoring stations. Each row shows a 1-based rank, the station name, and its hourly PM2.5
 * value on a background chosen by AirQualityResources, or "NA" on an offline background when
 * onLineState is 0. Tapping a row opens ShowZdDetailActivity with the whole ZhanDianDetail passed
 * as a Serializable extra under "entity_key". setStations copies into an internal list and, like
 * the constructor, needs a non-null list.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;
import com.rk.android.qingxu.util.AirQualityResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点详细数据适配器
 *
 *
 */
public class ZhanDianDetailAdapter2 extends BaseAdapter {
    private Activity activity;
    private List<ZhanDianDetail> stations;

    public ZhanDianDetailAdapter2(Activity context, List<ZhanDianDetail> stations) {
        this.activity = context;
        this.setStations(stations);
    }

    @Override
    public int getCount() {
        if (stations == null) {
            return 0;
        }
        return stations.size();
    }

    /**
     * Narrows the return type to ZhanDianDetail, so getView can use the entry without a cast.
     */
    @Override
    public ZhanDianDetail getItem(int position) {
        if (stations == null) {
            return null;
        }
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ZhanDianDetail station = getItem(position);
        // getItem yields null only when the list itself is null; in that case no row view is
        // produced.
        if (station == null) {
            return null;
        }
        ZhanDianDetailHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.pai_ming_item, null);
            holder = new ZhanDianDetailHolder();
            holder.rankText = (TextView) convertView.findViewById(R.id.tvPaiMing);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            holder.valueText = (TextView) convertView.findViewById(R.id.tvValue);
            convertView.setTag(holder);
        } else {
            holder = (ZhanDianDetailHolder) convertView.getTag();
        }
        // The stored order is zero-based, so order 0 shows as "1" and order 4 as "5".
        holder.rankText.setText(String.valueOf(station.getStationOrder() + 1));
        holder.nameText.setText(station.getNameStr());
        // Only state 0 counts as offline. Any other value reads getHourWuRanWu(), which must then
        // be non-null.
        if (station.getOnLineState() == 0) {
            // 设备离线的时候,数值显示为NA
            holder.valueText.setText("NA");
            holder.valueText.setBackgroundResource(R.drawable.btn_offline);
        } else {
            holder.valueText.setText(station.getHourWuRanWu().getPm25Str());
            // The background is chosen from the numeric pm25, while the text uses the separate
            // pm25 string.
            holder.valueText.setBackgroundResource(AirQualityResources.getBtnDrawable(station.getHourWuRanWu().getPm25()));
        }
        // Reset on every bind, so a recycled row opens the station it now shows rather than an
        // earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, ShowZdDetailActivity.class);
                Bundle bundle = new Bundle();
                // The captured station is passed whole; putSerializable requires it to be
                // Serializable.
                bundle.putSerializable("entity_key", station);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
            }
        });
        return convertView;
    }

    /**
     * Clears and refills the same list without notifying, so callers must call
     * notifyDataSetChanged. A null argument throws at addAll after the clear.
     */
    public void setStations(List<ZhanDianDetail> stations) {
        if (this.stations == null) {
            this.stations = new ArrayList<>();
        }
        this.stations.clear();
        this.stations.addAll(stations);
    }

    private static class ZhanDianDetailHolder {
        private TextView rankText;
        private TextView nameText;
        private TextView valueText;
    }


}
