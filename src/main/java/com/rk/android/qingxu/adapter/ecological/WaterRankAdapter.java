/*
 * Lists WaterValueItem readings as rank_water_item rows with a 1-based rank, name, value, unit and
 * class, on alternating backgrounds. Data comes in through the constructor or setData, which copy
 * the given list. Tapping a row hands that item to WaterRankClickListener, which opens
 * WaterTjActivity with the item's code.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.WaterValueItem;

import java.util.ArrayList;
import java.util.List;

public final class WaterRankAdapter extends BaseAdapter {
	/**
	 * Package-private so WaterRankClickListener can start activities from it.
	 */
	Activity activity;
	private List<WaterValueItem> items;
	private int sortType = 0;

	@Override
	public final Object getItem(int pos) {
		return getItemAt(pos);
	}

	public WaterRankAdapter(Activity context,List<WaterValueItem> currItems ){
		activity = context;
		setData(currItems);
	}

	@Override
	public final int getCount() {
		if (items == null)
			return 0;
		return items.size();
	}

	public final WaterValueItem getItemAt(int pos) {
		if (items == null)
			return null;
		return items.get(pos);
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		final WaterValueItem item = getItemAt(pos);
		if (item == null) {
			return null;
		}

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new WaterRankAdapter.ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.rank_water_item,null);
			viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear);
			viewHolder.rankView = (TextView) convertView.findViewById(R.id.tvPaiMing);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.valueView = (TextView) convertView.findViewById(R.id.tvValue);
			viewHolder.unitView = (TextView) convertView.findViewById(R.id.tvUnit);
			viewHolder.levelView = (TextView) convertView.findViewById(R.id.tvLevel);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WaterRankAdapter.ViewHolder) convertView.getTag();
		}
		// Even positions take bg2 and odd ones bg1, set on each bind so recycled rows lose their
		// old stripe.
		if (pos % 2 == 0) {
			viewHolder.linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
		} else {
			viewHolder.linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
		}
		viewHolder.rankView.setText(pos + 1 + "");
		viewHolder.nameView.setText(item.getSignalName());
		viewHolder.valueView.setText(item.getSignalValue());
		viewHolder.unitView.setText(item.getUnit());
		// TextUtils.isEmpty is true for null or "", both shown as "--"; a level of "3" is shown as
		// "3类".
		if (TextUtils.isEmpty(item.getSignalLevel())) {
			viewHolder.levelView.setText("--");
		} else {
			viewHolder.levelView.setText(item.getSignalLevel() + "类");
		}
		convertView.setOnClickListener(new WaterRankClickListener(this,item));
		return convertView;
	}

	private static final class ViewHolder {
		private LinearLayout linearLayout;
		private TextView rankView, nameView, unitView, valueView,levelView;
	}

	public final void setData(List<WaterValueItem> origItems) {
		if (items == null) {
			items = new ArrayList<WaterValueItem>();
		}
		// A null list counts as empty, so the rows are cleared instead of failing; no redraw is
		// requested here.
		if (origItems == null) {
			origItems = new ArrayList<WaterValueItem>();
		}
		items.clear();
		items.addAll(origItems);
	}

	public final void setSortType(int parType) {
		// Stores the value and redraws the visible rows.
		sortType = parType;
		notifyDataSetChanged();
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}
}
