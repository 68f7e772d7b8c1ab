// Stand-in for the HCNetSDK playback data callback (native SDK of a video device, not served). The
// app's two player libraries implement it under the SDK's name and under the shrunk name b.
package com.hikvision.netsdk;

public interface PlaybackCallBack {
    default void fPlayDataCallBack(int handle, int dataType, byte[] data, int size) {
        b(handle, dataType, data, size);
    }

    default void b(int handle, int dataType, byte[] data, int size) {
    }
}
