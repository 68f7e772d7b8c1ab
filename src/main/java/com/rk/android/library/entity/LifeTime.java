package com.rk.android.library.entity;

/**
 * Day and month labels of a life message's date.
 */
public class LifeTime {
    private String day;
    private String month;

    public LifeTime(String day, String month) {
        this.day = day;
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }
}
