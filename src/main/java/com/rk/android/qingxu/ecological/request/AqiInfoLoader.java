/*
 * Fetches air-quality data for one station and hands the parsed result to a Handler. load builds
 * the request and passes this object to RetrofitUtil as its callback. onSuccess parses the JSON as
 * a single RankEntity and delivers it with code 10034. onFailure delivers code 10035 with no
 * payload, and is also called directly when building the request throws.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

public class AqiInfoLoader implements ResponseCallback {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String stationCode;

    public AqiInfoLoader(Activity activity, boolean showDialog, Handler handler, String stationCode) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.stationCode = stationCode;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);

            RequestServiceAir service = RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceAir.class);

            // The second argument is always an empty string; only the station code varies between
            // instances.
            Call<String> call = service.aqiInfo(stationCode, "");

            retrofitUtil.sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new object) {
        // With a null handler both callbacks return at once, so the request is still sent but its
        // result is dropped.
        if (handler == null) {
            return;
        }
        Gson gson = new Gson();

        Message msg = new Message();
        msg.what = 10034;
        msg.obj = gson.fromJson(object.getJson(), RankEntity.class);
        // handleMessage is invoked directly rather than posted, so the receiver runs on whichever
        // thread invokes this callback, before onSuccess returns.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String error) {

        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 10035;
        handler.handleMessage(msg);

    }

}
