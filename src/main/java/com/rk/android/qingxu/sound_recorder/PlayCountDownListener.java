package com.rk.android.qingxu.sound_recorder;

/**
 * The playback countdown is over: the ring stops.
 */
final class PlayCountDownListener implements RecordView.OnCountDownListener {
    final AudioActivity activity;

    PlayCountDownListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountDownFinish() {
        activity.recordView.stopCountdown();
    }
}
