// Stand-in for the HCNetSDK time structure (native SDK of a video device, not served).
package com.hikvision.netsdk;

public class NET_DVR_TIME {
    public int dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond;

    long millis() {
        return HCNetSDK.millis(this);
    }

    public String ToString() {
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond);
    }
}
