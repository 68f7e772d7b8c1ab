// Stand-in for the MCR SDK's stream client callback base (shrunk name c; native RTSP client of a
// video platform, not served). Implementers get no call through this type itself.
package com.dalsabex.mcrsdk.rtsp;

public interface c {
}
