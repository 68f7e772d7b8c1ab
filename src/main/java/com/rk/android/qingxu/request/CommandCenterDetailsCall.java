/*
 * Ties a RetrofitUtil call that yields MyEventDetails to the CommandCenterDetailsRequest that
 * creates it, and forwards the activity and loading flag.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.MyEventDetails;
import com.rk.android.qingxu.http.RetrofitUtil;

final class CommandCenterDetailsCall extends RetrofitUtil<MyEventDetails> {
    final CommandCenterDetailsRequest owner;

    CommandCenterDetailsCall(CommandCenterDetailsRequest commandCenterDetailsTaskRequest, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        owner = commandCenterDetailsTaskRequest;
    }
}
