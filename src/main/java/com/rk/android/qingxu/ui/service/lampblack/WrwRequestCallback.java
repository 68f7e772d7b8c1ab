/*
 * Requests data for one station over a date range and type, then hands the parsed WrwValue or a
 * bare status code to a Handler. load() sends the wrwData call with the user id the caller
 * supplied. onFailure turns the reply text into a WrwValue and delivers code 10028 with it, while
 * onSuccess delivers 10029 with no object. An exception while building the request is reported
 * through onSuccess. Both deliveries call handleMessage directly, so the handler's code runs
 * synchronously on the callback's thread.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

public class WrwRequestCallback implements StatusCallback {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    /**
     * Taken from the caller, whereas the other callbacks here read the user id from UserPrefs.
     */
    private String userId;
    private String stationId;
    private String beginDate;
    private String endDate;
    private String type;

    public WrwRequestCallback(Activity activity, boolean showDialog, Handler handler, String userId, String stationId, String beginDate, String endDate, String type) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.userId = userId;
        this.stationId = stationId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.type = type;
    }

    public void load() {
        try {
            new RetrofitUtil_String(activity, showDialog)
                    .sendRequest(RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class)
                            .wrwData(userId, stationId, beginDate, endDate, type, "6df7ed231c3344bda763389e152c8261"), this);
        } catch (Exception ex) {
            ex.printStackTrace();
            onSuccess(null);
        }
    }


    @Override
    public void onFailure(String result) {
        if (handler == null) {
            return;
        }
        // Not null-checked: a null or empty reply makes wrwValue null, and 10028 is still sent
        // with a null obj, so receivers must check it.
        WrwValue wrwValue = new Gson().fromJson(result, WrwValue.class);
        Message msg = new Message();
        msg.what = 10028;
        msg.obj = wrwValue;
        handler.handleMessage(msg);
    }

    @Override
    public void onSuccess(String result) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 10029;
        // Also reached from load's exception path, so 10029 carries no data.
        handler.handleMessage(msg);
    }
}
