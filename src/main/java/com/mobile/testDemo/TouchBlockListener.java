package com.mobile.testDemo;

import android.view.MotionEvent;
import android.view.View;

/**
 * VodPlayerActivity installs a new instance on every block or unblock of the seek bar.
 */
final class TouchBlockListener implements View.OnTouchListener {

    final VodPlayerActivity activity;
	private final boolean blocking;

    TouchBlockListener(VodPlayerActivity activity, boolean blocking) {
        this.activity = activity;
        this.blocking = blocking;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
	    // consume the touch events while blocking so the view cannot be dragged
	    return blocking;
    }

}
