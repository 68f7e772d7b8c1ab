/*
 * An immutable snapshot of a pollution-source report waiting on the phone. One constructor sets
 * all sixteen fields and only getters follow. Unlike ReportInfo, it carries a contact person and
 * phone and a separate image string, and it has no suggest or type field.
 */
package com.rk.android.qingxu.entity.ecological;

/**
 * A pollution-source report kept on the phone until it is sent (table submit_wuran).
 */
public class ReportWuranInfo {
    private String address;
    private String address_code;
    private String address_name;
    private String cause_code;
    private String cause_name;
    private String codes;
    private String id;
    private double latitude;
    private double longitude;
    /**
     * The paths and image fields are kept apart and each is stored exactly as given; any separator
     * inside them is set by the caller.
     */
    private String paths;
    /**
     * The person and phone are the contact details given with this report.
     */
    private String person;
    private String phone;
    private String title;
    private String time;
    private String image;
    private String desc;

    /**
     * The parameters follow this class's own field order, which differs from ReportInfo's: here
     * address comes first and desc last. Fourteen of the sixteen are Strings, so a misplaced
     * argument compiles silently and only shows up as wrong data; keep the call sites in step with
     * this order.
     */
    public ReportWuranInfo(String address, String address_code, String address_name, String cause_code, String cause_name, String codes, String id, double latitude, double longitude, String paths, String person, String phone, String title, String time, String image, String desc) {
        this.address = address;
        this.address_code = address_code;
        this.address_name = address_name;
        this.cause_code = cause_code;
        this.cause_name = cause_name;
        this.codes = codes;
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.paths = paths;
        this.person = person;
        this.phone = phone;
        this.title = title;
        this.time = time;
        this.image = image;
        this.desc = desc;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_code() {
        return address_code;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getCause_code() {
        return cause_code;
    }

    public String getCause_name() {
        return cause_name;
    }

    public String getCodes() {
        return codes;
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

    public String getPerson() {
        return person;
    }

    public String getPhone() {
        return phone;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }
}
