/*
 * Lists the stations of one XiangZhen that arrives as a Serializable extra under entity_key.
 * onCreate checks that it has a code and builds a list that does not refresh, backed by the
 * stations list through DetailAdapter. It then starts one XzJyzListTask with that code and an
 * XiangZhenZdMessageHandler, or sends message 6002 to that handler when offline. updateStations
 * takes the activity and a result list, refills stations in place and has the adapter redraw.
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
import com.rk.android.qingxu.adapter.ecological.DetailAdapter;
import com.rk.android.qingxu.entity.ecological.XiangZhen;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.XzJyzListTask;

import java.util.ArrayList;
import java.util.List;

public class XiangZhenZdActivity extends RKBaseActivity implements View.OnClickListener {

	private TextView titleText;
	ProgressBar titleProgress;
	PullToRefreshListView listView;

	private Handler handler;
	private XiangZhen village;
	DetailAdapter adapter;
	List<ZhanDianDetail> stations;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.xz_zd);

		setupGestures();
		
		handler = new XiangZhenZdMessageHandler(this);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
		rlBack.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleProgress = (ProgressBar) findViewById(R.id.titleProgress);
		ProgressUtil.applyIndeterminateDrawable(this, titleProgress,
				R.drawable.frame_loading);
		listView = (PullToRefreshListView) findViewById(R.id.listView);

		Intent intent = getIntent();
		if (intent == null) {
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}

		village = (XiangZhen) intent.getSerializableExtra("entity_key");

		// The list request is keyed on the code, so a missing code ends the activity before any
		// view is filled.
		if (village == null || TextUtils.isEmpty(village.getCode())) {
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}

		// Safe only after the village check above, since refreshTitle reads village without a null
		// check.
		refreshTitle();
		
		stations = new ArrayList<ZhanDianDetail>();
		adapter = new DetailAdapter(this, stations);
		// DISABLED turns off pull-to-refresh, so the list loads only once per activity.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setAdapter(adapter);

		titleProgress.setVisibility(View.VISIBLE);
		// The loading text replaces the title just set by refreshTitle.
		titleText.setText(getString(R.string.str_loading_data));
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message message = new Message();
				message.what = 6002;
				handler.sendMessage(message);
			}
			return;
		}

		new XzJyzListTask(this, handler, village.getCode()).load();
	}

	final void refreshTitle() {
		titleText.setText(village.getNameStr());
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

	/**
	 * A null or empty result keeps the current rows; the raw List is assumed to hold
	 * ZhanDianDetail items.
	 */
	static void updateStations(XiangZhenZdActivity activity, List list) {
		if (list == null || list.size() == 0) {
			return;
		}

		if (activity.stations == null) {
			activity.stations = new ArrayList<ZhanDianDetail>();
		}
		activity.stations.clear();
		activity.stations.addAll(list);
		// setAnimation only attaches the fade; it plays the next time the list view draws.
		activity.listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		if (activity.adapter != null) {
			// The adapter gets the list it was built with, unless stations was null and recreated
			// above.
			activity.adapter.setDetails(activity.stations);
			activity.adapter.notifyDataSetChanged();
		}
	}

}
