/*
 * Reads the stored user name and maps null to an empty string.
 */
package com.rk.android.qingxu.util;

/**
 * 当前用户信息
 */
public final class UserInfoUtil {

    /**
     * 登录名，未登录时为空串（用作请求头的值，不能为null）
     */
    public static String getLoginName() {
        String name = UserPrefs.getUserName();
        return name == null ? "" : name;
    }
}
