/*
 * Timer job that, when it fires, cancels the wrapped TimedAsyncTask with cancel(true) unless it is
 * already cancelled; any exception thrown while checking or cancelling is printed and dropped.
 */
package com.rk.android.qingxu.request2;

import java.util.TimerTask;

final class CancelTimerTask extends TimerTask {
    final TimedAsyncTask task;

    CancelTimerTask(TimedAsyncTask asyncTask) {
        super();
        task = asyncTask;
    }

    @Override
    public final void run() {
        try {
            if (task.isCancelled()) {
                return;
            } else {
                task.cancel(true);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
