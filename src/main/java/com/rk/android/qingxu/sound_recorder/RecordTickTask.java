package com.rk.android.qingxu.sound_recorder;

import java.util.TimerTask;

/**
 * Timer tick while a clip records: moves the countdown on, on the main thread.
 */
final class RecordTickTask extends TimerTask {
    final AudioActivity activity;

    RecordTickTask(AudioActivity activity) {
        this.activity = activity;
        AudioResources.add(this);
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(0);
    }
}
