/*
 * Fetches the parameter list for one monitoring point and passes it to a Handler. The constructor
 * stores the point code taken from its deviceCode argument. loadParamList sends it via
 * RetrofitUtil with this object as callback. The reply reaches onSuccess, which delivers message
 * 10032 with an ArrayList of ParamInfo, or onFailure, which delivers 10033 with no payload.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParamListRequest2 implements ResponseCallback {

    private Activity activity;//请求的Activity
    private boolean showProgress;//是否显示进度条框
    private Handler handler;//结果回调的handler
    private String stationCode;//监测点编号

    public ParamListRequest2(Activity act, boolean show_progress, Handler handler, String deviceCode) {
        this.activity = act;
        this.showProgress = show_progress;
        this.handler = handler;
        stationCode = deviceCode;
    }

    /**
     * Exceptions while building or sending the call are routed to onFailure, so the handler still
     * gets 10033.
     */
    public void loadParamList() {
        try {
            RetrofitUtil<ParamInfo[]> call = new RetrofitUtil<>(activity, showProgress);
            call.sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class)
                    .paramNewList(stationCode), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) return;

        ParamInfo[] paramArray = new Gson().fromJson(response.getJson(), ParamInfo[].class);
        // Wrapping in a new ArrayList gives the receiver a list it can add to or remove from,
        // which the fixed-size view from Arrays.asList would not allow.
        List<ParamInfo> paramList = new ArrayList<>(Arrays.asList(paramArray));
        Message message = new Message();
        message.what = 10032;
        message.obj = paramList;
        // Delivered by a direct handleMessage call, so it runs synchronously on the callback's
        // thread rather than through the handler's queue.
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) return;

        Message message = new Message();
        message.what = 10033;
        handler.handleMessage(message);
    }
}
