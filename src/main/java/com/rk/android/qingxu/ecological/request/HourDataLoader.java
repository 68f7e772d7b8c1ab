/*
 * Requests hour data for one station from the air service and passes the result to a Handler.
 * loadHourData sends the call through RetrofitUtil with this object as the ResponseCallback, so
 * results arrive only in onSuccess or onFailure. Success sends what 6001 with a
 * List<ZhanDianDetail>, which is empty when nothing was parsed. Failure sends 6002 without an obj.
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
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 站点详情 - 小时数据接口
 */
public class HourDataLoader implements ResponseCallback {
    private Activity activity = null;
    private boolean showDialog = false;
    private Handler handler = null;
    private String stationId = null;

    public HourDataLoader(Activity activity, boolean showDialog, Handler handler, String stationId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.stationId = stationId;
    }

    public void loadHourData() {
        try {
            RetrofitUtil rt = new RetrofitUtil(activity, showDialog);
            rt.sendRequest(RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceAir.class)
                    .hourData(stationId), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Sends a local exception down the same failure path, so the handler gets 6002 even
            // when the request was never sent.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }

        // Parsing is skipped when there is no handler, because of the return above.
        Gson gson = new Gson();
        ZhanDianDetail[] result = gson.fromJson(response.getJson(), ZhanDianDetail[].class);
        List<ZhanDianDetail> list;
        // Gson yields null for a JSON null body. That case and an empty array both become an empty
        // list, so the handler never receives a null obj here.
        if (result == null || result.length == 0) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<ZhanDianDetail>(Arrays.asList(result));
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = list;
        // Called directly rather than queued, so the handler runs on the thread that delivers this
        // callback.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String errMsg) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
