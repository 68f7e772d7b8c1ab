/*
 * Loads a warning list and hands it to a Handler as a list of WarnEntity. load calls warnList(3,
 * 2) through RetrofitUtil with this object as callback. onSuccess turns the JSON array into a list
 * and sends code 6001. onFailure sends 6002 with no payload, including when building the request
 * throws.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.WarnEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class WarnListAltLoader implements ResponseCallback {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;

    public WarnListAltLoader(Activity activity, boolean showDialog, Handler handler) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);

            RequestServiceAir service = RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceAir.class);

            // Both arguments are fixed, so every instance requests the same list; only the first
            // differs from WarnListLoader2, which passes 1.
            Call<String> call = service.warnList(3, 2);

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
        WarnEntity[] array = gson.fromJson(object.getJson(), WarnEntity[].class);
        List<WarnEntity> result = null;
        // A null or empty array still sends 6001 with an empty list, so an empty result is never
        // reported as a failure.
        if (array != null && array.length != 0) {
            result = new ArrayList<>(Arrays.asList(array));
        } else {
            result = new ArrayList<>();
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = result;
        // handleMessage is called directly, so the receiver runs synchronously on the thread that
        // delivers this callback.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String error) {
        // Without a handler the failure is dropped silently, and so is any success.
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }

}
