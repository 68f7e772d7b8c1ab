/*
 * Serializable bean for one monitored device parameter, with its limits, warning bounds and
 * display settings held as strings, except the int order number. Most accessors read or write
 * their own field directly. The name accessors instead share shortName, and getUnit rewrites one
 * unit spelling for display.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import java.io.Serializable;

/**
 * 油烟设备参数对象，其中defaultValue:默认值，code:参数编码，description:描述，highValue:高值，lowValue:低值
 * monitorCode:设备编码，monitorName:设备名称，shortName:参数简称，showPoint:小数位，unit:单位，warnHighValue:警告高值
 * warnLowValue:警告低值
 */
public class JcParamYY implements Serializable {
    /**
     * Fixed stream version, so serialized instances still read back after compatible changes to
     * the fields.
     */
    private static final long serialVersionUID = -4984232390888326766L;
    private String code;
    private String defaultValue;
    private String description;
    private String highValue;
    private String lowValue;
    private String monitorCode;
    private String monitorName;
    private String name;
    /**
     * The only numeric field; it is 0 until setOrderNm runs.
     */
    private int orderNm;
    private String shortName;
    private String showPoint;
    private String storagePoint;
    private String unit;
    private String warnHighValue;
    private String warnLowValue;

    public String getCode() {
        return code;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public String getHighValue() {
        return highValue;
    }

    public String getLowValue() {
        return lowValue;
    }

    public String getMonitorCode() {
        return monitorCode;
    }

    public String getMonitorName() {
        return monitorName;
    }

    /**
     * Returns shortName rather than the name field, so getName and getShortName always give the
     * same value.
     */
    public String getName() {
        return shortName;
    }

    public int getOrderNm() {
        return orderNm;
    }

    public String getShortName() {
        return shortName;
    }

    public String getShowPoint() {
        return showPoint;
    }

    public String getStoragePoint() {
        return storagePoint;
    }

    /**
     * Only the exact, case-sensitive string "mg/m3" becomes "mg/m³". Any other unit, including
     * null, comes back unchanged, because equals is called on the literal.
     */
    public String getUnit() {
        if("mg/m3".equals(unit)){
            return "mg/m³";
        }

        return unit;
    }

    public String getWarnHighValue() {
        return warnHighValue;
    }

    public String getWarnLowValue() {
        return warnLowValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHighValue(String highValue) {
        this.highValue = highValue;
    }

    public void setLowValue(String lowValue) {
        this.lowValue = lowValue;
    }

    public void setMonitorCode(String monitorCode) {
        this.monitorCode = monitorCode;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    /**
     * Writes shortName, so a later setShortName overwrites what this set, and the reverse.
     */
    public void setName(String name) {
        this.shortName = name;
    }

    public void setOrderNm(int orderNm) {
        this.orderNm = orderNm;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setShowPoint(String showPoint) {
        this.showPoint = showPoint;
    }

    public void setStoragePoint(String storagePoint) {
        this.storagePoint = storagePoint;
    }

    /**
     * Stores the raw text; the superscript form appears only when read through getUnit.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWarnHighValue(String warnHighValue) {
        this.warnHighValue = warnHighValue;
    }

    public void setWarnLowValue(String warnLowValue) {
        this.warnLowValue = warnLowValue;
    }
}
