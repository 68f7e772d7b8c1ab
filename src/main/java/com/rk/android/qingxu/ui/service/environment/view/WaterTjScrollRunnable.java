/*
 * Smoothly scrolls the view's scrollView right by valueLineContainer's measured width, which stays
 * zero until layout has measured it.
 */
package com.rk.android.qingxu.ui.service.environment.view;

final class WaterTjScrollRunnable implements Runnable {

    WaterTjScrollRunnable(WaterTjView view){
        tjView = view;
    }

    final WaterTjView tjView;

    @Override
    public final void run() {
        tjView.scrollView.smoothScrollTo(tjView.valueLineContainer.getMeasuredWidth(), 0);
    }
}
