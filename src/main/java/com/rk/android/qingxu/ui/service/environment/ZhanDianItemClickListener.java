/*
 * Delete control for one station cell. It keeps the grid position fixed at construction and, on
 * click, has ManagerZhanDianActivity delete the station at that position.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

/**
 * 自定义站点Item点击事件监听器
 */
final class ZhanDianItemClickListener implements View.OnClickListener {
	final ManagerZhanDianActivity.ZhanDianGridAdapter adapter;
	final int position;

	ZhanDianItemClickListener(ManagerZhanDianActivity.ZhanDianGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		ManagerZhanDianActivity.deleteZhanDian(adapter.activity, position); // 删除该站点
	}
}
