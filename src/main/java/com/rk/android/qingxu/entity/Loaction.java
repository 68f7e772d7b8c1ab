package com.rk.android.qingxu.entity;

/**
 * The phone's position as handed to the web page (JSON).
 */
public class Loaction {
    private double latitude;
    private double longitude;
    private String address;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
