/*
 * Fetches the qiXiang parameter list for a station through RequestServiceAir and reports it to a
 * caller-supplied Handler instead of the EventBus. Success delivers a List<ParamInfo> with what
 * 6001. Failure, or an exception while building the call, sends what 6002 with no obj. A null
 * handler makes both callbacks return without doing anything.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 气象参数请求类
 */
public final class WeatherParamTask implements ResponseCallback {

    private Activity activity = null;

    private String stationId = "";

    private boolean showLoading = false;

    private Handler handler = null;

    public WeatherParamTask(Activity activity, Handler handler, String stationId) {
        this.activity = activity;
        showLoading = false;
        this.handler = handler;

        this.stationId = stationId;
    }

    public final void request() {
        try {
            RetrofitUtil<RKResponse_new> util = new RetrofitUtil<>(activity, showLoading);

            util.sendRequest(RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class).qiXiang(stationId), this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // An exception while building the call is reported the same way as a failed request,
            // with what 6002.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new responseData) {
        if (handler == null) {
            return;
        }

        // A null or empty body makes Gson return null, and "[]" gives a zero-length array. Both
        // become an empty list, so the handler always gets a non-null list.
        ParamInfo[] data = new Gson().fromJson(responseData.getJson(), ParamInfo[].class);

        List<ParamInfo> results;

        if (data != null && data.length != 0) {

            results = new ArrayList<>(Arrays.asList(data));

        } else {
            results = new ArrayList<>();
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = results;
        // handleMessage is called directly, so it runs at once on the thread that delivered
        // onSuccess, not on the handler's looper.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String code) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        // The failure message carries no obj; receivers can rely only on what.
        msg.what = 6002;
        handler.handleMessage(msg);
    }

}
