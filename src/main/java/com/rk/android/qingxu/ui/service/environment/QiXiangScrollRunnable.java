/*
 * Smoothly scrolls scrollView sideways to valueLayout's measured width, so it only works once
 * layout has measured that view.
 */
package com.rk.android.qingxu.ui.service.environment;

final class QiXiangScrollRunnable implements Runnable {
	final QiXiangActivity activity;

	QiXiangScrollRunnable(QiXiangActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.scrollView.smoothScrollTo(activity.valueLayout.getMeasuredWidth(), 0);
	}
}
