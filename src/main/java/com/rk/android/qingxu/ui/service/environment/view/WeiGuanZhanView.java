/*
 * Shows a ranking of micro stations for one pollutant parameter, with time, sort and district
 * choices. The Activity constructor requests the parameter list. showParams builds the parameter
 * chips and calls requestRank, which sends a RankAllTask for currentCode and timeType. showRankMap
 * stores the reply keyed by parameter code and calls updateRankView. That method copies the
 * selected parameter's list into ranks, splits it into six district lists and shows the one for
 * selectedIndex. Time radios start a new request, while sort and district radios only re-display
 * loaded data.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.RankAdapter2;
import com.rk.android.qingxu.request2.ParamListTask2;
import com.rk.android.qingxu.request2.RankAllTask;
import com.rk.android.qingxu.util.ValueUtils;
import com.rk.android.qingxu.util.RankSorter;
import com.rk.android.qingxu.entity.ecological.ParamComparator;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.RankCommonComparator;
import com.rk.android.qingxu.ui.view.MyListView;
import com.rk.android.qingxu.ui.view.NewParamSimpleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微观站排名-站点视图
 */
public class WeiGuanZhanView extends LinearLayout implements RadioGroup.OnCheckedChangeListener{

	private int maxItems = 3;
	
	/** 时间类型：1 时，2 天，4 月，5 年 */
	private int timeType = 1;
	Activity activity;
	/**
	 * Receives replies from ParamListTask2 and, through the filter built in requestRank, from
	 * RankAllTask; offline notices with what 6002 are sent straight to it.
	 */
	Handler handler;
	/**
	 * Identity marker of the newest rank request; requestRank replaces it, so replies made for an
	 * older request no longer match.
	 */
	private Object rankRequestToken;
	/** 获取所有排名信息Map */
	Map<String, List<RankCommon>> rankMap;
	/** 排名信息List */
	private List<RankCommon> ranks;
	/** 滚动视图 */
	private ScrollView scrollView;

	/** 参数选择布局 */
	LinearLayout paramLayout;
	/** 参数选择布局 */
	LinearLayout paramContainer;
	/** 排名信息列表 */
	private MyListView listView;
	
	/** 时间选择 */
	private RadioGroup timeGroup;
	/** 排名区域 */
	private RadioGroup areaGroup;
	/** 日数据 */
	private RadioButton dayRadio;
	/** 月数据 */
	private RadioButton monthRadio;
	/** 年数据 */
	private RadioButton yearRadio;
	/** 排序 */
	private RadioGroup sortGroup;
	/** 标题 */
	private TextView titleView;
	/** 时间 */
	TextView timeView;
	private TextView areaView;
	/** 当前参数名称 */
	TextView valTypeView;
	private TextView hintView;
	/** 排名列表适配器 */
	private RankAdapter2 adapter;
	/** 各区排名列表 */
	private List<RankCommon> xinghualingRanks;
	private List<RankCommon> wanbailinRanks;
	private List<RankCommon> jinyuanRanks;
	private List<RankCommon> xiaodianRanks;
	private List<RankCommon> yingzeRanks;
	private List<RankCommon> jianCaopingRanks;
	/** 请求排名时使用的类型code */
	private String currentCode;
	/** 参数列表请求类型 */
	private String paramKey = "3";
	/** 当前选中的参数 */
	ParamInfo selectedParam;
	/** 选中区域按钮的索引 */
	private int selectedIndex = 0;
	/**
	 * Of these codes only wgCode is used here: the constructor makes it currentCode, which every
	 * rank request sends.
	 */
	private String dlCode = "dl";
	private String ycCode = "yc";
	private String khCode = "kh";
	private String cqCode = "cq";
	private String jdCode = "jd";
	private String wgCode = "wg";

	/** 是否降序 */
	private boolean descending = false;
	/**
	 * Cleared at the start of every requestRank.
	 */
	boolean dataLoaded;

