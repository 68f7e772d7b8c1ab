/*
 * Requests data for a station, time range, dimension and wrwCode, and sends it to the handler
 * parsed as a single WrwValue in message 10028, or message 10029 with no payload on failure. The
 * constructor's queryParam is stored as dimension and passed on unchanged with the other strings.
 * requestWrwData adds a fixed orgId value and goes through requestRetrofitYY_ and not
 * requestRetrofitYY.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

public final class WrwDataTask implements MessageCallback {

    private Activity mActivity;
    private boolean loading;
    private Handler handler;
    private String stationId;
    private String beginTime;
    private String endTime;
    private String dimension;
    private String wrwCode;

    public WrwDataTask(Activity activity, Handler handler, String stationId, String beginDate, String endDate, String queryParam, String wrwCode) {
        this.mActivity = activity;
        this.loading = false;
        this.handler = handler;
        this.stationId = stationId;
        this.beginTime = beginDate;
        this.endTime = endDate;
        this.dimension = queryParam;
        this.wrwCode = wrwCode;
    }

    public final void requestWrwData() {
        try {
            // The orgId is a constant sent with every request; an exception while building or
            // sending the call leads straight to onMessage.
            String orgId = "6df7ed231c3344bda763389e152c8261";
            new RetrofitUtil_String(mActivity, loading).sendRequest(RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class).wrwData(stationId, beginTime, endTime, dimension, wrwCode, orgId), this);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            onMessage(null);
        }
    }

    @Override
    public void onError(String responseData) {
        if (handler == null) {
            return;
        }

        // The message is created before parsing; a Gson exception is caught by RetrofitUtil_String,
        // which then calls onMessage, so 10029 is sent instead.
        Message message = new Message();
        message.what = 10028;
        Gson gson = new Gson();
        // Gson returns null for an empty body, in which case 10028 is still sent, with a null obj.
        message.obj = gson.fromJson(responseData, WrwValue.class);
        handler.handleMessage(message);
    }

    @Override
    public void onMessage(String responseData) {
        if (handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 10029;
        handler.handleMessage(message);
    }

}
