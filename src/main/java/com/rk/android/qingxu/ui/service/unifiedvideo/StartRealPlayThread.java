/*
 * Worker thread that asks the player to start live playback of the activity's videoUrl. If the
 * player refuses, a FAILED status is reported with the player's last error.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;

final class StartRealPlayThread extends Thread {
    final VideoPlayActivity activity;
    StartRealPlayThread(VideoPlayActivity fuck) {
        this.activity=fuck;
    }
    //开始播放
    @Override
    public void run() {
        // startRealPlay is given the activity as its callback and returns false when the start is
        // refused at once.
        if (!activity.player.startRealPlay(activity.videoUrl, activity)) {
            activity.onPlayerStatus(HikVideoPlayerCallback.Status.FAILED, activity.player.getLastError());
        }
    }
}
