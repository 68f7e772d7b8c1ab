/*
 * Records one sign-in with an id, a time string, an address and coordinates, and formats the time
 * for display. Both format methods need time to hold at least 16 characters. They read the year
 * from characters 0–3, month 5–6, day 8–9, hour 11–12 and minute 14–15, and shorter or empty text
 * yields "". getFormatTitle drops the year when it matches the current year, and getFormatTime
 * puts the weekday from DateUtils first.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.util.DateUtils;

import java.io.Serializable;

public class Sign implements Serializable {

    private static final long serialVersionUID = -230267975142858139L;

    private String address;

    private String id;

    /**
     * Primitive doubles, so an unset coordinate reads 0.0.
     */
    private double latitude;

    private double longitude;

    private String time;

    public Sign(String id, String time, String address, double latitude, double longitude) {
        super();
        this.id = id;
        this.time = time;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getFormatTitle() {
        // Sixteen characters reach the end of the minute digits. The separator characters at
        // positions 4, 7, 10 and 13 are skipped, not checked.
        if (!TextUtils.isEmpty(time) && time.length() >= 16) {
            try {
                String year = time.substring(0, 4);
                // The year is compared as text against the current year, so any mismatch,
                // including one from odd formatting, takes the branch that shows the year with 年.
                if (year.equals(String.valueOf(DateUtils.getCurrentYear()))) {
                    return time.substring(5, 7) + "月" + time.substring(8, 10) + "日已签到";
                } else {
                    return year + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日已签到";
                }
            } catch (Exception e) {
                return "";
            }
        }
        return "";

    }

    public String getFormatTime() {
        if (!TextUtils.isEmpty(time) && time.length() >= 16) {
            try {
                // Two spaces separate the weekday from the hour and minute, which are joined by a
                // colon. Anything DateUtils throws on this text is logged and "" is returned.
                return DateUtils.getChineseWeekday(time) + "  " + time.substring(11, 13) + ":"
                        + time.substring(14, 16);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                return "";
            }
        }
        return "";

    }

}
