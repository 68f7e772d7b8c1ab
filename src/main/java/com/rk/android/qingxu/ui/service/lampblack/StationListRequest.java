/*
 * Fetches a station list over Retrofit for one station type and the current user, and reports back
 * to a Handler as a StatusCallback. onFailure parses its string as a JSON array of
 * ZhanDianDetailYY and delivers the list with what 6001, while onSuccess delivers an empty message
 * with what 6002; both call handleMessage directly, so the handler runs on whichever thread
 * invokes the callback.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StationListRequest implements StatusCallback {

    private Activity activity;

    private boolean showDialog;

    private Handler handler;

    private int type;

    public StationListRequest(Activity activity, boolean showDialog, Handler handler, int type) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.type = type;
    }

    public void requestStations() {
        try {
            // The type is sent as its decimal string, and this object is the callback, so the
            // outcome arrives in onFailure or onSuccess.
            new RetrofitUtil_String(activity, showDialog).sendRequest(RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class).getStationsYY("140121", String.valueOf(type), UserPrefs.getUserId()), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending the request is reported through onSuccess
            // with null, so the handler still receives 6002.
            onSuccess(null);
        }
    }

    @Override
    public void onFailure(String s) {
        if (handler == null) return;
        ZhanDianDetailYY[] arr = new Gson().fromJson(s, ZhanDianDetailYY[].class);
        List<ZhanDianDetailYY> list;
        // A null or empty parse result becomes an empty mutable list, so msg.obj is never null
        // here.
        if (arr == null || arr.length == 0) list = new ArrayList<>();
        else list = new ArrayList<>(Arrays.asList(arr));
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = list;
        handler.handleMessage(msg);
    }

    @Override
    public void onSuccess(String s) {
        if (handler == null) return;
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
