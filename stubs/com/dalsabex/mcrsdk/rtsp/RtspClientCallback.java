// Stand-in for the MCR SDK's stream client callback (native RTSP client of a video platform, not
// served).
package com.dalsabex.mcrsdk.rtsp;

public interface RtspClientCallback extends c {
    void onMessage(int what, int opt, int action, int dwOption, int state);

    void onData(int handle, int dataType, byte[] data, int length, int timestamp, int packetNo, int reserved);
}
