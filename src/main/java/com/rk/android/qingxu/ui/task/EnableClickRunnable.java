/*
 * Runnable that turns TaskFragment's click gate back on, so taps are accepted again.
 */
package com.rk.android.qingxu.ui.task;

final class EnableClickRunnable implements Runnable {

    final TaskFragment fragment;

    EnableClickRunnable(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.clickEnabled = true;
    }
}
