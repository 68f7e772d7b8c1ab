/*
 * Starts an inspection data request for the current user and a caller-supplied key, with
 * XunJianCallback delivering the result to the Handler held here. Unlike the task classes, load
 * has no try/catch, so an exception while building the call reaches the caller.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;

import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import retrofit2.Call;

/**
 * 巡检
 */

public final class XunJianLoader {

    private Activity activity;
    private boolean showLoading;
    private String data, key;
    /**
     * Package-private so XunJianCallback can read it when the response arrives.
     */
    Handler handler;

    public XunJianLoader(Activity activity, Handler handler, String key) {
        this.activity = activity;
        this.showLoading = false;
        this.handler = handler;
        this.key=key;
    }

    public final void load() {
        // Reset on every load; nothing else here reads it.
        data = "";
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getXunJianData(UserPrefs.getUserId(),"YOUR_XUNJIAN_APP_KEY",key);
        // The callback gets this loader, so it sees whatever handler is set when the response
        // arrives.
        new XunJianCallback( this,activity,showLoading).sendRequest(call);
    }
}
