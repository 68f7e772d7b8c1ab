/*
 * Shows one monitoring station's air data (detail) on a pull-to-refresh scroll view and reloads it
 * on pull-down. The Activity constructor inflates guan_zhu_view, binds views and listeners, then
 * calls updateView(), which redraws everything from detail. A refresh, started by a pull or by
 * startRefresh(), runs DetailYcTask or DetailTask with the view's GuanZhuViewHandler as receiver.
 * updateDetail() stores a new detail in the database, sends a message to GuanZhuActivity and
 * redraws.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ZdDetailsOtherDataComparator;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.DetailTask;
import com.rk.android.qingxu.request2.DetailYcTask;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.util.StationFilter;
import com.rk.android.qingxu.ui.service.environment.GuanZhuActivity;

import java.util.Collections;
import java.util.List;

public class GuanZhuView extends RelativeLayout implements View.OnClickListener, PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnPullEventListener  {
	Activity activity;
	ZhanDianDetail detail;
	private Handler handler;
	private ImageView videoIcon,windIconView;
	private TextView hourTimeView,pm25View,valueDescView,realTimeView,hourPm25View,windView,
	lastHourView,lastHourPm25View;
	private RelativeLayout hourLayout,hourStrLayout,weekLayout,weekStrLayout,windLayout,
	windStrLayout;
	private HorizontalScrollView otherValueScroll;
	private LinearLayout otherValueLayout;
	PullToRefreshScrollView scrollView;
	
	/**
	 * Guard flags that startRefresh() reads before it triggers a pull refresh.
	 */
	boolean loadingData = false,refreshing=false;
	
	public GuanZhuView(Context context) {
		super(context);
	}

	/**
	 * Needs a non-null activity; detail may be null, in which case updateView() shows only the
	 * cleared placeholder state.
	 */
	public GuanZhuView(Activity activity, ZhanDianDetail detail) {
		this(activity.getApplicationContext());
		this.activity = activity;		
		this.detail = detail;
		this.handler=new GuanZhuViewHandler(this);
		View viewTree = LayoutInflater.from(this.activity).inflate(
				R.layout.guan_zhu_view, this, true);
		
		hourTimeView = (TextView) findViewById(R.id.tvHourTime);
		realTimeView = (TextView) findViewById(R.id.tvRealTime);
		lastHourView =(TextView) findViewById(R.id.tvLastHour);
		// The Roboto-Light font from assets is applied only to the three numeric readings.
		Typeface tf=Typeface.createFromAsset(activity.getAssets(), "font/Roboto-Light.ttf");
		pm25View = (TextView) viewTree.findViewById(R.id.tvPm25);
		pm25View.setTypeface(tf);
		hourPm25View =(TextView) viewTree.findViewById(R.id.tvHourPm25);
		hourPm25View.setTypeface(tf);
		lastHourPm25View =(TextView) viewTree.findViewById(R.id.tvLastHourPm25);
		lastHourPm25View.setTypeface(tf);
		valueDescView = (TextView) viewTree.findViewById(R.id.tvValueDes);
		windView = (TextView) viewTree.findViewById(R.id.tvWind);
		windIconView =(ImageView) viewTree.findViewById(R.id.ivWind);
		
		scrollView = (PullToRefreshScrollView) viewTree.findViewById(R.id.scrollView);
		scrollView.setOnRefreshListener(this);
		scrollView.setOnPullEventListener(this);
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		videoIcon = (ImageView) viewTree.findViewById(R.id.ivVideo);
		videoIcon.setOnClickListener(this);
		// The video icon starts hidden; updateView() shows it unless the detail's logo path is
		// "0".
		videoIcon.setVisibility(View.GONE);
		hourLayout = (RelativeLayout) viewTree.findViewById(R.id.rlHour);
		hourLayout.setOnClickListener(this);
		hourStrLayout =(RelativeLayout) viewTree.findViewById(R.id.rlHourStr);
		hourStrLayout.setOnClickListener(this);
		viewTree.findViewById(R.id.hourView).setOnClickListener(this);	
		weekLayout = (RelativeLayout) viewTree.findViewById(R.id.rlWeek);
		weekLayout.setOnClickListener(this);
		weekStrLayout =(RelativeLayout) viewTree.findViewById(R.id.rlWeekStr);
		weekStrLayout.setOnClickListener(this);
		viewTree.findViewById(R.id.weekView).setOnClickListener(this);
		windLayout = (RelativeLayout) viewTree.findViewById(R.id.rlWind);
		windLayout.setOnClickListener(this);
		windStrLayout =(RelativeLayout) viewTree.findViewById(R.id.rlWindStr);
		windStrLayout.setOnClickListener(this);
		viewTree.findViewById(R.id.windView).setOnClickListener(this);
		
		viewTree.findViewById(R.id.llHourValue).setOnClickListener(this);
		otherValueScroll =(HorizontalScrollView) viewTree.findViewById(R.id.hsOtherValue);
		otherValueLayout =(LinearLayout) viewTree.findViewById(R.id.llOtherValue);
		otherValueLayout.setOnClickListener(this);
		// Draws the initial state from the detail passed in, before any refresh returns.
		updateView();
	}
	
	/**
	 * Each call first resets the other-value strip to a single hidden placeholder (PM2.5, "0"), so
	 * a null detail or an offline station leaves only that placeholder. Visibility rules follow: a
	 * logo path of "0" hides the video icon, a station that StationFilter rejects has its hour and
	 * week blocks hidden, and type 3 hides the wind block.
	 */
	final void updateView() {
		otherValueScroll.setVisibility(View.INVISIBLE);
		otherValueLayout.removeAllViews();
		otherValueLayout.addView(new OtherValueView(activity, new JcParam(
				"PM2.5", "0"), false));
		
		if(detail==null){
			return;
		}
		
		if ("0".equals(detail.getLogoImgPath())) {
			videoIcon.setVisibility(View.GONE);
		} else {
			videoIcon.setVisibility(View.VISIBLE);
		}
		if(!StationFilter.isTargetStation(detail)){
			hourLayout.setVisibility(View.INVISIBLE);
			hourStrLayout.setVisibility(View.INVISIBLE);
			weekLayout.setVisibility(View.INVISIBLE);
			weekStrLayout.setVisibility(View.INVISIBLE);
		}else{
			hourLayout.setVisibility(View.VISIBLE);
			hourStrLayout.setVisibility(View.VISIBLE);
			weekLayout.setVisibility(View.VISIBLE);
			weekStrLayout.setVisibility(View.VISIBLE);
		}
		if(detail.getType()==3){
			windLayout.setVisibility(View.GONE);
			windStrLayout.setVisibility(View.GONE);
		}else{
			windLayout.setVisibility(View.VISIBLE);
			windStrLayout.setVisibility(View.VISIBLE);
		}
		// For onLineState 0 every reading shows "NA" with the offline badge. The early return
		// skips the signal strip, which stays hidden.
		if (detail.getOnLineState()==0){
			pm25View.setText("NA");
			hourPm25View.setText("NA");
			lastHourPm25View.setText("NA");
			valueDescView.setText("NA");
			valueDescView.setBackgroundResource(R.drawable.offline);
			windView.setText("NA");
			windIconView.setImageResource(R.drawable.wind_small);
			hourTimeView.setText("实时数据");
			realTimeView.setText("小时数据");
			lastHourView.setText("小时数据");
			return;
		}else{
			if (!StationFilter.isTargetStation(detail)) {//如果不是目标监测站即非主要监测站
				// For such stations only the current AQI, its time and its level badge are set;
				// the hourly, earlier and wind views keep whatever they last showed.
				hourTimeView.setText(detail.getWuRanWu().getHourTime());
				pm25View.setText(detail.getWuRanWu().getAqi());
				valueDescView.setText(detail.getWuRanWu().getAqiLevelDesc());
				valueDescView.setBackgroundResource(AirLevelUtil.getMapDescDrawable(detail
								.getWuRanWu().getAqiLevel()));
			}else{//主要监测站
				hourTimeView.setText(detail.getWuRanWu().getRealTime());//实时数据时间
				realTimeView.setText(detail.getHourWuRanWu().getHourTime());//小时数据时间
				lastHourView.setText(detail.getDayWuRanWu().getHourTime());//上一个小时数据时间
				
				// Target stations also read hourly PM2.5 from getHourWuRanWu() and the earlier
				// reading from getDayWuRanWu(), plus the wind text and icon from the current data.
				pm25View.setText(detail.getWuRanWu().getAqi());
				hourPm25View.setText(detail.getHourWuRanWu().getPm25Str());
				lastHourPm25View.setText(detail.getDayWuRanWu().getPm25Str());
				valueDescView.setText(detail.getWuRanWu().getAqiLevelDesc());
				valueDescView.setBackgroundResource(AirLevelUtil
						.getMapDescDrawable(detail.getWuRanWu().getAqiLevel()));
				windView.setText(detail.getWuRanWu().getFlFx());
				windIconView.setImageResource(detail.getWuRanWu().getWindDrawableRes());		}
			// The strip is rebuilt only when the signal list has entries; otherwise the hidden
			// placeholder from the top of the method remains.
			if (detail.getSignalList() != null
					&& detail.getSignalList().size() != 0) {
				otherValueScroll.setVisibility(View.VISIBLE);
				otherValueScroll.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
				otherValueLayout.removeAllViews();
				String primaryPollutant=detail.getWuRanWu().getPrimaryPollutant();
				// A missing primary pollutant becomes "". Entries with an empty param code are
				// skipped below, so in that case no entry gets the true flag.
				if (TextUtils.isEmpty(primaryPollutant)) {
					primaryPollutant="";
				}
				List<JcParam> signalList =detail.getSignalList();
				if(signalList!=null && signalList.size()!=0){
					// Sorts the detail's own list in place, so the new order stays in detail after
					// the redraw.
					Collections.sort(signalList, new ZdDetailsOtherDataComparator());
				}
				for (JcParam data : detail.getSignalList()) {
					if (data == null || TextUtils.isEmpty(data.getCode())
							|| TextUtils.isEmpty(data.getParamCode())) {
						continue;
					}
					// Only the entry whose param code equals the primary pollutant gets true as
					// its third argument. For example, primary "PM10" with entries PM2.5, PM10 and
					// O3 gives false, true, false.
					if (data.getParamCode().equals(primaryPollutant)) {

						otherValueLayout.addView(new OtherValueView(activity,
								data, true));
					} else {
						otherValueLayout.addView(new OtherValueView(activity,
								data, false));
					}
				}
			}
		}
	}
	/**
	 * 开始刷新
	 * */
	public final void startRefresh() {
		Log.e("ww", "加载数据----" + loadingData);
		// Either flag blocks a new refresh, as does a missing detail. refreshing is set in
		// onRefresh() once a task starts.
		if (loadingData) {
			return;
		}
		if(refreshing){
			return;
		}
		if(detail==null){
			return;
		}
		scrollView.setRefreshing();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	/**
	 * 刷新回掉
	 * **/
	@Override
	public final void onRefresh(PullToRefreshBase arg0) {

		// A code containing "yc" anywhere, e.g. "yc05", loads through DetailYcTask, and every
		// other code through DetailTask; both report to this view's handler. When offline, a toast
		// is shown and message 6002 is sent to the same handler.
		if (AndroidUtil.isNetworkAvailable()) {
				if(detail.getCode().contains("yc")){
					new DetailYcTask(activity, handler,detail.getCode()).load();
				}else{
					new DetailTask(activity, handler,detail.getCode()).load();
				}
				refreshing=true;
			}else {
				ToastUtils2.showToastText(activity
						.getString(R.string.str_connectivity_failed));
				Message m = new Message();
				m.what=6002;
				handler.sendMessage(m);
			}
	}

	/**
	 * A null result is ignored and the current detail stays. Otherwise the new detail replaces the
	 * old one and is written through ZhanDianDBUtil. GuanZhuActivity then gets message 10020 if
	 * its static instance and handler exist, and only after that is the view redrawn.
	 */
	void updateDetail(ZhanDianDetail newDetail) {
		if (newDetail == null) {
			return;
		}
		detail = newDetail;
		new ZhanDianDBUtil(activity.getContentResolver()).updateToDB(detail);
		if (GuanZhuActivity.instance != null && GuanZhuActivity.instance.getHandler() != null) {
			Message m = new Message();
			m.what = 10020;
			GuanZhuActivity.instance.getHandler().sendMessage(m);
		}
		updateView();
	}
}
