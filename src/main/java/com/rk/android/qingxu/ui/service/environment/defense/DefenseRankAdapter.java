/*
 * Binds one ranking row per DefenseBean for a SelectableListAdapter, reusing row views through a
 * ViewHolder kept in each view's tag. The row index decides the rank label and background, and
 * indicatorType decides which bean fields fill the two value columns and the change ratio. Callers
 * set indicatorType with setIndicatorType; every bind reads it again, so rows show the chosen
 * columns the next time they are drawn. The ratio string drives both the unsigned ratio text and
 * an up, down or hidden arrow.
 */
package com.rk.android.qingxu.ui.service.environment.defense;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.SelectableListAdapter;
import com.rk.android.qingxu.util.AirQualityResources;

import java.util.List;

public class DefenseRankAdapter extends SelectableListAdapter {

	/**
	 * Used both to inflate rows and to resolve colors from resources.
	 */
	private Activity activity4;
	/**
	 * Any value other than the two handled below leaves the value columns as the recycled view
	 * last had them, with an empty ratio and a hidden arrow.
	 */
	private String indicatorType;

	public DefenseRankAdapter(Activity activity,List<DefenseBean> data) {
		super(activity, data);
		activity4=activity;
	}
	
	public void setIndicatorType(String type){
		indicatorType=type;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the root's layout_ attributes are not applied
			// against the list.
			convertView = LayoutInflater.from(activity4).inflate(
					R.layout.defense_rank_item, null);
			holder.layout=(LinearLayout)convertView.findViewById(R.id.linear);
			holder.rankText = (TextView) convertView.findViewById(R.id.tvPaiMing);
			holder.cityText = (TextView) convertView.findViewById(R.id.tvQx);
			holder.value1Text = (TextView) convertView.findViewById(R.id.tvValue1);
			holder.value2Text = (TextView) convertView.findViewById(R.id.tvValue2);
			holder.ratioText = (TextView) convertView.findViewById(R.id.tvRatio);
			holder.ratioIcon = (ImageView) convertView.findViewById(R.id.ivRatio);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DefenseBean data = (DefenseBean) getItem(position);
		
		if (data == null) {
			return null;
		}
		// Row 0 shows the bean's own position text on the highlight color; other rows show their
		// list index, so index 3 reads "3".
		if(position==0){
			holder.rankText.setText(data.getPosition());
			holder.layout.setBackgroundColor(activity4.getResources().getColor(R.color.color_sort));
		}else{ 
			holder.rankText.setText(String.valueOf(position));
			// A row whose city code equals the 140121 literal gets the same highlight as row 0;
			// other rows alternate, so index 2 gets bg2 and index 3 gets bg1.
			if("140121".equals(data.getCityCode())){
				holder.layout.setBackgroundColor(activity4.getResources().getColor(R.color.color_sort));
			}else{
				if(position%2==0){
					holder.layout.setBackgroundColor(activity4.getResources().getColor(R.color.color_pm_item_bg2));
				}else{
					holder.layout.setBackgroundColor(activity4.getResources().getColor(R.color.color_pm_item_bg1));
				}
			}
			
		}
		
		holder.cityText.setText(data.getCityName());//名称
		String ratio="";
		
		if("a34004".equals(indicatorType)){//PM2.5
			ratio=data.getCurrentPM25Dif();
			holder.value1Text.setText(data.getTargetPM25());
			holder.value1Text.setTextColor(activity4.getResources().getColor(R.color.white));
			// A non-empty target must parse as a float, and its truncated int picks the pollutant
			// background.
			if(!TextUtils.isEmpty(data.getTargetPM25()))
			holder.value1Text.setBackgroundResource(AirQualityResources.getBgPollutantDrawable((int) Float.parseFloat(data.getTargetPM25())));
			holder.value2Text.setTextColor(activity4.getResources().getColor(R.color.white));
			
			// The current value is shown truncated, so "35.8" reads "35"; when empty, text and
			// background are cleared so a recycled row does not keep its old badge.
			if(!TextUtils.isEmpty(data.getCurrentPM25())){
				holder.value2Text.setText(String.valueOf((int)Float.parseFloat(data.getCurrentPM25())));
				holder.value2Text.setBackgroundResource(AirQualityResources.getBgPollutantDrawable((int) Float.parseFloat(data.getCurrentPM25())));
			}else{
				holder.value2Text.setText("");
				holder.value2Text.setBackgroundColor(activity4.getResources().getColor(R.color.transparent));
			}
		}else if("day".equals(indicatorType)){//优良天数
			ratio=data.getCurrentAddDay();
			holder.value1Text.setText(data.getTargetDays());
			holder.value2Text.setText(data.getCurrentCountDay());
			holder.value1Text.setTextColor(activity4.getResources().getColor(R.color.common_font_color));
			holder.value1Text.setBackgroundColor(activity4.getResources().getColor(R.color.transparent));
			holder.value2Text.setTextColor(activity4.getResources().getColor(R.color.common_font_color));
			holder.value2Text.setBackgroundColor(activity4.getResources().getColor(R.color.transparent));
		}
		
		// Minus signs are dropped for display only; ratio keeps its sign for the arrow choice
		// below.
		holder.ratioText.setText(ratio.replace("-", ""));
		
		if(!TextUtils.isEmpty(ratio)){
			// "%" is removed before parsing, so "-12.5%" gives -12.5 and a down arrow. An empty
			// ratio hides the arrow.
			Float r=Float.parseFloat(ratio.replace("%", ""));
			if(r<0){
				holder.ratioIcon.setVisibility(View.VISIBLE);
				holder.ratioIcon.setBackgroundResource(R.drawable.icon_ratio_down);
			}else if(r==0){
				holder.ratioIcon.setVisibility(View.INVISIBLE);
			}else{
				holder.ratioIcon.setVisibility(View.VISIBLE);
				holder.ratioIcon.setBackgroundResource(R.drawable.icon_ratio_up);
			}
		}else{
			holder.ratioIcon.setVisibility(View.INVISIBLE);
		}
		
		
		return convertView;
	}

	/**
	 * Holds the row's child views after the single findViewById pass made on inflation.
	 */
	private class ViewHolder {
		private LinearLayout layout;
		private TextView rankText;// 排名

		private TextView cityText;// 城市名称

		private TextView value1Text;// 数值1
		
		private TextView value2Text;// 数值2
		private TextView ratioText;// 比例
		private ImageView ratioIcon;//上升或下降箭头
	}

	

}
