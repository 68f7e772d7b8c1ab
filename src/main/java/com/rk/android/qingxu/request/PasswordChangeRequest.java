/*
 * Raw RetrofitUtil subclass used by PasswordChanger; only the activity and loading flag are passed
 * upward.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.http.RetrofitUtil;

/**
 * 用户修改密码接口
 */

final class PasswordChangeRequest extends RetrofitUtil {

    PasswordChangeRequest(PasswordChanger back, Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }
}
