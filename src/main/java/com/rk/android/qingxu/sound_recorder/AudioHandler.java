package com.rk.android.qingxu.sound_recorder;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread end of the recorder screen's tick tasks.
 */
final class AudioHandler extends Handler {
    final AudioActivity activity;

    AudioHandler(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.recordView.tick();
    }
}
