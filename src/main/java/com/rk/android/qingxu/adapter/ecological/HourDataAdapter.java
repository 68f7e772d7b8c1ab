/*
 * Binds a list of hourly air-quality readings to list rows, each showing a signal name, a value
 * with a level-based background and a formatted time. The constructor copies the given list into
 * the adapter's own list through setData, and getCount, getItem and getView all read that copy.
 * getView reuses row views through a holder kept in the view's tag.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.util.DateUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.HourData;
import com.rk.android.qingxu.util.AirQualityResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时Adapter
 * 
 * 功能描述: 实时Adapter
 */
public class HourDataAdapter extends BaseAdapter {
	
	private Activity activity;
	private int filterType = 0;
	private List<HourData> hourList;
	
	public HourDataAdapter(Activity activity, List<HourData> hourList) {
		this.activity = activity;
		
		setData(hourList);
	}
	
	/**
	 * Clears the adapter's own list and copies in every element of the argument, so hourList must
	 * be non-null. It does not call notifyDataSetChanged itself.
	 */
	public void setData(List<HourData> hourList) {
		if (this.hourList == null) {
			this.hourList = new ArrayList<HourData>();
		}
		this.hourList.clear();
		this.hourList.addAll(hourList);
	}
	
	@Override
	public int getCount() {
		if (hourList == null) {
			return 0;
		} else {
			return hourList.size();
		}
	}

	@Override
	public HourData getItem(int position) {
		if (hourList == null) {
			return null;
		} else {
			return hourList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HourData hourData = getItem(position);
		if (hourData == null) {
			return null;
		}
		HourDataHolder holder = null;
		// A new row is inflated and its views are looked up once, then cached in the tag so
		// recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.hour_data_item, null);
			holder = new HourDataHolder();
			
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.linear);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			holder.valueText = (TextView) convertView.findViewById(R.id.tvValue);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
			
			convertView.setTag(holder);
		} else {
			holder = (HourDataHolder) convertView.getTag();
		}
		
		// Even positions use bg2 and odd positions bg1, so position 0 gets bg2 and position 1 gets
		// bg1.
		if(position % 2 == 0){
			holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
		}else{
			holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
		}
		
		holder.nameText.setText(hourData.getSignalName());
		holder.valueText.setText(hourData.getSignalValue());
		// getSignalLevel must be an integer string, because parseInt throws otherwise. The parsed
		// level selects the value's background drawable.
		holder.valueText.setBackgroundResource(AirQualityResources.getBtnDrawableByLevel(Integer.parseInt(hourData.getSignalLevel())));
		
		// getDataTime must parse as a long. When it is empty, timeText is cleared.
		if (!TextUtils.isEmpty(hourData.getDataTime())) {
			holder.timeText.setText(DateUtil.formatHourTime(Long.parseLong(hourData.getDataTime())));
		} else {
			holder.timeText.setText("");
		}
		return convertView;
	}
	
	/**
	 * Stores the value and calls notifyDataSetChanged, so every visible row is redrawn through
	 * getView.
	 */
	public void setFilterType(int filterType) {
		this.filterType = filterType;
		
		notifyDataSetChanged();
	}
	
	/**
	 * Holds a row's views so that getView can reach them from a recycled convertView's tag.
	 */
	private static class HourDataHolder {
		private RelativeLayout rowLayout;
		private TextView nameText;
		private TextView valueText;
		private TextView timeText;
	}

}
