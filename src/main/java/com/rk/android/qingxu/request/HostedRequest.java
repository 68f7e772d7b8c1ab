/*
 * Untyped RetrofitUtil subclass whose constructor passes just the activity and loading flag
 * upward.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.http.RetrofitUtil;

final class HostedRequest extends RetrofitUtil {

    HostedRequest(NotePadAddRequest uploadUserPresent, Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }

}
