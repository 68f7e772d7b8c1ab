/*
 * Loops the video: when playback ends it seeks to the start, plays again, refreshes the play state
 * and hides the progress bar. It does nothing if the video view is gone.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.media.MediaPlayer;
import android.view.View;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoDetailFragment fragment;
    
    VideoCompletionListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (fragment.videoView != null) {
            fragment.videoView.seekTo(0);
            fragment.videoView.start();
            fragment.updatePlayState();
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
