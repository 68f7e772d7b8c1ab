// Stand-in for the Hikvision talk audio engine (native codec and device audio, not served). It is
// reached only after a voice talk has started, which the stand-in HPS client never lets happen;
// each call answers 0 (done) without playing or capturing.
package com.hikvision.audio;

public class AudioEngine {

    public AudioEngine(int mode) {
    }

    public int open() {
        return 0;
    }

    public int close() {
        return 0;
    }

    public int setAudioParam(AudioCodecParam param, int mode) {
        return 0;
    }

    public int setAudioCallBack(AudioEngineCallBack.RecordDataCallBack callback, int type) {
        return 0;
    }

    public int startPlay() {
        return 0;
    }

    public int stopPlay() {
        return 0;
    }

    public int startRecord() {
        return 0;
    }

    public int stopRecord() {
        return 0;
    }

    public int inputData(byte[] data, int dataSize) {
        return 0;
    }
}
