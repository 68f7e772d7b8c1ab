package com.rk.android.qingxu.entity;

/**
 * Reply of the password change: msg "success" when it was changed.
 */
public class ModifyInfo {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
