/*
 * Loads the full station list for the current user and delivers it to a Handler as one ZhanDian
 * object. load sends allList with the mobile number from UserPrefs. onSuccess parses the JSON,
 * routes a null result to onFailure, and passes the getJyZhanDians list to
 * StationFilter.filterStations before sending code 6001 with the whole ZhanDian. Failures,
 * including exceptions while building the request, send 6002 with no payload.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDian;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.StationFilter;
import com.rk.android.qingxu.util.UserPrefs;

import retrofit2.Call;

public class ZhanDianListLoader implements ResponseCallback {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;

    public ZhanDianListLoader(Activity activity, boolean showDialog, Handler handler) {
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

            Call<String> call = service.allList(UserPrefs.getMobile());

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
        ZhanDian result_ = gson.fromJson(object.getJson(), ZhanDian.class);
        // A null parse result is reported as 6002, the same code as a network failure.
        if (result_ == null) {
            onFailure(null);
            return;
        }
        // The filter runs before the message is built, so the receiver gets the filtered list
        // inside the same ZhanDian object.
        StationFilter.filterStations(result_.getJyZhanDians());
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = result_;
        // Called directly, so the receiver runs synchronously on the thread that delivers this
        // callback.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String error) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }

}
