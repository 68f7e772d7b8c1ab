/*
 * Requests an air-quality ranking for the given param and delivers it to a Handler. load sends the
 * call through RetrofitUtil, which calls back into onSuccess or onFailure. Success always sends
 * code 10034 with the decoded RankEntity. Failure sends 10035 with no payload.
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
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

/**
 * 空气质量排名
 */

public final class AqiInfoTask implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    /**
     * Sent as the first argument of aqiInfo; the second argument is always an empty string.
     */
    private String param = "";
    private boolean showLoading = false;

    public AqiInfoTask(Activity activity, Handler handler, String param) {
        this.activity = activity;
        this.handler = handler;
        this.param = param;
    }

    public final void load() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class).aqiInfo(param, "");
            new RetrofitUtil<RKResponse_new>(activity, showLoading).sendRequest(call, this, true);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // An exception while building the call becomes an immediate 10035 on the caller's
            // thread.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        if (handler == null) return;
        Message message = new Message();
        message.what = 10034;
        // Nothing checks the result for null, so empty JSON text reaches the handler as a 10034
        // message whose obj is null.
        message.obj = new Gson().fromJson(data.getJson(), RankEntity.class);
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String error) {
        // A null handler makes both callbacks no-ops.
        if (handler == null) return;
        Message message = new Message();
        message.what = 10035;
        handler.handleMessage(message);
    }
}
