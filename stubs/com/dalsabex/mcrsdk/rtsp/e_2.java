// Stand-in for the MCR SDK's stream client callback under its shrunk names (native RTSP client of a
// video platform, not served): a(...7) is stream data, a(...5) a message.
package com.dalsabex.mcrsdk.rtsp;

public interface e_2 extends c {
    void a(int handle, int dataType, byte[] data, int length, int timestamp, int packetNo, int reserved);

    void a(int handle, int what, int opt, int action, int state);
}
