/*
 * Requests a station's chart data for one date and delivers it to a Handler: what 6001 carries a
 * List<ZhanDianDetail>, and what 6002 reports failure. loadData sends dayChartData through
 * RetrofitUtil with this as the callback. Both outcomes call handleMessage directly, running the
 * handler synchronously on the callback's thread.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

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

import retrofit2.Call;

public class ZhanDianChartTask implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String date;
    private String stationId;

    /**
     * stationId comes before date here and in the dayChartData call.
     */
    public ZhanDianChartTask(Activity activity, boolean showLoading, Handler handler, String stationId, String date) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.stationId = stationId;
        this.date = date;
    }

    public void loadData() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceAir.class).dayChartData(stationId, date);
            new RetrofitUtil<String>(activity, showLoading).sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Setup exceptions are reported as 6002 through onFailure.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }
        String result = response.getJson();
        ZhanDianDetail[] zhanDianDetails = new Gson().fromJson(result, ZhanDianDetail[].class);
        List<ZhanDianDetail> zhanDianDetailList = null;
        // An empty body, which Gson turns into null, and an empty array both yield an empty list
        // rather than null.
        if (zhanDianDetails == null || zhanDianDetails.length == 0) {
            zhanDianDetailList = new ArrayList<>();
        } else {
            // The ArrayList copy lets the receiver resize the list.
            zhanDianDetailList = new ArrayList<>(Arrays.asList(zhanDianDetails));
        }
        // 通知
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = zhanDianDetailList;
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String msg) {
        // A null handler drops both outcomes silently, with no log or toast.
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
