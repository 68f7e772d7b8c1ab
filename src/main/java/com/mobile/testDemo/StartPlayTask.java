/*
 * Runs on the start thread: joins any stop thread so the old player is stopped first, then starts
 * a new one.
 */
package com.mobile.testDemo;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class StartPlayTask implements Runnable {

    final VodPlayerActivity activity;

    StartPlayTask(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (activity.stopThread != null)
                this.activity.stopThread.join();
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Message 2 resets the play controls to the ready state.
        if (!activity.startPlayer())
            this.activity.postMessage(2);
    }

}
