/*
 * Getter-only result row: id, login name, display name, department, duty, mobile and icon path are
 * Strings. onLine is a primitive int, so it is 0 when nothing set it, and a null check can't tell
 * a missing status apart.
 */
package com.rk.android.qingxu.entity;

/**
 * A person found by the address-book search.
 */
public class ContactSearch {
    private String id;
    private String loginNm;
    private String userName;
    private String deptNm;
    private String duty;
    private String mobile;
    private String iconPath;
    private int onLine;

    public String getId() {
        return id;
    }

    public String getLoginNm() {
        return loginNm;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeptNm() {
        return deptNm;
    }

    public String getDuty() {
        return duty;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIconPath() {
        return iconPath;
    }

    public int getOnLine() {
        return onLine;
    }
}
