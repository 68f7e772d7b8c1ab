/*
 * Shows one monitoring station's readings: a strip of parameters, the value series of the selected
 * parameter, and a pie chart of six pollutant shares. onCreate reads the station from the intent
 * and sizes and styles the views. It then starts a list task and a chart task with the station
 * code and a handler, or, when offline, marks both loads done and sends message 6002 to the
 * handler. Static helpers that take the activity as an argument apply the results: updateParamList
 * fills paramList, showGxlChart fills or resets the chart, and selectParam moves the selection.
 * closeLoadingIfDone restores the title only after both done flags are set.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.chart.animation.Easing;
import com.rk.android.qingxu.chart.charts.PieChart;
import com.rk.android.qingxu.chart.components.Legend;
import com.rk.android.qingxu.chart.data.Entry;
import com.rk.android.qingxu.chart.data.PieData;
import com.rk.android.qingxu.chart.data.PieDataSet;
import com.rk.android.qingxu.chart.formatter.PercentFormatter;
import com.rk.android.qingxu.entity.ecological.GxlValue;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.WhjChartTask;
import com.rk.android.qingxu.request2.WhjListTask;
import com.rk.android.qingxu.ui.view.ParamInfoValueView;
import com.rk.android.qingxu.ui.view.ParamView;
import com.rk.android.qingxu.util.ViewAnimUtil;

import java.util.ArrayList;
import java.util.List;

public class WhjActivity extends RKBaseActivity implements View.OnClickListener {

	private TextView titleText;
	ProgressBar titleProgress;
	LinearLayout paramContainer;
	LinearLayout valueContainer;
	HorizontalScrollView scrollView;
	private LinearLayout gxlContainer;
	PieChart pieChart;
	TextView totalIndexText;
	TextView timeText;

	private Handler handler;
	private ZhanDianDetail station;
	/**
	 * Parameter rows are built from this list, and each ParamView receives its position here as an
	 * index, even when null entries are skipped.
	 */
	List<ParamInfo> paramList;
	/**
	 * Index into paramList of the parameter whose values are shown; reset to 0 on each new list.
	 */
	int selectedIndex;
	/**
	 * Both flags must be true before closeLoadingIfDone hides the progress bar; onCreate sets both
	 * false, or both true when offline.
	 */
	boolean gxlLoadDone;
	boolean paramsLoadDone;

	/**
	 * Sets the flag for the chart load and always returns true; markParamsLoadDone does the same
	 * for the list load.
	 */
	static boolean markGxlLoadDone(WhjActivity activity) {
		activity.gxlLoadDone = true;
		return true;
	}

	static boolean markParamsLoadDone(WhjActivity activity) {
		activity.paramsLoadDone = true;
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.whj);

		setupGestures();

		handler = new WhjHandler(this);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
		rlBack.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleProgress = (ProgressBar) findViewById(R.id.titleProgress);
		ProgressUtil.applyIndeterminateDrawable(this, titleProgress,
				R.drawable.frame_loading);
		paramContainer = (LinearLayout) findViewById(R.id.llParam);
		valueContainer = (LinearLayout) findViewById(R.id.llValueLine);
		scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
		gxlContainer = (LinearLayout) findViewById(R.id.llGxl);
		pieChart = (PieChart) findViewById(R.id.gxlPieChart);
		totalIndexText = (TextView) findViewById(R.id.tvZhzs);
		timeText = (TextView) findViewById(R.id.tvChartTime);

		LinearLayout llParamLayout = (LinearLayout) findViewById(R.id.llParamLayout);
		// The parameter area takes 40% of the screen height; a 1920 px screen gives (int)(1920 *
		// .4) = 768 px.
		int screenHeight = DeviceUtils.getScreenHeight(getApplicationContext());
		ViewGroup.LayoutParams params = llParamLayout.getLayoutParams();
		params.height = (int) (screenHeight * .4);
		llParamLayout.setLayoutParams(params);

		pieChart.setLogEnabled(false);
		// Slices show each value's share of the total rather than raw values, and PercentFormatter
		// in showGxlChart prints those shares.
		pieChart.setUsePercentValues(true);
		pieChart.setDescription("");
		pieChart.setExtraOffsets(5, 10, 5, 5);
		pieChart.setDragDecelerationFrictionCoef(0.95f);
		pieChart.setDrawCenterText(false);
		pieChart.setExtraOffsets(5, 5, 5, 5);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setHoleColor(getResources().getColor(R.color.common_title_color));
		pieChart.setTransparentCircleColor(getResources().getColor(R.color.common_title_color));
		pieChart.setTransparentCircleAlpha(110);
		// The translucent ring at radius 61 sits just outside the hole at 58, leaving a 3-unit
		// band drawn at alpha 110 in the title color.
		pieChart.setHoleRadius(58f);
		pieChart.setTransparentCircleRadius(61f);
		pieChart.setRotationAngle(0);
		pieChart.setRotationEnabled(true);
		pieChart.setHighlightPerTapEnabled(true);
		pieChart.setTouchEnabled(true);

		Intent intent = getIntent();
		if (intent == null) {
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}

		// The station arrives as a Serializable extra under entity_key; without it the activity
		// ends with an error toast before any load.
		station = (ZhanDianDetail) intent.getSerializableExtra("entity_key");

		if (station == null) {
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}

		refreshTitle();

		paramList = new ArrayList<ParamInfo>();
		selectedIndex = 0;
		paramsLoadDone = false;
		gxlLoadDone = false;

		// The loading text stays until closeLoadingIfDone calls refreshTitle.
		titleProgress.setVisibility(View.VISIBLE);
		titleText.setText(getString(R.string.str_loading_data));
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
			// Neither task runs offline, so both flags are set here to let closeLoadingIfDone pass
			// its check.
			gxlLoadDone = true;
			paramsLoadDone = true;
			if (handler != null) {
				Message message = new Message();
				message.what = 6002;
				handler.sendMessage(message);
			}
			return;
		}

		// Both tasks get the same station code and handler; each load has its own done flag.
		new WhjListTask(this, handler, station.getCode()).load();
		new WhjChartTask(this, handler, station.getCode()).load();
	}

	final void refreshTitle() {
		// Requires station to be non-null, which onCreate guarantees before any caller can reach
		// this.
		String showText = getString(R.string.str_whj) + " - " + station.getNameStr();
		titleText.setText(showText);
	}

	final void showParams() {
		// Every row is rebuilt, and each ParamView is given its list index and the current
		// selectedIndex so it can draw its own selected state.
		paramContainer.removeAllViews();
		if (paramList == null || paramList.size() == 0) {
			return;
		}

		for (int i = 0; i < paramList.size(); i++) {
			ParamInfo param = paramList.get(i);
			if (param == null) {
				continue;
			}

			ParamView pv = new ParamView(this, handler, param, i, selectedIndex);
			paramContainer.addView(pv);
		}
	}

	final void showParamValues() {
		valueContainer.removeAllViews();
		// An index at or past the list end, which includes any empty list, leaves the value area
		// empty.
		if (paramList == null || paramList.size() <= selectedIndex) {
			return;
		}

		ParamInfo param = paramList.get(selectedIndex);
		if (param == null || param.getList() == null || param.getList().size() == 0) {
			return;
		}

		for (int pv = 0; pv < param.getList().size(); pv++) {
			// Every view but the last gets true as its final argument: with three values, views 0
			// and 1 get true and view 2 gets false.
			if (pv == param.getList().size() - 1) {
				ParamInfoValueView valueView = new ParamInfoValueView(this, param.getList(), param.getCode(), param
						.getType(), pv, false);
				valueContainer.addView(valueView);
			} else {
				ParamInfoValueView valueView = new ParamInfoValueView(this, param.getList(), param.getCode(), param
						.getType(), pv, true);
				valueContainer.addView(valueView);
			}
		}

		// A Handler created on the current thread runs WhjScrollRunnable 300 ms later, after the
		// views just added have had time to lay out.
		new android.os.Handler().postDelayed(new WhjScrollRunnable(this), 300);
	}

	/**
	 * Used when there is no chart data: clears the time and the chart, restores the plain heading,
	 * and still shows the empty chart area.
	 */
	final void resetChart() {
		timeText.setText("");
		timeText.setVisibility(View.INVISIBLE);
		totalIndexText.setText("污染物贡献率");

		pieChart.clear();
		showChart();
	}

	final void showChart() {
		gxlContainer.setVisibility(View.VISIBLE);
		pieChart.setVisibility(View.VISIBLE);
		ViewAnimUtil.playEnterAnimation(pieChart);
	}

	@Override
	public final void finishWithSlideOut() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.rlBack:
			finishWithSlideOut();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finishWithSlideOut();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler = null;
	}

	// Hides the loading indicator once both requests have finished
	static void closeLoadingIfDone(WhjActivity activity) {
		if (!activity.gxlLoadDone || !activity.paramsLoadDone) {
			return;
		}
		activity.titleProgress.setVisibility(View.GONE);
		activity.refreshTitle();
	}

	/**
	 * A null or empty result keeps the previous list and views; the raw List is assumed to hold
	 * ParamInfo items, since addAll does not check.
	 */
	static void updateParamList(WhjActivity activity, List list) {
		if (list == null || list.size() == 0) {
			return;
		}

		if (activity.paramList == null) {
			activity.paramList = new ArrayList<ParamInfo>();
		}
		activity.paramList.clear();
		activity.paramList.addAll(list);
		// The selection returns to the first parameter because the old index may not exist in the
		// new list.
		activity.selectedIndex = 0;
		activity.showParams();
		activity.showParamValues();
	}

	@SuppressWarnings("deprecation")
	static void showGxlChart(WhjActivity activity, GxlValue value) {
		// A null value or an empty total index resets the chart instead of drawing partial data.
		if (value == null || TextUtils.isEmpty(value.getTotal_index())) {
			activity.resetChart();
			return;
		}

		// Colors, labels and entries are parallel lists: slot i of each describes the same
		// pollutant, and an entry's second argument is its x index from 0 to 5.
		List<Integer> colors = new ArrayList<Integer>();
		colors.add(activity.getResources().getColor(R.color.color_chart_1));
		colors.add(activity.getResources().getColor(R.color.color_chart_2));
		colors.add(activity.getResources().getColor(R.color.color_chart_3));
		colors.add(activity.getResources().getColor(R.color.color_chart_4));
		colors.add(activity.getResources().getColor(R.color.color_chart_5));
		colors.add(activity.getResources().getColor(R.color.color_chart_6));

		List<String> xVals = new ArrayList<String>();
		xVals.add("PM2.5");
		xVals.add("SO\u2082");
		xVals.add("NO\u2082");
		xVals.add("CO");
		xVals.add("O\u2083");
		xVals.add("PM10");

		List<Entry> yVals = new ArrayList<Entry>();
		yVals.add(new Entry(value.getPm25Gxl(), 0));
		yVals.add(new Entry(value.getSO2Gxl(), 1));
		yVals.add(new Entry(value.getNO2Gxl(), 2));
		yVals.add(new Entry(value.getCOGxl(), 3));
		yVals.add(new Entry(value.getO3Gxl(), 4));
		yVals.add(new Entry(value.getPM10Gxl(), 5));

		PieDataSet dataSet = new PieDataSet(yVals, "贡献率");
		dataSet.setColors(colors);
		dataSet.setValueLineColor(activity.getResources().getColor(R.color.white));
		dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

		PieData data = new PieData(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.m();
		data.setValueTextColor(activity.getResources().getColor(R.color.white));
		activity.pieChart.setData(data);
		// Clearing the highlight drops any slice tapped on earlier data before the redraw.
		activity.pieChart.clearHighlight();
		activity.pieChart.invalidate();
		// Slices animate in over 1400 ms with an ease-in-out curve.
		activity.pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

		Legend legend = activity.pieChart.getLegend();
		legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
		legend.t();

		// The heading now carries the total index, replacing the plain text that resetChart sets.
		activity.totalIndexText.setText("污染物贡献率（综合指数：" + value.getTotal_index() + "）");
		activity.timeText.setText(value.getFormatTime());
		activity.timeText.setVisibility(View.VISIBLE);
		activity.showChart();
	}

	static void selectParam(WhjActivity activity, int index) {
		// Selecting the current parameter again does nothing; otherwise every row's state is
		// updated and the value area is rebuilt.
		if (activity.selectedIndex == index) {
			return;
		}

		activity.selectedIndex = index;
		if (activity.paramContainer.getChildCount() > 0) {
			// Null entries have no row, so the child position advances only for non-null params.
			for (int i = 0, c = 0; i < activity.paramList.size() && c < activity.paramContainer.getChildCount(); i++) {
				if (activity.paramList.get(i) == null) {
					continue;
				}
				ParamView pv = (ParamView) activity.paramContainer.getChildAt(c++);
				if (pv != null) {
					pv.setSelect(i == activity.selectedIndex);
				}
			}
		}
		activity.showParamValues();
	}

}
