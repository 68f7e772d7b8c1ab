/*
 * Feeds a list of stations chosen for comparison. Each row shows a colour marker image, a type
 * icon, the name, and a value on a background coloured by its level. setItems copies the caller's
 * items into the adapter's own list and notifies the view. getView binds one CompareStationItem by
 * position into a recycled row held by a ButterKnife ViewHolder.
 */
package com.rk.android.qingxu.ui.service.environment.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.environment.entity.CompareStationItem;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点列表
 * 
 */
public final class CompareStationAdapter extends BaseAdapter {

	private List<CompareStationItem> items;
	private Activity activity;

	public CompareStationAdapter(Activity activity,
			List<CompareStationItem> items) {
		this.activity = activity;
		// Goes through setItems so the list is created and copied; a null list makes addAll throw.
		setItems(items);
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}
	
	@Override
	public Object getItem(int arg0) {
		return getStationItem(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	private CompareStationItem getStationItem(int i) {
		if (items == null) {
			return null;
		}
		// An index outside the list throws from get.
		return items.get(i);
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		CompareStationItem item = getStationItem(arg0);
		if (item == null) {
			return null;
		}
		ViewHolder holder;
		if (arg1 == null) {
			arg1 = LayoutInflater.from(activity).inflate(
					R.layout.compare_station_item, null);
			holder = new ViewHolder(arg1);
			arg1.setTag(holder);
		} else {
			holder = (ViewHolder) arg1.getTag();
		}
		// The item supplies the drawable resource id for the marker.
		holder.ivStationColor.setImageResource(item.getImage());
		holder.tvName.setText(item.getName());
		// The type is a string parsed as an int, so a null or non-numeric type throws
		// NumberFormatException. Values outside 0 to 6 leave the previous icon.
		switch (Integer.parseInt(item.getType())){
			case 0:
				holder.ivType.setImageResource(R.drawable.map_ico_guokong);
				break;
			case 1:
				holder.ivType.setImageResource(R.drawable.map_ico_shengkong);
				break;
			case 2:
				holder.ivType.setImageResource(R.drawable.map_ico_shikong);
				break;
			case 3:
				holder.ivType.setImageResource(R.drawable.map_ico_weiguan);
				break;
			case 4:
				holder.ivType.setImageResource(R.drawable.map_ico_xiang);
				break;
			case 5:
				holder.ivType.setImageResource(R.drawable.map_ico_weiguan);
				break;
			case 6:
				holder.ivType.setImageResource(R.drawable.map_ico_weiguan);
				break;
		}
		// An empty or null value shows NA on the level-0 background; otherwise the background
		// comes from the item's level.
		if (!TextUtils.isEmpty(item.getValue())) {
			holder.tvValue.setText(item.getValue());
			holder.tvValue
					.setBackgroundResource(AirLevelUtil.getNewBtnDrawableByLevel(item.getLevel()));
		} else {
			holder.tvValue.setText("NA");
			holder.tvValue.setBackgroundResource(AirLevelUtil
					.getNewBtnDrawableByLevel(0));
		}
		return arg1;
	}

	static class ViewHolder {
		@BindView(R.id.ivStationColor)
		ImageView ivStationColor;//站点颜色
		@BindView(R.id.ivType)
		ImageView ivType;//站点类型
		@BindView(R.id.tvName)
		TextView tvName;//站点名称
		@BindView(R.id.tvValue)
		TextView tvValue;//AQI

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}


	/**
	 * Replaces the contents rather than the list reference, so the adapter never holds the
	 * caller's list.
	 */
	public void setItems(List<CompareStationItem> items) {
		if (this.items == null) {
			this.items = new ArrayList<CompareStationItem>();
		}
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
}
