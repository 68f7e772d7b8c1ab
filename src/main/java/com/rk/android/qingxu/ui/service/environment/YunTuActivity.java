/*
 * Shows two tabs, 分布 and 趋势, each backed by its own custom view, with only one view visible at a
 * time. initViews binds the back button, tabs, underlines and views. initData then selects the 分布
 * tab through dismissLoadingDialog, so it depends on those fields being bound. A tab click calls
 * the matching switch method, which shows and initializes its view, hides the other one, and
 * recolors both tabs. Pause, resume and destroy reach the 分布 view only when the stored user type
 * code is "2".
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.FenBuView;
import com.rk.android.qingxu.ui.view.QuShiView;
import com.rk.android.qingxu.util.UserPrefs;

/**
 * 云图界面
 */
public class YunTuActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout backButton; // 返回按钮
	
	private TextView fenBuTab, quShiTab; // 分布、趋势选项卡
	private View fenBuLine, quShiLine; // 分布、趋势选项卡下划线

	private FenBuView fenBuView; // 分布布局
	private QuShiView quShiView; // 趋势布局

	@Override
	protected final int getLayoutId() {
		return R.layout.find;
	}

	@Override
	protected final void initViews() {
		// 初始化返回按钮
		backButton = (RelativeLayout) findViewById(R.id.rlBack);
		backButton.setOnClickListener(this);

		fenBuTab = (TextView) findViewById(R.id.tvFenBu);
		// Both tabs start unselected so that the first dismissLoadingDialog call, from initData,
		// gets past its already-selected guard and actually shows the 分布 view.
		fenBuTab.setSelected(false);
		fenBuTab.setOnClickListener(this);
		quShiTab = (TextView) findViewById(R.id.tvQuShi);
		quShiTab.setSelected(false);
		quShiTab.setOnClickListener(this);

		fenBuLine = findViewById(R.id.fenBuLine);
		quShiLine = findViewById(R.id.quShiLine);

		fenBuView = (FenBuView) findViewById(R.id.fenBuView);
		quShiView = (QuShiView) findViewById(R.id.quShiView);
	}

	@Override
	protected final void initData() {
		dismissLoadingDialog();
	}

	@Override
	protected final void initListeners() {
	}

	@Override
	protected final void handleMessageEvent(MessageEvent event) {
	}
	
	/**
	 * 切换到“分布”选项卡
	 */
	private void dismissLoadingDialog() {
		// The guard skips only a repeat tap on the tab that is already selected, so each switch
		// back from 趋势 runs initView again.
		if (fenBuTab.isSelected()) {
			// 如果已经显示“分布”布局，则直接返回
			return;
		}
		
		// 显示“分布”布局
		fenBuView.setVisibility(View.VISIBLE);
		fenBuView.initView(this); // 初始化“分布”布局
		quShiView.setVisibility(View.GONE);
		fenBuTab.setSelected(true);
		quShiTab.setSelected(false);
		
		// The selected tab gets white text and a white underline, and the other tab gets
		// color_80ffffff; showQuShiTab applies the mirror image.
		fenBuTab.setTextColor(getResources().getColor(R.color.white));
		fenBuLine.setBackgroundResource(R.color.white);
		quShiTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
		quShiLine.setBackgroundResource(R.color.color_80ffffff);
	}

	/**
	 * 切换到“趋势”选项卡
	 */
	private void showQuShiTab() {
		if (quShiTab.isSelected()) {
			return;
		}
		quShiView.setVisibility(View.VISIBLE);
		quShiView.init(this); // 初始化“趋势”布局
		fenBuView.setVisibility(View.GONE);
		quShiTab.setSelected(true);
		fenBuTab.setSelected(false);
		quShiTab.setTextColor(getResources().getColor(R.color.white));
		quShiLine.setBackgroundResource(R.color.white);
		fenBuTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
		fenBuLine.setBackgroundResource(R.color.color_80ffffff);
	}

	@Override
	protected void onDestroy() {
		// For any other user type code the 分布 view gets no lifecycle calls at all; the null check
		// covers a field that was never bound.
		if (UserPrefs.getUserTypeCode().equals("2")) {
			if (fenBuView != null) {
				fenBuView.onDestroy();
			}
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// 生命周期管理
		if (UserPrefs.getUserTypeCode().equals("2")) {
			if (fenBuView != null) {
				fenBuView.onPause();
			}
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		// 生命周期管理
		if (UserPrefs.getUserTypeCode().equals("2")) {
			if (fenBuView != null) {
				fenBuView.onResume();
			}
		}

		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack: // 返回
			finishWithSlideOut();
			break;
		// Each of the 分布 and 趋势 tabs switches to its own layout.
		case R.id.tvFenBu: // 分布
			dismissLoadingDialog();
			break;
		case R.id.tvQuShi: // 趋势
			showQuShiTab();
			break;
		default:
			break;
		}
	}

}
