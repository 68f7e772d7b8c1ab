/*
 * Holds one monitoring station's record as a mutable, serializable value object: identifiers,
 * type, location, contact details and coordinates. Either constructor fills the fields in one
 * call, and the shorter one leaves the town field null. After that, plain getters and setters read
 * or replace single fields with no validation. getTypeStr is the only derived value: it turns the
 * numeric type into a display label and depends on no other field.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * 站点   实体类
 */
public class ZdInfo implements Serializable {

    /**
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = -5144621645303260216L;

    /**
     * No field is checked for null or emptiness anywhere in this class, so callers reading the
     * string fields must handle null themselves.
     */
    private String address;//地址
    private String area;//片区
    private String belong;//所属乡镇
    private String code;//监测点编码
    private String descriptions;//描述
    /**
     * Stored as a float, which keeps only about seven significant digits, so a coordinate such as
     * 118.1234567 is held to roughly four or five decimal places.
     */
    private float latitude;//纬度
    private String link_person;//联系人
    private String link_phone;//联系电话
    private float longitude;//经度
    private String mn;//监测点唯一地址
    private String name;//监测点名称
    private String sim;//手机卡号
    /**
     * Only 0 to 3 get distinct labels in getTypeStr; any other value is kept as it is but displays
     * like 2.
     */
    private int type;//监测点类型

    /**
     * Sets every field except belong, which stays null, so getBelong returns null until setBelong
     * is called.
     */
    public ZdInfo(String code, String mn, String name, int type, String area, String address, String sim, String link_person, String link_phone, String descriptions, float latitude, float longitude) {
        super();
        this.code = code;
        this.mn = mn;
        this.name = name;
        this.type = type;
        this.area = area;
        this.address = address;
        this.sim = sim;
        this.link_person = link_person;
        this.link_phone = link_phone;
        this.descriptions = descriptions;
        this.latitude = latitude;
        this.longitude = longitude;
    }
    /**
     * belong sits between area and address, and all three are Strings, so swapping these
     * positional arguments still compiles and silently stores the values in the wrong fields.
     */
    public ZdInfo(String code, String mn, String name, int type, String area, String belong, String address, String sim, String link_person, String link_phone, String descriptions, float latitude, float longitude) {
        super();
        this.code = code;
        this.mn = mn;
        this.name = name;
        this.type = type;
        this.area = area;
        this.belong = belong;
        this.address = address;
        this.sim = sim;
        this.link_person = link_person;
        this.link_phone = link_phone;
        this.descriptions = descriptions;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * 地址
     *
     * @return address
     */
    public String getAddress() {
        return address;
    }
    /**
     * 片区
     *
     * @return
     */
    public String getArea() {
        return area;
    }

    /**
     * 所属乡镇
     *
     * @return
     */
    public String getBelong() {
        return belong;
    }

    /**
     * 获取监测点编码
     *
     * @return
     */
    public String getCode() {
        return this.code;
    }

    /**
     * 获取描述
     *
     * @return
     */
    public String getDescriptions() {
        return this.descriptions;
    }

    /**
     * 获取纬度
     *
     * @return
     */
    public float getLatitude() {
        return this.latitude;
    }

    /**
     * 获取联系人
     *
     * @return
     */
    public String getLink_person() {
        return this.link_person;
    }

    /**
     * 获取联系电话
     *
     * @return
     */
    public String getLink_phone() {
        return link_phone;
    }

    /**
     * 获取经度
     *
     * @return
     */
    public float getLongitude() {
        return longitude;
    }

    /**
     * 获取监测点唯一地址
     *
     * @return
     */
    public String getMn() {
        return mn;
    }

    /**
     * 获取监测点名称
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 获取手机卡号
     *
     * @return
     */
    public String getSim() {
        return sim;
    }

    /**
     * 获取监测点类型
     *
     * @return
     */
    public int getType() {
        return this.type;
    }
    /**
     * 获取检测点类型
     *
     * @return
     */
    public String getTypeStr() {
        // Checks 2 first, then 0, 1 and 3; the order changes nothing because the cases don't
        // overlap. Example: type 3 fails the first three tests and returns the fourth label.
        if (type == 2) {
            return "标准站";
        } else if (type == 0) {
            return "全项站";
        } else if (type == 1) {
            return "标准站子站(边界点)";
        } else if (type == 3) {
            return "微观站";
        }
        // Reached for any type outside 0 to 3, for example 5 or -1, which therefore show the same
        // label as type 2.
        return "标准站";
    }

    /**
     * 设置地址
     *
     * @param address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 设置片区
     *
     * @param area
     */
    public void setArea(String area) {
        this.area = area;
    }

    /**
     * 设置所属乡镇
     *
     * @param belong
     */
    public void setBelong(String belong) {
        this.belong = belong;
    }

    /**
     * 设置监测点编码
     *
     * @param code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 设置描述
     *
     * @param descriptions
     */
    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * 设置纬度
     *
     * @param latitude
     */
    public void setLatitude(float latitude) {
        // No range check, so values outside -90 to 90 are stored unchanged.
        this.latitude = latitude;
    }

    /**
     * 设置联系人
     *
     * @param link_person
     */
    public void setLink_person(String link_person) {
        this.link_person = link_person;
    }

    /**
     * 设置联系电话
     *
     * @param link_phone
     */
    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    /**
     * 设置经度
     *
     * @param longitude
     */
    public void setLongitude(float longitude) {
        // Likewise accepts any float, including values outside -180 to 180 or NaN.
        this.longitude = longitude;
    }

    /**
     * 设置监测点唯一地址
     *
     * @param mn
     */
    public void setMn(String mn) {
        this.mn = mn;
    }

    /**
     * 设置监测点名称
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置手机卡号
     *
     * @param sim
     */
    public void setSim(String sim) {
        this.sim = sim;
    }

    /**
     * 设置监测点类型
     *
     * @param type
     */
    public void setType(int type) {
        // Accepts any int; out-of-range values are not rejected here and only fall back to the
        // default label in getTypeStr.
        this.type = type;
    }
}
