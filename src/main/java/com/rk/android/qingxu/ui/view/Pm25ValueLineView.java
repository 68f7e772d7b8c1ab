/*
 * Builds one column of a PM2.5 trend strip for one reading in a station list. The column has a
 * colour block, the value, a short level text, the time, and a ValueLineView curve drawn from the
 * whole list. The five-argument constructor stores the list and index, inflates the layout, then
 * binds, so every child view exists before bindData touches it.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.util.AirQualityResources;

import java.util.List;

public class Pm25ValueLineView extends LinearLayout{
	private TextView valueText, valueDesText, hourText;//数值文字，说明文字 时间显示
	private View pm25View;//颜色块
	private ValueLineView lineView;//曲线图
	private View divider;

	private Activity activity;
	private List<ZhanDianDetail> stations;
	private int position;

	private boolean showDivider;
	private boolean weekFormat;

	/**
	 * Used alone, this leaves activity and stations null and never inflates the layout, so the
	 * view shows nothing.
	 */
	public Pm25ValueLineView(Context context) {
		super(context);
	}
	
	public Pm25ValueLineView(Activity activity, List<ZhanDianDetail> stations, int position, boolean showDivider) {
		this(activity,stations,position,showDivider,false);
	}

	public Pm25ValueLineView(Activity activity, List<ZhanDianDetail> stations, int position, boolean showDivider,boolean weekFormat) {
		// The superclass gets the application context, while inflation and colour lookups use the
		// stored activity.
		this(activity.getApplicationContext());
		this.activity = activity;
		this.stations = stations;
		this.position = position;
		this.showDivider = showDivider;
		this.weekFormat = weekFormat;
		initViews();
		bindData();
	}


	private void bindData() {
		// Null or empty input returns before any binding, leaving the layout's defaults; position
		// must be a valid index, or List.get throws.
		if(stations == null || stations.size() == 0)return;
		int pm25Color = AirQualityResources.getPm25LevelColor(activity, stations.get(position).getWuRanWu().getPm25());
		// Curve height is a third of the screen width, e.g. 1080 gives 360, and the view is laid
		// out 16 taller (376) than the height handed to setData.
		int lineHeight = DeviceUtils.getScreenWidth((Context) activity)/3;
		ViewGroup.LayoutParams lp = lineView.getLayoutParams();
		lp.height = lineHeight + 16;
		lineView.setLayoutParams(lp);
		lineView.setData(stations, position, lineHeight, lp.width);
		if(showDivider){
			divider.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the divider's space, so the last column has the
			// same width as the others.
			divider.setVisibility(View.INVISIBLE);
		}
		pm25View.setBackgroundColor(pm25Color);
		valueText.setText(stations.get(position).getWuRanWu().getPm25Str());
		valueDesText.setText(AirQualityResources.getAqiLevelShortText(stations.get(position).getWuRanWu().getPm25()));
		// weekFormat chooses between the week-style time text and the simple time text for the
		// same reading.
		if(weekFormat){
			hourText.setText(stations.get(position).getWeekFormatTime());
		}else{
			hourText.setText(stations.get(position).getFormatTimeSimple());
		}
	}

	private void initViews() {
		View v = LayoutInflater.from(activity).inflate(R.layout.pm25_line_value, this, true);
		divider = v.findViewById(R.id.dividerView);
		pm25View = v.findViewById(R.id.pm25View);
		valueText = (TextView) v.findViewById(R.id.tvValue);
		valueDesText = (TextView) v.findViewById(R.id.tvValueDes);
		hourText = (TextView) v.findViewById(R.id.tvHour);
		lineView = (ValueLineView) v.findViewById(R.id.lineView);
	}
}
