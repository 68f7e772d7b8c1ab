/*
 * Runnable that smooth-scrolls TjView's scroll view to x equal to the value container's measured
 * width.
 */
package com.rk.android.qingxu.ui.view;

final class TjViewScrollRunnable implements Runnable {
	final TjView tjView;

	TjViewScrollRunnable(TjView view) {
		this.tjView = view;
	}

	/**
	 * run - Runnable
	 */
	@Override
	public final void run()
	{
		tjView.scrollView.smoothScrollTo(tjView.valueContainer.getMeasuredWidth(), 0); 
	}
}
