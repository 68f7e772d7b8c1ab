// Stand-in for the HCNetSDK live data callback (native SDK of a video device, not served). The app's
// two player libraries implement it under the SDK's name and under the shrunk name a.
package com.hikvision.netsdk;

public interface RealPlayCallBack {
    default void fRealDataCallBack(int handle, int dataType, byte[] data, int size) {
        a(handle, dataType, data, size);
    }

    default void a(int handle, int dataType, byte[] data, int size) {
    }
}
