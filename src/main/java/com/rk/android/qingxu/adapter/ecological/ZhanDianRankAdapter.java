/*
 * Shows a ranked list of stations. Each row gets a 1-based rank, the area, the name with a type
 * label, the pollutant value styled by online state and level, and optionally a primary pollutant
 * column. Rows alternate between two background colours by position. The rank is taken from the
 * row position, so the list must already be in rank order when passed to setData. Tapping a row
 * builds a new ZhanDianDetail from the item and opens ShowZdDetailActivity with it under
 * "entity_key", started from the parent activity when there is one.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;
import com.rk.android.qingxu.util.AirQualityResources;
import com.rk.android.qingxu.util.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class ZhanDianRankAdapter extends BaseAdapter {
	private Activity activity;
	private List<RankCommon> rankList;
	// 1 或 2 时显示首要污染物列
	private int displayMode;
	
	public ZhanDianRankAdapter(Activity activity,List<RankCommon> rankList) {
		this.activity = activity;
		setData(rankList);
	}
	
	@Override
	public int getCount() 
	{
		if (null == rankList)
		{
			return 0;
		} else 
		{
			return rankList.size();
		}
	}
	
	@Override
	public RankCommon getItem(int position) 
	{
		if (null == rankList)
		{
			return null;
		}
		return rankList.get(position);
	}
	
	@Override
	public long getItemId(int arg0) 
	{
		return arg0;
	}
	
	public void setDisplayMode(int displayMode){
		this.displayMode = displayMode;
		// Rebinds the visible rows so the column's visibility changes on rows already on screen.
		this.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		
		final RankCommon item = getItem(position);
		if (null == item) 
		{
			return null;
		}
		RankViewHolder holder;
		if (null == convertView) 
		{
			convertView = LayoutInflater.from(activity).inflate(R.layout.weiguan_rank_item, null);
			
			holder = new RankViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.linear);
			holder.rankText = (TextView) convertView.findViewById(R.id.tvPaiMing);
			holder.areaText = (TextView) convertView.findViewById(R.id.tvCq);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			holder.valueText = (TextView) convertView.findViewById(R.id.tvValue);
			holder.sywrwText = (TextView) convertView.findViewById(R.id.tvSywrw);
			convertView.setTag(holder);
		} else 
		{
			holder = (RankViewHolder) convertView.getTag();
		}

		// Even positions (0, 2, …) take bg2 and odd positions take bg1. Both branches set a
		// colour, so a recycled row never keeps the other shade.
		if(position%2==0){
			holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
		}else{
			holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
		}
		
		if(displayMode == 1 || displayMode == 2){
			holder.sywrwText.setVisibility(View.VISIBLE);
		}else{
			// GONE removes the column from the layout rather than just hiding it.
			holder.sywrwText.setVisibility(View.GONE);
		}
		
		// Evaluated left to right, so position 0 computes 0 + 1 first and shows "1" rather than
		// "01".
		holder.rankText.setText(position +1 +"");
		holder.areaText.setText(item.getArea());
		// Only type codes 3, 4 and 7 get a label. Any other code leaves the label empty, so a
		// station named "A" is shown as "A-".
		String type="";
		if(item.getType() ==3){
			type="考核点";
		}else if(item.getType() ==4){
			type="道路点";
		}else if(item.getType() ==7){
			type="企业点";
		}
		holder.nameText.setText(item.getNameStr()+"-"+type);//显示站点名称

		//如果设备掉线 直接显示NA
		//如果设备正常 则根据等级 返回对应的色块标识
		holder.valueText.setText(item.getValueStr());//显示污染物的值
		
		// This text is filled whatever the display mode; the mode only changes the column's
		// visibility.
		holder.sywrwText.setText(ValueFormatter.getStatLabel(item.getSywrw()));
		if(0 == item.getOnLineState())
		{
			holder.valueText.setText("NA");
			holder.valueText.setTextColor(activity.getResources().getColor(R.color.white));
			holder.valueText.setBackgroundResource(R.drawable.btn_offline);
		}else{
			// Level 0 gets the normal font colour on a transparent background. Any other level
			// gets white text on a drawable chosen by level. Each branch sets both text colour and
			// background, so a recycled row never keeps the previous item's styling.
			if(item.getLevel()==0){
				holder.valueText.setText(item.getValueStr());
				holder.valueText.setTextColor(activity.getResources().getColor(R.color.common_font_color));
				holder.valueText.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
			}else{
				holder.valueText.setText(item.getValueStr());
				holder.valueText.setTextColor(activity.getResources().getColor(R.color.white));
				holder.valueText.setBackgroundResource(AirQualityResources.getBgPollutantDrawableByLevel(item.getLevel()));
			}
		}

		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) 
			{
				Activity BTContext;
				// When this activity is hosted inside a parent, the parent starts the detail
				// screen and applies the transition.
				if(activity.getParent() != null)
				{
					BTContext = activity.getParent();
				}else 
				{
					BTContext = activity;
				}
				Intent intent = new Intent();
				intent.setClass(BTContext, ShowZdDetailActivity.class);
				Bundle bundle = new Bundle();
				// The detail screen receives a new ZhanDianDetail built from six of the item's
				// fields, not the RankCommon object itself.
				ZhanDianDetail zhanDianDetail = new ZhanDianDetail(item.getCode(), item.getName(), item.getType(), item.getOnLineState(), item.getState(),item.getAreaType());
				bundle.putSerializable("entity_key", zhanDianDetail);
				intent.putExtras(bundle);
				BTContext.startActivity(intent);
				BTContext.overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}
		});
		
		return convertView;
	}
	
	private static class RankViewHolder 
	{
		private LinearLayout layout;
		private TextView rankText;
		private TextView areaText;
		private TextView nameText;
		private TextView valueText;
		private TextView sywrwText;
		
	}
	
	/**
	 * A null or empty list leaves the adapter empty. The list is refilled in place and no
	 * notification is sent.
	 */
	public void setData(List<RankCommon> list)
	{
		if(null == rankList)
		{
			rankList = new ArrayList<RankCommon>();
		}
		rankList.clear();
		if(null != list && list.size() > 0)
		{
			rankList.addAll(list);
		}
	}

}
