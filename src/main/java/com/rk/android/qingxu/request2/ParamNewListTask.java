/*
 * Fetches a station's new parameter list through RequestServiceYc.paramNewList and hands it to a
 * caller-supplied Handler. Success sends what 10032 with the list. Failure, or an exception while
 * building the call, sends what 10033. A null handler makes both callbacks no-ops. These are the
 * same what codes ParamListTask uses, so one handler can serve either task but cannot tell them
 * apart.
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
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 站点新参数列表请求类
 */
public final class ParamNewListTask implements ResponseCallback {

    private Activity activity = null;

    private String stationId = "";

    private boolean showLoading = false;

    private Handler handler = null;

    public ParamNewListTask(Activity activity, Handler handler, String stationId) {
        this.activity = activity;
        showLoading = false;
        this.handler = handler;

        this.stationId = stationId;
    }

    public final void request() {
        try {
            RetrofitUtil<RKResponse_new> util = new RetrofitUtil<>(activity, showLoading);

            util.sendRequest(RequestUtil.getInstance().requestService()
                    .create(RequestServiceYc.class).paramNewList(stationId), this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // An exception while building the call is reported as a failure, with what 10033.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new responseData) {
        if (handler == null) {
            return;
        }

        // No null or length check is made here. Arrays.asList needs a non-null array, so the body
        // must parse to a JSON array; "[]" gives an empty list.
        ParamInfo[] data = new Gson().fromJson(responseData.getJson(), ParamInfo[].class);

        List<ParamInfo> results = new ArrayList<>(Arrays.asList(data));

        Message msg = new Message();
        msg.what = 10032;
        msg.obj = results;
        // Called directly, so it runs synchronously on the callback thread rather than through the
        // handler's message queue.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String code) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        // Sent without obj; receivers act on what alone.
        msg.what = 10033;
        handler.handleMessage(msg);
    }

}
