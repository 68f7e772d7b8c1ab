/*
 * Lists monitoring stations with a rank, a name and an hourly PM2.5 value, and opens a station's
 * detail screen when its row is tapped. The given list is copied into an ArrayList the adapter
 * owns. getView binds each ZhanDianDetail into a recycled row and attaches a StationClickListener,
 * which uses the adapter's activity field to start the screen.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.ArrayList;
import java.util.List;

public final class StationAdapter extends BaseAdapter {
	
	private List<ZhanDianDetail> stationList;
	Activity activity;
	
	public StationAdapter(Activity activity, List<ZhanDianDetail> stationList) {
		super();
		this.activity = activity;
		setStationList(stationList);
	}

	@Override
	public int getCount() {
		if (stationList == null) {
			return 0;
		}
		else {
			return stationList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return getStation(position);
	}
	
	private ZhanDianDetail getStation(int position) {
		if (stationList == null) {
			return null;
		}
		else {
			return stationList.get(position);
		}
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZhanDianDetail station = getStation(position);
		if (station == null) {
			return null;
		}
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.pai_ming_item, null);
			viewHolder = new ViewHolder();
			viewHolder.rankView = (TextView) convertView.findViewById(R.id.tvPaiMing);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.valueView = (TextView) convertView.findViewById(R.id.tvValue);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// The rank comes from the station's own order field plus one, so order 0 shows "1". It
		// therefore does not have to match the list position.
		viewHolder.rankView.setText(station.getStationOrder() + 1 + "");
		viewHolder.nameView.setText(station.getNameStr());
		// Offline stations (state 0) show "NA" on the offline background. For any other state
		// getHourWuRanWu must be non-null: its PM2.5 string is shown, with a background chosen
		// from the PM2.5 number.
		if (station.getOnLineState() == 0) {
			viewHolder.valueView.setText("NA");
			viewHolder.valueView.setBackgroundResource(R.drawable.btn_offline);
		}
		else {
			viewHolder.valueView.setText(station.getHourWuRanWu().getPm25Str());
			viewHolder.valueView.setBackgroundResource(AirLevelUtil.getBtnDrawableByAqi(station.getHourWuRanWu().getPm25()));
		}
		convertView.setOnClickListener(new StationClickListener(this, station));
		return convertView;
	}
	
	/**
	 * The argument must not be null, since addAll reads it. The list is cleared and refilled, and
	 * no refresh is triggered here.
	 */
	public void setStationList(List<ZhanDianDetail> stationList) {
		if (this.stationList == null) {
			this.stationList = new ArrayList<ZhanDianDetail>();
		}
		this.stationList.clear();
		this.stationList.addAll(stationList);
	}
	
	private static final class ViewHolder {
		private TextView rankView;
		private TextView nameView;
		private TextView valueView;
	}

}
