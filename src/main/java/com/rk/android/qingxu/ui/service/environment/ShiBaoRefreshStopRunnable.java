/*
 * Runnable that stops the spinning refresh indicator on ShiBaoActivity's refreshlayout when it
 * runs.
 */
package com.rk.android.qingxu.ui.service.environment;

final class ShiBaoRefreshStopRunnable implements Runnable {
    final ShiBaoActivity activity;

    ShiBaoRefreshStopRunnable(ShiBaoActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.refreshlayout.setRefreshing(false);
    }
}
