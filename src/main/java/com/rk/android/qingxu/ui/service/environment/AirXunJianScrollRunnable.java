package com.rk.android.qingxu.ui.service.environment;

final class AirXunJianScrollRunnable implements Runnable {
    final AirXunJianActivity activity;

    AirXunJianScrollRunnable(AirXunJianActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // 33 is View.FOCUS_UP, so this scrolls to the top.
        this.activity.scrollView.fullScroll(33);
    }
}
