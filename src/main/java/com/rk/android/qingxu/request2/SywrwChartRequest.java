/*
 * Fetches chart data for one date and delivers the parsed SywrwValue to a Handler.
 * requestSywrwChart chooses the service interface from systemType and sends the call through
 * RetrofitUtil, with this object as the callback. onSuccess parses a single object, not a list,
 * and sends what 10028. onFailure sends 10029 with no payload and also covers exceptions thrown
 * while building the request. Both call handleMessage directly and do nothing when the handler is
 * null.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.SywrwValue;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

public final class SywrwChartRequest implements ResponseCallback {

    private Activity activity;
    private Handler handler;
    private boolean showProgress;
    private String chartDate;
    private String systemType;

    public SywrwChartRequest(Activity activity, Handler handler, String chartDate, String systemType) {
        this.activity = activity;
        // Progress display is always off for this request.
        this.showProgress = false;
        this.handler = handler;
        this.chartDate = chartDate;
        this.systemType = systemType;
    }

    public void requestSywrwChart() {
        try {
            Call call;
            // Only the exact value "YC" selects RequestServiceYc. Null, empty or any other value
            // falls through to RequestServiceAir.
            if (!TextUtils.isEmpty(systemType) && "YC".equals(systemType)) {
                call = RequestUtil.getInstance().requestService().create(RequestServiceYc.class).sywrwChart(chartDate);
            } else {
                call = RequestUtil.getInstance().requestService().create(RequestServiceAir.class).sywrwChart(chartDate);
            }
            new RetrofitUtil(activity, showProgress).sendRequest(call, this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // A failure while building or sending still gives the caller the 10029 message.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new t) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 10028;
        // Gson returns null for null or empty JSON, so a 10028 message can carry a null payload,
        // and the receiver has to check for it.
        msg.obj = new Gson().fromJson(t.getJson(), SywrwValue.class);

        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String e) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 10029;
        handler.handleMessage(msg);
    }
}
