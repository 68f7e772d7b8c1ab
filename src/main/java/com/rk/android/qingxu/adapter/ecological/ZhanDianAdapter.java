/*
 * Lists monitoring stations with name, time, AQI value and level text, wind reading and a
 * background chosen from the PM2.5 value, and opens a station's detail screen on tap. Two row
 * layouts exist, one for stations of type 3 and one for all others; getItemViewType reports which
 * applies so the list recycles rows only within the same layout, and getView inflates and fills
 * the matching one. Rows keep their child views in a holder stored in the view's tag.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;
import com.rk.android.qingxu.util.AirQualityResources;

import java.util.ArrayList;
import java.util.List;

public class ZhanDianAdapter extends BaseAdapter{
	private Activity activity;
	private List<ZhanDianDetail> items;
	
	public ZhanDianAdapter(Activity activity,List<ZhanDianDetail> items){
		this.activity = activity;
		setItems(items);
	}
	@Override
	public int getCount() {
		if(items == null ){
			return 0;
		}
		return items.size();
	}

	@Override
	public ZhanDianDetail getItem(int position) {
		if(items == null ){
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay in step with getItemViewType, which returns only 0 or 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		ZhanDianDetail item = getItem(position);
		// Type 3 maps to view type 1 and anything else, including a missing item, to 0; for
		// example a type 2 station shares the standard layout.
		return (item != null && item.getType() == 3) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ZhanDianDetail item = getItem(position);
		if(item == null){
			return null;
		}
		ZhanDianViewHolder holder = null;
		if(convertView == null ){
			// The layout chosen here matches getItemViewType, so a recycled convertView came from
			// the same layout and holds the same child ids.
			if(item.getType() == 3 ){
				convertView = LayoutInflater.from(activity).inflate(R.layout.bzzd_item_jyzd, null);
			}else{
				convertView = LayoutInflater.from(activity).inflate(R.layout.bzzd_item, null);
			}
			holder = new ZhanDianViewHolder();
			holder.nameText =  (TextView)convertView.findViewById(R.id.tvName);
			holder.timeText =  (TextView)convertView.findViewById(R.id.tvTime);
			holder.pm25Text =  (TextView)convertView.findViewById(R.id.tvPm25);
			holder.windText =  (TextView)convertView.findViewById(R.id.tvWind);
			holder.valueDesText =  (TextView)convertView.findViewById(R.id.tvValueDes);
			holder.windIcon =  (ImageView)convertView.findViewById(R.id.ivWind);
			holder.itemLayout =  (LinearLayout)convertView.findViewById(R.id.llItem);

			convertView.setTag(holder);
		}else{
			holder = (ZhanDianViewHolder)convertView.getTag();
		}

		holder.nameText.setText(item.getNameStr());

		// State 0 means offline: every value shows NA, the time is hidden and the offline
		// background is used; any other state reads the pollutant readings.
		if(item.getOnLineState() == 0){//离线
			holder.timeText.setVisibility(View.GONE);
			holder.pm25Text.setText("NA");
			holder.valueDesText.setText("NA");
			holder.windText.setText("NA");
			holder.windIcon.setImageResource(R.drawable.wind_small);
			holder.itemLayout.setBackgroundResource(R.drawable.zd_item_offline);
		}else{//在线
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(item.getFormatTime());
			holder.pm25Text.setText(item.getWuRanWu().getAqi());
			holder.valueDesText.setText(item.getWuRanWu().getAqiLevelDesc());
			holder.windText.setText(item.getWuRanWu().getFlFx());
			holder.windIcon.setImageResource(item.getWuRanWu().getWindDrawableRes());
			holder.itemLayout.setBackgroundResource(AirQualityResources.getZdItemDrawable(item.getWuRanWu().getPm25()));
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity targetAtivity = null;
				// When this activity runs inside a parent activity, the detail screen is started
				// from the parent instead, and the transition animation is applied there.
				if(activity.getParent()!=null){
					targetAtivity = activity.getParent();
				}else{
					targetAtivity = activity;
				}
				Intent intent = new Intent();
				intent.setClass(targetAtivity, ShowZdDetailActivity.class);
				Bundle bundle = new Bundle();
				// The whole station object goes into the intent under entity_key, so
				// ZhanDianDetail has to be Serializable.
				bundle.putSerializable("entity_key", item);
				intent.putExtras(bundle);
				targetAtivity.startActivity(intent);
				targetAtivity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}	
		});
		return convertView;
	}

	private static class ZhanDianViewHolder {
		private LinearLayout itemLayout;				//列表行
		private TextView nameText;						//站点名称
		private TextView timeText;						//监测时间
		private TextView pm25Text;						//AQI数值
		private TextView valueDesText;					//AQI状态（轻度污染）
		private TextView windText;						//风力风向
		private ImageView windIcon;						//风向图标
	}

	/**
	 * Copies into the adapter's own list without notifying observers; a null argument makes addAll
	 * throw.
	 */
	public void setItems(List<ZhanDianDetail> items) {
		if(this.items == null){
			this.items = new ArrayList<ZhanDianDetail>();
		}
		this.items.clear();
		this.items.addAll(items);
	}
}
