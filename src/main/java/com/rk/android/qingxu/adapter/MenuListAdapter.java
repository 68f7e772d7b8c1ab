/*
 * Lays out home-screen menu entries as item_home_menu rows, with each icon drawn above its name. A
 * badge shows for modules whose count is above zero. setBadgeCounts merges counts into a map keyed
 * by entry name and refreshes the list, and getItemView reads that map on every bind.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rk.android.library.entity.MenuEntity;
import com.rk.android.library.util.DensityUtils;
import com.rk.android.qingxu.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页图标列表适配器
 */
public final class MenuListAdapter extends ObjectListAdapter<MenuEntity> {

	private int layoutId;
	/**气泡计数*/
	private Map<String, Object> badgeCounts;

	public MenuListAdapter(Activity activity, List<MenuEntity> list) {
		super(activity, list);
		this.layoutId = R.layout.item_home_menu;
	}

	/**
	 * 更改或者设置各个模块气泡信息
	 * @param badgeCountsMap
	 */
	public void setBadgeCounts(Map<String, Object> badgeCountsMap) {
		// A null map leaves the stored counts and the list unchanged.
		if (badgeCountsMap == null) {
			return;
		}
		if (this.badgeCounts == null) {
			this.badgeCounts = new HashMap<>();
		}
		// putAll merges the new counts into the old ones. Keys missing from the new map keep their
		// old counts, so {"A":2.0} followed by {"B":0.0} still shows A's badge.
		this.badgeCounts.putAll(badgeCountsMap);
		notifyDataSetChanged();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder = null;
		
		if (convertView == null) {
			holder = new MenuViewHolder();
			convertView = LayoutInflater.from(activity).inflate(layoutId, null);
			
			holder.nameView = (TextView) convertView.findViewById(R.id.nameTV);
			holder.badgeView = (TextView) convertView.findViewById(R.id.tvNumber);
			
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}

		MenuEntity itemStation = getItem(position);
		if (itemStation == null) {
			return null;
		}

		// 10dp is converted to pixels for the current density and used as the gap between the top
		// icon and the text.
		int drawablePadding = DensityUtils.dp2px(this.activity, 10F);
		holder.nameView.setText(itemStation.getName());
		holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0,
				itemStation.getIco(), 0, 0);
		holder.nameView.setCompoundDrawablePadding(drawablePadding);
		try {
			// Counts are cast to Double. A value of another type, or null, throws, and the catch
			// leaves the badge as it was. An entry without a key is also left unchanged.
			if (this.badgeCounts != null && this.badgeCounts.containsKey(itemStation.getName())) {
				Double num = (Double) this.badgeCounts.get(itemStation.getName());
				if (num > 0.0D) {
					holder.badgeView.setVisibility(View.VISIBLE);
				} else {
					holder.badgeView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			// ignore
		}

		
		return convertView;
	}

	final class MenuViewHolder {
		TextView nameView;
		TextView badgeView;
	}
}
