/*
 * Stops RiBaoActivity's pull-to-refresh spinner by calling setRefreshing(false) on refreshlayout.
 */
package com.rk.android.qingxu.ui.service.environment;

final class RiBaoRefreshRunnable implements Runnable {
	final RiBaoActivity activity;

	RiBaoRefreshRunnable(RiBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshlayout.setRefreshing(false);
	}
}
