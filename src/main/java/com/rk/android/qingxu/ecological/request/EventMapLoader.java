/*
 * Requests event map data for the current user and delivers the parsed TaskInfo list to a Handler.
 * load reads the user id from UserPrefs and sends the call through RetrofitUtil with this object
 * as callback. An exception thrown while building the call is turned into a call to onFailure.
 * Success sends code 6001 with an ArrayList of TaskInfo; failure sends 6002 with no payload.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class EventMapLoader implements ResponseCallback {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String mapData;

    public EventMapLoader(Activity activity, boolean showDialog, Handler handler) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);

            RequestServiceGrid service = RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceGrid.class);

            mapData = "";

            Call<String> call = service.getEventMapData(UserPrefs.getUserId(),
                    "6df7ed231c3344bda763389e152c8261");

            retrofitUtil.sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new object) {
        if (handler == null) {
            return;
        }
        Gson gson = new Gson();
        // The JSON array is parsed as TaskInfo[] and copied into a new ArrayList, so the list
        // handed on is resizable rather than the fixed-size Arrays.asList view.
        List<TaskInfo> result = new ArrayList<TaskInfo>(Arrays.asList(gson.fromJson(object.getJson(), TaskInfo[].class)));
        // An empty array returns here without sending anything, so for an empty result the
        // receiver gets neither 6001 nor 6002.
        if (result.size() <= 0) {
            return;
        }
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = result;
        // Called directly rather than through sendMessage, so the receiver runs synchronously on
        // the thread that delivers this callback.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String error) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        // Sent both for a reported network failure and for an exception inside load, so the
        // receiver cannot tell the two apart.
        msg.what = 6002;
        handler.handleMessage(msg);
    }

}
