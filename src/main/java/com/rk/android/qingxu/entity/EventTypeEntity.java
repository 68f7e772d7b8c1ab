/*
 * Holds one event type as three strings: each setter turns null into "", and each getter also
 * turns a null field into "", so reads never return null.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

/**
 * 事件类型分类
 */

public class EventTypeEntity implements Serializable {


    private static final long serialVersionUID = -3862820018186702764L;
    private String sourceCode; //事件类型编码
    private String sourceName; //事件类型名称
    private String remark; //事件描述

    /**
     * The getter guard still matters because the field stays null until its setter runs, for
     * example on a freshly constructed object.
     */
    public String getSourceCode() {
        if (sourceCode == null) {
            return "";
        } else {
            return sourceCode;
        }
    }

    public void setSourceCode(String value) {
        this.sourceCode = value == null ? "" : value;
    }

    public String getSourceName() {
        if (sourceName == null) {
            return "";
        } else {
            return sourceName;
        }
    }

    public void setSourceName(String value) {
        this.sourceName = value == null ? "" : value;
    }

    public String getRemark() {
        if (remark == null) {
            return "";
        } else {
            return remark;
        }
    }

    public void setRemark(String value) {
        this.remark = value == null ? "" : value;
    }
}
