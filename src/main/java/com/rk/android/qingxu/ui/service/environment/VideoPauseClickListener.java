package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

final class VideoPauseClickListener implements View.OnClickListener {
    final VideoDetailFragment fragment;
    
    VideoPauseClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        fragment.videoView.start();
        // Starting also detaches the media controller before the play state is refreshed.
        fragment.videoView.setMediaController(null);
        fragment.updatePlayState();
    }
}
