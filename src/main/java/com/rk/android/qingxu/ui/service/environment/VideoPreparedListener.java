/*
 * Once the media is prepared, hides the fragment's loading bar and starts playback, so playback
 * never begins before preparation completes.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoDetailFragment fragment;
    
    VideoPreparedListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onPrepared(MediaPlayer mp) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.videoView.start();
    }
}
