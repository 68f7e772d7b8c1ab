/*
 * Reports that a player port has shown its first decoded frame. When the playback library calls
 * onDisplay for the matching port, this callback unregisters itself and sends SUCCESS to the
 * caller's status callback.
 */
package com.hikvision.open.hikvideoplayer;

import android.util.Log;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

class DisplayCallback implements PlayerCallBack.PlayerDisplayCB {
    final HikVideoPlayerImpl outer;
    final int playerPort;
    final HikVideoPlayerCallback callBack;

    DisplayCallback(HikVideoPlayerImpl player, int playerPort, HikVideoPlayerCallback playerCallback) {
        this.outer = player;
        this.playerPort = playerPort;
        this.callBack = playerCallback;
    }

    @Override
    public void onDisplay(int port, byte[] frameData, int frameSize, int width, int height, int frameTime, int frameType, int reserved) {
        // Frames from other ports are ignored. Clearing the display callback before reporting
        // makes SUCCESS fire once per registration rather than once per frame; setDisplayCallback
        // registers a fresh instance when another report is wanted.
        if (port == playerPort) {
            Player.getInstance().setDisplayCB(playerPort, null);
            if (HikVideoPlayerImpl.debugEnabled) {
                Log.i("HikVideoPlayer", "StreamHandle = " + outer.streamHandle + " <----> PlayerPort = " + port + " ,Player decode success, this player displaying·············");
            }
            if (callBack != null) {
                callBack.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, -1);
            }
        }
    }
}
