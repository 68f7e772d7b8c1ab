package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.NotePad;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.List;

/**
 * Typed request whose response result is a list of NotePad entries.
 */
final class NotePadRequest extends RetrofitUtil<List<NotePad>> {

    NotePadRequest(NotePadLoader serviceHandler, Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }
}
