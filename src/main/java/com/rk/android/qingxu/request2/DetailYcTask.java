/*
 * Fetches one station's detail from the RequestServiceYc endpoint and hands it to a Handler. It
 * follows the same flow as DetailTask and decodes to the same ZhanDianDetail type; only the
 * service interface and method differ. Code 6001 carries the decoded detail. Code 6002 signals
 * failure or a null decode.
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
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

/**
 * Yc 站点详情
 */

public final class DetailYcTask implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    /**
     * The only argument to detailYc.
     */
    private String param = "";
    private boolean showLoading = false;

    public DetailYcTask(Activity activity, Handler handler, String param) {
        this.activity = activity;
        this.handler = handler;
        this.param = param;
    }

    public final void load() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService()
                    .create(RequestServiceYc.class).detailYc(param);
            new RetrofitUtil<RKResponse_new>(activity, showLoading).sendRequest(call, this, true);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Synchronous failure path for errors raised before the request is queued.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        if (handler == null) return;
        // A null result from Gson, such as from empty JSON text, falls through to onFailure below.
        ZhanDianDetail detail = new Gson().fromJson(data.getJson(),
                ZhanDianDetail.class);
        if (detail == null)
            onFailure(null);
        else {
            Message message = new Message();
            message.what = 6001;
            message.obj = detail;
            // handleMessage is invoked directly, not queued, so it runs before onSuccess returns.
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
