/*
 * On a playback error, resets the MediaPlayer and returns false, which reports the error as not
 * handled by this listener.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoDetailFragment fragment;
    
    VideoErrorListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        mp.reset();
        return false;
    }
}
