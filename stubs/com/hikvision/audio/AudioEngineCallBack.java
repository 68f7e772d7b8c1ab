// Stand-in for the Hikvision audio engine callbacks (native audio engine, not served).
package com.hikvision.audio;

public interface AudioEngineCallBack {

    interface RecordDataCallBack {
        void onRecordDataCallBack(byte[] data, int dataSize);
    }
}
