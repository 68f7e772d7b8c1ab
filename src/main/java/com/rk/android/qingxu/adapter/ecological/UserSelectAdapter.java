/*
 * Lists users with their grid name and a checkbox for picking several of them. Checked states are
 * kept in the static map checkedStates keyed by row position rather than in the views, so they
 * survive view recycling and can be read by other code; every instance shares that one map. The
 * constructor copies the users and resets their positions to unchecked.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.UserSelectVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户选择数据适配器
 */
public class UserSelectAdapter extends BaseAdapter{
	
	private Context context;
	
	/**
	 * 用户选择状态
	 */
	public static HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	
	/**
	 * 用户选择类
	 */
	private List<UserSelectVO> items = new ArrayList<UserSelectVO>();

	public UserSelectAdapter(Context context, List<UserSelectVO> dataList) {
		this.context = context;
		if(dataList != null){
			this.items.addAll(dataList);
		}
		UserSelectAdapter.this.notifyDataSetChanged();
		initCheckedStates();
	}
	
	/**
	 * 初始化选择状态
	 */
	private void initCheckedStates(){
		// Only keys 0 to size-1 are reset; entries above that range left by an earlier, longer
		// list stay in the map.
		for(int i=0; i< items.size(); i++){
			checkedStates.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserSelectHolder holder = null;
		if (convertView == null) {
			holder = new UserSelectHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_item_list, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.gridNameView = (TextView) convertView.findViewById(R.id.tv_gridName);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			
			convertView.setTag(holder);
		} else {
			holder = (UserSelectHolder) convertView.getTag();
		}
		
		UserSelectVO u = items.get(position);
		// Relies on the map holding an entry for this position, since a missing key returns null
		// and unboxing it would throw.
		holder.checkBox.setChecked(checkedStates.get(position));

		holder.nameView.setText(u.getUserName());
		holder.gridNameView.setText(u.getGridName());
		
		final UserSelectHolder finalHolder = holder;
		
		// A click listener rather than a change listener, so the setChecked above never writes
		// back to the map; only a user tap records the new state.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkedStates.put(position, finalHolder.checkBox.isChecked());
			}
		});

		return convertView;
	}
	
	public class UserSelectHolder {
		public TextView nameView;
		public TextView gridNameView;
		public CheckBox checkBox;
	}

}