	public WeiGuanZhanView(Activity activity) {
		super(activity.getApplicationContext());
		this.activity = activity;

		// Inflated with attachToRoot true, so the layout's views become children of this view and
		// this.findViewById finds the same widgets as view.findViewById.
		View view = LayoutInflater.from(this.activity).inflate(R.layout.weiguanzhan_view, this, true);
		currentCode = wgCode;

		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		paramLayout = (LinearLayout) view.findViewById(R.id.llParamLayout);
		paramContainer = (LinearLayout) view.findViewById(R.id.llParam);
		listView = (MyListView) view.findViewById(R.id.listView);

		timeGroup = (RadioGroup) view.findViewById(R.id.rg_time);
		timeGroup.setOnCheckedChangeListener(this);
		areaGroup = (RadioGroup) this.findViewById(R.id.rg_chengqulist);
		areaGroup.setOnCheckedChangeListener(this);

		dayRadio = (RadioButton) view.findViewById(R.id.rb_ri);
		monthRadio = (RadioButton) view.findViewById(R.id.rb_yue);
		yearRadio = (RadioButton) view.findViewById(R.id.rb_nian);

		sortGroup = (RadioGroup) view.findViewById(R.id.rg_paixu);
		sortGroup.setOnCheckedChangeListener(this);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		timeView = (TextView) view.findViewById(R.id.tv_time);
		titleView.setText(getResources().getString(R.string.str_cq_title3));
		areaView = (TextView) view.findViewById(R.id.tv_cqAndxz);
		valTypeView = (TextView) view.findViewById(R.id.tv_valType);
		hintView = (TextView) view.findViewById(R.id.tv_Sywrw);

		// 初始化数据，加载参数列表
		handler = new WeiGuanZhanHandler(this);
		rankMap = new HashMap<String, List<RankCommon>>();
		ranks = new ArrayList<RankCommon>();
		// The adapter gets the ranks list object itself, which is why later code clears and
		// refills ranks instead of replacing it.
		adapter = new RankAdapter2(this.activity, ranks);
		listView.setAdapter(adapter);
		boolean connected = AndroidUtil.isNetworkAvailable();
		// Offline: a toast, a 6002 message to handler and an early return, so no parameter list is
		// requested.
		if (!connected) {
			ToastUtils2.showToastText(this.activity.getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message msg = new Message();
				msg.what = 6002;
				handler.sendMessage(msg);
			}
			return;
		}
		// Reached only with a network; the parameter list reply is delivered to handler.
		ParamListTask2 task = new ParamListTask2(this.activity, false, handler, paramKey);
		task.requestParams();
	
	}
    /**
     * Calls only the superclass constructor, so nothing is inflated and the widget fields stay
     * null; the methods below need the Activity constructor.
     */
    public WeiGuanZhanView(Context context) {
        super(context);
    }
	/** 更新排名列表 */
	final void updateRankView() {
		List<RankCommon> list = null;
		// Thanks to short-circuiting, selectedParam is read only when rankMap has entries, and
		// then it must be non-null; a missing key yields an empty list below.
		if (rankMap != null && rankMap.size() > 0 && rankMap.containsKey(selectedParam.getCode()))
			list = rankMap.get(selectedParam.getCode());
		if (list == null)
			list = new ArrayList<RankCommon>();
		if (ranks == null)
			ranks = new ArrayList<RankCommon>();
		// Refilled in place because the adapter and the city-wide view share this list object.
		ranks.clear();
		ranks.addAll(list);

        // The shown time comes from the first entry only; an empty list or empty time hides the
        // label.
        String sz = ranks.size() > 0 ? ranks.get(0).getTime() : null;
		if (TextUtils.isEmpty(sz))
			timeView.setVisibility(View.GONE);
		else {
			timeView.setVisibility(View.VISIBLE);
			// Cuts the time text to 16, 10, 7 or 4 characters for hourly, daily, monthly or yearly
			// data, so the text must be at least that long; any other timeType shows it whole.
			if (timeType == 1)
				sz = sz.substring(0, 16);
			else if (timeType == 2)
				sz = sz.substring(0, 10);
			else if (timeType == 4)
				sz = sz.substring(0, 7);
			else if (timeType == 5)
				sz = sz.substring(0, 4);
			timeView.setText(sz);
		}

		listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		// Grouping must run before showing, because the district lists are rebuilt from the new
		// ranks; otherwise a selected district would still show the previous load.
		groupRanksByArea();
		showRanksByIndex(selectedIndex);
		if (timeType == 1 && ranks != null && ranks.size() > 0) {
			RankCommon rc = ranks.get(0);
		}
	}

