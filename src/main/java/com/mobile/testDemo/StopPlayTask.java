/*
 * Runs on the stop thread: after any start thread finishes, it turns off audio and recording if
 * they are on, stops the player and clears it, then posts message 4 so the main thread resets the
 * controls.
 */
package com.mobile.testDemo;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class StopPlayTask implements Runnable {

    final VodPlayerActivity activity;

    StopPlayTask(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // The join keeps the stop from racing a start that is still creating the player.
            if (activity.playThread != null)
                this.activity.playThread.join();
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (this.activity.player != null) {
            if (this.activity.audioOn) {
                this.activity.player.stopAudio2();
                this.activity.audioOn = false;
            }
            if (this.activity.recording) {
                this.activity.stopRecording();
                this.activity.recording = false;
            }
            this.activity.player.stop();
            this.activity.player = null;
            Log.e(this.activity.tag, "stopPlayer...");
        }
        // Posted even when no player existed, so the controls are reset either way.
        this.activity.postMessage(4);
    }

}
