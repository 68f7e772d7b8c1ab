// Stand-in for the MCR SDK's live stream request (native RTSP client of a video platform, not
// served): the values RtspClient.generateLiveUrl puts into a stream address.
package com.dalsabex.mcrsdk.rtsp;

public class LiveInfo {
    String serverAddress, cameraCode, token;
    int serverPort, streamType, networkType, channel, userCount, quality, internetFlag, protocol,
            frameRate, bitrate, resolution, priority;
    boolean encrypted;

    public void setServerAddress(String serverAddress) { this.serverAddress = serverAddress; }
    public void setServerPort(int serverPort) { this.serverPort = serverPort; }
    public void setCameraCode(String cameraCode) { this.cameraCode = cameraCode; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public void setNetworkType(int networkType) { this.networkType = networkType; }
    public void setChannel(int channel) { this.channel = channel; }
    public void setUserCount(int userCount) { this.userCount = userCount; }
    public void setToken(String token) { this.token = token; }
    public void setQuality(int quality) { this.quality = quality; }
    public void setInternetFlag(int internetFlag) { this.internetFlag = internetFlag; }
    public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }
    public void setProtocol(int protocol) { this.protocol = protocol; }
    public void setFrameRate(int frameRate) { this.frameRate = frameRate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public void setResolution(int resolution) { this.resolution = resolution; }
    public void setPriority(int priority) { this.priority = priority; }
}
