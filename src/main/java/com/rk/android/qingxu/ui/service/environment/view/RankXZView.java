/*
 * Shows a ranking list for a chosen parameter, time granularity and region, fed by two
 * asynchronous loads. Construction requests the parameter list. Once it arrives, onParamListLoaded
 * builds one option view per parameter, picks a default and calls reloadData. The rank reply
 * reaches onRankDataLoaded, which fills rankCache and lets refreshView copy the selected
 * parameter's entries into the adapter. The radio groups change timeMode, regionCode or
 * reverseOrder and then either refetch or only re-sort, while rankRequestToken makes sure only the
 * newest rank request's replies reach handler.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.XzRankAdapter;
import com.rk.android.qingxu.request2.ParamXzListTask;
import com.rk.android.qingxu.request2.RankAllTask;
import com.rk.android.qingxu.util.ValueUtils;
import com.rk.android.qingxu.util.RankSorter;
import com.rk.android.qingxu.entity.ecological.ParamComparator;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.ui.view.MyListView;
import com.rk.android.qingxu.ui.view.NewParamSimpleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankXZView extends LinearLayout implements
		android.view.View.OnClickListener,
		android.widget.RadioGroup.OnCheckedChangeListener {

	private String regionType;
	private String queryCode;
	private String currentType;
	/**
	 * Time granularity sent with each rank request; the radio buttons set it to 1, 2, 4 or 5, and
	 * refreshView trims the displayed time according to it.
	 */
	private int timeMode;
	/**
	 * Chooses which RankSorter method applyRankList uses; false until a sort button changes it.
	 */
	private boolean reverseOrder;
	private String regionCode;
	boolean dataLoaded;
	LinearLayout paramLayout;
	LinearLayout paramContainer;
	private MyListView listView;
	private RadioGroup timeGroup;
	private RadioGroup gslEhlGroup;
	private RadioGroup sortGroup;
	private RadioGroup typeGroup;
	private TextView titleView;
	TextView timeView;
	TextView valueTypeView;
	private TextView unitView;

	ParamInfo selectedParamInfo;
	Map<String, List<RankCommon>> rankCache; // 参数排行的缓存数据

	Activity activity;
	Handler handler;
	/**
	 * Identity of the latest reloadData call; a reply is forwarded only while its own request's
	 * token is still the one stored here.
	 */
	private Object rankRequestToken;
	/**
	 * Backing list handed to the adapter; refreshView clears and refills it in place rather than
	 * replacing it.
	 */
	private List<RankCommon> rankList;
	private XzRankAdapter adapter;

	public RankXZView(Context context) {
		super(context);

		// Defaults used until a radio button changes them; currentType copies regionType and is
		// the value RankAllTask receives.
		regionType = "jd";
		queryCode = "100";
		currentType = regionType;
		timeMode = 1;
		reverseOrder = false;
		regionCode = "140121";
	}

	public RankXZView(Activity activity) {
		// Chains to the defaults constructor with the application context, then keeps the activity
		// for inflation, resources and the network tasks.
		this(activity.getApplicationContext());

		this.activity = activity;

		handler = new RankXZHandler(this);

		View view = LayoutInflater.from(this.activity).inflate(
				R.layout.rank_xz_view, this, true);

		paramLayout = (LinearLayout) view.findViewById(R.id.llParamLayout);
		paramContainer = (LinearLayout) view.findViewById(R.id.llParam);
		listView = (MyListView) view.findViewById(R.id.listView);

		timeGroup = (RadioGroup) view.findViewById(R.id.rg_time);
		timeGroup.setOnCheckedChangeListener(this);
		gslEhlGroup = (RadioGroup) view.findViewById(R.id.rg_gslAndehl);
		gslEhlGroup.setOnCheckedChangeListener(this);
		sortGroup = (RadioGroup) view.findViewById(R.id.rg_paixu);
		sortGroup.setOnCheckedChangeListener(this);

		typeGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		typeGroup.setOnCheckedChangeListener(this);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		timeView = (TextView) view.findViewById(R.id.tv_time);
		titleView.setText(this.activity.getResources().getString(R.string.str_cq_title2));
		valueTypeView = (TextView) view.findViewById(R.id.tv_valType);
		valueTypeView.setText("综合指数");
		unitView = (TextView) view.findViewById(R.id.tv_Sywrw);

		rankCache = new HashMap<String, List<RankCommon>>();
		rankList = new ArrayList<RankCommon>();
		adapter = new XzRankAdapter(this.activity, rankList);
		listView.setAdapter(adapter);

		// Offline, no parameter list is requested; a toast is shown and message 6002 is posted to
		// handler instead.
		if (AndroidUtil.isNetworkAvailable()) {
			new ParamXzListTask(activity, handler, queryCode).load();
		} else {
			ToastUtils2.showToastText(activity
					.getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message message = new Message();
				message.what = 6002;
				handler.sendMessage(message);
			}
		}
	}

	/**
	 * Drops both the cached and the shown rankings before asking RankAllTask for new ones with the
	 * current type, timeMode and regionCode, so stale rows disappear at once.
	 */
	final void reloadData() {
		dataLoaded = false;

		if (rankCache == null)
			rankCache = new HashMap<String, List<RankCommon>>();
		rankCache.clear();
		if (rankList == null)
			rankList = new ArrayList<RankCommon>();
		rankList.clear();
		if (adapter != null) {
			adapter.setData(rankList);
			adapter.notifyDataSetChanged();
		}
		// A fresh token is made for each call: if the mode is switched twice quickly, replies to
		// the first request find a different token in rankRequestToken and are dropped, so an
		// older result cannot overwrite a newer one.
		final Object token = new Object();
		rankRequestToken = token;
		if (AndroidUtil.isNetworkAvailable()) {
			// Only the latest request's replies are passed on to handler.
			Handler requestHandler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (token == rankRequestToken && handler != null) {
						// handleMessage is called directly, so the reply is handled at once on the
						// main looper instead of being queued a second time.
						handler.handleMessage(msg);
					}
				}
			};
			new RankAllTask(activity, requestHandler, currentType, timeMode, regionCode)
					.requestRank();
		} else {
			ToastUtils2.showToastText(activity
					.getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message message = new Message();
				message.what = 6002;
				handler.sendMessage(message);
			}
		}
	}

	/**
	 * selectedParamInfo must be set whenever rankCache is non-empty, because its code is the cache
	 * key; a missing key yields an empty list.
	 */
	final void refreshView() {
		List<RankCommon> proList = null;
		if (rankCache != null && rankCache.size() > 0
				&& rankCache.containsKey(selectedParamInfo.getCode())) {
			proList = rankCache.get(selectedParamInfo.getCode());
		}
		if (proList == null) {
			proList = new ArrayList<RankCommon>();
		}
		if (rankList == null) {
			rankList = new ArrayList<RankCommon>();
		}
		rankList.clear();
		rankList.addAll(proList);
		// The time label comes from the first entry only; an empty list or an empty time hides it.
		String rank_time = rankList.size() > 0 ? rankList.get(0).getTime() : null;
		if (TextUtils.isEmpty(rank_time)) {
			timeView.setVisibility(View.GONE);
		} else {
			timeView.setVisibility(View.VISIBLE);
			// Each mode keeps a prefix of the time string, 16 characters for mode 1, 10 for mode
			// 2, 7 for mode 4 and 4 for mode 5, so the string must be at least that long; any
			// other mode leaves the previous text.
			if (timeMode == 1) {
				timeView.setText(rank_time.substring(0, 16));
			} else if (timeMode == 2) {
				timeView.setText(rank_time.substring(0, 10));
			} else if (timeMode == 4) {
				timeView.setText(rank_time.substring(0, 7));
			} else if (timeMode == 5) {
				timeView.setText(rank_time.substring(0, 4));
			}
		}

		listView.setAnimation(AnimationUtils.loadAnimation(activity,
				R.anim.fade_in));
		if (adapter != null) {
			// Sorting goes through applyRankList so the current reverseOrder choice still holds
			// after each refresh.
			applyRankList(rankList);
		}

		if (timeMode == 1) {
			if (rankList != null && rankList.size() > 0) {
				rankList.get(0);
			}
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Time buttons change timeMode and refetch; the first two hide gslEhlGroup and use tab
		// type 0, the last two show it and start on tab type 2 with its unit.
		if (checkedId == R.id.rb_shi) {
			timeMode = 1;
			reloadData();
			gslEhlGroup.setVisibility(View.GONE);
			adapter.setTabType(0);
			unitView.setText(getResources().getString(R.string.str_sywrw));
		} else if (checkedId == R.id.rb_ri) {
			timeMode = 2;
			reloadData();
			gslEhlGroup.setVisibility(View.GONE);
			adapter.setTabType(0);
			unitView.setText(getResources().getString(R.string.str_sywrw));
		} else if (checkedId == R.id.rb_yue) {
			timeMode = 4;
			reloadData();
			gslEhlGroup.setVisibility(View.VISIBLE);
			adapter.setTabType(2);
			unitView.setText(getResources().getString(R.string.str_gsl));
		} else if (checkedId == R.id.rb_nian) {
			timeMode = 5;
			reloadData();
			gslEhlGroup.setVisibility(View.VISIBLE);
			adapter.setTabType(2);
			unitView.setText(getResources().getString(R.string.str_gsl));
		} else if (checkedId == R.id.rb_gsl) {
			adapter.setTabType(2);
			unitView.setText(getResources().getString(R.string.str_gsl));
		} else if (checkedId == R.id.rb_ehl) {
			adapter.setTabType(3);
			unitView.setText(getResources().getString(R.string.str_ehl));
		} else if (checkedId == R.id.rb_zheng) {
			reverseOrder = false;
			applyRankList(rankList);
		} else if (checkedId == R.id.rb_dao) {
			reverseOrder = true;
			applyRankList(rankList);
		} else if (checkedId == R.id.rbQu) {
			regionCode = "140121";
			reloadData();
		} else if (checkedId == R.id.rbShi) {
			regionCode = "3";
			reloadData();
		}
	}

	/**
	 * reverseOrder picks sortByValueSecondary over sortByValue; with no adapter nothing is done.
	 */
	private void applyRankList(List<RankCommon> list) {
		if (adapter != null) {
			if (reverseOrder) {
				adapter.setData(RankSorter.sortByValueSecondary(list));
			} else {
				adapter.setData(RankSorter.sortByValue(list));
			}
			adapter.notifyDataSetChanged();
		}
	}

	// 参数列表加载完成: 排序后追加综合指数, 生成参数选项并重新请求排行
	static void onParamListLoaded(RankXZView view, List list) {
		if (list != null && list.size() != 0) {
			// Sorting happens before the combined-index entry is appended, so that entry always
			// ends the list and gets the last-position style.
			Collections.sort(list, new ParamComparator());
			list.add(new ParamInfo("index", "综合指数"));
			view.valueTypeView.setText(((ParamInfo) list.get(0)).getDisplayName());
			view.paramContainer.removeAllViews();
			for (int i = 0; i < list.size(); i++) {
				ParamInfo info = (ParamInfo) list.get(i);
				if (info != null && !TextUtils.isEmpty(info.getCode())) {
					// The first entry with a non-empty code becomes the default only when no
					// selection exists yet, so a later call keeps an earlier choice.
					if (view.selectedParamInfo == null) {
						view.selectedParamInfo = info;
					}
					// The last argument marks the position: 1 for the first item, 2 for the last,
					// 0 for those between.
					if (i == 0) {
						view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, info, view.selectedParamInfo, 1));
					} else if (i == list.size() - 1) {
						view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, info, view.selectedParamInfo, 2));
					} else {
						view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, info, view.selectedParamInfo, 0));
					}
				}
			}
			view.paramLayout.setVisibility(View.VISIBLE);
			view.paramLayout.setAnimation(AnimationUtils.loadAnimation(view.activity, R.anim.fade_in));
			// With a parameter now selected, the rank request can start.
			view.reloadData();
		}
	}

	/**
	 * Replaces the whole cache with the map, which refreshView looks up by parameter code; a null
	 * or empty map only hides the time label and leaves the list as reloadData cleared it.
	 */
	static void onRankDataLoaded(RankXZView view, Map map) {
		if (map != null && map.size() != 0) {
			if (view.rankCache == null) {
				view.rankCache = new HashMap<String, List<RankCommon>>();
			}
			view.rankCache.clear();
			view.rankCache.putAll(map);
			view.refreshView();
			return;
		}
		view.timeView.setVisibility(View.GONE);
	}

	/**
	 * Pushes selectedParamInfo to every option view so each updates its own selected state, then
	 * shows its paramCode through ValueUtils; with no option views nothing happens.
	 */
	static void onParamSelected(RankXZView view) {
		if (view.paramContainer.getChildCount() > 0) {
			for (int i = 0; i < view.paramContainer.getChildCount(); i++) {
				NewParamSimpleView child = (NewParamSimpleView) view.paramContainer.getChildAt(i);
				if (child != null) {
					child.setSelectName(view.selectedParamInfo);
				}
			}
			view.valueTypeView.setText(ValueUtils.subscriptPollutantName(view.selectedParamInfo.getParamCode()));
		}
	}
}
