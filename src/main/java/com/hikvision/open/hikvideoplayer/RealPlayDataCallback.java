/*
 * Relays a single live session's HPSClient events to the player. Stream packets go to
 * dispatchStreamData with the open mode and callback captured at creation, and exceptions become
 * an EXCEPTION status. Events for any other session handle are dropped, so a session replaced by a
 * later startRealPlay cannot reach the player.
 */
package com.hikvision.open.hikvideoplayer;

import android.util.Log;

import hik.common.isms.hpsclient.HPSDataCallback;

class RealPlayDataCallback implements HPSDataCallback {
    final HikVideoPlayerImpl outer;
    final int streamHandle;
    final int streamOpenMode;
    final HikVideoPlayerCallback callBack;

    RealPlayDataCallback(HikVideoPlayerImpl player, int streamHandle, int streamOpenMode, HikVideoPlayerCallback playerCallback) {
        this.outer = player;
        this.streamHandle = streamHandle;
        this.streamOpenMode = streamOpenMode;
        this.callBack = playerCallback;
    }

    @Override
    public void onHPSStreamData(int sessionHandle, int streamDataType, byte[] data, int dataSize) {
        if (sessionHandle == streamHandle) {
            outer.dispatchStreamData(sessionHandle, streamDataType, data, dataSize, streamOpenMode, callBack);
        }
    }

    @Override
    public void onHPSException(int sessionHandle, int sessionType, int mErrorCode) {
        // The error code is passed through unchanged and the session is left running; the caller
        // decides whether to call stopPlay.
        if (sessionHandle == streamHandle) {
            if (HikVideoPlayerImpl.debugEnabled)
                Log.e("HikVideoPlayer", "HPSClient startRealPlay occur an exception ,StreamHandle=" + sessionHandle + "，ErrorCode=" + Integer.toHexString(mErrorCode));
            if (callBack != null)
                callBack.onPlayerStatus(HikVideoPlayerCallback.Status.EXCEPTION, mErrorCode);
        }
    }
}