	/**
	 * 按索引显示对应区域的排名
	 */
	private void showRanksByIndex(int index) {
		// Index values match those stored by onCheckedChanged for the district radios; an index
		// outside 0 to 6 leaves the adapter unchanged.
		switch (index) {
		case 0: // 全市
			showRanks(ranks);
			break;
		case 1: // 尖草坪区
			showRanks(jianCaopingRanks);
			break;
		case 2: // 杏花岭区
			showRanks(xinghualingRanks);
			break;
		case 3: // 迎泽区
			showRanks(yingzeRanks);
			break;
		case 4: // 小店区
			showRanks(xiaodianRanks);
			break;
		case 5: // 晋源区
			showRanks(jinyuanRanks);
			break;
		case 6: // 万柏林区
			showRanks(wanbailinRanks);
			break;
		}
	}

	/**
	 * 按地区分组
	 */
	private void groupRanksByArea() {
		// With no ranks the district lists are emptied, so no district keeps an earlier load.
		if (ranks == null)
			return;

		// Each district list is created on first use and cleared on every call, so entries from a
		// previous load do not remain.
		if (jianCaopingRanks == null)
			jianCaopingRanks = new ArrayList<RankCommon>();
		jianCaopingRanks.clear();
		if (xinghualingRanks == null)
			xinghualingRanks = new ArrayList<RankCommon>();
		xinghualingRanks.clear();
		if (yingzeRanks == null)
			yingzeRanks = new ArrayList<RankCommon>();
		yingzeRanks.clear();
		if (xiaodianRanks == null)
			xiaodianRanks = new ArrayList<RankCommon>();
		xiaodianRanks.clear();

		if (jinyuanRanks == null)
			jinyuanRanks = new ArrayList<RankCommon>();
		jinyuanRanks.clear();

		if (wanbailinRanks == null)
			wanbailinRanks = new ArrayList<RankCommon>();
		wanbailinRanks.clear();
		

		RankCommon rc;
		for (RankCommon r : ranks) {
			// Each entry is copied so that assignOrders renumbers only the district copies, while
			// the originals in ranks keep their city-wide order.
			rc = new RankCommon(r.getCode(), r.getName(), r.getType(), r.getOnLineState(), r.getState(), r.getAreaType(), r.getValue(),
					r.getOrder(), r.getLevel(), r.getTime(), r.getArea(), r.getAddress(), r.isCo(), r.getLatitude(), r.getLongitude());
			// Entries whose area matches none of the six names appear only in the city-wide list.
			if ("尖草坪区".equals(rc.getArea())) {
				jianCaopingRanks.add(rc);
			} else if ("杏花岭区".equals(rc.getArea())) {
				xinghualingRanks.add(rc);
			} else if ("迎泽区".equals(rc.getArea())) {
				yingzeRanks.add(rc);
			} else if ("小店区".equals(rc.getArea())) {
				xiaodianRanks.add(rc);
			} else if ("晋源区".equals(rc.getArea())) {
				jinyuanRanks.add(rc);
			} else if ("万柏林区".equals(rc.getArea())) {
				wanbailinRanks.add(rc);
			} 
		}

		assignOrders(jianCaopingRanks);
		assignOrders(xinghualingRanks);
		assignOrders(yingzeRanks);
		assignOrders(xiaodianRanks);
		assignOrders(jinyuanRanks);
		assignOrders(wanbailinRanks);
	}

