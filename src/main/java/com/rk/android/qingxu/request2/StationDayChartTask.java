/*
 * Fetches one station's chart data for a given date through RequestServiceAir.dayChartData and
 * passes it as a List<ZhanDianDetail> to a caller-supplied Handler. Success sends what 6001 with
 * the list. Failure, or an exception while building the call, sends what 6002. A null handler
 * makes both callbacks no-ops.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 站点当日数据
 */
public final class StationDayChartTask implements ResponseCallback {

    private Activity activity = null;

    private boolean showLoading = false;

    private Handler handler = null;

    /**
     * Station code sent to dayChartData together with date; both are forwarded unchanged.
     */
    private String stationCode = "";

    private String date = "";

    public StationDayChartTask(Activity activity, Handler handler, String code, String date) {
        this.activity = activity;
        showLoading = false;
        this.handler = handler;
        this.stationCode = code;
        this.date = date;
    }

    public final void request() {
        try {
            RetrofitUtil util = new RetrofitUtil<>(activity, showLoading);

            util.sendRequest(RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class).dayChartData(stationCode, date), this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // An exception while building the call is reported as a failure, with what 6002.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new responseData) {
        if (handler == null) {
            return;
        }

        ZhanDianDetail[] data = new Gson().fromJson(responseData.getJson(), ZhanDianDetail[].class);

        List<ZhanDianDetail> results;

        // A null parse result, from a null or empty body, or a zero-length array becomes an empty
        // list. The handler therefore always receives a non-null list, even on a day with no data.
        if (data != null && data.length != 0) {

            results = new ArrayList<>(Arrays.asList(data));

        } else {
            results = new ArrayList<>();
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = results;
        // Called directly, so the handler's code runs on the thread that delivered onSuccess, not
        // queued to its looper.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String code) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        // Sent without obj; receivers act on what alone.
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
