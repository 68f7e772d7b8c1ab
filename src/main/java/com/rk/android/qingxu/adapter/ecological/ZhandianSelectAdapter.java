/*
 * Shows selectable site options, each an icon and a name, where the icon's selected state follows
 * the item's flag. Together with ZhandianSelectClickListener it keeps a single choice.
 * selectedItem is package-visible shared state: getView sets it to each selected item it binds,
 * and the listener clears or swaps it on taps. The adapter holds the caller's list itself, so flag
 * changes made by the listener appear on the next redraw.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhandianSelectItem;

import java.util.List;

public final class ZhandianSelectAdapter extends BaseAdapter {
	private Context context;
	private List<ZhandianSelectItem> items;
	/**
	 * Set when a selected item is bound or tapped; binding an unselected item leaves it unchanged.
	 */
	ZhandianSelectItem selectedItem;

	public ZhandianSelectAdapter(Context context,
			List<ZhandianSelectItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		if (items == null)
			return 0;
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		if (items == null)
			return null;
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ZhandianSelectViewHolder holder;
		if (convertView == null) {
			// Inflating with the parent but attachToRoot false lets the row keep the layout params
			// declared in its XML.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zhandian_select_item, parent, false);
			holder = new ZhandianSelectViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.ivImage);
			convertView.setTag(holder);
		} else {
			holder = (ZhandianSelectViewHolder) convertView.getTag();
		}

		// Reads items directly; getView is only called when getCount is positive, which requires
		// items to be non-null.
		ZhandianSelectItem item = items.get(position);
		holder.nameView.setText(item.getName());
		holder.iconView.setImageResource(item.getIcon());
		// setSelected drives the icon's selected drawable state, so a selector resource can show a
		// different image for the chosen item.
		holder.iconView.setSelected(item.isSelected());
		if (item.isSelected()) {
			selectedItem = item;
		}
		convertView.setOnClickListener(new ZhandianSelectClickListener(this, item));

		return convertView;
	}

	public static final class ZhandianSelectViewHolder {
		TextView nameView;
		ImageView iconView;
	}
}
