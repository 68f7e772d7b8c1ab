/*
 * Shows a ranked list of sites with an air-quality value plus one extra column chosen by mode, and
 * opens a detail screen when a row is tapped. The given list is copied into an ArrayList the
 * adapter owns. getView binds each RankCommon into a recycled row through a ViewHolder and
 * attaches a RankClickListener3, which uses the adapter's activity field to start the detail
 * screen. setMode switches the extra column and redraws the list at once.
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

public final class RankAdapter4 extends BaseAdapter {

	private List<RankCommon> rankList;
	/**
	 * Selects the visible extra column: 0 shows sywrw, 1 xjl, 2 gsl and 3 ehl. Values outside 0 to
	 * 3 leave each column's visibility as the reused view last had it.
	 */
	private int mode = 0;
	Activity activity;

	public RankAdapter4(Activity activity, List<RankCommon> rankList) {
		super();
		this.activity = activity;
		setRankList(rankList);
	}
	
	@Override
	public int getCount() {
		if (rankList == null) {
			return 0;
		}
		else {
			return rankList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return getRank(position);
	}
	
	private RankCommon getRank(int position) {
		if (rankList == null) {
			return null;
		}
		else {
			return rankList.get(position);
		}
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankCommon rankCommon = getRank(position);
		if (rankCommon == null) {
			return null;
		}
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.new_rank_item, null);
			viewHolder = new ViewHolder();
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.linear);
			viewHolder.rankView = (TextView) convertView.findViewById(R.id.tvPaiMing);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.valueView = (TextView) convertView.findViewById(R.id.tvValue);
			viewHolder.sywrwView = (TextView) convertView.findViewById(R.id.tvSywrw);
			viewHolder.xjlView = (TextView) convertView.findViewById(R.id.tvXjl);
			viewHolder.gslView = (TextView) convertView.findViewById(R.id.tvGsl);
			viewHolder.ehlView = (TextView) convertView.findViewById(R.id.tvEhl);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		//根据位置position设置背景色
		if (position % 2 == 0) {
			// Even positions use bg2 and odd positions use bg1, so the first row (position 0) gets
			// bg2.
			viewHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
		}
		else {
			viewHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
		}
		if (mode == 0) {
			viewHolder.sywrwView.setVisibility(View.VISIBLE);
			viewHolder.xjlView.setVisibility(View.GONE);
			viewHolder.gslView.setVisibility(View.GONE);
			viewHolder.ehlView.setVisibility(View.GONE);
		}
		else if (mode == 1) {
			viewHolder.sywrwView.setVisibility(View.GONE);
			viewHolder.xjlView.setVisibility(View.VISIBLE);
			viewHolder.gslView.setVisibility(View.GONE);
			viewHolder.ehlView.setVisibility(View.GONE);
		}
		else if (mode == 2) {
			viewHolder.sywrwView.setVisibility(View.GONE);
			viewHolder.xjlView.setVisibility(View.GONE);
			viewHolder.gslView.setVisibility(View.VISIBLE);
			viewHolder.ehlView.setVisibility(View.GONE);
		}
		else if (mode == 3) {
			viewHolder.sywrwView.setVisibility(View.GONE);
			viewHolder.xjlView.setVisibility(View.GONE);
			viewHolder.gslView.setVisibility(View.GONE);
			viewHolder.ehlView.setVisibility(View.VISIBLE);
		}
		// The rank comes from list position, not from the data: position 0 shows "1" and position
		// 4 shows "5", so the order of rankList is the ranking shown.
		viewHolder.rankView.setText(position + 1 + "");
		viewHolder.nameView.setText(rankCommon.getNameStr());
		viewHolder.valueView.setText(rankCommon.getValueStr());
		// All four extra columns are filled whatever the mode; only visibility decides which one
		// the user sees. The pollutant name goes through ValueUtils.subscriptPollutantName before
		// display.
		viewHolder.sywrwView.setText(ValueUtils.subscriptPollutantName(rankCommon.getSywrw()));
		viewHolder.xjlView.setText(rankCommon.getXjl());
		viewHolder.gslView.setText(rankCommon.getGsl());
		viewHolder.ehlView.setText(rankCommon.getEhl());
		// Online state 0 replaces the value with "NA" on the offline background. Any other state
		// shows the value string with a background that AirLevelUtil picks from the level. Both
		// branches set text and background, so a recycled view never keeps the previous row's
		// look.
		if (rankCommon.getOnLineState() == 0) {
			viewHolder.valueView.setText("NA");
			viewHolder.valueView.setBackgroundResource(R.drawable.btn_offline);
		}
		else {
			viewHolder.valueView.setText(rankCommon.getValueStr());
			viewHolder.valueView.setBackgroundResource(AirLevelUtil.getNewBtnDrawableByLevel(rankCommon.getLevel()));
		}
		// A new listener on every bind makes a tap open the entry shown now.
		convertView.setOnClickListener(new RankClickListener3(this, rankCommon));
		return convertView;
	}
	
	/**
	 * The argument must not be null, since addAll reads it. Unlike setMode, this method does not
	 * refresh the views.
	 */
	public void setRankList(List<RankCommon> rankList) {
		if (this.rankList == null) {
			this.rankList = new ArrayList<RankCommon>();
		}
		this.rankList.clear();
		this.rankList.addAll(rankList);
	}
	
	public void setMode(int mode) {
		this.mode = mode;
		// notifyDataSetChanged makes the list call getView again, so the column switch shows
		// immediately.
		notifyDataSetChanged();
	}
	
	private static final class ViewHolder {
		private LinearLayout layout;
		private TextView rankView;
		private TextView nameView;
		private TextView valueView;
		private TextView sywrwView;//首要污染物
		private TextView xjlView;
		private TextView gslView;
		private TextView ehlView;
	}
	
}
