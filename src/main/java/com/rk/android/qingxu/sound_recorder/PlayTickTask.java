package com.rk.android.qingxu.sound_recorder;

import java.util.TimerTask;

/**
 * Timer tick while a clip plays: moves the countdown on, on the main thread.
 */
final class PlayTickTask extends TimerTask {
    final AudioActivity activity;

    PlayTickTask(AudioActivity activity) {
        this.activity = activity;
        AudioResources.add(this);
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(0);
    }
}
