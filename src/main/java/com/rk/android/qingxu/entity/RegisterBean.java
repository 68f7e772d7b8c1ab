/*
 * Holds the code and message of a reply, turning null into an empty string both when a value is
 * set and when it is read, so callers never get null back.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class RegisterBean implements Serializable {

    private String code; //返回编码
    private String message; //返回内容

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }
}
