/*
 * Fetches a parameter list for the given param and hands it to a Handler as an ArrayList of
 * ParamInfo. load sends the request through RetrofitUtil with this object as the callback.
 * onSuccess always sends code 6001 with a non-null list. onFailure sends 6002 without a payload.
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

import retrofit2.Call;

/**
 * whj 参数列表
 */

public final class WhjListTask implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    /**
     * The only argument to the whj endpoint.
     */
    private String param = "";
    private boolean showLoading = false;

    public WhjListTask(Activity activity, Handler handler, String param) {
        this.activity = activity;
        this.handler = handler;
        this.param = param;
    }

    public final void load() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class).whj(param);
            new RetrofitUtil<RKResponse_new>(activity, showLoading).sendRequest(call, this, true);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // A thrown exception during setup reports 6002 before load returns.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        if (handler == null) return;
        ArrayList<ParamInfo> result;
        ParamInfo[] infos = new Gson().fromJson(data.getJson(),
                ParamInfo[].class);
        // Both a null decode and a zero-length array produce the same fresh empty list, so a
        // receiver of 6001 can iterate obj without a null check.
        if (infos == null || infos.length == 0)
            result = new ArrayList<>();
        else
            result = new ArrayList<>(Arrays.asList(infos));

        Message message = new Message();
        message.what = 6001;
        message.obj = result;
        // Called directly, so the handler runs on the current thread.
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String error) {
        if (handler == null) return;
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
