/*
 * Lists app update records; each row shows a title built from the app name and version, a
 * formatted creation date and the description text. setUpdatas copies the caller's list into one
 * owned by the adapter. Rows reuse their views through an UpdataHolder kept as the view tag.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Updata;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @FileName com.rk.android.qingxu.adapter.ecological.UpdataAdapter.java
 */
public final class UpdataAdapter extends BaseAdapter {

	private Activity activity;
	
	private List<Updata> updatas;
	
	public UpdataAdapter(Activity activity, List<Updata> updatas) {
		
		this.activity = activity;
		setUpdatas(updatas);
	}
	
	public final int getCount() {
		
		if(updatas == null)
			return 0;
		
		return updatas.size();
	}

	public final Object getItem(int position) {

		return getUpdata(position);
	}
	
	private Updata getUpdata(int position) {
		
		if(updatas == null)
			return null;
		
		return updatas.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		Updata updata = getUpdata(position);
		if(updata == null)
			return null;
		
		UpdataHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.updata_item, null);
			holder  = new UpdataHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tvItemTitle);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvItemTime);
			holder.contentView = (TextView) convertView.findViewById(R.id.tvItemContent);
			convertView.setTag(holder);
		}
		else {
			holder = (UpdataHolder) convertView.getTag();
		}
		
		// App name and version are joined with no separator and followed by the fixed "主要更新"
		// suffix.
		holder.titleView.setText(updata.getAppName() + updata.getVerNm() + "主要更新");
		// getCreDate must be a decimal long string, or parseLong throws NumberFormatException.
		holder.timeView.setText(DateUtils.formatDate(Long.parseLong(updata.getCreDate())));
		holder.contentView.setText(updata.getAppDesc());
		return convertView;
	}

	/**
	 * Clears and refills the same list without keeping the caller's list or notifying; the
	 * argument must be non-null because addAll reads it.
	 */
	public final void setUpdatas(List<Updata> updatas) {
		
		if(this.updatas == null)
			this.updatas = new ArrayList<Updata>();
		
		this.updatas.clear();
		this.updatas.addAll(updatas);
	}
	
	private static final class UpdataHolder {
		
		private TextView titleView;
		private TextView timeView;
		private TextView contentView;
	}
}
