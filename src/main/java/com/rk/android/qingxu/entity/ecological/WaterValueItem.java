/*
 * Describes one monitored water value, with its code, name, unit, icon path and signal level, all
 * as text. Three getters reshape data on the way out: getSignalValue shows "--" for an empty
 * value, getSignalLevel folds the labels V1 to V5 into the single label 劣V, and getLevel ranks the
 * result of getSignalLevel, so the folding happens before the ranking.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import java.io.Serializable;

public class WaterValueItem implements Serializable {
    private String signalValue;  //	监测值
    private String signalCode;  //	监测项目编码
    private String signalLevel;  //	该项提示级别
    private String signalName;  //	该项名称
    private String code;    //    监测项目编码
    private String name;  //	监测项目名称
    private String unit;  //	计量单位
    private String envImgPath;//数据图标地址
    public WaterValueItem() {
        super();
    }

    /**
     * Null or "" gives "--"; the stored field keeps its original value.
     */
    public String getSignalValue() {
        if (TextUtils.isEmpty(signalValue))
            return "--";
        return signalValue;
    }

    public void setSignalValue(String signalValue) {
        this.signalValue = signalValue;
    }

    public String getSignalCode() {
        return signalCode;
    }

    public void setSignalCode(String signalCode) {
        this.signalCode = signalCode;
    }

    /**
     * Only the exact strings V1 to V5 are replaced. For example "V3" becomes 劣V, while "IV", "V"
     * and null are returned unchanged.
     */
    public String getSignalLevel() {
        if ("V1".equals(signalLevel) || "V2".equals(signalLevel) || "V3".equals(signalLevel) || "V4".equals(signalLevel) || "V5".equals(signalLevel))
            return "劣V";
        return signalLevel;
    }

    public void setSignalLevel(String signalLevel) {
        this.signalLevel = signalLevel;
    }

    public String getSignalName() {
        return signalName;
    }

    public void setSignalName(String signalName) {
        this.signalName = signalName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getEnvImgPath() {
        return envImgPath;
    }

    public void setEnvImgPath(String envImgPath) {
        this.envImgPath = envImgPath;
    }

    public int getLevel() {
        String level = getSignalLevel();
        if (TextUtils.isEmpty(level)) {
            return 0;
        } else if ("I".equals(level)) {
            return 1;
        } else if ("II".equals(level)) {
            return 2;
        } else if ("III".equals(level)) {
            return 3;
        } else if ("IV".equals(level)) {
            return 4;
        } else if ("V".equals(level)) {
            return 5;
        } else if ("劣V".equals(level)) {
            return 6;
        } else
            return 0;
    }
}
