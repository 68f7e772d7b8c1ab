/*
 * Lists device names in a pop-up and reports taps through a Handler. The constructor copies the
 * given StateList items into the adapter's own list. getView shows each name, marks the row whose
 * name equals selectedName as selected, and hides the divider under the last row. It also attaches
 * a PopItemClickListener, which reads handler from this adapter.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.StateList;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点地图视图切换--站点power or visibility Adapter
 */
public final class PopListAdapter extends BaseAdapter {

	private Activity activity;
	private String selectedName;
	private List<StateList> stateLists;
	/**
	 * Package-private so PopItemClickListener can post to it; may be null, and then taps do
	 * nothing.
	 */
	Handler handler;

	public PopListAdapter(Activity activity, Handler handler, List<StateList> stateLists, String selectedName) {
		this.activity = activity;
		this.handler = handler;
		this.selectedName = selectedName;
		// Always null at this point in the constructor, so a fresh list is made. The argument must
		// be non-null, since addAll throws on null.
		if (this.stateLists == null) {
			this.stateLists = new ArrayList<StateList>();
		}
        this.stateLists.clear();
        this.stateLists.addAll(stateLists);
	}

	@Override
	public int getCount() {
		return stateLists == null ? 0 : stateLists.size();
	}

	@Override
	public Object getItem(int position) {
		return getStateList(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private StateList getStateList(int position) {
		return stateLists == null ? null : stateLists.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StateList stateList = getStateList(position);
		if (stateList == null) {
			return null;
		}
		PopViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.pop_list_item, null);
			holder = new PopViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.dividerView = convertView.findViewById(R.id.dividerView);
			convertView.setTag(holder);
		} else {
			holder = (PopViewHolder) convertView.getTag();
		}
		// Recycled rows may come from any position, so visibility is set both ways. For example,
		// with 5 items only position 4 hides its divider.
		if (position == stateLists.size()-1) {
			holder.dividerView.setVisibility(View.INVISIBLE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		// An empty or null selectedName selects no row, even one whose name is empty.
		holder.nameView.setSelected(!TextUtils.isEmpty(selectedName) && selectedName.equals(stateList.getDeviceName()));
		holder.nameView.setText(stateList.getDeviceName());
		// The listener goes on nameView rather than the whole row, so only the name text takes
		// taps.
		holder.nameView.setOnClickListener(new PopItemClickListener(this, stateList));
		return convertView;
	}

	private static final class PopViewHolder {
		private TextView nameView;
		private View dividerView;
	}

}