	/** 重新分配排名列表的排名 */
	private static void assignOrders(List<RankCommon> list) {
		if (list == null || list.size() == 0)
			return;

		// After sorting with RankCommonComparator, positions become orders: a three-entry district
		// gets 1, 2 and 3 in sorted order.
		Collections.sort(list, new RankCommonComparator());
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setOrder(i + 1);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Time radios change timeType and fetch new data; hourly and daily use adapter rank type 0
		// with one hint text, monthly and yearly use type 1 with another.
		if (checkedId == R.id.rb_shi) {
			timeType = 1;
			requestRank();
			adapter.setRankType(0);
			hintView.setText(getResources().getString(R.string.str_sywrw));
		} else if (checkedId == R.id.rb_ri) {
			timeType = 2;
			requestRank();
			adapter.setRankType(0);
			hintView.setText(getResources().getString(R.string.str_sywrw));
		} else if (checkedId == R.id.rb_yue) {
			timeType = 4;
			requestRank();
			adapter.setRankType(1);
			hintView.setText(getResources().getString(R.string.str_xjl));
		} else if (checkedId == R.id.rb_nian) {
			timeType = 5;
			requestRank();
			adapter.setRankType(1);
			hintView.setText(getResources().getString(R.string.str_xjl));
		} else if (checkedId == R.id.rb_zheng) {
			// Sort radios re-display the current district in the new direction without a request.
			descending = false;
			showRanksByIndex(selectedIndex);
		} else if (checkedId == R.id.rb_dao) {
			descending = true;
			showRanksByIndex(selectedIndex);
		}else if(checkedId == R.id.rb_all){
			// District radios store their index so later reloads and sort changes keep showing the
			// same district; each index matches a case in showRanksByIndex.
			selectedIndex = 0;
			showRanks(ranks);
		} else if (checkedId == R.id.rb_wanbailing) {
			selectedIndex = 6;
			showRanks(wanbailinRanks);
		} else if (checkedId == R.id.rb_xiaodian) {
			selectedIndex = 4;
			showRanks(xiaodianRanks);
		} else if (checkedId == R.id.rb_xinghualing) {
			selectedIndex = 2;
			showRanks(xinghualingRanks);
		}  else if (checkedId == R.id.rb_yingze) {
			selectedIndex = 3;
			showRanks(yingzeRanks);
		} else if (checkedId == R.id.rb_jiancaoping) {
			selectedIndex = 1;
			showRanks(jianCaopingRanks);
		}else if (checkedId == R.id.rb_jinyuan) {
			selectedIndex = 5;
			showRanks(jinyuanRanks);
		}
	}

