/*
 * Forwards pre-record data from the active port into the converter that startRecord opened, and
 * marks recording as true after the first chunk; data from other ports is ignored.
 */
package com.hikvision.open.hikvideoplayer;

import org.MediaPlayer.PlayM4.PlayerCallBack;

class PreRecordCallback implements PlayerCallBack.PlayerPreRecordCB {
    final HikVideoPlayerImpl outer;

    PreRecordCallback(HikVideoPlayerImpl player) {
        this.outer = player;
    }

    @Override
    public void onPreRecord(int playerPort, byte[] data, int dataSize) {
        if (playerPort == outer.playerPort) {
            HikFormatConversion.getInstance().inputSourceData(outer.recordHandle, data, dataSize);
            outer.recording = true;
        }
    }
}
