/*
 * Applies a player status result to the play screen. The progress bar is hidden, the activity's
 * playerStatus is recorded, and the hint text is shown or hidden to match.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.view.View;

import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.rk.android.qingxu.hkutil.PlayerStatus;

import java.text.MessageFormat;

/**
 * 摄像头开始取流之后的响应
 */
 final class PlayerStatusUpdater implements Runnable {
    final VideoPlayActivity activity;
    final HikVideoPlayerCallback.Status status;
    /**
     * Shown in hexadecimal in the failure hints; for example, 255 appears as "ff".
     */
    final int errorCode;

     PlayerStatusUpdater(VideoPlayActivity fuck, HikVideoPlayerCallback.Status sta, int errorCode) {
        this.activity=fuck;
        this.status=sta;
        this.errorCode=errorCode;
    }

    @Override
    public void run() {
        // This runs for every status, including ones the switch ignores.
        activity.progressBar.setVisibility(View.GONE);
        switch (status){
            case SUCCESS:
                activity.playerStatus = PlayerStatus.SUCCESS;
                activity.hintText.setVisibility(View.GONE);
                // Keeps the display awake only after a stream has started successfully.
                activity.textureView.setKeepScreenOn(true);
                break;
            case FAILED:
                activity.playerStatus = PlayerStatus.FAILED;
                activity.hintText.setVisibility(View.VISIBLE);
                // A failed start only shows the hint; unlike EXCEPTION, it does not call stopPlay.
                activity.hintText.setText(MessageFormat.format("预览失败，错误码：{0}", Integer.toHexString(errorCode)));
                break;
            case EXCEPTION:
                activity.playerStatus = PlayerStatus.EXCEPTION;
                // The player is stopped before the hint is set, so a broken stream is not left
                // running.
                activity.player.stopPlay();
                activity.hintText.setVisibility(View.VISIBLE);
                activity.hintText.setText(MessageFormat.format("取流发生异常，错误码：{0}", Integer.toHexString(errorCode)));
                break;
            default: break;
        }
    }
}
