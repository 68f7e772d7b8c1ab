/*
 * Ties an untyped RetrofitUtil call to the ChengGuanTaskRequest that creates it, and forwards the
 * activity and loading flag.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.http.RetrofitUtil;

final class ChengGuanTaskCall extends RetrofitUtil {
    final ChengGuanTaskRequest owner;

    ChengGuanTaskCall(ChengGuanTaskRequest chengGuanTaskRequest, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        owner = chengGuanTaskRequest;
    }
}
