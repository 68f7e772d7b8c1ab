package com.rk.android.qingxu.sound_recorder;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * The tick tasks the recorder screen has started; release() stops them when the screen closes.
 */
final class AudioResources {

    private static final List<TimerTask> TASKS = new ArrayList<>();

    static synchronized void add(TimerTask task) {
        TASKS.add(task);
    }

    static synchronized void release() {
        for (TimerTask task : TASKS) {
            task.cancel();
        }
        TASKS.clear();
    }
}
