/*
 * Login state is judged from stored credentials. isLoggedIn needs both username and password to be
 * non-empty, and logout stores empty values for them along with the user, menu index, department
 * and session values.
 */
package com.rk.android.qingxu.util;

import android.text.TextUtils;

import com.rk.android.library.util.CacheUtil;

/**
 * 登录工具类
 */

public final class LoginUtil extends CacheUtil {

    /**
     * 判断当前是否登录
     */
    public static boolean isLoggedIn()
    {
        return !TextUtils.isEmpty(UserPrefs.getUserName()) && !TextUtils.isEmpty(UserPrefs.getPassword());
    }

    /**
     * 退出登录：清除保存的账号、密码和会话
     */
    public static void logout() {
        UserPrefs.setUserName("");
        UserPrefs.setPassword("");
        UserPrefs.setUser(null);
        UserPrefs.setMenuIndex("");
        UserPrefs.setDeptId("");
        UserPrefs.setLoginSid("");
    }
}
