package com.rk.android.qingxu.entity.ecological;

/**
 * A user found by phone number.
 */
public class CheckUser {
    private String loginName;

    public String getLoginName() {
        return loginName;
    }
}
