/*
 * Sends each microphone chunk from the AudioEngine to the talk session through HPSClient. It reads
 * talkHandle on every call, so chunks always target whichever talk session is current.
 */
package com.hikvision.open.hikvideoplayer;

import com.hikvision.audio.AudioEngineCallBack;

import hik.common.isms.hpsclient.HPSClient;

class RecordDataCallback implements AudioEngineCallBack.RecordDataCallBack {
    final HikVideoPlayerImpl outer;

    RecordDataCallback(HikVideoPlayerImpl player) {
        this.outer = player;
    }

    @Override
    public void onRecordDataCallBack(byte[] data, int dataSize) {
        HPSClient.getIns().sendVoiceData(this.outer.talkHandle, data, dataSize);
    }
}
