/*
 * Binds a list of ranking entries to rows that show a 1-based rank, area, name and a value badge,
 * plus exactly one of four extra columns picked by columnType. getView reuses row views through a
 * holder cached in the view tag and re-applies every visible property on each bind, because
 * recycled rows keep their old state. A value badge is coloured by level, or shows "NA" when the
 * entry is offline. Tapping a row opens a detail screen for that entry. setColumnType redraws the
 * rows; setRanks replaces the contents of the adapter's own list.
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

public class RankDlAdapter extends BaseAdapter {
	/**
	 * Used both to inflate rows and to start the detail screen, so it must be an Activity rather
	 * than any Context.
	 */
	private Activity activity;
	/**
	 * Adapter-owned copy filled by setRanks; it is non-null once the constructor returns.
	 */
	private List<RankCommon> ranks;
	/**
	 * Selects the extra column: 0 shows sywrw, 1 xjl, 2 gsl, 3 ehl.
	 */
	private int columnType = 0;

	public RankDlAdapter(Activity activity, List<RankCommon> ranks) {
		this.activity = activity;
		setRanks(ranks);
	}

	@Override
	public int getCount() {
		if(ranks == null) {
			return 0;
		}
		return ranks.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RankCommon rank = getItem(position);
		if(rank == null) {
			return  null;
		}
		
		DlRankHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.rank_dl_item, null);
            holder = new DlRankHolder();
			holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.linear);
            holder.rankText = (TextView) convertView.findViewById(R.id.tvPaiMing);
			holder.cqText = (TextView) convertView.findViewById(R.id.tv_cq);
            holder.nameText = (TextView)convertView.findViewById(R.id.tvName);
            holder.valueText = (TextView)convertView.findViewById(R.id.tvValue);
			holder.sywrwText = (TextView)convertView.findViewById(R.id.tvSywrw);
			holder.xjlText = (TextView)convertView.findViewById(R.id.tvXjl);
			holder.gslText = (TextView)convertView.findViewById(R.id.tvGsl);
			holder.ehlText = (TextView)convertView.findViewById(R.id.tvEhl);

            convertView.setTag(holder);
        } else {
            holder = (DlRankHolder) convertView.getTag();
        }

		// Zebra striping: even positions such as 0 and 2 get bg2, odd ones bg1; it is set on every
		// bind because a recycled row carries the previous row's colour.
		if(position % 2 ==0){
			holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
		}else {
			holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
		}

		// Only the column matching the selected column type is shown
		if(columnType == 0) {
			// A value outside 0 to 3 matches no branch and leaves a recycled row's column
			// visibility as it was.
			holder.sywrwText.setVisibility(View.VISIBLE);
			holder.xjlText.setVisibility(View.GONE);
			holder.gslText.setVisibility(View.GONE);
			holder.ehlText.setVisibility(View.GONE);
		} else if(columnType == 1) {
			holder.sywrwText.setVisibility(View.GONE);
			holder.xjlText.setVisibility(View.VISIBLE);
			holder.gslText.setVisibility(View.GONE);
			holder.ehlText.setVisibility(View.GONE);
		} else if(columnType == 2) {
			holder.sywrwText.setVisibility(View.GONE);
			holder.xjlText.setVisibility(View.GONE);
			holder.gslText.setVisibility(View.VISIBLE);
			holder.ehlText.setVisibility(View.GONE);
		} else if(columnType == 3) {
			holder.sywrwText.setVisibility(View.GONE);
			holder.xjlText.setVisibility(View.GONE);
			holder.gslText.setVisibility(View.GONE);
			holder.ehlText.setVisibility(View.VISIBLE);
		}

        // Rank is derived from the position, so position 0 shows "1"; the list order is therefore
        // taken as the ranking order.
        holder.rankText.setText((position + 1) + "");
		holder.cqText.setText(rank.getArea());
        holder.nameText.setText(rank.getNameStr());
        holder.valueText.setText(rank.getValueStr());

		// Only the sywrw value passes through ValueFormatter; the other three columns show the raw
		// strings.
		holder.sywrwText.setText(ValueFormatter.getStatLabel(rank.getSywrw()));
		holder.xjlText.setText(rank.getXjl());
		holder.gslText.setText(rank.getGsl());
		holder.ehlText.setText(rank.getEhl());

        // An online state of 0 replaces the value with "NA" and the offline background; any other
        // state picks the background from the entry's level.
        if (rank.getOnLineState() == 0) {
        	holder.valueText.setText("NA");
            holder.valueText.setBackgroundResource(R.drawable.btn_offline);
        } else {       	
            holder.valueText.setText(rank.getValueStr());
            holder.valueText.setBackgroundResource(AirQualityResources.getBgPollutantDrawableByLevel(rank.getLevel()));
        }
        
        // A new listener is attached on every bind so that a recycled view opens the entry now
        // bound to it, captured through the final rank.
        convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, ShowZdDetailActivity.class);
		        Bundle mBundle = new Bundle();
		        // The detail screen receives a ZhanDianDetail built from six fields of the entry,
		        // stored under "entity_key".
		        ZhanDianDetail zd = new ZhanDianDetail(rank.getCode(), rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(), rank.getAreaType());
		        mBundle.putSerializable("entity_key", zd);
		        intent.putExtras(mBundle);
				activity.startActivity(intent);
				// The transition override only applies when called right after startActivity.
				activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}
        });
        
        return convertView;
	}

	/**
	 * Clears and refills the internal list, so later changes to the caller's list do not reach the
	 * adapter; it does not notify observers itself.
	 */
	public void setRanks(List<RankCommon> ranks) {
		if(this.ranks == null) {
			this.ranks = new ArrayList<RankCommon>();
		}
		this.ranks.clear();
		this.ranks.addAll(ranks);
	}

	@Override
	public RankCommon getItem(int position) {
		if(ranks == null) {
			return null;
		}
		return ranks.get(position);
	}

	public void setColumnType(int columnType) {
		this.columnType = columnType;
		// Forces visible rows to re-bind so the newly chosen column appears at once.
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they are not stable across data changes.
		return position;
	}
	
	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	private static class DlRankHolder {
		private LinearLayout rowLayout;
		private TextView rankText;
		private TextView cqText;
		private TextView nameText;
		private TextView valueText;

		private TextView sywrwText;
		private TextView xjlText;
		private TextView gslText;
		private TextView ehlText;
	}
}
