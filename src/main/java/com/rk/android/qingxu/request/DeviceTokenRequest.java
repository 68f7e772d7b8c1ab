/*
 * Ties a RetrofitUtil request to the DeviceTokenUploader that created it, and passes the activity
 * and loading flag on to the base class.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.http.RetrofitUtil;

final class DeviceTokenRequest extends RetrofitUtil {
    final DeviceTokenUploader uploader;

    DeviceTokenRequest(DeviceTokenUploader context, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        this.uploader = context;
    }
}
