/*
 * An immutable snapshot of an event report waiting on the phone. A single constructor sets all
 * fifteen fields and only getters follow, so a changed report means building a new object. The
 * position is numeric latitude and longitude; the media paths, time and codes stay strings.
 */
package com.rk.android.qingxu.entity.ecological;

/**
 * An event report kept on the phone until it is sent (table submit).
 */
public class ReportInfo {
    private String id;
    private String cause_name;
    private String cause_code;
    /**
     * Cause and address each come as a display name plus a code, so a stored report keeps both.
     */
    private String address_name;
    private String address_code;
    private String desc;
    private double latitude;
    private double longitude;
    /**
     * The paths field holds all attached media in one string; the code that builds it decides how
     * entries are separated.
     */
    private String paths;
    private String suggest;
    private String time;
    private String title;
    private String codes;
    private String type;
    private String address;

    /**
     * The argument order matches the field order exactly. Thirteen of the fifteen parameters are
     * Strings, many of them side by side, so swapping two (for instance cause_name and cause_code)
     * still compiles but stores the wrong values.
     */
    public ReportInfo(String id, String cause_name, String cause_code, String address_name, String address_code, String desc, double latitude, double longitude, String paths, String suggest, String time, String title, String codes, String type, String address) {
        this.id = id;
        this.cause_name = cause_name;
        this.cause_code = cause_code;
        this.address_name = address_name;
        this.address_code = address_code;
        this.desc = desc;
        this.latitude = latitude;
        this.longitude = longitude;
        this.paths = paths;
        this.suggest = suggest;
        this.time = time;
        this.title = title;
        this.codes = codes;
        this.type = type;
        this.address = address;
    }

    public String getCause_name() {
        return cause_name;
    }

    public String getCause_code() {
        return cause_code;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_code() {
        return address_code;
    }

    public String getDesc() {
        return desc;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPaths() {
        return paths;
    }

    public String getSuggest() {
        return suggest;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getCodes() {
        return codes;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }
}
