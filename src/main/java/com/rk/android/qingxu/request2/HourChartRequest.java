/*
 * Fetches hourly chart data for one station and one date from the air-quality service and hands
 * the result to a Handler. requestHourChart sends the call through RetrofitUtil, with this object
 * as the ResponseCallback. onSuccess turns the JSON array into a list of ZhanDianDetail and sends
 * what 6001 with it. onFailure sends 6002 with no payload and also covers exceptions thrown while
 * building the request. Both callbacks call handleMessage directly, so they run on the delivering
 * thread, and both do nothing when the handler is null.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HourChartRequest implements ResponseCallback {

    private Activity activity;
    private Handler handler;
    private boolean showProgress;
    private String stationCode;
    private String date;

    public HourChartRequest(Activity activity, Handler handler, String stationCode, String date) {
        this.activity = activity;
        // Progress display is always off for this request.
        this.showProgress = false;
        this.handler = handler;
        this.stationCode = stationCode;
        this.date = date;
    }

    public void requestHourChart() {
        try {
            // The station code and date are passed through unchanged, so their format is whatever
            // hourChartData expects.
            new RetrofitUtil(activity, showProgress).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class).hourChartData(stationCode, date), this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // A failure to build or send still reaches the caller as the 6002 message.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new t) {
        if (handler == null) {
            return;
        }

        // Null or empty JSON and an empty array all produce an empty list, so a 6001 payload is
        // never null.
        ZhanDianDetail[] array = new Gson().fromJson(t.getJson(), ZhanDianDetail[].class);
        List<ZhanDianDetail> entityList;
        if (array == null || array.length == 0) {
            entityList = new ArrayList<>();
        } else {
            // The list is wrapped in an ArrayList so it can be resized, unlike the fixed-size
            // Arrays.asList view.
            entityList = new ArrayList<>(Arrays.asList(array));
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = entityList;
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String e) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
