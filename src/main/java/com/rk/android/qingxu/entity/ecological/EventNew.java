package com.rk.android.qingxu.entity.ecological;

/**
 * An event on the distribution map, with its position as text.
 */
public class EventNew {
    private String lat;
    private String lon;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
