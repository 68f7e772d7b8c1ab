/*
 * Requests water environment values for a date and area and hands them to a Handler as a list.
 * requestWaterTj picks 1 or 2 from typeFlag as the first argument of waterTj and sends it through
 * a string request helper with this object as callback. onError parses the string as a JSON array
 * of ParamInfo and delivers message 6001 whose obj is an ArrayList. onMessage, also reached when
 * building the request throws, delivers 6002 with no obj.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * 请求水环境数值的加载类
 */

public final class WaterTjLoader implements MessageCallback{

    /** 时间 */
    private String date;

    /** 区域编码 */
    private String areaCode;

    /** 为 true 时传 1，否则传 2 */
    private boolean typeFlag;

    private Activity activity;

    private boolean showLoading;

    private Handler handler;

    public WaterTjLoader(Activity activity, Handler handler, String date, String areaCode, boolean typeFlag) {
        this.activity = activity;
        // Fixed to false, so no loading indicator is requested.
        this.showLoading = false;
        this.handler = handler;
        this.date = date;
        this.areaCode = areaCode;
        this.typeFlag = typeFlag;
    }

    /*** 加载水环境数值 */
    public final void requestWaterTj() {
        try {
            RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showLoading);
            // Only the first argument depends on typeFlag: true with date d and area a sends
            // waterTj(1, d, a).
            Call<String> call = typeFlag ?
                    RequestUtil.getInstance().requestService().create(RequestService.class).waterTj(1, date, areaCode)
                    : RequestUtil.getInstance().requestService().create(RequestService.class).waterTj(2, date, areaCode);
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onMessage(null);
        }
    }

    @Override
    public void onError(String responseDate) {
        Message message;
        // With no handler the reply is dropped before parsing.
        if (handler == null) return;
        Gson gson = new Gson();
        ParamInfo[] paramInfo = gson.fromJson(responseDate, ParamInfo[].class);
        List<ParamInfo> paramInfoList;
        // A null parse, as from an empty body or JSON null, and an empty array both give an empty
        // list, so obj is never null; a two-object array gives a two-element list.
        if (paramInfo != null && paramInfo.length != 0) {
            // Copied into an ArrayList so the receiver gets a resizable list instead of the
            // fixed-size Arrays.asList view.
            paramInfoList = new ArrayList<>(Arrays.asList(paramInfo));
        } else {
            paramInfoList = new ArrayList<>();
        }
        message = new Message();
        message.what = 6001;
        message.obj = paramInfoList;
        // Called directly, so the handler runs synchronously on the thread delivering this
        // callback.
        handler.handleMessage(message);
    }

    @Override
    public void onMessage(String msg) {
        if (handler == null) return;
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
