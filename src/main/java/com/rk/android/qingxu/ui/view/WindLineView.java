/*
 * Builds one column of the hourly wind chart. It inflates the wind_line layout and sizes the
 * WindValueLineView child from the screen height. It passes that child the whole detail list and
 * this column's index, then fills direction, speed and time text for the entry at that index.
 * showDivider chooses whether the divider is visible.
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

import java.util.List;

public class WindLineView extends LinearLayout {

	private Activity activity;
	private List<ZhanDianDetail> details;
	private int index;
	private boolean showDivider;
	
	private View divider;
	private TextView windView;
	private TextView speedView;
	private TextView hourView;
	
	private WindValueLineView lineView;
	
	public WindLineView(Context context) {
		super(context);		
	}
	
	public WindLineView(Activity activity, List<ZhanDianDetail> details, int index, boolean showDivider) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.details = details;
		this.index = index;
		this.showDivider = showDivider;
		
		View view = LayoutInflater.from(this.activity).inflate(R.layout.wind_line, this, true);
		
		divider = view.findViewById(R.id.dividerView);
		windView = (TextView)view.findViewById(R.id.tvWind);
		speedView = (TextView)view.findViewById(R.id.tvSpeed);
		hourView = (TextView)view.findViewById(R.id.tvHour);
		lineView = (WindValueLineView)view.findViewById(R.id.lineView);
		
		// With no data the layout stays inflated but unfilled, and the line view gets no data, so
		// its onDraw draws nothing.
		if (this.details == null || this.details.size() == 0) {
			return;
		}
		
		// A third of the screen height is the range the wind values are scaled into. The extra 60
		// pixels leave room for the 30-pixel offset the line view adds to every y.
		int height = DeviceUtils.getScreenHeight(this.activity) / 3;		
		ViewGroup.LayoutParams lineParams = lineView.getLayoutParams();
		lineParams.height = height + 60;
		lineView.setLayoutParams(lineParams);
		
		// Uses the width from the layout parameters, not a measured width, as the column width.
		lineView.setData(this.details, this.index, height, lineParams.width);
		
		if (this.showDivider) {
			divider.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the divider's space, so columns with and without it stay aligned.
			divider.setVisibility(View.INVISIBLE);
		}		
		
		// index must be a valid position in details.
		windView.setText(this.details.get(this.index).getWuRanWu().getWindDirStr());
		speedView.setText(this.details.get(this.index).getWuRanWu().getWindSpeedStr());
		hourView.setText(this.details.get(this.index).getFormatTimeSimple());
		
	}
	
}
