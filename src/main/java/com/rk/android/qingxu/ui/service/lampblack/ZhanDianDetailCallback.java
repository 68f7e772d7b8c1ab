/*
 * Fetches the detail of one station and passes it to a Handler. load() sends the detail call with
 * the stored user id, the station id and the caller's userId as a separate argument. onFailure
 * parses the reply into a ZhanDianDetail and delivers it under 20007. A null parse or a
 * request-building exception ends in onSuccess, which delivers 20008 with no object. Messages go
 * through handleMessage directly, so the handler runs on the calling thread with no queueing.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.UserPrefs;

public class ZhanDianDetailCallback implements StatusCallback {
    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String stationId;
    /**
     * Sent as the third argument alongside the user id read from UserPrefs; the two values can
     * differ.
     */
    private String userId;

    public ZhanDianDetailCallback(Activity activity, boolean showDialog, Handler handler, String stationId, String userId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.stationId = stationId;
        this.userId = userId;

    }

    public void load() {
        try {
            new RetrofitUtil_String(activity, showDialog)
                    .sendRequest(RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class)
                            .detail(UserPrefs.getUserId(), stationId, userId), this);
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
        ZhanDianDetail zhanDianDetail = new Gson().fromJson(result, ZhanDianDetail.class);
        // Falling back to onSuccess means the receiver sees 20008 rather than 20007 with a null
        // obj.
        if (zhanDianDetail == null) {
            onSuccess(null);
            return;
        }
        Message msg = new Message();
        msg.what = 20007;
        msg.obj = zhanDianDetail;
        // Called directly instead of sendMessage, so the message is handled before this method
        // returns.
        handler.handleMessage(msg);
    }

    @Override
    public void onSuccess(String result) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 20008;
        handler.handleMessage(msg);
    }
}
