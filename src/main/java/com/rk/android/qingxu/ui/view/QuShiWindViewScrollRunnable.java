/*
 * Runnable that smooth-scrolls the wind view's scroll view to x equal to the value area's measured
 * width, limited to its furthest right position.
 */
package com.rk.android.qingxu.ui.view;

final class QuShiWindViewScrollRunnable implements Runnable {
	final QuShiWindView quShiWindView;

	QuShiWindViewScrollRunnable(QuShiWindView view) {
		this.quShiWindView = view;
	}

	/**
	 * run - Runnable
	 */
	@Override
	public final void run()
	{
		quShiWindView.scrollView.smoothScrollTo(quShiWindView.valueArea.getMeasuredWidth(), 0); 
	}
}
