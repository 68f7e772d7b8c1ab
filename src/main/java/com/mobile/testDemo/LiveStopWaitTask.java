/*
 * Waits for the start thread to end before releasing the player, then sends message 3; the release
 * runs even if the join is interrupted.
 */
package com.mobile.testDemo;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class LiveStopWaitTask implements Runnable {

    final LivePlayerActivity activity;

    LiveStopWaitTask(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (activity.startThread != null)
                this.activity.startThread.join();
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        activity.releasePlayer();
        activity.sendMessage(3);
    }

}
