package com.rk.android.qingxu.sound_recorder;

/**
 * The recording time is up: the recording ends.
 */
final class RecordCountDownListener implements RecordView.OnCountDownListener {
    final AudioActivity activity;

    RecordCountDownListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountDownFinish() {
        activity.recording = false;
        activity.stopRecording();
    }
}
