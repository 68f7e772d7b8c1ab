package com.rk.android.qingxu.sound_recorder;

/**
 * Keeps the screen's recording flag in step with the recorder.
 */
final class RecordStateListener implements cn.qssq666.voiceutil.record.Recorder.RecordStateListener {
    final AudioActivity activity;

    RecordStateListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordStateChange(boolean recording) {
        activity.recording = recording;
    }
}
