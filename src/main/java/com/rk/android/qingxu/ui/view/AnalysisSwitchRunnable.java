/*
 * Runnable that switches the analysis view from its sliding panel and bottom toggle, both hidden,
 * to the content panel, which is shown.
 */
package com.rk.android.qingxu.ui.view;

import android.view.View;

final class AnalysisSwitchRunnable implements Runnable {
	final AnalysisView analysisView;

	AnalysisSwitchRunnable(AnalysisView analysisView) {
		this.analysisView = analysisView;
	}
	
	/**
	 * run - Runnable
	 */
	@Override
	public final void run()
	{
		analysisView.slidePanel.setVisibility(View.GONE);	//隐藏滑动板块
		analysisView.bottomBarToggle.setVisibility(View.GONE);	//隐藏底部切换按钮
		analysisView.contentPanel.setVisibility(View.VISIBLE);	//显示内容板块
	}
}
