/*
 * Ties an untyped RetrofitUtil call to the DeleteNotePadRequest that creates it, and forwards the
 * activity and loading flag.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.http.RetrofitUtil;

final class DeleteNotePadCall extends RetrofitUtil {
    final DeleteNotePadRequest owner;

    DeleteNotePadCall(DeleteNotePadRequest deleteNotePadRequest, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        owner = deleteNotePadRequest;
    }
}
