/*
 * Fetches the list of selectable parameters and delivers it to a Handler as an ArrayList of
 * ParamInfo. load sends the request through RetrofitUtil, which calls onSuccess or onFailure.
 * Success always sends code 10032 with a non-null list, empty if nothing decoded. Failure sends
 * 10033 with no payload.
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
 * 参数选择列表
 */

public final class ParamXzListTask implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    /**
     * Stored by the constructor, but load calls paramXZList with no arguments.
     */
    private String param = "";
    private boolean showLoading = false;

    public ParamXzListTask(Activity activity, Handler handler, String param) {
        this.activity = activity;
        this.handler = handler;
        this.param = param;
    }

    public final void load() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class).paramXZList();
            new RetrofitUtil<RKResponse_new>(activity, showLoading).sendRequest(call, this, true);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // If building the call throws, the handler gets 10033 straight from load.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        if (handler == null) return;
        ParamInfo[] infos = new Gson().fromJson(data.getJson(),
                ParamInfo[].class);
        Message message = new Message();
        message.what = 10032;
        // A null decode becomes an empty list. A decoded array is copied into a new ArrayList, so
        // the receiver gets a resizable list: three items decode to a three-element ArrayList.
        message.obj = infos == null ? new ArrayList<ParamInfo>() : new ArrayList<>(Arrays.asList(infos));
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String error) {
        if (handler == null) return;
        Message message = new Message();
        // Unlike the success path, nothing is attached as obj.
        message.what = 10033;
        handler.handleMessage(message);
    }
}
