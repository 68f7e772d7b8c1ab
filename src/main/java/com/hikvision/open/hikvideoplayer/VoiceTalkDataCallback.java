/*
 * Plays the device's voice data through the AudioEngine and reports talk exceptions. Both act only
 * when the event's session equals talkHandle at the moment it arrives.
 */
package com.hikvision.open.hikvideoplayer;

import android.util.Log;

import hik.common.isms.hpsclient.HPSVoiceDataCallBack;

class VoiceTalkDataCallback implements HPSVoiceDataCallBack {
    final HikVideoPlayerImpl outer;
    final HikVideoPlayerCallback.VoiceTalkCallback callBack;

    VoiceTalkDataCallback(HikVideoPlayerImpl player, HikVideoPlayerCallback.VoiceTalkCallback voiceTalkCallback) {
        this.outer = player;
        this.callBack = voiceTalkCallback;
    }

    @Override
    public void onHPSVoiceData(int sessionHandle, int dataType, byte[] data, int dataSize) {
        // The engine check is needed because the talk stream starts before openAudioEngine runs,
        // and the engine does not exist until the first successful talk setup.
        if (this.outer.audioEngine != null && this.outer.talkHandle == sessionHandle) {
            this.outer.audioEngine.inputData(data, dataSize);
        }
    }

    @Override
    public void onHPSVoiceException(int sessionHandle, int sessionType, int mErrorCode) {
        if (HikVideoPlayerImpl.debugEnabled)
            Log.e("HikVideoPlayer", "HPSClient startVoiceTalk occur an exception ,SessionHandle=" + sessionHandle + "，ErrorCode=" + Integer.toHexString(mErrorCode));
        if (this.callBack != null && this.outer.talkHandle == sessionHandle)
            this.callBack.onTalkStatus(HikVideoPlayerCallback.Status.EXCEPTION, mErrorCode);
    }
}
