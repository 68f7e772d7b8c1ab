/*
 * Requests water quality grade data for a date and area and hands the outcome to a Handler.
 * requestWaterDjfb sends waterTjDjfb with 1 or 2 chosen by typeFlag, using a string request helper
 * and this object as callback. onError parses the string into a WaterDjfbValue and delivers
 * message 10030 with it as obj. onMessage, also reached when building the request throws, delivers
 * 10031 with no obj.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.service.environment.entity.WaterDjfbValue;

import retrofit2.Call;

/**
 * 水环境质量等级图数据加载
 */

public final class WaterDjfbLoader implements MessageCallback{

    /** 时间 */
    private String date;

    /** 区域编码 */
    private String areaCode;

    /** 为 true 时传 1，否则传 2 */
    private boolean typeFlag;

    private Activity activity;

    private boolean showLoading;

    private Handler handler;

    public WaterDjfbLoader(Activity activity, Handler handler, String date, String areaCode, boolean typeFlag) {
        this.activity = activity;
        // Fixed to false, so no loading indicator is requested.
        this.showLoading = false;
        this.handler = handler;
        this.date = date;
        this.areaCode = areaCode;
        this.typeFlag = typeFlag;
    }

    /*** 加载水环境质量等级图数据 */
    public final void requestWaterDjfb() {
        try {
            RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showLoading);
            Call<String> call;
            // Both branches create the same service and differ only in the first argument:
            // typeFlag false with date d and area a sends waterTjDjfb(2, d, a).
            if (typeFlag) {
                RequestService requestService = RequestUtil.getInstance().requestService().create(RequestService.class);
                call = requestService.waterTjDjfb(1, date, areaCode);
            } else {
                RequestService requestService = RequestUtil.getInstance().requestService().create(RequestService.class);
                call = requestService.waterTjDjfb(2, date, areaCode);
            }
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onMessage(null);
        }
    }

    @Override
    public void onError(String responseDate) {
        // With no handler the reply is dropped before parsing.
        if (handler == null) return;
        Message message = new Message();
        Gson gson = new Gson();
        WaterDjfbValue waterDjfbValue = gson.fromJson(responseDate, WaterDjfbValue.class);
        message.what = 10030;
        message.obj = waterDjfbValue;
        // handleMessage is called directly rather than sent through the queue, so it runs
        // synchronously on the thread delivering this callback.
        handler.handleMessage(message);
    }

    @Override
    public void onMessage(String msg) {
        if (handler == null) return;
        Message message = new Message();
        message.what = 10031;
        handler.handleMessage(message);
    }
}
