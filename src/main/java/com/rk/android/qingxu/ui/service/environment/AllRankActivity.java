/*
 * Shows a ranked list of results that the user filters three ways: area type from the radio group,
 * measured parameter from a row of chips, and time period from five tabs running from hour to
 * year. The activity loads the parameters first. onParamsLoaded builds the chips and then calls
 * loadRank, and RankAllRequest is given the shared handler. onRanksLoaded caches each parameter's
 * list in rankMap, and refreshRankList copies the list for selectedParam into rankList, which the
 * adapter displays. The state the methods share is rankType, timePeriod, selectedParam, rankMap
 * and rankList.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.RankAdapter;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.request2.ParamListTask;
import com.rk.android.qingxu.request2.RankAllRequest;
import com.rk.android.qingxu.ui.view.ParamSimpleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllRankActivity extends RKBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	LinearLayout paramLayout;
	LinearLayout paramContainer;
	private RadioGroup radioGroup;
	LinearLayout timeLayout;
	ListView listView;
	
	ParamInfo selectedParam;
	private TextView hourText, hourTimeText;
	private TextView dayText, dayTimeText;
	private TextView weekText, weekTimeText;
	private TextView monthText, monthTimeText;
	private TextView yearText, yearTimeText;
	View dividerView1;
	View dividerView2;
	
	private RankAdapter rankAdapter;
	
	private List<RankCommon> rankList;
	
	/**
	 * Keyed by parameter code, this holds the lists for every parameter from one rank response, so
	 * refreshRankList can switch parameters from the cache.
	 */
	Map<String, List<RankCommon>> rankMap;
	
	Handler handler;
	/**
	 * Area-type codes passed to RankAllRequest as rankType. Each radio button in onCheckedChanged
	 * selects one of them, and onParamsLoaded compares rankType with ycCode.
	 */
	private String cityCode = "cq";
	private String streetCode = "jd";
	private String checkPointCode = "kh";
	private String roadPointCode = "dl";
	String ycCode = "yc";
	// 时间段：1 小时，2 日，3 周，4 月，5 年
	private int defaultRankPeriod = 2;
	/**
	 * Current period, 1 to 5 as listed above. It starts at 1 (hour), and onClick is the only place
	 * that changes it.
	 */
	private int timePeriod = 1;
	
	/**
	 * Field initializers run in order, so cityCode is already set here and the first request uses
	 * the city type.
	 */
	String rankType = cityCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allrank);
		
		setupGestures();
		// The handler is created before loadParams runs at the end of onCreate, because both
		// request paths pass it on.
		handler = new AllRankHandler(this);
		
		radioGroup=(RadioGroup)findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(this);

		paramLayout = (LinearLayout) findViewById(R.id.llParamLayout);
		paramContainer = (LinearLayout) findViewById(R.id.llParam);
		timeLayout = (LinearLayout) findViewById(R.id.llTime);
		listView = (ListView) findViewById(R.id.listView);
		
		dividerView1 = findViewById(R.id.dividerView1);
		dividerView2 = findViewById(R.id.dividerView2);

		hourText = (TextView) findViewById(R.id.tvHour);
		hourTimeText = (TextView) findViewById(R.id.tvHourTime);
		dayText = (TextView) findViewById(R.id.tvDay);
		dayTimeText = (TextView) findViewById(R.id.tvDayTime);
		weekText = (TextView) findViewById(R.id.tvWeek);
		weekTimeText = (TextView) findViewById(R.id.tvWeekTime);
		monthText = (TextView) findViewById(R.id.tvMonth);
		monthTimeText = (TextView) findViewById(R.id.tvMonthTime);
		yearText = (TextView) findViewById(R.id.tvYear);
		yearTimeText = (TextView) findViewById(R.id.tvYearTime);
		
		((LinearLayout) findViewById(R.id.llHour)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.llDay)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.llWeek)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.llMonth)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.llYear)).setOnClickListener(this);

		// rankList is the instance the adapter holds. Later code clears and refills it rather than
		// replacing it, so the adapter keeps showing the same list.
		rankMap = new HashMap<String, List<RankCommon>>();
		rankList = new ArrayList<RankCommon>();
		rankAdapter = new RankAdapter(AllRankActivity.this, rankList);
		listView.setAdapter(rankAdapter);

		// Only parameters are requested here. Ranks follow once onParamsLoaded calls loadRank.
		loadParams();
	}
	
	private void loadParams() {
		// When offline, a toast is shown and message what 6002 is posted instead of a request. The
		// handler is null after onDestroy, hence the check.
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2
					.showToastText(getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message handlerMsg = new Message();
				handlerMsg.what = 6002;
				handler.sendMessage(handlerMsg);
			}
			return;
		}
 
		ParamListTask paramListTask = new ParamListTask(this, handler, "1");
		paramListTask.request();
	}

	boolean reloading;

	final void loadRank() {
		reloading = false;
		if (rankMap == null) {
			rankMap = new HashMap<String, List<RankCommon>>();
		}
		// The cache, the list and the adapter are emptied before the request, and even when
		// offline, so ranks for the previous period or type are not shown while waiting.
		rankMap.clear();

		if (rankList == null) {
			rankList = new ArrayList<RankCommon>();
		}
		rankList.clear();
		if (rankAdapter != null) {
			rankAdapter.setRankList(rankList);
			rankAdapter.notifyDataSetChanged();
		}

		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2
					.showToastText(getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message handlerMsg = new Message();
				handlerMsg.what = 6002;
				handler.sendMessage(handlerMsg);
			}
			return;
		}

		new RankAllRequest(this, handler, rankType,
				timePeriod).execute();
	}

	/**
	 * Uses the cached list for the selected parameter's code. For example, with code "aqi" present
	 * in rankMap, rankList is refilled with that list; if the code is absent or nothing is
	 * selected, the list shows empty.
	 */
	final void refreshRankList() {
		List<RankCommon> list = null;
		if (rankMap != null && rankMap.size() > 0 && selectedParam != null
				&& rankMap.containsKey(selectedParam.getCode())) {
			list = rankMap.get(selectedParam.getCode());
		}

		if (list == null) {
			list = new ArrayList<RankCommon>();
		}
		if (rankList == null) {
			rankList = new ArrayList<RankCommon>();
		}
		rankList.clear();
		rankList.addAll(list);

		Animation fadeInAnim = AnimationUtils.loadAnimation(this,
				R.anim.fade_in);
		listView.setAnimation(fadeInAnim );
		if (rankAdapter != null) {
			rankAdapter.setRankList(rankList);
			rankAdapter.notifyDataSetChanged();
		}

		// 显示更新时间
		if (timePeriod == 1 && rankList != null
				&& rankList.size() > 0 && rankList.get(0) != null) {
			RankCommon rankHourInfo = rankList.get(0);
			hourTimeText.setText(rankHourInfo.getRankHour());
		}
	}

	private void updateTimeTabs() {
		highlightTab(hourText, timePeriod == 1);
		highlightTab(hourTimeText, timePeriod == 1);
		
		highlightTab(dayText, timePeriod == 2);
		highlightTab(dayTimeText, timePeriod == 2);
		
		highlightTab(weekText, timePeriod == 3);
		highlightTab(weekTimeText, timePeriod == 3);
		
		highlightTab(monthText, timePeriod == 4);
		highlightTab(monthTimeText, timePeriod == 4);
		
		highlightTab(yearText, timePeriod == 5);
		highlightTab(yearTimeText, timePeriod == 5);
	}

	/**
	 * A selected tab gets white text; the rest get color_80ffffff.
	 */
	private void highlightTab(TextView tabView, boolean hightlight) {
		if (tabView == null) {
			return;
		}

		if (hightlight) {
			tabView.setTextColor(getResources().getColor(R.color.white));
		} else {
			tabView.setTextColor(getResources().getColor(R.color.color_80ffffff));
		}
	}

	// 返回按钮 （右滑动）动画
	@Override
	public final void finishWithSlideOut() {
		finish();
		overridePendingTransition(R.anim.no_move,
				R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		// Each tab sets timePeriod, re-highlights both text views of every tab and reloads ranks.
		// The parameter selection and the area type are kept.
		switch (v.getId()) {
		case R.id.llHour:
			timePeriod = 1;
			updateTimeTabs();
			loadRank();
			break;
		case R.id.llDay:
			timePeriod = 2;
			updateTimeTabs();
			loadRank();
			break;
		case R.id.llWeek:
			timePeriod = 3;
			updateTimeTabs();
			loadRank();
			break;
		case R.id.llMonth:
			timePeriod = 4;
			updateTimeTabs();
			loadRank();
			break;
		case R.id.llYear:
			timePeriod = 5;
			updateTimeTabs();
			loadRank();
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

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each area type runs loadParams and loadRank. Because the parameter result also ends in
		// loadRank, one change sends a rank request here and another once parameters arrive.
		if (checkedId == R.id.rb_cq) {
			rankType = cityCode;
			loadParams();
			loadRank();
			Log.e("ww", "城区");
		} else if (checkedId == R.id.rb_jd) {
			rankType = streetCode;
			loadParams();
			loadRank();
			Log.e("ww", "街道");
		} else if (checkedId == R.id.rb_kh) {
			rankType = checkPointCode;
			loadParams();
			loadRank();
			Log.e("ww", "考核点");
		} else if (checkedId == R.id.rb_dl) {
			rankType = roadPointCode;
			loadParams();
			loadRank();
			Log.e("ww", "道路点");
		} else if (checkedId == R.id.rb_yc) {
			rankType = ycCode;
			loadParams();
			loadRank();
		}
	}

	// 参数列表加载完成：生成参数选择项并加载排行
	static void onParamsLoaded(AllRankActivity activity, List<ParamInfo> list) {
		// An empty result leaves the existing chips as they are.
		if (list == null || list.size() == 0) {
			return;
		}
		// For every type except yc, AQI and the composite index are inserted at the front of the
		// received list itself. For yc the list view is disabled instead.
		if (!activity.rankType.equals(activity.ycCode)) {
			list.add(0, new ParamInfo("aqi", "AQI"));
			list.add(1, new ParamInfo("index", "综合指数"));
			activity.listView.setEnabled(true);
		} else {
			activity.listView.setEnabled(false);
		}
		activity.paramContainer.removeAllViews();
		for (ParamInfo info : list) {
			if (info != null && !TextUtils.isEmpty(info.getCode())) {
				// selectedParam is set to the first valid entry only when it is null. A selection
				// from an earlier area type therefore persists, and refreshRankList shows nothing
				// if its code is absent from the new ranks.
				if (activity.selectedParam == null) {
					activity.selectedParam = info;
				}
				// Every chip gets the handler and the current selection so it can show its own
				// selected state.
				activity.paramContainer.addView(new ParamSimpleView(activity, activity.handler, info, activity.selectedParam));
			}
		}
		activity.paramLayout.setVisibility(View.VISIBLE);
		activity.paramLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		activity.timeLayout.setVisibility(View.VISIBLE);
		activity.timeLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		activity.dividerView1.setVisibility(View.VISIBLE);
		activity.dividerView2.setVisibility(View.VISIBLE);
		activity.loadRank();
	}

	// 排行数据加载完成：按参数编码缓存并刷新列表
	static void onRanksLoaded(AllRankActivity activity, Map<String, List<RankCommon>> map) {
		// An empty or null result keeps rankMap as loadRank left it, and the list stays cleared.
		if (map == null || map.size() == 0) {
			return;
		}
		if (activity.rankMap == null) {
			activity.rankMap = new HashMap<String, List<RankCommon>>();
		}
		activity.rankMap.clear();
		activity.rankMap.putAll(map);
		activity.refreshRankList();
	}

	// 同步各参数项的选中状态
	static void updateParamSelection(AllRankActivity activity) {
		// Each child is cast to ParamSimpleView, which holds because onParamsLoaded adds only that
		// type to paramContainer. This should run after selectedParam changes so every chip
		// reflects the new selection.
		if (activity.paramContainer.getChildCount() > 0) {
			for (int i = 0; i < activity.paramContainer.getChildCount(); i++) {
				ParamSimpleView paramView = (ParamSimpleView) activity.paramContainer.getChildAt(i);
				if (paramView != null) {
					paramView.setSelectName(activity.selectedParam);
				}
			}
		}
	}

}
