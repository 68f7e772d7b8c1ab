/*
 * Renders one reading from a list of ParamInfoValueYY as a row: a color block for its level, the
 * value text, a time label, a small line chart and an optional date divider. All the work happens
 * in the constructor, and the six-argument form passes weekMode as false. dataType steers both
 * where the color comes from and how the value is formatted. The whole list, together with the
 * index, is handed to ParamValueLineViewYY.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.List;

/**
 * 参数卡片中参数值的视图
 */
public class ParamInfoValueViewYY extends LinearLayout{
	private Activity activity; 
	//参数详细值数据集合
	private List<ParamInfoValueYY> infoList; 
	//待显示数据的参数编码
	private String paramCode; 
	//参数值下标
	private int index; 
	//是否显示日期分割线
	private boolean showDivider;
	//日期分割线视图
	private View dividerView;
	//左侧色块
	private View colorView;
	//参数值标签
	private TextView valueView;
	//时间标签
	private TextView hourView;
	//参数走势图视图
	private ParamValueLineViewYY lineView;
	/**
	 * Type code; "3" switches the color to the simple scale built from getLevel instead of
	 * getDisplayLevel.
	 */
	private String dataType;
	//是否是周期使用
	private boolean weekMode;
	/**
	 * 参数卡片中参数值的视图
	 * @param activity
	 * @param infoList 参数详细值数据集合
	 * @param paramCode 待显示数据的参数编码
	 * @param index 参数值下标
	 * @param showDivider 是否显示日期分割线
	 */
	public ParamInfoValueViewYY(Activity activity, List<ParamInfoValueYY> infoList, String paramCode,String dataType, int index, boolean showDivider) 
	{
		this(activity, infoList, paramCode, dataType,index, showDivider, false);
	}

	/**
	 * 参数卡片中参数值的视图
	 * @param activity
	 * @param infoList 参数详细值数据集合
	 * @param paramCode 待显示数据的参数编码
	 * @param index 参数值下标
	 * @param showDivider 是否显示日期分割线
	 * @param weekMode 是否是周期数据展示
	 */
	public ParamInfoValueViewYY(Activity activity, List<ParamInfoValueYY> infoList, String paramCode,String dataType, int index, boolean showDivider,boolean weekMode) 
	{
		// The view is created on the application context; inflation and color lookups use the
		// Activity.
		this(activity.getApplicationContext());
		this.activity = activity;
		this.infoList = infoList;
		this.paramCode = paramCode;
		this.dataType = dataType;
		this.index = index;
		this.showDivider = showDivider;
		this.weekMode = weekMode;
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		View v = inflater.inflate(R.layout.param_info_value_yy, this, true);
		dividerView = v.findViewById(R.id.dividerView);
		colorView = v.findViewById(R.id.colorView);
		valueView = (TextView) v.findViewById(R.id.tvValue);
		hourView = (TextView) v.findViewById(R.id.tvHour);
		lineView = (ParamValueLineViewYY) v.findViewById(R.id.lineView);
		
		// A null or empty list leaves the row as inflated.
		if(infoList == null || infoList.size()==0){
			
		}else{
			// index must lie within the list. Only readings whose flag is N are drawn; any other
			// reading returns with the row left blank.
			if(infoList.get(index)==null || !"N".equals(infoList.get(index).getFlag())){
				return;
			}
			int color;
			if(!TextUtils.isEmpty(dataType) && "3".equals(dataType)){
				// getLevel yields "0" for a missing level; a non-numeric level makes parseInt
				// throw.
				color = AirLevelUtil.getSimpleColorByLevel(this.activity, Integer.parseInt(infoList.get(index).getLevel()));
			}else{
				color = AirLevelUtil.getColorByLevel(this.activity, infoList.get(index).getDisplayLevel());
			}
			
			
			//计算合适的参数折线图尺寸
			int height = DeviceUtils.getScreenHeight(this.activity)/10;
			//给线图上下各加8个像素
			ViewGroup.LayoutParams p = lineView.getLayoutParams();
			// Example: a screen height of 1920 gives a chart height of 192 and a view height of
			// 208.
			p.height = height + 16;
			lineView.setLayoutParams(p);
			// The chart gets the height without the 16-pixel padding, plus whatever width the
			// layout params currently hold.
			lineView.setData(infoList, paramCode,dataType, index, height, p.width);
			// INVISIBLE keeps the space the divider takes, whereas GONE would remove it.
			if(showDivider)
				dividerView.setVisibility(VISIBLE);
			else
				dividerView.setVisibility(View.INVISIBLE);
			colorView.setBackgroundColor(color);
			// The value text comes from getDisplayValueStr with the same code and type. The next
			// line labels the row by MM-dd in week mode and by HH:mm otherwise.
			valueView.setText(infoList.get(index).getDisplayValueStr(paramCode, dataType));
			//显示每个小时的标签
			hourView.setText((weekMode)?infoList.get(index).getWeekDisplayTime() : infoList.get(index).getDisplayTime());
		}
	}

	/**
	 * Only calls super; the other constructors chain through it.
	 */
	public ParamInfoValueViewYY(Context context) {
		super(context);
	}

}
