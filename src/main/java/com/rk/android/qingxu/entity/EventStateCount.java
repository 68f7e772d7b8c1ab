/*
 * Serializable record pairing a code and a name with an int count; code and name are kept non-null
 * by converting null to an empty string on both write and read, and num defaults to 0.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class EventStateCount implements Serializable {

    private static final long serialVersionUID = -8281161669272055883L;
    private String code;

    private String name;

    private int num;

    public String getCode() {
        if (code == null) {
            return "";
        }

        return code;
    }

    public void setCode(String value) {
        this.code = value == null ? "" : value;
    }

    public String getName() {
        if (name == null) {
            return "";
        }

        return name;
    }

    public void setName(String value) {
        this.name = value == null ? "" : value;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
