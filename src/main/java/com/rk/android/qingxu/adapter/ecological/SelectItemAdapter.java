/*
 * Shows the names of SelectItem entries, coloured by each entry's selected flag. The list is kept
 * as given, not copied, so callers change that list and call notifyDataSetChanged to redraw.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.SelectItem;

import java.util.List;

public final class SelectItemAdapter extends BaseAdapter {

	private Context context;
	private List<SelectItem> items;

	public SelectItemAdapter(Context context, List<SelectItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
        return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_item, parent, false);
			holder = new SelectViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tvSelect);
			convertView.setTag(holder);
		} else {
			holder = (SelectViewHolder) convertView.getTag();
		}
		// items is non-null here, since getCount returns 0 for a null list and no row is requested
		// then.
		holder.nameView.setText(items.get(position).getName());
        // Both colours are set on every bind, so a recycled row never keeps the colour of its
        // previous item.
        if (items.get(position).isSelected()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.select_blue));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_black));
        }
		return convertView;
	}

    public static final class SelectViewHolder {
        TextView nameView;
    }

}
