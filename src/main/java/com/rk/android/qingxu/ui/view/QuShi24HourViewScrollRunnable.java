/*
 * Runnable that smooth-scrolls the 24-hour view's scroll view to x equal to the value area's
 * measured width, which the scroll view limits to its furthest right position.
 */
package com.rk.android.qingxu.ui.view;

final class QuShi24HourViewScrollRunnable implements Runnable {
	final QuShi24HourView quShi24HourView;

	QuShi24HourViewScrollRunnable(QuShi24HourView view) {
		this.quShi24HourView = view;
	}

	/**
	 * run - Runnable
	 */
	@Override
	public final void run()
	{
		quShi24HourView.scrollView.smoothScrollTo(quShi24HourView.valueArea.getMeasuredWidth(), 0); 
	}
}
