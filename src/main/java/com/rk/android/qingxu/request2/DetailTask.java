/*
 * Loads the detail record for one station, identified by param, and reports it through a Handler.
 * load hands the Retrofit call to RetrofitUtil with this object as the callback. onSuccess decodes
 * a ZhanDianDetail and sends it with code 6001. A null decode, a request failure or an exception
 * while building the call all end in onFailure, which sends 6002 with no payload.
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
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

/**
 * 站点详情
 */

public final class DetailTask implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    /**
     * Passed unchanged to the detail endpoint as its only argument.
     */
    private String param = "";
    private boolean showLoading = false;

    public DetailTask(Activity activity, Handler handler, String param) {
        this.activity = activity;
        this.handler = handler;
        this.param = param;
    }

    public final void load() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class).detail(param);
            new RetrofitUtil<RKResponse_new>(activity, showLoading).sendRequest(call, this, true);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Failure is reported inline from load when the call cannot even be built.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        if (handler == null) return;
        // A null or empty JSON body decodes to null and is routed to onFailure, so the handler
        // never receives 6001 with a null obj.
        ZhanDianDetail detail = new Gson().fromJson(data.getJson(),
                ZhanDianDetail.class);
        if (detail == null)
            onFailure(null);
        else {
            Message message = new Message();
            message.what = 6001;
            message.obj = detail;
            // Dispatched directly, so the handler runs on the thread that delivered the response.
            handler.handleMessage(message);
        }

    }

    @Override
    public void onFailure(String error) {
        if (handler == null) return;
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
