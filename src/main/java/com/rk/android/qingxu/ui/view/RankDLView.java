/*
 * Ranks sites for one monitoring parameter over a chosen time window. The constructor sets up the
 * handler, the views and the adapter, and the adapter setup requests the parameter list. The list
 * arrives as 10032, and showParams builds one chip per parameter, picks a selection and requests
 * the rank data. The rank map arrives as 6001 keyed by parameter code, and updateView copies the
 * selected parameter's list into rankList. A chip tap arrives as 10026 and reuses the cached map
 * when there is one. Time buttons trigger a new load, while sort buttons only reorder rankList.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.RankDlAdapter;
import com.rk.android.qingxu.ecological.request.ParamListRequest2;
import com.rk.android.qingxu.ecological.request.RankMapLoader;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.util.RankSorter;
import com.rk.android.qingxu.util.ValueFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankDLView extends LinearLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

	private Activity activity;

	private LinearLayout paramLayout;
    private LinearLayout paramContainer;
	
    private MyListView listView;

	private RadioGroup timeGroup;
	
	private RadioGroup sortGroup;
	
	private TextView titleText;
	
	private TextView timeText;
	
	private TextView valTypeText;

	private TextView sywrwText; //sywrw ==> 首要污染物
	
	//监测类型参数
	private String dataTypeCode = "6";

	//监测项  Index
	private String defaultParamCode = "yc";
	
	/**
	 * This is the code passed to RankMapLoader and it is never reassigned here. A parameter
	 * selection only picks a key in the loaded map.
	 */
	private String currentCode = defaultParamCode;

	//时间维度 1小时 2 24小时
	private static final int TYPE_HOUR = 1, TYPE_DAY = 2, TYPE_WEEK = 3,
			TYPE_MONTH = 4, TYPE_YEAR = 5;
	
	private int timeType = TYPE_HOUR;

	private List<RankCommon> rankList;
	private Map<String, List<RankCommon>> rankMap;

	private boolean descending = false;

	private Handler handler;

	private RankDlAdapter adapter;

	private ParamInfo selectedParam;
	/**
	 * Set only by a 6001 reply. resetData and 6002 clear it, so it means rankMap holds the current
	 * time window's data.
	 */
	private boolean hasCache;

	public RankDLView(Context context) {
		super(context);
	}
	
	/**
	 * The same rankList instance is cleared rather than replaced, because the adapter was built
	 * with it.
	 */
	private void resetData() {
		hasCache = false;
		if (rankMap == null) {
			rankMap = new HashMap<String, List<RankCommon>>();
		}
		rankMap.clear();
		if (rankList == null) {
			rankList = new ArrayList<RankCommon>();
		}
		rankList.clear();
		if (adapter != null) {	
			adapter.setRanks(rankList);
			adapter.notifyDataSetChanged();
		}
	}
	
	private void updateView(){
		List<RankCommon> rankCommons = null;
		// This expects selectedParam to be set. rankMap keys are parameter codes, and a missing
		// key shows an empty list.
		if (rankMap != null && rankMap.size() > 0 && rankMap.containsKey(selectedParam.getCode())) {
			rankCommons = rankMap.get(selectedParam.getCode());
		}
		if (rankCommons == null) {
			rankCommons = new ArrayList<RankCommon>();
		}	
		
		//赋值
		if (rankList == null) {
			rankList = new ArrayList<RankCommon>();
		}
		rankList.clear();
		rankList.addAll(rankCommons);
		
		// The time shown comes from the first entry and is cut to 13, 10, 7 or 4 characters for
		// hour, day, month or year. For a yyyy-MM-dd HH:mm:ss string that keeps the text up to the
		// hour, day, month or year. A shorter string would throw, and TYPE_WEEK leaves the old
		// text visible.
		String timeTxt = rankList.size() > 0 ? rankList.get(0).getTime() : null;
		if(TextUtils.isEmpty(timeTxt)){
			timeText.setVisibility(View.GONE);
		}else{
			timeText.setVisibility(View.VISIBLE);
			if(timeType == TYPE_HOUR){
				timeText.setText(timeTxt.substring(0, 13));
			}else if(timeType == TYPE_DAY){
				timeText.setText(timeTxt.substring(0,10));
			}else if(timeType == TYPE_MONTH){
				timeText.setText(timeTxt.substring(0,7));
			}else if(timeType == TYPE_YEAR){
				timeText.setText(timeTxt.substring(0,4));
			}
		}
		
		
		//加载动画
		listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		if (adapter != null) {
			updateAdapter(rankList);
			
		}
		
		if(timeType == TYPE_HOUR){
			if(rankList != null && rankList.size() > 0){
				RankCommon common = rankList.get(0);
			}
		}
		
	}
	
	private void updateParamViews() {
		// Every child of paramContainer is cast to NewParamSimpleView, so each must be one.
		if (paramContainer.getChildCount() > 0) {
			for (int i = 0; i < paramContainer.getChildCount(); i++) {
				NewParamSimpleView paramView = (NewParamSimpleView) paramContainer.getChildAt(i);
				if (paramView != null) {
					paramView.setSelectName(selectedParam);
				}
			}
			
			valTypeText.setText(ValueFormatter.getStatLabel(selectedParam.getParamCode()));
			
		}
	}
	

	
	@Override
	public void onClick(View v) {

	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		//请求数据
		if (checkedId == R.id.rb_shi) {
			timeType = TYPE_HOUR;
			requestRankData();
			adapter.setColumnType(0);
			sywrwText.setText(getResources().getString(R.string.str_sywrw));
		}else if (checkedId == R.id.rb_ri) {
			timeType = TYPE_DAY;
			requestRankData();
			adapter.setColumnType(0);
			sywrwText.setText(getResources().getString(R.string.str_sywrw));
		}else if (checkedId == R.id.rb_yue) {
			timeType = TYPE_MONTH;
			requestRankData();
			adapter.setColumnType(2);
			sywrwText.setText(getResources().getString(R.string.str_xjl));
		}else if (checkedId == R.id.rb_nian) {
			timeType = TYPE_YEAR;
			requestRankData();
			adapter.setColumnType(2);
			sywrwText.setText(getResources().getString(R.string.str_xjl));
        }else if (checkedId == R.id.rb_zheng) { //不请求数据
			descending = false;
			updateAdapter(rankList);
		} else if (checkedId == R.id.rb_dao) {
			descending = true;
			updateAdapter(rankList);
		}
	}

	private void requestParams() {
		// The offline case reports 6002 through the view's own handler, which clears hasCache.
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed),false);
			if (handler != null) {
				Message no_data = new Message();
				no_data.what = 6002;
				handler.sendMessage(no_data);
			}
			return;
		}
		//请求参数监测项数据
		new ParamListRequest2(activity, false, handler, dataTypeCode).loadParamList();

	}

	private void initAdapter() {
		rankMap = new HashMap<String, List<RankCommon>>();
		rankList = new ArrayList<RankCommon>();
		adapter = new RankDlAdapter(activity, rankList);
		listView.setAdapter(adapter);
		requestParams();
	}

	private void initHandler() {
		// 10032 carries the List<ParamInfo>, 6001 the Map of rankings and 10026 the chosen
		// ParamInfo. 10033 and 6002 only end loading, and 6002 also clears hasCache.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 10032:
					dismissLoading();
                    showParams((List<ParamInfo>) msg.obj);
					break;
				case 10033:
					dismissLoading();
					break;
				case 6001:
					hasCache = true;
					dismissLoading();
                    showRankData((Map<String, List<RankCommon>>) msg.obj);
					break;
				case 6002:
					hasCache = false;
					dismissLoading();
					break;
				case 10026:
                    selectedParam = (ParamInfo) msg.obj;
					updateParamViews();
					// The cached map already holds every parameter for the current time window, so
					// a chip tap needs only a re-filter and no request.
					if (hasCache) {
						updateView();
					} else {
						requestRankData();
					}
					break;
				}
			}
		};
	}

	private void initViews() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.rank_dl_view, this, true);
        paramLayout = (LinearLayout) view.findViewById(R.id.llParamLayout);
        paramContainer = (LinearLayout) view.findViewById(R.id.llParam);
        listView = (MyListView) view.findViewById(R.id.listView);
		
		timeGroup = (RadioGroup) view.findViewById(R.id.rg_time);
		timeGroup.setOnCheckedChangeListener(this);
		
		sortGroup = (RadioGroup) view.findViewById(R.id.rg_paixu);
		sortGroup.setOnCheckedChangeListener(this);
		
		titleText = (TextView) view.findViewById(R.id.tv_title);
		timeText = (TextView) view.findViewById(R.id.tv_time); 
		
		titleText.setText(activity.getResources().getString(R.string.str_cq_title6));
		valTypeText = (TextView) view.findViewById(R.id.tv_valType);
		valTypeText.setText("综合指数");
		
		sywrwText = (TextView) view.findViewById(R.id.tv_Sywrw);
	}
	

	private void requestRankData() {
		// resetData runs first, so the list empties and hasCache is false while the new load is
		// pending.
		resetData();
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed),false);
			if (handler != null) {
				Message no_data = new Message();
				no_data.what = 6002;
				handler.sendMessage(no_data);
			}
			return;
		}		
		
        new RankMapLoader(activity, true, handler,currentCode, timeType).load();
		
	}
	
	public RankDLView(Activity activity) {
		this(activity.getApplicationContext());

		this.activity = activity;

		// initHandler must come first because requestParams, called from initAdapter, passes
		// handler to the request. initViews must precede initAdapter, which needs listView.
		initHandler();
		initViews();
		initAdapter();
	}

	
	
	private void showParams(List<ParamInfo> params) {
		if (params == null || params.size() == 0) {
			return;
		}
		// This changes the caller's list. For example, a loaded [a, b] becomes [index, a, b, aqi].
		params.add(0, new ParamInfo("index", "综合指数"));
		params.add(new ParamInfo("aqi", "AQI"));
        paramContainer.removeAllViews();

        for (int i = 0; i < params.size(); i++) {
            ParamInfo param = params.get(i);
            if (param == null || TextUtils.isEmpty(param.getCode())) {
                continue;
            }
            // The first usable parameter is chosen only when nothing is selected yet, so a reload
            // keeps the earlier selection.
            if (selectedParam == null) {
                selectedParam = param;
            }
            // The flag marks the position: 1 for first, 2 for last, 0 otherwise. It uses i in the
            // extended list, so skipped entries still count.
            if (i == 0) {
                paramContainer.addView(new NewParamSimpleView(activity, handler, param, selectedParam, 1));
            } else if (i == params.size() - 1) {
                paramContainer.addView(new NewParamSimpleView(activity, handler, param, selectedParam, 2));
            } else {
                paramContainer.addView(new NewParamSimpleView(activity, handler, param, selectedParam, 0));
            }
        }
        paramLayout.setVisibility(View.VISIBLE);
        paramLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));


        //第一次加载
		requestRankData();
	}
	
	private void showRankData(Map<String, List<RankCommon>> data) {
		// With an empty result, hasCache is already true and rankMap stays empty from resetData,
		// so later chip taps show empty lists.
		if (data == null || data.size() == 0 ) {
			timeText.setVisibility(View.GONE);
			return;
			
		}
		
		if (rankMap == null) {
			rankMap = new HashMap<String, List<RankCommon>>();
		}
		rankMap.clear();
		rankMap.putAll(data);

		updateView();
	}

	/**
	 * The parameter shadows the field. The descending choice uses sortByValueSecondary, otherwise
	 * sortByValue, and the adapter gets whichever list the sorter returns.
	 */
	private void updateAdapter(List<RankCommon> rankList) {
		if (adapter != null) {
			if (descending) {
				adapter.setRanks(RankSorter.sortByValueSecondary(rankList));
			} else {
				adapter.setRanks(RankSorter.sortByValue(rankList));
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void dismissLoading() {
	}
}
