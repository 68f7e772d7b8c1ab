/*
 * Runnable that smooth-scrolls the real-time view's scroll view to x equal to the value area's
 * measured width, which the scroll view limits to its furthest right position.
 */
package com.rk.android.qingxu.ui.view;

final class QuShiRealTimeViewScrollRunnable implements Runnable {
	final QuShiRealTimeView quShiRealTimeView;

	QuShiRealTimeViewScrollRunnable(QuShiRealTimeView view) {
		this.quShiRealTimeView = view;
	}

	/**
	 * run - Runnable
	 */
	@Override
	public final void run()
	{
		quShiRealTimeView.scrollView.smoothScrollTo(quShiRealTimeView.valueArea.getMeasuredWidth(), 0); 
	}
}
