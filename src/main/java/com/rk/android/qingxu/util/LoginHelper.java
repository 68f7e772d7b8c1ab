/*
 * Combines the login flag with the stored user's type; logged in but with no stored user also
 * gives false.
 */
package com.rk.android.qingxu.util;

import com.rk.android.qingxu.entity.User;

/**
 * 登录状态判断
 */
public final class LoginHelper {

    /**
     * 已登录的政府用户（非个人"3"、非企业"4"）可查看更多类型的站点
     */
    public static boolean hasExtendedStationAccess() {
        if (!LoginUtil.isLoggedIn()) {
            return false;
        }
        User user = UserPrefs.getUser();
        return user != null && !"3".equals(user.getUserType()) && !"4".equals(user.getUserType());
    }
}
