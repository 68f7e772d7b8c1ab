// Stand-in for the MCR SDK's date-time value ABS_TIME (native RTSP client, not served): year,
// month, day, hour, minute and second, each with a setter and a getter.
package com.dalsabex.mcrsdk.rtsp;

public class ABS_TIME {
    private int year, month, day, hour, minute, second;

    public void setYear(int year) { this.year = year; }
    public void setMonth(int month) { this.month = month; }
    public void setDay(int day) { this.day = day; }
    public void setHour(int hour) { this.hour = hour; }
    public void setMinute(int minute) { this.minute = minute; }
    public void setSecond(int second) { this.second = second; }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public int getHour() { return hour; }
    public int getMinute() { return minute; }
    public int getSecond() { return second; }
}
