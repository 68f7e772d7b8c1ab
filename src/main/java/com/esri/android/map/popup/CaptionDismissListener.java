/*
 * Hides the expanded caption's scroll view when it is tapped; the next caption tap makes it
 * visible again.
 */
package com.esri.android.map.popup;

import android.view.View;

class CaptionDismissListener implements View.OnClickListener {
	final CaptionClickListener listener;
	
	CaptionDismissListener(CaptionClickListener l) {
		this.listener = l;
	}

	@Override
	public void onClick(View v) {
		listener.pageView.scrollView.setVisibility(View.GONE);
	}

}
