/*
 * Requests wind data for one station from the air service and delivers it to a Handler.
 * loadWindData registers this object as the RetrofitUtil callback, so the result comes back
 * through onSuccess or onFailure. Success sends what 6001 with a list of ZhanDianDetail, empty
 * when nothing parsed. Failure sends 6002 without an obj.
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
 * 站点详情 - 风数据接口
 */
public class WindDataLoader implements ResponseCallback {
    private Activity activity = null;
    private boolean showDialog = false;
    private Handler handler = null;
    private String stationId = null;

    public WindDataLoader(Activity activity, boolean showDialog, Handler handler, String stationId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.stationId = stationId;
    }

    public void loadWindData() {
        try {
            RetrofitUtil rt = new RetrofitUtil(activity, showDialog);
            rt.sendRequest(RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceAir.class)
                    .windData(stationId), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending the request still produces a 6002 message for
            // the handler.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }

        // No parsing happens without a handler, because of the early return above.
        Gson gson = new Gson();
        ZhanDianDetail[] result = gson.fromJson(response.getJson(), ZhanDianDetail[].class);
        List<ZhanDianDetail> list;
        // For example, a body of "[]" or a JSON null both produce an empty list, so the handler
        // always gets a list object.
        if (result == null || result.length == 0) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<ZhanDianDetail>(Arrays.asList(result));
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = list;
        // Runs the handler synchronously on the callback's thread instead of posting the message.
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
