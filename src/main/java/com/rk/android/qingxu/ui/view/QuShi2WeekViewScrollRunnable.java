/*
 * Runnable that smooth-scrolls the two-week view's scroll view to x equal to the value area's
 * measured width, which the scroll view limits to its furthest right position.
 */
package com.rk.android.qingxu.ui.view;

final class QuShi2WeekViewScrollRunnable implements Runnable {
	final QuShi2WeekView quShi2WeekView;

	QuShi2WeekViewScrollRunnable(QuShi2WeekView view) {
		this.quShi2WeekView = view;
	}

	/**
	 * run - Runnable
	 */
	@Override
	public final void run()
	{
		quShi2WeekView.scrollView.smoothScrollTo(quShi2WeekView.valueArea.getMeasuredWidth(), 0); 
	}
}
