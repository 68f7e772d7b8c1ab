// Stand-in for the HCNetSDK record search result (native SDK of a video device, not served).
package com.hikvision.netsdk;

public class NET_DVR_FINDDATA_V30 {
    public String sFileName = "", sCardNum = "";
    public byte byFileType, byLocked;
    public byte[] byRes = new byte[3];
    public int dwFileSize;
    public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
    public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
}
