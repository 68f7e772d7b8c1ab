/*
 * Lists state entries as rows of name, value and unit on alternating background colours. The
 * entries live in the adapter's own list, which setStates fills from the constructor and on later
 * calls. setStates doesn't notify, so callers call notifyDataSetChanged after it.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.StateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点地图visibility--状态部分数据Adapter(StateEntity)
 */
public final class StateAdapter extends BaseAdapter {

	private Activity activity;
    private List<StateEntity> states;

	public StateAdapter(Activity activity, List<StateEntity> states) {
		this.activity = activity;
		setStates(states);
	}

	@Override
	public int getCount() {
		return states == null ? 0 : states.size();
	}

	@Override
	public Object getItem(int position) {
		return getState(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private StateEntity getState(int position) {
		return states == null ? null : states.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StateEntity state = getState(position);
		if (state == null) {
			return null;
		}
		StateViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.state_item, null);
			holder = new StateViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name_state);
			holder.unitView = (TextView) convertView.findViewById(R.id.unit_state);
			holder.valueView = (TextView) convertView.findViewById(R.id.value_state);
			convertView.setTag(holder);
		} else {
			holder = (StateViewHolder) convertView.getTag();
		}

		// All three texts are set on every bind, so a recycled row shows only this entry's data.
		holder.unitView.setText(state.getUnit());
		holder.nameView.setText(state.getName());
		holder.valueView.setText(state.getValue());

		// Colour depends only on position, so rows stripe whatever their content. For example,
		// positions 0 and 2 get #0FA9C3, and positions 1 and 3 get #32B6CB.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#0FA9C3"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#32B6CB"));
		}
		return convertView;
	}

	public void setStates(List<StateEntity> states) {
        // The field is null only on the constructor's call; later calls clear and refill the same
        // list. The argument must be non-null, since addAll throws on null, and an empty list
        // gives no rows.
        if (this.states == null) {
            this.states = new ArrayList<StateEntity>();
        }
        this.states.clear();
        this.states.addAll(states);
	}

	private static final class StateViewHolder {
		private TextView nameView;
		private TextView valueView;
		private TextView unitView;
	}

}
