/*
 * Shows a list of strings as rows, one per string, each inflated from the select_pop_item layout
 * with its text in the name TextView. A StringHolder kept in each row's tag holds that TextView,
 * so a recycled row skips the findViewById lookup.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;

import java.util.List;

/**
 * Adapter
 */
public class StringAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;

	public StringAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public String getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StringHolder holder = null;
		// Inflate and tag only new rows; reused rows already carry their holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.select_pop_item, parent, false);
			holder = new StringHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (StringHolder) convertView.getTag();
		}
		holder.textView.setText(items.get(position));
		return convertView;
	}

	public static class StringHolder {
		TextView textView;
	}
	
	
}
