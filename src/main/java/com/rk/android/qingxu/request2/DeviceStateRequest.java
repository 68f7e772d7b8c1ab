/*
 * Fetches the state list of one device from the air-quality service and reports the result to a
 * Handler the caller supplies. requestDeviceState builds the call and passes it to RetrofitUtil,
 * with this object as the callback. onSuccess parses the JSON into StateList objects and sends
 * what 6001 with the list. onFailure sends 6002 with no payload, and it is also reached when
 * building or sending the request throws. Both callbacks call handleMessage directly, so the
 * handler runs on the delivering thread instead of through its queue, and a null handler makes
 * both return without doing anything.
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
import com.rk.android.qingxu.entity.ecological.StateList;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设备状态
 */
public final class DeviceStateRequest implements ResponseCallback {

    private Activity activity;
    private Handler handler;
    private boolean showProgress;
    private String deviceCode;

    public DeviceStateRequest(Activity activity, Handler handler, String deviceCode) {
        this.activity = activity;
        // Progress display is always off, whatever the caller wants.
        this.showProgress = false;
        this.handler = handler;
        this.deviceCode = deviceCode;
    }

    public void requestDeviceState() {
        try {
            new RetrofitUtil(activity, showProgress).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class).deviceState(deviceCode), this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Passing the exception on to onFailure(null) means the caller still gets the 6002
            // failure message.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new t) {
        if (handler == null) {
            return;
        }

        // Gson returns null for null or empty JSON, and that case and an empty array both become
        // an empty list, so the 6001 payload is never null.
        StateList[] array = new Gson().fromJson(t.getJson(), StateList[].class);
        List<StateList> entityList;
        if (array == null || array.length == 0) {
            entityList = new ArrayList<>();
        } else {
            // The array is copied into an ArrayList so receivers get a resizable list, which the
            // Arrays.asList view alone is not.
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
