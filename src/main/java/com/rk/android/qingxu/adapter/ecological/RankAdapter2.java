/*
 * Lists ranked monitoring points with alternating row colours, a 1-based rank, an area and a name
 * labelled by point type. Each value is styled by online state and level. Only one of four extra
 * columns is visible at a time, chosen by rankType through setRankType, which redraws the list.
 * setRanks copies the caller's rows into the adapter's own list. Each row click passes its
 * RankCommon to RankClickListener2, which reads the adapter's activity.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名列表adapter
 */
public final class RankAdapter2 extends BaseAdapter {


	Activity activity;
	
	//排名显示类型
	private int rankType = 0;
	
	private List<RankCommon> ranks;
	
	public RankAdapter2(Activity activity, List<RankCommon> ranks) {
		
		this.activity = activity;
		setRanks(ranks);
	}
	
	public final int getCount() {
		
		if(ranks == null)
			return 0;
		
		return ranks.size();
	}

	public final Object getItem(int position) {
		
		return getRankAt(position);
	}
	
	private RankCommon getRankAt(int position) {
		
		if(ranks == null)
			return null;
		
		return ranks.get(position);
	}

	public final long getItemId(int position) {
		
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		RankCommon rankCommon = getRankAt(position);
		if(rankCommon == null){
			return null;
		}
		RankHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.weiguan_rank_item, null);
			holder = new RankHolder();
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.linear);
			holder.posView = (TextView) convertView.findViewById(R.id.tvPaiMing);
			holder.areaView = (TextView) convertView.findViewById(R.id.tvCq);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.valueView = (TextView) convertView.findViewById(R.id.tvValue);
			holder.sywrwView = (TextView) convertView.findViewById(R.id.tvSywrw);
			holder.xjlView = (TextView) convertView.findViewById(R.id.tvXjl);
			holder.gslView = (TextView) convertView.findViewById(R.id.tvGsl);
			holder.ehlView = (TextView) convertView.findViewById(R.id.tvEhl);
			convertView.setTag(holder);
		}
		else {
			holder = (RankHolder) convertView.getTag();
		}
		
		// Even positions get bg2 and odd ones bg1, so the first row (position 0) uses bg2.
		if(position % 2 == 0){
			holder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
		}
		else{
			holder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
		}
		
		if(rankType == 0){
			holder.sywrwView.setVisibility(View.VISIBLE);
			holder.xjlView.setVisibility(View.GONE);
			holder.gslView.setVisibility(View.GONE);
			holder.ehlView.setVisibility(View.GONE);
		}
		else if(rankType == 1){
			holder.sywrwView.setVisibility(View.GONE);
			holder.xjlView.setVisibility(View.VISIBLE);
			holder.gslView.setVisibility(View.GONE);
			holder.ehlView.setVisibility(View.GONE);
		}
		else if(rankType == 2){
			holder.sywrwView.setVisibility(View.GONE);
			holder.xjlView.setVisibility(View.GONE);
			holder.gslView.setVisibility(View.VISIBLE);
			holder.ehlView.setVisibility(View.GONE);
		}
		else if(rankType == 3){
			holder.sywrwView.setVisibility(View.GONE);
			holder.xjlView.setVisibility(View.GONE);
			holder.gslView.setVisibility(View.GONE);
			holder.ehlView.setVisibility(View.VISIBLE);
		}
		
		// The rank is the position plus one, so the list must arrive already sorted in rank order.
		holder.posView.setText((position+1)+"");
		holder.areaView.setText(rankCommon.getArea());
		String name = "";
		// Types 3, 4 and 7 get a label; any other type leaves it empty, so the name is followed by
		// a bare dash.
		if(rankCommon.getType() == 3){
			name = "考核点";
		}
		else if(rankCommon.getType() == 4){
			name = "道路点";
		}
		else if(rankCommon.getType() == 7){
			name = "企业点";
		}
		
		holder.nameView.setText(rankCommon.getNameStr() + "-" + name);
		holder.valueView.setText(rankCommon.getValueStr());
		holder.sywrwView.setText(ValueUtils.subscriptPollutantName(rankCommon.getSywrw()));
		holder.xjlView.setText(rankCommon.getXjl());
		holder.gslView.setText(rankCommon.getGsl());
		holder.ehlView.setText(rankCommon.getEhl());
		
		// Offline state 0 shows "NA" in white on btn_offline. Otherwise, level 0 keeps the plain
		// font on a transparent background, and any other level gets white text on the drawable
		// AirLevelUtil picks for that level.
		if(rankCommon.getOnLineState() == 0){
			holder.valueView.setText("NA");
			holder.valueView.setTextColor(activity.getResources().getColor(
					R.color.white));
			holder.valueView.setBackgroundResource(R.drawable.btn_offline);
		}
		else{
			if(rankCommon.getLevel() == 0){
				holder.valueView.setText(rankCommon.getValueStr());
				holder.valueView.setTextColor(activity.getResources().getColor(
						R.color.common_font_color));
				holder.valueView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
			}
			else{
				holder.valueView.setText(rankCommon.getValueStr());
				holder.valueView.setTextColor(activity.getResources().getColor(
						R.color.white));
				holder.valueView.setBackgroundResource(AirLevelUtil
						.getNewBtnDrawableByLevel(rankCommon.getLevel() ));
			}
		}
		// 设置事件
		convertView.setOnClickListener(new RankClickListener2(RankAdapter2.this, rankCommon));
		
		return convertView;
	}

	public final void setRanks(List<RankCommon> ranks) {
		
		if(this.ranks == null){
			this.ranks = new ArrayList<RankCommon>();
		}
		this.ranks.clear();
		// A null or empty argument leaves the list cleared, so setRanks(null) empties the adapter;
		// no notification is sent here.
		if(ranks != null && ranks.size()>0)
			this.ranks.addAll(ranks);
	}
	
	public final void setRankType(int type) {
		
		this.rankType = type;
		// Notifying at once re-binds the visible rows so the newly chosen column appears.
		notifyDataSetChanged();
	}
	
	private static final class RankHolder {
		
		private LinearLayout itemLayout;
		
		private TextView posView;
		private TextView areaView;
		private TextView nameView;
		private TextView valueView;
		private TextView sywrwView;
		
		private TextView xjlView;
		private TextView gslView;
		private TextView ehlView;
		
	}
}
