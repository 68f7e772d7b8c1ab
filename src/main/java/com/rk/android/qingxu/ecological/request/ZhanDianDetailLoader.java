/*
 * Loads the detail record for one station and delivers a single ZhanDianDetail to a Handler. load
 * sends detailYc with the station code through RetrofitUtil, using this object as callback.
 * onSuccess parses the JSON as one object and sends code 6001 with it. onFailure sends 6002 with
 * no payload, and is also called when building the request throws.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

public class ZhanDianDetailLoader implements ResponseCallback {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    /**
     * Sent to the server as the only request parameter; it is not checked here.
     */
    private String stationCode;

    public ZhanDianDetailLoader(Activity activity, boolean showDialog, Handler handler, String stationCode) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.stationCode = stationCode;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);

            RequestServiceYc service = RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceYc.class);

            Call<String> call = service.detailYc(stationCode);

            retrofitUtil.sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new object) {
        // The handler check comes before parsing, so without a handler the response is neither
        // parsed nor reported.
        if (handler == null) {
            return;
        }
        Gson gson = new Gson();
        ZhanDianDetail result_ = gson.fromJson(object.getJson(), ZhanDianDetail.class);
        // A null parse result goes through onFailure, so the receiver sees one failure code whatever
        // the cause.
        if (result_ == null) {
            onFailure(null);
            return;
        }
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = result_;
        // handleMessage is invoked directly, so the receiver runs synchronously on the thread that
        // delivers this callback.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String error) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        // No payload is attached, so the receiver gets only the code, with no error text.
        msg.what = 6002;
        handler.handleMessage(msg);
    }

}
