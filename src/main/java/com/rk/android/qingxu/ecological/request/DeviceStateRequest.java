/*
 * Fetches the state list for one device and reports it to a Handler. A caller builds the object
 * with the activity, progress flag, handler and device code, then calls loadDeviceState. The
 * request goes out through RetrofitUtil with this object as its callback, so the reply comes back
 * to onSuccess or onFailure. onSuccess parses the JSON into an ArrayList of StateList and hands it
 * over as message 6001, while onFailure sends 6002 with no payload.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.StateList;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceStateRequest implements ResponseCallback {

    private Activity activity;//请求的Activity
    private boolean showProgress;
    private Handler handler;
    private String deviceCode;

    public DeviceStateRequest(Activity act, boolean show_progress, Handler handler, String code) {
        this.activity = act;
        this.showProgress = show_progress;
        this.handler = handler;
        deviceCode = code;
    }

    /**
     * deviceCode is sent exactly as given. Exceptions while building or sending the call are
     * routed to onFailure, so the handler still receives 6002.
     */
    public void loadDeviceState() {
        try {
            RetrofitUtil<StateList[]> call = new RetrofitUtil<>(activity, showProgress);
            call.sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class)
                    .deviceState(deviceCode), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) return;

        // Gson returns null for a null or empty body. The check below turns that, or an empty
        // array, into an empty list, so the payload of 6001 is never null.
        StateList[] stationArray = new Gson().fromJson(response.getJson(), StateList[].class);
        List<StateList> stationList = new ArrayList<>();
        if (stationArray != null && stationArray.length != 0)
            stationList = new ArrayList<>(Arrays.asList(stationArray));

        Message message = new Message();
        message.what = 6001;
        message.obj = stationList;
        // handleMessage is called directly rather than posted, so the handler code runs at once on
        // whichever thread delivered this callback, bypassing the message queue.
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) return;

        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
