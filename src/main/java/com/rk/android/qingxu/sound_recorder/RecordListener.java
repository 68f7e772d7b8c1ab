package com.rk.android.qingxu.sound_recorder;

import java.io.File;

/**
 * The recorder has its file (stopped or at its time limit): the screen hands its path back.
 */
final class RecordListener implements cn.qssq666.voiceutil.record.Recorder.RecordListener {
    final AudioActivity activity;

    RecordListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinish(File file) {
        activity.finishWithResult(file.getPath());
    }
}