	/** 发送请求 */
	final void requestRank() {
		// Old data is dropped and the adapter shows an empty list first, so nothing from the
		// previous time type stays visible while the request runs.
		dataLoaded = false;
		if (rankMap == null)
			rankMap = new HashMap<String, List<RankCommon>>();
		rankMap.clear();
		if (ranks == null)
			ranks = new ArrayList<RankCommon>();
		ranks.clear();
		if (adapter != null) {
			adapter.setRanks(ranks);
			adapter.notifyDataSetChanged();
		}
		// A fresh object per call; the filter below compares it by identity with rankRequestToken,
		// so a newer call drops the older request's replies.
		final Object token = new Object();
		rankRequestToken = token;

		boolean connected = AndroidUtil.isNetworkAvailable();
		// The offline notice is sent straight to handler, not through the token filter.
		if (!connected) {
			ToastUtils2.showToastText(this.activity.getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message msg = new Message();
				msg.what = 6002;
				handler.sendMessage(msg);
			}
			return;
		}
		// Only the latest request's replies are passed on to handler.
		Handler requestHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (token == rankRequestToken && handler != null) {
					handler.handleMessage(msg);
				}
			}
		};
		// Replies arrive on the main looper at requestHandler and reach handler only while this
		// request is still the newest.
		RankAllTask task = new RankAllTask(this.activity, requestHandler, currentCode, timeType);
		task.requestRank();
	}

	/**
	 * 升序显示排名列表，如果用户选择了降序则降序显示
	 */
	private void showRanks(List<RankCommon> list) {
		// Descending uses sortByValueSecondary and ascending uses sortByValue, and the adapter
		// shows whatever list the sorter returns; with no adapter nothing happens.
		if (adapter != null) {
			if (descending)
				adapter.setRanks(RankSorter.sortByValueSecondary(list));
			else
				adapter.setRanks(RankSorter.sortByValue(list));
			adapter.notifyDataSetChanged();
		}
	}

	/** 显示参数选择列表，并请求排名数据 */
	static void showParams(WeiGuanZhanView view, List<ParamInfo> list) {
		// With no parameters the method returns before requestRank, so no ranks are fetched.
		if (list == null || list.size() == 0)
			return;

		// AQI and the composite index are appended after sorting, so they always end the list; the
		// list passed in must therefore be modifiable.
		Collections.sort(list, new ParamComparator());
		list.add(new ParamInfo("aqi", "AQI"));
		list.add(new ParamInfo("index", "综合指数"));
		view.valTypeView.setText(list.get(0).getDisplayName());
		view.paramContainer.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			ParamInfo info = list.get(i);
			// Entries with no code get no chip, and the first entry with a code becomes the
			// selection when none is set yet.
			if (info != null && !TextUtils.isEmpty(info.getCode())) {
				if (view.selectedParam == null)
					view.selectedParam = info;
				// 第一个为1，最后一个为2，其余为0
				if (i == 0)
					view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, info, view.selectedParam, 1));
				else if (i == list.size() - 1)
					view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, info, view.selectedParam, 2));
				else
					view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, info, view.selectedParam, 0));
			}
		}
		view.paramLayout.setVisibility(View.VISIBLE);
		view.paramLayout.setAnimation(AnimationUtils.loadAnimation(view.activity, R.anim.fade_in));
		// Ranks are fetched only after the chips exist and selectedParam is set, which
		// updateRankView needs to pick a list from the reply.
		view.requestRank();
	}

	/** 保存所有排名信息并刷新列表 */
	static void showRankMap(WeiGuanZhanView view, Map<String, List<RankCommon>> map) {
		// A null or empty reply hides the time label and keeps the previous rankMap and list.
		if (map == null || map.size() == 0) {
			view.timeView.setVisibility(View.GONE);
			return;
		}
		if (view.rankMap == null)
			view.rankMap = new HashMap<String, List<RankCommon>>();
		// The map is refilled in place, and updateRankView then picks the selected parameter's
		// list from it.
		view.rankMap.clear();
		view.rankMap.putAll(map);
		view.updateRankView();
	}

	/** 刷新参数选择状态 */
	static void refreshSelectedParam(WeiGuanZhanView view) {
		// Does nothing until chips exist, and then selectedParam must be non-null; every child is
		// cast to NewParamSimpleView.
		if (view.paramContainer.getChildCount() > 0) {
			for (int i = 0; i < view.paramContainer.getChildCount(); i++) {
				NewParamSimpleView child = (NewParamSimpleView) view.paramContainer.getChildAt(i);
				if (child != null)
					child.setSelectName(view.selectedParam);
			}
			// This label uses subscriptPollutantName of the selected code, whereas showParams sets
			// the plain display name.
			view.valTypeView.setText(ValueUtils.subscriptPollutantName(view.selectedParam.getParamCode()));
		}
	}

}
