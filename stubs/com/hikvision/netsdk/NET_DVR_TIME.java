// Stand-in for the HCNetSDK time structure (native SDK of a video device, not served).
package com.hikvision.netsdk;

import java.util.Calendar;

public class NET_DVR_TIME {
    public int dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond;

    long millis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(dwYear, dwMonth - 1, dwDay, dwHour, dwMinute, dwSecond);
        return calendar.getTimeInMillis();
    }

    public String ToString() {
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond);
    }
}
