/*
 * Lists help entries, each row showing a HelpData title and content in the help_item layout. The
 * constructor copies the given list into the adapter's own list, and getView reuses recycled rows
 * through a holder kept in the view's tag.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.HelpData;

import java.util.ArrayList;
import java.util.List;

public final class HelpAdapter extends BaseAdapter {

	private List<HelpData> items;
	private Activity activity;

	/**
	 * Copies the caller's entries, so later changes to that list are not seen here; a null list
	 * makes addAll throw NullPointerException.
	 */
	public HelpAdapter(Activity act, List<HelpData> l) {
		this.activity = act;
		if (items == null) {
			items = new ArrayList<HelpData>();
		}
		items.clear();
		items.addAll(l);
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return itemAt(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		HelpData r = itemAt(index);
		if (r == null) {
			return null;
		}
		HelpViewHolder holder;
		// A new row is inflated and its two TextViews are looked up once; recycled rows get them
		// back from the tag.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.help_item,
					null);
			holder = new HelpViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.tvName);
			holder.contentView = (TextView) view.findViewById(R.id.tvContent);
			view.setTag(holder);
		} else {
			holder = (HelpViewHolder) view.getTag();
		}

		holder.titleView.setText(r.getTitle());
		holder.contentView.setText(r.getContent());

		return view;
	}

	private HelpData itemAt(int index) {
		if (items == null) {
			return null;
		}
		return items.get(index);
	}

	private static final class HelpViewHolder {
		private TextView titleView;
		private TextView contentView;
	}

}
