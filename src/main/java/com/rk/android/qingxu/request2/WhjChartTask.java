/*
 * Requests chart data for the given param and passes the decoded GxlValue to a Handler. load
 * builds the Retrofit call and lets RetrofitUtil call back into onSuccess or onFailure. Success
 * always sends code 10028. Failure or an exception while building the call sends 10029.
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
import com.rk.android.qingxu.entity.ecological.GxlValue;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

/**
 * whj 图表数据
 */

public final class WhjChartTask implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    /**
     * Sent as the sole argument to whjChart.
     */
    private String param = "";
    private boolean showLoading = false;

    public WhjChartTask(Activity activity, Handler handler, String param) {
        this.activity = activity;
        this.handler = handler;
        this.param = param;
    }

    public final void load() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class).whjChart(param);
            new RetrofitUtil<RKResponse_new>(activity, showLoading).sendRequest(call, this, true);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Errors while building the request are turned into an immediate 10029.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        if (handler == null) return;

        Message message = new Message();
        message.what = 10028;
        // No null check follows, so null or empty JSON text yields a 10028 message whose obj is
        // null.
        message.obj = new Gson().fromJson(data.getJson(), GxlValue.class);
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String error) {
        // With no handler set, the failure is silently ignored.
        if (handler == null) return;
        Message message = new Message();
        message.what = 10029;
        handler.handleMessage(message);
    }
}
