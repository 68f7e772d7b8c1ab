/*
 * Raw Map-typed RetrofitUtil subclass for TaskOaMapLoader; the constructor forwards only the
 * activity and loading flag.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.Map;

final class TaskOaMapRequest extends RetrofitUtil<Map> {

    TaskOaMapRequest(TaskOaMapLoader serviceHandler, Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }

}
