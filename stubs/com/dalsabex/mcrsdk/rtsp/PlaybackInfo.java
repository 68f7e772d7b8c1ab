// Stand-in for the MCR SDK's playback request (native RTSP client of a video platform, not served).
package com.dalsabex.mcrsdk.rtsp;

public class PlaybackInfo {
    String serverAddress, playbackUrl, token;
    int serverPort;

    public void setServerAddress(String serverAddress) { this.serverAddress = serverAddress; }
    public void setServerPort(int serverPort) { this.serverPort = serverPort; }
    public void setPlaybackUrl(String playbackUrl) { this.playbackUrl = playbackUrl; }
    public void setToken(String token) { this.token = token; }
}
