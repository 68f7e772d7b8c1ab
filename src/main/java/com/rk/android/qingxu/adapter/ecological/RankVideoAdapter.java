/*
 * Binds ranking entries to rows showing rank, name, district and a level-coloured value badge,
 * each with a video button. Tapping the button opens a video list for the entry's coordinates.
 * getView recycles rows through a holder stored in the view tag. The districtType passed to the
 * constructor or setRanks decides whether the district column is hidden. setRanks copies the given
 * entries into the adapter's own list and refreshes the view.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.ui.service.unifiedvideo.VideoListActivity;
import com.rk.android.qingxu.util.AirQualityResources;

import java.util.ArrayList;
import java.util.List;

public class RankVideoAdapter extends BaseAdapter {

	private Activity activity;
	private List<RankCommon> ranks;
	/**
	 * When it is "yc" or "yccq", the district column is hidden.
	 */
	private String districtType;

	public RankVideoAdapter(Activity context, List<RankCommon> ranks, String districtType) {
        this.activity = context;
		this.districtType = districtType;
        setRanks(ranks, districtType);
    }

	@Override
	public int getCount() {
		if(ranks == null) {
			return 0;
		}
		return ranks.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RankCommon rank = getItem(position);
		if(rank == null) {
			return  null;
		}
		
		VideoRankHolder holder = null;
        if (convertView == null) {
            // The row layout is the same for every district type; only visibility differs
            // afterwards.
            convertView = LayoutInflater.from(activity).inflate(R.layout.rank_new_item, null);
            holder = new VideoRankHolder();
            
            holder.rankText = (TextView) convertView.findViewById(R.id.tvPaiMing);
            holder.nameText = (TextView)convertView.findViewById(R.id.tvName);
            holder.valueText = (TextView)convertView.findViewById(R.id.tvValue);
            holder.districtText = (TextView) convertView.findViewById(R.id.tvDistrict);
			holder.rankLayout = (LinearLayout) convertView.findViewById(R.id.llRank);
			holder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.rlVideo);

            convertView.setTag(holder);
        } else {
            holder = (VideoRankHolder) convertView.getTag();
        }

		// Both known types hide the district; no branch here sets it back to visible, so it keeps
		// whatever visibility the row already has for any other value.
		if("yc".equals(districtType)) {
			holder.districtText.setVisibility(View.GONE);
		} else if("yccq".equals(districtType)) {
			holder.districtText.setVisibility(View.GONE);
		}

        // Even positions get bg2 and odd positions bg1, reapplied on every bind because rows are
        // recycled.
        if(position%2==0){
			holder.rankLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
		}else {
			holder.rankLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
		}
        holder.nameText.setText(rank.getNameStr());
        // Position 0 is shown as rank "1", so list order is the ranking order.
        holder.rankText.setText("" + (position+1));
		holder.districtText.setText(rank.getArea());

        // An online state of 0 shows "NA" on the offline background; otherwise the value's
        // background comes from its level.
        if (rank.getOnLineState() == 0) {
        	holder.valueText.setText("NA");
            holder.valueText.setBackgroundResource(R.drawable.btn_offline);
        } else {       	
            holder.valueText.setText(rank.getValueStr());           
            holder.valueText.setBackgroundResource(AirQualityResources.getBgPollutantDrawableByLevel(rank.getLevel()));
        }
        
		// The video button is made visible on every row, whatever the entry's state.
		holder.videoLayout.setVisibility(View.VISIBLE);
		holder.videoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, VideoListActivity.class);
				// Coordinates are passed as strings built by concatenation, under the "longitude"
				// and "latitude" keys.
				intent.putExtra("longitude", rank.getLongitude() + "");
				intent.putExtra("latitude", rank.getLatitude() + "");
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}
		});
        
        return convertView;
	}

	/**
	 * A null list is ignored, keeping the previous entries and the previous districtType;
	 * otherwise the entries are copied and rows re-bind.
	 */
	public void setRanks(List<RankCommon> ranks, String districtType) {
		if(this.ranks == null) {
			this.ranks = new ArrayList<RankCommon>();
		}
		if(ranks == null) {
			return;
		}
		this.ranks.clear();
		this.ranks.addAll(ranks);
		this.districtType = districtType;
		notifyDataSetChanged();
	}

	@Override
	public RankCommon getItem(int position) {
		if(ranks == null) {
			return null;
		}
		return ranks.get(position);
	}

	public List<RankCommon> getRanks() {
		// Returns the adapter's own list, so changes made through it show up without a
		// notifyDataSetChanged call until the next redraw.
		return ranks;
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions and change whenever the list is replaced.
		return position;
	}
	
	private static class VideoRankHolder {
		private TextView rankText;
		private TextView nameText;
		private TextView valueText;
		private TextView districtText;
		private LinearLayout rankLayout;
		private RelativeLayout videoLayout;
	}
}
