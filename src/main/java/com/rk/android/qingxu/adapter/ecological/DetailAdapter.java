/*
 * Binds station detail records to list rows. It picks one of two row layouts by record type and
 * colours each online row by its PM2.5 value. setDetails copies the caller's list into the
 * adapter's own list, which getCount, getItem, getItemViewType and getView all read. It sends no
 * change notification, so a caller replacing data must call notifyDataSetChanged itself. Each
 * click hands the row's record to ShowZdDetailClickListener.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点详情公共adapter
 * @FileName com.rk.android.qingxu.adapter.ecological.DetailAdapter.java
 */
public final class DetailAdapter extends BaseAdapter {

	Activity activity;
	
	/**
	 * Created and filled only by setDetails, which the constructor calls, so it is non-null from
	 * then on.
	 */
	private List<ZhanDianDetail> details;
	
	public DetailAdapter(Activity activity, List<ZhanDianDetail> details) {
		
		this.activity = activity;
		setDetails(details);
	}
	
	public final int getCount() {
		
		if(details == null)
			return 0;
		
		return details.size();
	}

	public final Object getItem(int position) {

		return getDetail(position);
	}
	
	private ZhanDianDetail getDetail(int position) {
		if(details == null)
			return null;
		
		return details.get(position);
	}

	public final long getItemId(int position) {
		
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		// Two layouts exist, so ListView keeps a separate recycle pool for each; this count must
		// match the distinct values getItemViewType returns.
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		ZhanDianDetail detail = getDetail(position);
		// Type 3 maps to view type 1 so that a recycled convertView always comes from the same
		// layout getView would inflate for that record.
		return (detail != null && detail.getType() == 3) ? 1 : 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		ZhanDianDetail detail = getDetail(position);
		if(detail == null)
			return null;
		
		DetailHolder holder;
		if(convertView == null) {
			if(detail.getType() == 3){
				convertView = LayoutInflater.from(activity).inflate(R.layout.bzzd_item_jyzd, null);
			}
			else{
				convertView = LayoutInflater.from(activity).inflate(R.layout.bzzd_item, null);	
			}
			// 填充控件
			holder = new DetailHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
			holder.pm25View = (TextView) convertView.findViewById(R.id.tvPm25);
			holder.windView = (TextView) convertView.findViewById(R.id.tvWind);
			holder.valueDesView = (TextView) convertView.findViewById(R.id.tvValueDes);
			holder.windImage = (ImageView) convertView.findViewById(R.id.ivWind);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llItem);
			convertView.setTag(holder);
		}
		else {
			holder = (DetailHolder) convertView.getTag();
		}
		
		// 设值
		holder.nameView.setText(detail.getNameStr());
		// Offline state 0 replaces every reading with "NA", hides the time and uses the offline
		// background; any other state counts as online and needs getWuRanWu to return a record.
		if(detail.getOnLineState() == 0){
			holder.timeView.setVisibility(View.GONE);
			holder.pm25View.setText("NA");
			holder.valueDesView.setText("NA");
			holder.windView.setText("NA");
			holder.windImage.setImageResource(R.drawable.wind_small);
			holder.itemLayout.setBackgroundResource(R.drawable.zd_item_offline);
		}
		else {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(detail.getFormatTime());
			holder.pm25View.setText(detail.getWuRanWu().getAqi());
			holder.valueDesView.setText(detail.getWuRanWu().getAqiLevelDesc());
			holder.windView.setText(detail.getWuRanWu().getFlFx());
			holder.windImage.setImageResource(detail.getWuRanWu().getWindDrawableRes());
			int pm25 = detail.getWuRanWu().getPm25();
			// Starts at the lowest band and moves up only when PM2.5 exceeds 35. For example, 80
			// fails the ≤75 test, passes 75 < 80 ≤ 115 and gets zd_item_qing, while 251 reaches
			// zd_item_yan.
			int bg = R.drawable.zd_item_you;
			if(pm25 > 35){
				if(35 < pm25 && pm25 <= 75)
					bg = R.drawable.zd_item_liang;
				else if(75 < pm25 && pm25 <= 115)
					bg = R.drawable.zd_item_qing;
				else if(115 < pm25 && pm25 <= 150)
					bg = R.drawable.zd_item_zhong;
				else if(150 < pm25 && pm25 <= 250)
					bg = R.drawable.zd_item_zong;
				else if(pm25 > 250)
					bg = R.drawable.zd_item_yan;
				
			}
			holder.itemLayout.setBackgroundResource(bg);
		}
		
		// 注册事件
		convertView.setOnClickListener(new ShowZdDetailClickListener(DetailAdapter.this, detail));
		
		return convertView;
	}

	public final void setDetails(List<ZhanDianDetail> details) {
		
		// The list is created once, then cleared and refilled in place; the caller's list is never
		// kept, and it must be non-null because addAll reads it.
		if(this.details == null)
			this.details = new ArrayList<ZhanDianDetail>();
		
		this.details.clear();
		this.details.addAll(details);
	}
	
	private static final class DetailHolder {
		
		private TextView nameView;
		private TextView timeView;
		private TextView pm25View;
		private TextView windView;
		private TextView valueDesView;
		private ImageView windImage;
		private LinearLayout itemLayout;
	}
}
