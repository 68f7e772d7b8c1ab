/*
 * Opens station selection from the adapter's activity. If the static
 * ManagerZhanDianActivity.refreshing flag is set, it shows the please_stop_refresh_first toast
 * instead.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;

/**
 * 自定义站点点击更新事件监听器
 */
final class ZhanDianRefreshClickListener implements View.OnClickListener {
	final ManagerZhanDianActivity.ZhanDianGridAdapter adapter;

	ZhanDianRefreshClickListener(ManagerZhanDianActivity.ZhanDianGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// 如果正在更新，提示停止更新
		if (ManagerZhanDianActivity.refreshing) {
			ToastUtils2.showToastText(adapter.activity.getString(R.string.please_stop_refresh_first));
		} else {
			adapter.activity.openSelectZhanDian();
		}
	}
}
