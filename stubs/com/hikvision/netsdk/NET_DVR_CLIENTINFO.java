// Stand-in for the HCNetSDK live view parameters (native SDK of a video device, not served).
package com.hikvision.netsdk;

public class NET_DVR_CLIENTINFO {
    public int lChannel, lLinkMode;
    public String sMultiCastIP;
}
