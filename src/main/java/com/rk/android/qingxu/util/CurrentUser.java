/*
 * Returns the login name of the user that UserPrefs stores, or an empty string when no user or
 * name is stored.
 */
package com.rk.android.qingxu.util;

import android.text.TextUtils;

import com.rk.android.qingxu.entity.User;

public final class CurrentUser {

    public static String getLoginName() {
        User user = UserPrefs.getUser();
        if (user != null && !TextUtils.isEmpty(user.getLoginNm())) {
            return user.getLoginNm();
        }
        return "";
    }
}
