/*
 * Shows where one monitoring station ranks among all stations. The station arrives as a serialized
 * "entity_key" extra, a StationRankTask is started with its code and the handler, and the ranked
 * list is shown in a pull-to-refresh list whose pulling is turned off. showStations copies a
 * loaded list into the shared stations list behind the adapter, then calls showRank, which writes
 * the station's rank into the title. The title goes through three states: the station name, then a
 * loading text, then the name with its rank once a match is found. A missing intent or station
 * closes the page at once.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.StationAdapter;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.StationRankTask;

import java.util.ArrayList;
import java.util.List;

public class PaiMingActivity extends RKBaseActivity implements View.OnClickListener{

	// 控件
	private TextView titleView;
	ProgressBar progressBar;
	PullToRefreshListView listView;
	// 适配器
	List<ZhanDianDetail> stations;
	StationAdapter adapter;
	// 数据
	private ZhanDianDetail station;
	/**
	 * Created before the intent checks so that both the request task and the offline message have
	 * a target.
	 */
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.pai_ming);
		setupGestures();

		// 初始化控件、handler
		handler = new PaiMingHandler(this);
		((RelativeLayout) findViewById(R.id.rlBack))
				.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
		progressBar = (ProgressBar) findViewById(R.id.titleProgress);
		ProgressUtil.applyIndeterminateDrawable(this, progressBar,
				R.drawable.frame_loading);
		listView = (PullToRefreshListView)findViewById(R.id.listView);
		// 若没有获得数据，finishWithSlideOut
		Intent intent = getIntent();
		if (intent == null) {
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}
		station = (ZhanDianDetail) intent
				.getSerializableExtra("entity_key");
		if (station == null) {
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}
		updateTitle();

		stations = new ArrayList<ZhanDianDetail>();
		adapter = new StationAdapter(this, stations);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setAdapter(adapter);
		progressBar.setVisibility(View.VISIBLE);
		// The loading text replaces the title just set by updateTitle and stays until showRank
		// writes the rank.
		titleView.setText(getString(R.string.str_loading_data));
		// Without a network no request is made; message 6002 is posted to the handler instead, so
		// the handler decides what the page shows next.
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message msg = new Message();
				msg.what = 6002;
				handler.sendMessage(msg);
			}
		} else {
			StationRankTask task = new StationRankTask(this, handler,
					station.getCode());
			task.request();
		}
		
	}

	/**
	 * 设置标题
	 */
	final void updateTitle() {
		titleView.setText(getString(R.string.str_pai_ming)+" - "+station.getNameStr());
	}

	/**
	 * 显示排名信息
	 * 
	 * @param stationList
	 */
	private void showRank(List<ZhanDianDetail> stationList) {
		// Needs both a station code and a non-empty list; otherwise the title is left untouched.
		if (station == null || TextUtils.isEmpty(station.getCode())
				|| stationList == null || stationList.size() == 0)
			return;
		for (ZhanDianDetail item : stationList) {
			if (item == null || TextUtils.isEmpty(item.getCode()))
				continue;
			if (item.getCode().equals(station.getCode())) {
				// stationOrder is zero-based, so an item with stationOrder 0 is shown as "（排名：1）".
				// Only the first item whose code equals the station's code is used, and if none
				// matches, the title stays as it was.
				titleView.setText(station.getNameStr()+"（排名："+(item.getStationOrder()+1)+"）");
				break;
			}
		}
	}

	/**
	 * 显示排名列表
	 */
	void showStations(List<ZhanDianDetail> list) {
		if (list == null || list.size() == 0)
			return;
		if (stations == null) {
			stations = new ArrayList<ZhanDianDetail>();
		}
		// The same list object handed to the adapter in onCreate is cleared and refilled, so the
		// adapter sees the new rows; a null or empty list returns earlier and leaves the old rows
		// in place.
		stations.clear();
		stations.addAll(list);
		listView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
		if (adapter != null) {
			adapter.setStationList(stations);
			adapter.notifyDataSetChanged();
		}
		showRank(list);
	}

	@Override
	public final void finishWithSlideOut() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rlBack:
			finishWithSlideOut();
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


}
