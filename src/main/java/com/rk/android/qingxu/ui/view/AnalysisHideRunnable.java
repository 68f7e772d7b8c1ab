/*
 * Runnable that collapses the analysis content panel, tells the view's panel listener it was
 * hidden, then scrolls the scroll view back to the top.
 */
package com.rk.android.qingxu.ui.view;

import android.view.View;

final class AnalysisHideRunnable implements Runnable {
	final AnalysisView analysisView;

	AnalysisHideRunnable(AnalysisView analysisView) {
		this.analysisView = analysisView;
	}
	
	/**
	 * run - Runnable
	 */
	@Override
	public final void run()
	{
		analysisView.contentPanel.setVisibility(View.GONE);	//隐藏内容板块
		analysisView.panelListener.onHide();	//通知隐藏了内容板块
		analysisView.scrollView.scrollTo(0, 0);	//回到顶部
	}
}
