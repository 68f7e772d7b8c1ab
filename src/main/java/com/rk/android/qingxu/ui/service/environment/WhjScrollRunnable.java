/*
 * Scrolls scrollView horizontally to an x equal to valueContainer's measured width, which stays 0
 * until that view has been measured.
 */
package com.rk.android.qingxu.ui.service.environment;

final class WhjScrollRunnable implements Runnable {
    final WhjActivity activity;
    
    WhjScrollRunnable(WhjActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        activity.scrollView.smoothScrollTo(activity.valueContainer.getMeasuredWidth(), 0);
    }
}
