/*
 * Holds a code, a name, an optional area and an integer count, with a display helper that
 * substitutes NA when the name is missing.
 */
package com.rk.android.qingxu.entity.ecological;

import android.text.TextUtils;

import java.io.Serializable;

public class XiangZhen implements Serializable {

    private static final long serialVersionUID = -8416169714778584056L;

    private String area;
    private String code;
    private String name;
    private int num;

    /**
     * Leaves area null and num at 0.
     */
    public XiangZhen(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public XiangZhen(String code, String name, String area, int num) {
        this.code = code;
        this.name = name;
        this.area = area;
        this.num = num;
    }

    public String getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    /**
     * getCount and setCount read and write the field num; no accessor is named after num.
     */
    public int getCount() {
        return num;
    }

    public String getName() {
        return name;
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, so both null and "" give "NA", while a
     * name of a single space is returned unchanged.
     */
    public String getNameStr() {
        if (TextUtils.isEmpty(name)) {
            return "NA";
        }
        return name;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int num) {
        this.num = num;
    }

    public void setName(String name) {
        this.name = name;
    }
}
