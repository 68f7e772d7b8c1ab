/*
 * Shows pollutant statistics for one station as a list of parameter views, a scrolling value line
 * for the selected parameter, and a column chart. setup inflates the layout and starts
 * requestData, which runs tasks whose results come back through the view's own handler. In
 * single-day mode the tbfx chart shows per-hour item values; otherwise the fztj chart shows one
 * value per hour for the month. Three load flags, reset by each request, decide when
 * notifyIfAllLoaded posts 10025 to the caller's result handler; 10024 is posted when a request
 * starts.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hellocharts.gesture.ZoomType;
import com.hellocharts.model.Viewport;
import com.hellocharts.view.ColumnChartView;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatisticsYYView extends LinearLayout {
	LinearLayout paramLayout;
	LinearLayout valueLine;
	HorizontalScrollView scrollView;

	private LinearLayout tbfxLayout; // 同比分析
	LinearLayout tbfxContainer;
	ColumnChartView tbfxChart;
	TextView tbfxTime1;
	TextView tbfxTime2;

	private RelativeLayout fztjLayout;
	TextView fztjTime;
	LinearLayout fztjContainer;
	ColumnChartView fztjChart;
	private TextView chartTime1;
	private TextView chartTime2;

	private Handler handler;

	private Activity activity;
	Handler resultHandler;
	private ZhanDianDetailYY detail;
	private String date;
	/**
	 * Chooses the mode: true queries one day with type "1" and the tbfx chart, false queries a
	 * month with type "2" and the fztj chart.
	 */
	boolean singleDay;
	List<ParamInfoYY> paramInfos;

	/**
	 * Index into paramInfos, counting null entries, of the parameter whose values fill valueLine;
	 * reset to 0 whenever a new list arrives.
	 */
	int selectedIndex;

	/**
	 * Set false together at the start of each request; notifyIfAllLoaded only reports once
	 * paramsLoaded and the flag for the current mode are true.
	 */
	boolean paramsLoaded;
	boolean dayDataLoaded;
	boolean monthDataLoaded;
	private boolean initialized;

	public StatisticsYYView(Context context) {
		super(context);
	}

	public StatisticsYYView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only the first call has any effect, so the activity, handler, station and mode cannot be
	 * swapped later; setDate is the way to reload. No request runs when detail is null.
	 */
	public final void setup(Activity activity, Handler resultHandler, ZhanDianDetailYY detail, String date, boolean singleDay) {
		if (initialized) {
			return;
		}
		initialized = true;
		this.activity = activity;
		this.resultHandler = resultHandler;
		this.detail = detail;
		this.date = date;
		this.singleDay = singleDay;
		// Created before any task starts, because the tasks post their results to this handler.
		handler = new StatisticsYYViewHandler(this);

		View v = LayoutInflater.from(this.activity).inflate(R.layout.statistics_yy_view, this, true);
		paramLayout = (LinearLayout) v.findViewById(R.id.llParam);
		valueLine = (LinearLayout) v.findViewById(R.id.llValueLine);
		scrollView = (HorizontalScrollView) v.findViewById(R.id.scrollView);
		tbfxLayout = (LinearLayout) v.findViewById(R.id.rlTbfx);
		tbfxContainer = (LinearLayout) v.findViewById(R.id.llTbfx);
		tbfxChart = (ColumnChartView) v.findViewById(R.id.tbfxChart);
		tbfxTime1 = (TextView) v.findViewById(R.id.tvTbfxTime1);
		tbfxTime2 = (TextView) v.findViewById(R.id.tvTbfxTime2);
		fztjLayout = (RelativeLayout) v.findViewById(R.id.rlFztj);
		fztjTime = (TextView) v.findViewById(R.id.tvFztjTime);
		fztjContainer = (LinearLayout) v.findViewById(R.id.llFztj);
		fztjChart = (ColumnChartView) v.findViewById(R.id.fztjChart);
		chartTime1 = (TextView) findViewById(R.id.tvChartTime1);
		chartTime2 = (TextView) findViewById(R.id.tvChartTime2);

		// The parameter area and both chart panels are each sized to 40% of the screen height, so
		// on a 2000 px screen each is 800 px tall.
		LinearLayout paramContainer = (LinearLayout) v.findViewById(R.id.llParamLayout);
		ViewGroup.LayoutParams params = paramContainer.getLayoutParams();
		params.height = (int) (DeviceUtils.getScreenHeight(this.activity) * 0.4);
		paramContainer.setLayoutParams(params);
		params = tbfxLayout.getLayoutParams();
		params.height = (int) (DeviceUtils.getScreenHeight(this.activity) * 0.4);
		tbfxLayout.setLayoutParams(params);
		fztjLayout.setLayoutParams(params);
		paramInfos = new ArrayList<ParamInfoYY>();
		selectedIndex = 0;
		// Picks which chart container is visible at start from the mode.
		if (this.singleDay) {
			tbfxContainer.setVisibility(View.VISIBLE);
			fztjContainer.setVisibility(View.GONE);
		} else {
			tbfxContainer.setVisibility(View.GONE);
			fztjContainer.setVisibility(View.VISIBLE);
		}
		if (detail != null) {
			requestData();
		}
	}

	private void requestData() {
		// The caller is told a load has begun before any check, so even the offline path below
		// still posts 10024.
		if (resultHandler != null) {
			Message msg = new Message();
			msg.what = 10024;
			resultHandler.sendMessage(msg);
		}

		dayDataLoaded = false;
		monthDataLoaded = false;
		paramsLoaded = false;
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed));
			// Without a network, all flags are marked loaded and 6002 goes to this view's handler
			// instead of starting any task.
			dayDataLoaded = true;
			monthDataLoaded = true;
			paramsLoaded = true;
			if (handler != null) {
				Message msg = new Message();
				msg.what = 6002;
				handler.sendMessage(msg);
			}
			return;
		}
		if (singleDay) {
			// date is expected as yyyy-MM-dd here; removing the dashes and adding 000000 and
			// 235959 gives a 14-digit start and end stamp for that day.
			String startTime = date.replaceAll("-", "") + "000000";
			String endTime = date.replaceAll("-", "") + "235959";
			Log.e("StatisticsView", "startTime:" + startTime + "endTime:" + endTime);
			// Two requests run in parallel and both answer through handler; their order of arrival
			// is not fixed.
			StationYYDataTask task = new StationYYDataTask(activity, handler, this.detail.getEntDeviceView().getMn(), "1", startTime, endTime);
			task.requestStationYYData();

			HourDataCompareTask hourTask = new HourDataCompareTask(activity, handler, detail.getEntDeviceView().getMn(), date);
			hourTask.requestHourDataCompare();
			return;
		}
		// In month mode date is expected as yyyy-MM; the start stamp becomes yyyyMM01000000.
		String startTime = date.replaceAll("-", "") + "01000000";
		String[] dates = date.split("-");
		int month = DateUtils.getDaysInMonth(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]));
		// The end stamp appends the day count from DateUtils and 000000 to the yyyyMM digits.
		String endTime = date.replaceAll("-", "") + month + "000000";
		StationYYDataTask task = new StationYYDataTask(activity, handler, detail.getEntDeviceView().getMn(), "2", startTime, endTime);
		task.requestStationYYData();
		HourHighValueCompareTask hourTask = new HourHighValueCompareTask(activity, handler, detail.getEntDeviceView().getMn(), date);
		hourTask.requestHourHighValueCompare();

	}

	/**
	 * Requires setup to have run, since the views used here are found there; it clears the shown
	 * parameters and values and hides both charts before requesting the new period.
	 */
	public final void setDate(String date) {
		this.date = date;
		paramLayout.removeAllViews();
		valueLine.removeAllViews();
		tbfxContainer.setVisibility(View.GONE);
		fztjContainer.setVisibility(View.GONE);
		requestData();
	}

	/**
	 * Adds one YYParamView per non-null entry, passing its list index and the current selection so
	 * each view can mark itself.
	 */
	final void fillParamViews() {
		paramLayout.removeAllViews();
		if (this.paramInfos == null || this.paramInfos.size() == 0) {
			return;
		}
		for (int i = 0; i < this.paramInfos.size(); i++) {
			ParamInfoYY info = this.paramInfos.get(i);
			if (info == null) {
				continue;
			}
			YYParamView view = new YYParamView(activity, handler, info, i, this.selectedIndex);
			paramLayout.addView(view);

		}
	}

	/**
	 * Rebuilds the value line from the selected parameter's data; an out-of-range index or an
	 * empty data list leaves it blank.
	 */
	final void fillValueLine() {
		valueLine.removeAllViews();
		if (paramInfos == null || paramInfos.size() <= selectedIndex) {
			return;
		}
		ParamInfoYY info = paramInfos.get(selectedIndex);
		if (info == null || info.getDataList() == null || info.getDataList().size() == 0) {
			return;
		}
		// The parameter coded a01007 uses WindLineViewYY; every other code uses
		// ParamInfoValueViewYY with its sc code and type "3".
		if (info.getCode().equals("a01007")) {
			for (int i = 0; i < info.getDataList().size(); i++) {
				// Only the last item gets false as the flag, the others get true; the last
				// argument is true in month mode.
				if (i == info.getDataList().size() - 1) {
					valueLine.addView(new WindLineViewYY(activity, info.getDataList(), i, false, !this.singleDay));
				} else {
					valueLine.addView(new WindLineViewYY(activity, info.getDataList(), i, true, !this.singleDay));
				}
			}
			// The scroll task runs 300 ms later, after all items have been added to valueLine.
			Handler handler = new Handler();
			handler.postDelayed(new ScrollChartToEndTask(this), 300);
		} else {
			for (int i = 0; i < info.getDataList().size(); i++) {
				if (i == info.getDataList().size() - 1) {
					valueLine.addView(new ParamInfoValueViewYY(this.activity, info.getDataList(), info.getSc().getCode(), "3", i, false, !singleDay));
				} else {
					valueLine.addView(new ParamInfoValueViewYY(this.activity, info.getDataList(), info.getSc().getCode(), "3", i, true, !singleDay));
				}
			}
			Handler handler = new Handler();
			handler.postDelayed(new ScrollChartToEndDelayedTask(this), 300);
		}
	}

	// Tells the result handler once every request for the current mode has finished.
	void notifyIfAllLoaded() {
		if (singleDay) {
			if (!paramsLoaded || !dayDataLoaded) {
				return;
			}
		} else if (!paramsLoaded || !monthDataLoaded) {
			return;
		}
		if (resultHandler != null) {
			Message msg = new Message();
			msg.what = 10025;
			resultHandler.sendMessage(msg);
		}
	}

	/**
	 * A null or empty list is ignored and the previous parameters stay shown; otherwise the list
	 * replaces them and selection returns to the first entry.
	 */
	void setParamInfos(List<ParamInfoYY> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		if (paramInfos == null) {
			paramInfos = new ArrayList<ParamInfoYY>();
		}
		paramInfos.clear();
		paramInfos.addAll(list);
		selectedIndex = 0;
		fillParamViews();
		fillValueLine();
	}

	/**
	 * Needs at least two items in the first hour, since their times fill the two labels; if that
	 * or any float parse fails, the exception is caught and the chart is left as it was.
	 */
	void fillTbfxChart(List<YYHourDate> list) {
		if (list == null || list.size() <= 0) {
			return;
		}
		try {
			tbfxTime1.setText(((YYHourDateItem) list.get(0).getDataList().get(0)).getDataTime());
			tbfxTime2.setText(((YYHourDateItem) list.get(0).getDataList().get(1)).getDataTime());
			List<List<Float>> values = new ArrayList<List<Float>>();
			float maxValue = 0.0F;
			for (int i = 0; i < list.size(); i++) {
				List<Float> hourValues = new ArrayList<Float>();
				for (int j = 0; j < list.get(i).getDataList().size(); j++) {
					// Each hour's items become one group of columns, and the two colours below
					// cover the first two items of every group.
					float value = Float.parseFloat(((YYHourDateItem) list.get(i).getDataList().get(j)).getSignalValue());
					hourValues.add(Float.valueOf(value));
					if (value > maxValue) {
						maxValue = value;
					}
				}
				values.add(hourValues);
			}
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				labels.add(list.get(i).getHour() + "\u65f6");
			}
			// leave some room above the highest column
			float axisMax = maxValue + maxValue / 7.0F * 2.0F;
			// Labels and values are reversed together so each hour keeps its own columns while the
			// order of the incoming list is flipped.
			Collections.reverse(labels);
			Collections.reverse(values);
			List<Integer> colors = new ArrayList<Integer>();
			colors.add(Integer.valueOf(Color.parseColor("#1B77F0")));
			colors.add(Integer.valueOf(Color.parseColor("#FFA128")));
			List<Integer> axisValues = new ArrayList<Integer>();
			// One integer tick from 0 up to below axisMax: a top of 9 gives ticks 0 to 8, and a
			// peak of 0 gives no ticks.
			for (int i = 0; i < axisMax; i++) {
				axisValues.add(Integer.valueOf(i));
			}
			tbfxChart.setColumnChartData(ChartBuilder.buildChart(labels, values, axisValues, colors));
			// Automatic viewport calculation is turned off so the fixed range set below is the one
			// used, from 0 to axisMax upward and from -1 to the label count across.
			tbfxChart.setViewportCalculationEnabled(false);
			Viewport viewport = new Viewport(tbfxChart.getMaximumViewport());
			viewport.bottom = 0.0F;
			viewport.top = axisMax;
			viewport.left = -1.0F;
			viewport.right = labels.size();
			tbfxChart.setMaximumViewport(viewport);
			tbfxChart.setCurrentViewport(viewport);
			tbfxChart.setZoomType(ZoomType.HORIZONTAL);
			tbfxChart.setZoomEnabled(true);
			tbfxChart.setValueTouchEnabled(true);
			tbfxChart.setOnValueTouchListener(new ChartSelectLogListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One value per hour comes from getSize, drawn as a single blue column, and parse failures are
	 * not possible here, but any other exception is still caught.
	 */
	void fillFztjChart(List<YYHourDate> list) {
		if (list == null || list.size() <= 0) {
			return;
		}
		try {
			List<List<Float>> values = new ArrayList<List<Float>>();
			String peakHour = "";
			float maxValue = 0.0F;
			for (int i = 0; i < list.size(); i++) {
				List<Float> hourValues = new ArrayList<Float>();
				float value = list.get(i).getSize();
				hourValues.add(Float.valueOf(value));
				// The strict comparison keeps the first hour that reaches the peak; if every value
				// is 0 or less, peakHour stays empty and the time label is not changed.
				if (value > maxValue) {
					peakHour = list.get(i).getHour();
					maxValue = value;
				}
				values.add(hourValues);
			}
			if (!TextUtils.isEmpty(peakHour)) {
				fztjTime.setText("\u672c\u6708\u6d53\u5ea6\u6700\u9ad8\u65f6\u95f4\u70b9" + peakHour + ":00");
			}
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				labels.add(list.get(i).getHour() + "\u65f6");
			}
			// leave some room above the highest column
			float axisMax = maxValue + maxValue / 4.0F;
			Collections.reverse(labels);
			Collections.reverse(values);
			List<Integer> colors = new ArrayList<Integer>();
			colors.add(Integer.valueOf(Color.parseColor("#1B77F0")));
			List<Integer> axisValues = new ArrayList<Integer>();
			for (int i = 0; i < axisMax; i++) {
				axisValues.add(Integer.valueOf(i));
			}
			fztjChart.setColumnChartData(ChartBuilder.buildChart(labels, values, axisValues, colors));
			fztjChart.setViewportCalculationEnabled(false);
			Viewport viewport = new Viewport(fztjChart.getMaximumViewport());
			viewport.bottom = 0.0F;
			viewport.top = axisMax;
			viewport.left = -1.0F;
			viewport.right = labels.size();
			fztjChart.setMaximumViewport(viewport);
			fztjChart.setCurrentViewport(viewport);
			fztjChart.setZoomType(ZoomType.HORIZONTAL);
			fztjChart.setZoomEnabled(true);
			fztjChart.setValueTouchEnabled(true);
			fztjChart.setOnValueTouchListener(new ChartSelectLogListenerAlt(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Selecting the current index again does nothing; otherwise the selection mark moves and the
	 * value line is rebuilt.
	 */
	void selectParam(int index) {
		if (selectedIndex == index) {
			return;
		}
		selectedIndex = index;
		if (paramLayout.getChildCount() > 0) {
			// Starts before the first index so the first step of the loop below lands on index 0.
			int listIndex = -1;
			for (int i = 0; i < paramLayout.getChildCount(); i++) {
				// The cast relies on paramLayout holding only YYParamView children, as
				// fillParamViews adds them; each child is matched to its list index, skipping null
				// entries.
				do {
					listIndex++;
				} while (listIndex < paramInfos.size() && paramInfos.get(listIndex) == null);
				YYParamView child = (YYParamView) paramLayout.getChildAt(i);
				if (child != null) {
					child.setSelect(listIndex == selectedIndex);
				}
			}
		}
		fillValueLine();
	}

}
