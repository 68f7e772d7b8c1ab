/*
 * Waits for the activity's stop thread to end, then starts the player, sending message 2 when
 * startPlayer returns false.
 */
package com.mobile.testDemo;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class LivePlayWaitTask implements Runnable {

    final LivePlayerActivity activity;

    LivePlayWaitTask(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Joining first keeps a new start from overlapping a stop still in progress.
            if (activity.stopThread != null)
                this.activity.stopThread.join();
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (!activity.startPlayer())
            this.activity.sendMessage(2);
    }

}
