/*
 * Shows monitored parameters as rows of name, unit and value text, each taken from a ParamInfo
 * display getter. setData refills one internal list that is created on first use, so the adapter
 * never holds the caller's list. setData does not call notifyDataSetChanged, so a caller that
 * replaces the data after the list is shown must notify the adapter itself.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.ArrayList;
import java.util.List;

public class ParamInfoAdapter extends BaseAdapter {
	private Activity activity;
	private List<ParamInfo> itemList;
	
	public ParamInfoAdapter(Activity activity,List<ParamInfo> itemList) {
		this.activity = activity;
		setData(itemList);
	}
	
	/**
	 * The list is cleared before adding, so calling this twice with the same list leaves one copy
	 * of each item rather than two.
	 */
	public void setData(List<ParamInfo> itemList)
	{
		if(null == this.itemList)
		{
			this.itemList = new ArrayList<ParamInfo>();
		}
		this.itemList.clear();
		this.itemList.addAll(itemList);
	}
	
	@Override
	public int getCount() 
	{
		if (null == itemList)
		{
			return 0;
		} else 
		{
			return itemList.size();
		}
	}
	
	@Override
	public ParamInfo getItem(int position) 
	{
		if (null == itemList)
		{
			return null;
		}
		return itemList.get(position);
	}
	
	@Override
	public long getItemId(int arg0) 
	{
		return arg0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		final ParamInfo item = getItem(position);
		if (null == item) 
		{
			return null;
		}
		ParamViewHolder holder;
		if (null == convertView) 
		{
			// Inflated without a parent, so the layout params declared on the XML root are not
			// applied to the row.
			convertView = LayoutInflater.from(activity).inflate(R.layout.param_info_item, null);
			
			holder = new ParamViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			holder.unitText = (TextView) convertView.findViewById(R.id.tvUnit);
			holder.valueText = (TextView) convertView.findViewById(R.id.tvValue);
			
			convertView.setTag(holder);
		} else 
		{
			holder = (ParamViewHolder) convertView.getTag();
		}

		//监测因子名称
		holder.nameText.setText(item.getDisplayName());
		
		//监测因子单位
		holder.unitText.setText(item.getDisplayUnit());
		
		//监测因子的值
		holder.valueText.setText(item.getDisplayValueStr());

		// Removes any listener left on a recycled row, so a tap on a row runs no handler from this
		// adapter.
		convertView.setOnClickListener(null);
		return convertView;
	}
	
	/**
	 * Static holder for the three TextViews, stored in the tag of each inflated row.
	 */
	private static class ParamViewHolder 
	{
		private TextView nameText;
		private TextView unitText;
		private TextView valueText;
	}
}
