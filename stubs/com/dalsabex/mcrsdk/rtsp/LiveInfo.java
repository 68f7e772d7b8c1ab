// Stand-in for the MCR SDK's live stream request (native RTSP client of a video platform, not
// served): of its values, RtspClient.generateLiveUrl puts the address, port, camera, channel,
// stream type and token into a stream address; the others do not change it.
package com.dalsabex.mcrsdk.rtsp;

public class LiveInfo {
    String serverAddress, cameraCode, token;
    int serverPort, streamType, channel;

    public void setServerAddress(String serverAddress) { this.serverAddress = serverAddress; }
    public void setServerPort(int serverPort) { this.serverPort = serverPort; }
    public void setCameraCode(String cameraCode) { this.cameraCode = cameraCode; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public void setNetworkType(int networkType) { }
    public void setChannel(int channel) { this.channel = channel; }
    public void setUserCount(int userCount) { }
    public void setToken(String token) { this.token = token; }
    public void setQuality(int quality) { }
    public void setInternetFlag(int internetFlag) { }
    public void setEncrypted(boolean encrypted) { }
    public void setProtocol(int protocol) { }
    public void setFrameRate(int frameRate) { }
    public void setBitrate(int bitrate) { }
    public void setResolution(int resolution) { }
    public void setPriority(int priority) { }
}
