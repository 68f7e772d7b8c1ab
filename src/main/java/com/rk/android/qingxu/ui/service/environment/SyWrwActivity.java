/*
 * Shows air quality for one monitoring station, passed in the launching Intent as a ZhanDianDetail
 * under "entity_key" along with an optional "other_key" string. initialize binds the views and
 * sets up the pie chart. It then either reports the lack of a network through the handler, or
 * starts a RankLoader and a SywrwChartRequest, giving both the handler and the station code.
 * showRankData fills the AQI header, the six pollutant rows and the scrolling row of extra
 * readings from a RankEntity, while showSywrwChart builds the pollutant share pie from a
 * SywrwValue. The title spinner stays until checkLoadFinished finds both loadedFlag and
 * connectFlag set.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DateUtils;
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
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.entity.ecological.SywrwValue;
import com.rk.android.qingxu.entity.ecological.ZdDetailsOtherDataComparator;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.RankLoader;
import com.rk.android.qingxu.request2.SywrwChartRequest;
import com.rk.android.qingxu.ui.view.OtherValueView;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.util.ViewAnimUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyWrwActivity extends RKBaseActivity implements View.OnClickListener{

	private TextView titleView;
	ProgressBar titleProgress;
	
	//污染源数据
	TextView aqiView,aqiDesView,publishTimeView;
	HorizontalScrollView otherValueScroll;
	LinearLayout otherValueLayout;
	//各项污染物
	LinearLayout pm25Layout,pm10Layout,so2Layout,no2Layout,coLayout,o3Layout;
	TextView pm25View,pm10View,so2View,no2View,coView,o3View;

	private LinearLayout sywrwLayout; 
	//污染源分担率
    PieChart pieChart;
    TextView chartTimeView;
	
	private Handler handler;
	
	private ZhanDianDetail zhanDianDetail;
	private String otherKey;
	
	/**
	 * Together with connectFlag, this gates checkLoadFinished. Both are reset to false before
	 * loading, and within this class they are set to true together only in the no-network branch
	 * of initialize.
	 */
	boolean loadedFlag;
	boolean connectFlag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.sywrw);
		
		setupGestures();
		initialize();
	}
	
	private void initialize(){

		// Created first because the no-network message and both loaders below all receive this
		// handler.
		handler = new SyWrwHandler(this);
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleProgress = (ProgressBar) findViewById(R.id.titleProgress);
		ProgressUtil.applyIndeterminateDrawable(this, titleProgress, R.drawable.frame_loading);
		//AQI
		aqiView = (TextView)findViewById(R.id.tvAqi);
		aqiDesView = (TextView)findViewById(R.id.tvAqiDes);
		publishTimeView = (TextView)findViewById(R.id.tvPublishTime);
		//各项污染
		pm25Layout = (LinearLayout)findViewById(R.id.lyPM25);
		pm10Layout = (LinearLayout)findViewById(R.id.lyPM10);
		so2Layout = (LinearLayout)findViewById(R.id.lySO2);
		no2Layout = (LinearLayout)findViewById(R.id.lyNO2);
		coLayout = (LinearLayout)findViewById(R.id.lyCO);
		o3Layout = (LinearLayout)findViewById(R.id.lyO3);
		pm25View = (TextView)findViewById(R.id.tvPM25);
		pm10View = (TextView)findViewById(R.id.tvPM10);
		so2View = (TextView)findViewById(R.id.tvSO2);
		no2View = (TextView)findViewById(R.id.tvNO2);
		coView = (TextView)findViewById(R.id.tvCO);
		o3View = (TextView)findViewById(R.id.tvO3);

		sywrwLayout = (LinearLayout)findViewById(R.id.llSywrw);
		chartTimeView = (TextView)findViewById(R.id.tvChartTime);
		pieChart = (PieChart)findViewById(R.id.pieChart);
		otherValueScroll = (HorizontalScrollView)findViewById(R.id.hsOtherValue);
		otherValueLayout = (LinearLayout)findViewById(R.id.llOtherValue);
		
		pieChart.setLogEnabled(false);
		pieChart.setUsePercentValues(true);
		pieChart.setDescription("");
		pieChart.setExtraOffsets(5, 10, 5, 5);
		pieChart.setDragDecelerationFrictionCoef(0.95f);

		pieChart.setDrawCenterText(false);
		pieChart.setExtraOffsets(5f, 5f, 5f, 5f);
		pieChart.setDrawHoleEnabled(true);
		// The hole and the transparent ring both use the title bar colour, and the hole radius of
		// 58 sits inside the ring radius of 61, leaving a narrow band drawn at alpha 110.
		pieChart.setHoleColor(getResources().getColor(R.color.common_title_color));
		pieChart
				.setTransparentCircleColor(getResources().getColor(R.color.common_title_color));
		pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setRotationAngle(0.f);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setTouchEnabled(true);
		
		zhanDianDetail = (ZhanDianDetail)getIntent().getSerializableExtra("entity_key");
        otherKey = getIntent().getStringExtra("other_key");

		// Without a station there is nothing to request, so a toast is shown and the activity
		// finishes before any flag is set or any request is started.
		if(zhanDianDetail == null){
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}
		// Shows the device's current time until showRankData overwrites it with the entity's data
		// time.
		publishTimeView.setText(DateUtils.getCurrentDateTimeMinute() + "发布");
		
		updateTitle();
		
		connectFlag = false;
		loadedFlag = false;
		
		// The title switches to a loading message with the spinner, and updateTitle restores the
		// station title once checkLoadFinished passes.
		titleProgress.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.str_loading_data));
        // With no network, both flags are set so the load counts as finished, and message 6002 is
        // posted instead of starting either request.
        if(!AndroidUtil.isNetworkAvailable()){
			ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
			connectFlag = true;
			loadedFlag = true;
			if(handler != null){
				Message msg = new Message();
				msg.what = 6002;
				handler.sendMessage(msg);
			}
			return;
		}
        // Station code "4" passes "2" as the last RankLoader argument, and every other code passes
        // an empty string. The share chart request that follows always runs with the same code and
        // key.
        if("4".equals(zhanDianDetail.getCode())){
        	new RankLoader(this,handler,zhanDianDetail.getCode(),otherKey,"2").load();
        }else{
        	new RankLoader(this,handler,zhanDianDetail.getCode(),otherKey,"").load();
        }
    	
        //污染源分担率
        new SywrwChartRequest(this,handler,zhanDianDetail.getCode(),otherKey).requestSywrwChart();
		
	}
		
	/**
	 * The title is the AQI label, a dash, then the station's name string.
	 */
	final void updateTitle(){
		titleView.setText(getString(R.string.str_aqi) + " - " + zhanDianDetail.getNameStr());
	}

	/**
	 * Rebuilds the horizontal row only when the signal list has entries. With a null or empty
	 * list, the row keeps whatever showRankData left in it and stays invisible.
	 */
	private void showOtherValues(RankEntity rankEntity){
		
		if(rankEntity.getSignalList() != null && !rankEntity.getSignalList().isEmpty()){
			otherValueScroll.setVisibility(View.VISIBLE);
			otherValueScroll.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
			otherValueLayout.removeAllViews();
			
			// An empty primary pollutant becomes "". No entry can equal it, because entries with
			// an empty param code are skipped, so nothing gets highlighted.
			String primaryPollutant = rankEntity.getPrimaryPollutant();
			if(TextUtils.isEmpty(primaryPollutant)){
				primaryPollutant = "";
			}
			List<JcParam> param = rankEntity.getSignalList();
			if (param != null && param.size() != 0) {
				// Collections.sort reorders the list object returned by getSignalList using
				// ZdDetailsOtherDataComparator.
				Collections.sort(param, new ZdDetailsOtherDataComparator());
			}
			OtherValueView otherView = null;
			for (JcParam jcParam : rankEntity.getSignalList()) {
				// Entries that are null, or that lack a code or a param code, get no view.
				if(jcParam == null || TextUtils.isEmpty(jcParam.getCode()) || TextUtils.isEmpty(jcParam.getParamCode())){
					continue;
				}
				// the primary pollutant is shown highlighted
				if(jcParam.getParamCode().equals(primaryPollutant)){
					otherView = new OtherValueView(this, jcParam, true);
					otherValueLayout.addView(otherView);
				}else{
					otherView = new OtherValueView(this, jcParam,false);
					otherValueLayout.addView(otherView);
				}
			}
		}
		
	}
	
	/**
	 * Used when no share data arrived. The chart is cleared and the time label hidden, yet
	 * showChartLayout still makes the section visible, so an empty chart area is shown.
	 */
	final void hideChartAndShowEmpty(){
		chartTimeView.setVisibility(View.INVISIBLE);
		pieChart.clear();
		showChartLayout();
	}
	
	
	/**
	 * Shared by both chart outcomes: each call reveals the section and replays the pie chart's
	 * entry animation.
	 */
	final void showChartLayout(){
		sywrwLayout.setVisibility(View.VISIBLE);
		pieChart.setVisibility(View.VISIBLE);
		ViewAnimUtil.playEnterAnimation(pieChart);
	}

	// hides the loading indicator once both requests have finished
	void checkLoadFinished(){
		// Restoring the title here replaces the loading text set in initialize; while either flag
		// is false, the spinner and the loading text stay.
		if(loadedFlag && connectFlag){
			titleProgress.setVisibility(View.GONE);
			updateTitle();
		}
	}

	/**
	 * Resets the extra readings row first: it is hidden, emptied and given one PM2.5 view with
	 * value "0". With a null entity only this reset happens, and the header and pollutant rows
	 * keep their previous contents. Otherwise showOtherValues runs last and makes the row visible
	 * again only for a non-empty signal list.
	 */
	void showRankData(RankEntity rankEntity){
		otherValueScroll.setVisibility(View.INVISIBLE);
		otherValueLayout.removeAllViews();
		otherValueLayout.addView(new OtherValueView(this, new JcParam("PM2.5", "0"), false));
		if(rankEntity != null){
			aqiView.setText(rankEntity.getValueStr(rankEntity.getAqi(), false));
			aqiView.setBackgroundResource(AirLevelUtil.getLevelBackground(rankEntity.getAqi_level()));
			aqiDesView.setText(rankEntity.getAirQualityType() + "(" + rankEntity.getAirQualityLevel() + ")");
			publishTimeView.setText(DateUtils.formatToMinute(rankEntity.getDataTime()) + "发布");
			// Each pollutant row is hidden when its value string is null or empty. Otherwise it
			// shows the formatted value on a background that AirLevelUtil picks from that
			// pollutant's level.
			if(TextUtils.isEmpty(rankEntity.getPm25())){
				pm25Layout.setVisibility(View.GONE);
			}else{
				pm25Layout.setVisibility(View.VISIBLE);
				pm25View.setText(rankEntity.getValueStr(rankEntity.getPm25(), false));
				pm25View.setBackgroundResource(AirLevelUtil.getLevelBackground(rankEntity.getPm25_level()));
			}
			if(TextUtils.isEmpty(rankEntity.getPm10())){
				pm10Layout.setVisibility(View.GONE);
			}else{
				pm10Layout.setVisibility(View.VISIBLE);
				pm10View.setText(rankEntity.getValueStr(rankEntity.getPm10(), false));
				pm10View.setBackgroundResource(AirLevelUtil.getLevelBackground(rankEntity.getPm10_level()));
			}
			if(TextUtils.isEmpty(rankEntity.getSo2())){
				so2Layout.setVisibility(View.GONE);
			}else{
				so2Layout.setVisibility(View.VISIBLE);
				so2View.setText(rankEntity.getValueStr(rankEntity.getSo2(), false));
				so2View.setBackgroundResource(AirLevelUtil.getLevelBackground(rankEntity.getSo2_level()));
			}
			if(TextUtils.isEmpty(rankEntity.getNo2())){
				no2Layout.setVisibility(View.GONE);
			}else{
				no2Layout.setVisibility(View.VISIBLE);
				no2View.setText(rankEntity.getValueStr(rankEntity.getNo2(), false));
				no2View.setBackgroundResource(AirLevelUtil.getLevelBackground(rankEntity.getNo2_level()));
			}
			if(TextUtils.isEmpty(rankEntity.getCo())){
				coLayout.setVisibility(View.GONE);
			}else{
				coLayout.setVisibility(View.VISIBLE);
				// CO is the only value formatted with the second getValueStr argument set to true.
				coView.setText(rankEntity.getValueStr(rankEntity.getCo(), true));
				coView.setBackgroundResource(AirLevelUtil.getLevelBackground(rankEntity.getCo_level()));
			}
			if(TextUtils.isEmpty(rankEntity.getO3())){
				o3Layout.setVisibility(View.GONE);
			}else{
				o3Layout.setVisibility(View.VISIBLE);
				o3View.setText(rankEntity.getValueStr(rankEntity.getO3(), false));
				o3View.setBackgroundResource(AirLevelUtil.getLevelBackground(rankEntity.getO3_level()));
			}
			showOtherValues(rankEntity);
		}
	}

	/**
	 * Builds one slice per pollutant whose getPersent result is non-zero, in the fixed order
	 * PM2.5, SO2, NO2, CO, O3, PM10, each with its own chart colour.
	 */
	void showSywrwChart(SywrwValue sywrwValue){
		if(sywrwValue == null){
			hideChartAndShowEmpty();
			return;
		}
		// index holds the x position of the last slice added and starts at -1, so the first
		// non-zero pollutant gets 0. Example: with PM2.5 zero and SO2 and CO non-zero, SO2 gets
		// index 0 and CO gets index 1, matching their positions in xValues.
		int index = -1;
		List<Integer> colors = new ArrayList<>();
		List<String> xValues = new ArrayList<>();
		List<Entry> entries = new ArrayList<>();
		if(sywrwValue.getPersent(sywrwValue.getPm25()) != 0.0f){
			colors.add(Integer.valueOf(getResources().getColor(R.color.color_chart_1)));
			xValues.add("PM2.5");
			entries.add(new Entry(sywrwValue.getPersent(sywrwValue.getPm25()), 0));
			// Assigning 0 instead of incrementing works because this is the first check, where
			// index is still -1.
			index = 0;
		}
		if(sywrwValue.getPersent(sywrwValue.getSo2()) != 0.0f){
			index++;
			colors.add(Integer.valueOf(getResources().getColor(R.color.color_chart_2)));
			xValues.add("SO\u2082");
			entries.add(new Entry(sywrwValue.getPersent(sywrwValue.getSo2()), index));
		}
		if(sywrwValue.getPersent(sywrwValue.getNo2()) != 0.0f){
			index++;
			colors.add(Integer.valueOf(getResources().getColor(R.color.color_chart_3)));
			xValues.add("NO\u2082");
			entries.add(new Entry(sywrwValue.getPersent(sywrwValue.getNo2()), index));
		}
		if(sywrwValue.getPersent(sywrwValue.getCo()) != 0.0f){
			index++;
			colors.add(Integer.valueOf(getResources().getColor(R.color.color_chart_4)));
			xValues.add("CO");
			entries.add(new Entry(sywrwValue.getPersent(sywrwValue.getCo()), index));
		}
		if(sywrwValue.getPersent(sywrwValue.getO3()) != 0.0f){
			index++;
			colors.add(Integer.valueOf(getResources().getColor(R.color.color_chart_5)));
			xValues.add("O\u2083");
			entries.add(new Entry(sywrwValue.getPersent(sywrwValue.getO3()), index));
		}
		if(sywrwValue.getPersent(sywrwValue.getPm10()) != 0.0f){
			index++;
			colors.add(Integer.valueOf(getResources().getColor(R.color.color_chart_6)));
			xValues.add("PM10");
			entries.add(new Entry(sywrwValue.getPersent(sywrwValue.getPm10()), index));
		}
		// If every share is zero, the lists stay empty and an empty data set is still handed to
		// the chart.
		PieDataSet dataSet = new PieDataSet(entries, "首要污染物");
		dataSet.setColors(colors);
		dataSet.setValueLineColor(getResources().getColor(R.color.white));
		dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
		PieData pieData = new PieData(xValues, dataSet);
		// Values are formatted with PercentFormatter, and initialize already set the chart to use
		// percent values.
		pieData.setValueFormatter(new PercentFormatter());
		pieData.m();
		pieData.setValueTextColor(getResources().getColor(R.color.white));
		pieChart.setData(pieData);
		// Highlights are cleared so a slice selected in earlier data is not carried over. The
		// chart then redraws and animates along Y for 1400 ms.
		pieChart.clearHighlight();
		pieChart.invalidate();
		pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
		Legend legend = pieChart.getLegend();
		legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
		legend.t();
		// The time label is visible only when data was drawn; hideChartAndShowEmpty hides it.
		chartTimeView.setVisibility(View.VISIBLE);
		showChartLayout();
	}
	
	//--------EVENT---------
	
	@Override
	public void onBackPressed() {
		finishWithSlideOut();
	}
	/**
	 * Finishes using no_move for the screen underneath and right_out for this one. The back key,
	 * the back button and the missing-station case all use this path.
	 */
	@Override
	public final void finishWithSlideOut(){
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			finishWithSlideOut();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the field drops this activity's reference to the handler; initialize checks the
		// field for null before sending.
		handler = null;
	}
	
}
