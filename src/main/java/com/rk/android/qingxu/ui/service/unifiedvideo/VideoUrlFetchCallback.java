/*
 * Handles the result of the playback address lookup. One fixed host in the URL is swapped for
 * another, and the URL is stored on the activity. Playback starts at once only if surfaceReady is
 * already set; otherwise this callback sets the flag.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.request.VideoUriLoader;

/**
 * 网络请求获取播放源
 */
 final class VideoUrlFetchCallback implements VideoUriLoader.VideoUriListener {
        final VideoPlayActivity activity;
        VideoUrlFetchCallback(VideoPlayActivity fa) {
            this.activity=fa;
        }

        @Override
        public void onUrlReceived(String url) {
            // Only the first occurrence check gates the swap; replace then substitutes every
            // occurrence of that host.
            if (url.contains("172.30.1.10")) {
                url = url.replace("172.30.1.10", "203.0.113.10");
            }
            // Stored before the readiness check, so the URL is in place for whichever path later
            // starts playback.
            activity.videoUrl = url;
            // Playback starts now only if the surface is ready; otherwise the surface callback starts it.
            if (activity.surfaceReady) {//可以开始了
                VideoPlayActivity.startPlayback(activity, activity.textureView.getSurfaceTexture());
            } else {
                activity.surfaceReady = true;
            }

        }
        @Override
        public void onFailed() {
            // No retry is made; only a toast is shown.
            ToastUtils2.showToastText("视频Uri获取失败,请联系管理员");
        }
    }
