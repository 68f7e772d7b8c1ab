// Stand-in for the Hikvision audio codec parameters (native audio engine, not served).
package com.hikvision.audio;

public class AudioCodecParam {

    public int nCodecType;
    public int nSampleRate;
    public int nBitRate;
    public int nVolume;
    public int nChannel;
    public int nBitWidth;
}
