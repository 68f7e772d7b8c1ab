/*
 * Lists data warnings; each row shows the warning's air name, time string and record description,
 * read straight from WarnEntity getters. setWarns copies the caller's list into the adapter's own
 * list, which getCount, getItem and getView read. Holders kept on the view tags spare repeated
 * view lookups.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.WarnEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据异常
 * @FileName com.rk.android.qingxu.adapter.ecological.WarnAdapter.java
 */
public final class WarnAdapter extends BaseAdapter {

	private Activity activity;
	
	private List<WarnEntity> warns;
	
	public WarnAdapter(Activity activity, List<WarnEntity> warns) {
		
		this.activity = activity;
		setWarns(warns);
	}
	
	public final int getCount() {
		if(warns == null)
			return 0;
		
		return warns.size();
	}

	public final Object getItem(int position) {

		if(warns == null)
			return null;
		
		return warns.get(position);
	}

	public final long getItemId(int position) {
		
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		WarnHolder holder;
		if(convertView == null) {
			
			holder = new WarnHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.warn_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName_yw);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvTime_yw);
			holder.descView = (TextView) convertView.findViewById(R.id.tvDesc_yw);
			convertView.setTag(holder);
		}
		else {
			
			holder = (WarnHolder) convertView.getTag();
		}
		
		// 填充数据
		holder.nameView.setText(warns.get(position).getAirName());
		holder.descView.setText(warns.get(position).getRecordDesc());
		holder.timeView.setText(warns.get(position).getStime());
		return convertView;
	}

	/**
	 * Clears and refills the same list without keeping the caller's list or notifying; the
	 * argument must be non-null because addAll reads it.
	 */
	public final void setWarns(List<WarnEntity> warns) {
		
		if(this.warns == null)
			this.warns = new ArrayList<WarnEntity>();
		
		this.warns.clear();
		this.warns.addAll(warns);
	}
	
	private static final class WarnHolder {
		
		private TextView nameView;
		private TextView timeView;
		private TextView descView;
	}
}
