package com.rk.android.qingxu.sound_recorder;

import android.media.MediaPlayer;

/**
 * The clip has played to its end: the ring stops.
 */
final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioActivity activity;

    PlayCompletionListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.recordView.stopCountdown();
    }
}
