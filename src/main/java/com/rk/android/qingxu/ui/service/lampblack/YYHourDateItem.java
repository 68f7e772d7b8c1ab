/*
 * Serializable record for one returned data item, holding identifiers, a signal code and value,
 * two timestamps, a flag and a data type. Most accessors pass values through unchanged; the
 * getters for signalValue and dataTime substitute defaults when the field is empty, and
 * getDataTime also reformats the stored time.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.text.TextUtils;

import com.rk.android.library.util.DateUtils;

import java.io.Serializable;

/**
 * 返回数据实体
 */
public class YYHourDateItem implements Serializable {


    private String oid;

    private String mn;

    private String signalCode;

    private String signalValue;

    private String dataTime;

    private String insertTime;

    private String flag;
    private String dataType;// 数据类型

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getMn() {
        return mn;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public String getSignalCode() {
        return signalCode;
    }

    public void setSignalCode(String signalCode) {
        this.signalCode = signalCode;
    }

    public String getSignalValue() {
        // Null or empty values read as "0", so callers never get null or empty text back.
        if (TextUtils.isEmpty(signalValue)) {
            return "0";
        }
        return signalValue;
    }

    public void setSignalValue(String signalValue) {
        this.signalValue = signalValue;
    }

    /**
     * Parses the stored text as a long and returns DateUtils.formatIsoDate of it, or "NA" when the
     * text is empty; non-numeric text makes Long.parseLong throw NumberFormatException. The result
     * is formatted text rather than the stored value, so passing it to setDataTime stores a
     * different form.
     */
    public String getDataTime() {
        if (TextUtils.isEmpty(dataTime)) {
            return "NA";
        }
        long data = Long.parseLong(dataTime);
        return DateUtils.formatIsoDate(data);
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * insertTime is returned as stored, unlike dataTime.
     */
    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }


    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

}
