package com.rk.android.qingxu.ui.service.lampblack;

import android.text.TextUtils;

import com.rk.android.library.util.DateUtils;

import java.io.Serializable;

/**
 * 站点定位，实时数据
 *
 */
public class ZhanDianViewYY implements Serializable {

    /**
     * All fields are kept as received text. The getters for coordinates, area name and install
     * time convert or default them on read.
     */
    private String name;
    /**
     * devOid/deviceOid and devName/deviceName are independent fields. Setting one never updates
     * the other.
     */
    private String devOid;//设备oid
    private String devName;// 设备名称
    private String mn;//设备编号
    private String entOid;//企业oid
    private String entName; // 企业名称
    private String areaCode; // 区域code
    private String areaName;// 区域名称
    private String ordernm;
    private String addr;//地址
    private String installTime;//安装时间
    private String scale;
    private String longitude;//经度
    private String latitude;//纬度
    private String oid;
    private String eventId;
    private String deviceOid;//设备oid
    private String deviceName;// 设备名称
    private String signalCode;// 因子CODE
    private String warnFlag;// 是否报警
    private String dataType;// 数据类型
    private String dataTime;// 数据时间
    private String insertTime;// 入库时间
    private ZhanDianYY entInfo;

    /**
     * Only devName and mn are set here. Every other field starts null.
     */
    public ZhanDianViewYY(String devName, String mn) {
        super();
        this.devName = devName;
        this.mn = mn;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the devOid
     */
    public String getDevOid() {
        return devOid;
    }

    /**
     * @param devOid the devOid to set
     */
    public void setDevOid(String devOid) {
        this.devOid = devOid;
    }

    /**
     * @return the devName
     */
    public String getDevName() {
        return devName;
    }

    /**
     * @param devName the devName to set
     */
    public void setDevName(String devName) {
        this.devName = devName;
    }

    /**
     * @return the mn
     */
    public String getMn() {
        return mn;
    }

    /**
     * @param mn the mn to set
     */
    public void setMn(String mn) {
        this.mn = mn;
    }

    /**
     * @return the entOid
     */
    public String getEntOid() {
        return entOid;
    }

    /**
     * @param entOid the entOid to set
     */
    public void setEntOid(String entOid) {
        this.entOid = entOid;
    }

    /**
     * @return the entName
     */
    public String getEntName() {
        return entName;
    }

    /**
     * @param entName the entName to set
     */
    public void setEntName(String entName) {
        this.entName = entName;
    }

    /**
     * @return the areaCode
     */
    public String getAreaCode() {
        return areaCode;
    }

    /**
     * @param areaCode the areaCode to set
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaNameStr() {
        // Empty text, null or the literal "null" all show as "NA". getAreaName returns the raw
        // value instead.
        if (!TextUtils.isEmpty(areaName) && !areaName.equals("null")) {
            return areaName;
        } else {
            return "NA";
        }
    }

    /**
     * @param areaName the areaName to set
     */
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * @return the ordernm
     */
    public String getOrdernm() {
        return ordernm;
    }

    /**
     * @param ordernm the ordernm to set
     */
    public void setOrdernm(String ordernm) {
        this.ordernm = ordernm;
    }

    /**
     * @return the addr
     */
    public String getAddr() {
        return addr;
    }

    /**
     * @param addr the addr to set
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * @return the scale
     */
    public String getScale() {
        return scale;
    }

    /**
     * @param scale the scale to set
     */
    public void setScale(String scale) {
        this.scale = scale;
    }

    /**
     * @return the longitude
     */
    public double getLongitude() {
        // Null or non-numeric text prints the stack trace and returns 0. A result of 0 can
        // therefore also mean the value was not parsed.
        double value = 0;
        try {
            value = Double.parseDouble(longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * @param longitude the longitude to set
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * @return the latitude
     */
    public double getLatitude() {
        // Same fallback as longitude: null or non-numeric text returns 0.
        double value = 0;
        try {
            value = Double.parseDouble(latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * @param latitude the latitude to set
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * @return the oid
     */
    public String getOid() {
        return oid;
    }

    /**
     * @param oid the oid to set
     */
    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * @return the eventId
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * @param eventId the eventId to set
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * @return the deviceOid
     */
    public String getDeviceOid() {
        return deviceOid;
    }

    /**
     * @param deviceOid the deviceOid to set
     */
    public void setDeviceOid(String deviceOid) {
        this.deviceOid = deviceOid;
    }

    /**
     * @return the deviceName
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @param deviceName the deviceName to set
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * @return the signalCode
     */
    public String getSignalCode() {
        return signalCode;
    }

    /**
     * @param signalCode the signalCode to set
     */
    public void setSignalCode(String signalCode) {
        this.signalCode = signalCode;
    }

    /**
     * @return the warnFlag
     */
    public String getWarnFlag() {
        return warnFlag;
    }

    /**
     * @param warnFlag the warnFlag to set
     */
    public void setWarnFlag(String warnFlag) {
        this.warnFlag = warnFlag;
    }

    /**
     * @return the dataType
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * @param dataType the dataType to set
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * @return the dataTime
     */
    public String getDataTime() {
        return dataTime;
    }

    /**
     * @param dataTime the dataTime to set
     */
    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * @return the insertTime
     */
    public String getInsertTime() {
        return insertTime;
    }

    /**
     * @param insertTime the insertTime to set
     */
    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    /**
     * @return the entInfo
     */
    public ZhanDianYY getEntInfo() {
        return entInfo;
    }

    /**
     * @param entInfo the entInfo to set
     */
    public void setEntInfo(ZhanDianYY entInfo) {
        this.entInfo = entInfo;
    }

    /**
     * @return the installTime
     */
    public String getInstallTime() {
        // Expects epoch milliseconds as text, and null, empty text or "null" give "NA".
        // Long.parseLong is outside any try, so other non-numeric text throws
        // NumberFormatException to the caller.
        if (!TextUtils.isEmpty(installTime) && !installTime.equals("null")) {
            return DateUtils.formatDateTime(Long.parseLong(installTime));
        } else {
            return "NA";
        }
    }

    /**
     * @param installTime the installTime to set
     */
    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

}
