/*
 * Smoothly scrolls scrollView horizontally to valueContainer's measured width, so it must run
 * after layout has measured that container.
 */
package com.rk.android.qingxu.ui.service.environment;

final class QiTaScrollRunnable implements Runnable {
	final QiTaActivity activity;

	QiTaScrollRunnable(QiTaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.scrollView.smoothScrollTo(activity.valueContainer.getMeasuredWidth(), 0);
	}
}
