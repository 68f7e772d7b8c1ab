/*
 * Shows the other measured parameters of one station. The station comes from the "entity_key"
 * extra, and an OtherParamTask is started with its code and the handler. showParamList stores a
 * loaded list in params, fills the grid adapter, resets the selection to the first entry and
 * redraws both the tab row and the value table. selectParam changes selectedIndex, which
 * showParams and showValues both read, updates the tab highlight and rebuilds the table for that
 * parameter. A missing intent or station closes the page at once.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.DensityUtils;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ParamAdapter;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.OtherParamTask;
import com.rk.android.qingxu.ui.view.ParamInfoValueView;
import com.rk.android.qingxu.ui.view.ParamView;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他参数页面
 * @ClassName: QiTaActivity
 */
public class QiTaActivity extends RKBaseActivity implements View.OnClickListener{

	// 控件
	TextView titleView;
	ProgressBar progressBar;
	GridView gridView;
	LinearLayout paramContainer;
	LinearLayout valueContainer;
	HorizontalScrollView scrollView;
	// 适配器
	List<ParamInfo> params;
	/**
	 * Index into params of the parameter whose values are shown; reset to 0 on each new list.
	 */
	int selectedIndex;
	ParamAdapter adapter;
	// 数据
	private ZhanDianDetail station;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.qi_ta);
		setupGestures();

		// 初始化控件、handler
		handler = new QiTaHandler(this);
		((RelativeLayout) findViewById(R.id.rlBack))
				.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
		progressBar = (ProgressBar) findViewById(R.id.titleProgress);
		ProgressUtil.applyIndeterminateDrawable(this, progressBar,
				R.drawable.frame_loading);
		gridView = (GridView) findViewById(R.id.gridView);
		paramContainer = (LinearLayout) findViewById(R.id.llParam);
		valueContainer = (LinearLayout) findViewById(R.id.llValueLine);
		scrollView = (HorizontalScrollView)findViewById(R.id.scrollView);
		// 若没有获得数据，finishWithSlideOut
		Intent intent = getIntent();
		if (intent == null) {
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}
		station = (ZhanDianDetail) intent.getSerializableExtra("entity_key");
		if (station == null) {
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}
		// 初始化
		params = new ArrayList<ParamInfo>();
		selectedIndex = 0;
		adapter = new ParamAdapter(this, params);
		gridView.setAdapter(adapter);
		progressBar.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.str_loading_data));
		// Offline, no request is made and message 6002 goes to the handler instead.
		if (!AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
			if (handler != null) {
				Message msg = new Message();
				msg.what = 6002;
				handler.sendMessage(msg);
			}
		} else {
			OtherParamTask task = new OtherParamTask(this, handler,
					station.getCode());
			task.request();
		}
	}

	/**
	 * 显示选项卡
	 */
	final void showParams() {
		// The tabs are cleared before the empty check, so an empty params list leaves no tabs at
		// all.
		paramContainer.removeAllViews();
		if (params == null || params.size() == 0)
			return;
		for (int i = 0; i < params.size(); i++) {
			ParamInfo param = params.get(i);
			if (param == null)
				continue;
			// The index passed is the position in params, so skipped null entries leave gaps in
			// the numbering.
			ParamView paramView = new ParamView(this, handler, param, i,
					selectedIndex);
			paramContainer.addView(paramView);
		}
	}

	/**
	 * 显示数据表格
	 */
	final void showValues() {
		valueContainer.removeAllViews();
		// Guards against a selectedIndex past the end; e.g. an index of 3 with only 3 params
		// returns with an empty table.
		if (params == null || params.size() <= selectedIndex)
			return;
		ParamInfo param = params.get(selectedIndex);
		if (param == null || param.getList() == null
				|| param.getList().size() == 0) return;
		for (int i = 0; i < param.getList().size(); i++) {
			// Every row except the last gets isShowRight true; with 3 values, rows 0 and 1 get
			// true and row 2 gets false.
			boolean isShowRight = (i != param.getList().size() - 1);
			ParamInfoValueView line = new ParamInfoValueView(this, param.getList(), 
					param.getCode(),param.getType(), i,isShowRight);
			valueContainer.addView(line);
		}
		
		// Scrolls the table horizontally to 50 dp, converted to pixels for this screen, 300 ms
		// after the rows are added.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				scrollView.smoothScrollTo(DensityUtils.dp2px(QiTaActivity.this, 50), 0);
			}
		},300);
	}

	/**
	 * 显示加载到的参数
	 */
	void showParamList(List<ParamInfo> list) {
		if (list == null || list.size() == 0)
			return;
		if (params == null) {
			params = new ArrayList<ParamInfo>();
		}
		params.clear();
		params.addAll(list);
		if (adapter != null) {
			adapter.setParamList(list);
			adapter.notifyDataSetChanged();
			// 参数较多时限制表格高度为半屏
			if (params.size() > 8) {
				ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
				layoutParams.height = DeviceUtils.getScreenHeight(getApplicationContext()) / 2;
				gridView.setLayoutParams(layoutParams);
			}
		}
		// Reset before redrawing, so a new list always opens on its first parameter.
		selectedIndex = 0;
		showParams();
		showValues();
	}

	/**
	 * 切换选中的选项卡
	 */
	void selectParam(int index) {
		// Re-selecting the current tab does nothing, so the table is not rebuilt.
		if (selectedIndex == index)
			return;
		selectedIndex = index;
		if (paramContainer.getChildCount() > 0) {
			for (int i = 0; i < paramContainer.getChildCount(); i++) {
				// Every child of paramContainer is cast to ParamView, since showParams adds only
				// those.
				ParamView paramView = (ParamView) paramContainer.getChildAt(i);
				if (paramView != null) {
					paramView.setSelect(i == selectedIndex);
				}
			}
		}
		showValues();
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
