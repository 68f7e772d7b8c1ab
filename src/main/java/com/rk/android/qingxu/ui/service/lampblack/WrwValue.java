/*
 * Serializable value object holding one named entry's pollutant readings: a code and a name, plus
 * SO2, NO2, PM10, CO, O3, PM2.5 and total figures. Every field is a String, and each accessor
 * passes its value through unchanged, so any number parsing or null handling is left to the
 * callers.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import java.io.Serializable;

/**
 * 污染物数值实体VO
 */
public class WrwValue implements Serializable {

    /**
     * A fixed version id keeps serialized forms readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -5197831347977219908L;
    private String code;
    private String name;
    /**
     * Readings are kept as the text received, not as numbers.
     */
    private String so2_num;
    private String no2_num;
    private String pm10_num;
    private String co_num;
    private String o3_num;
    private String pm25_num;
    private String total_num;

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

    public String getSo2_num() {
        return so2_num;
    }

    public void setSo2_num(String so2_num) {
        this.so2_num = so2_num;
    }

    public String getNo2_num() {
        return no2_num;
    }

    public void setNo2_num(String no2_num) {
        this.no2_num = no2_num;
    }

    public String getPm10_num() {
        return pm10_num;
    }

    public void setPm10_num(String pm10_num) {
        this.pm10_num = pm10_num;
    }

    public String getCo_num() {
        return co_num;
    }

    public void setCo_num(String co_num) {
        this.co_num = co_num;
    }

    public String getO3_num() {
        return o3_num;
    }

    public void setO3_num(String o3_num) {
        this.o3_num = o3_num;
    }

    public String getPm25_num() {
        return pm25_num;
    }

    public void setPm25_num(String pm25_num) {
        this.pm25_num = pm25_num;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }
}
