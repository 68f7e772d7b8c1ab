/*
 * Fetches a station's YY data from the requestRetrofitYY service and reports it to a Handler using
 * the same message codes as ZhanDianDetailCallback. The reply in onFailure is parsed into
 * ZhanDianDetailYY and sent as 20007 with the object. An empty or unparsable reply, or an
 * exception in load, leads to onSuccess and code 20008 without an object. A handler shared with
 * ZhanDianDetailCallback cannot tell the two sources apart by code, only by the type of obj.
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
import com.rk.android.qingxu.util.UserPrefs;

public class ZhanDianDetailYYCallback implements StatusCallback {
    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String stationId;

    public ZhanDianDetailYYCallback(Activity activity, boolean showDialog, Handler handler, String stationId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.stationId = stationId;

    }

    public void load() {
        try {
            new RetrofitUtil_String(activity, showDialog)
                    .sendRequest(RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class)
                            .getStationYYData(stationId, UserPrefs.getUserId()), this);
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
        ZhanDianDetailYY zhanDianDetailYY = new Gson().fromJson(result, ZhanDianDetailYY.class);
        // Routes a null parse to the no-data code instead of passing a null obj under 20007.
        if (zhanDianDetailYY == null) {
            onSuccess(null);
            return;
        }
        Message msg = new Message();
        msg.what = 20007;
        msg.obj = zhanDianDetailYY;
        handler.handleMessage(msg);
    }

    @Override
    public void onSuccess(String result) {
        if (handler == null) {
            return;
        }
        // Also reached from load's exception path and from an empty reply, so 20008 carries no
        // data and only signals that none arrived.
        Message msg = new Message();
        msg.what = 20008;
        handler.handleMessage(msg);
    }
}
