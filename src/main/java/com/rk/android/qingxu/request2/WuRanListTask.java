/*
 * Fetches a pollution list of ZhanDianDetail records for the stored mobile number, a type and an
 * area code, and delivers it to a Handler. load sends the call through RetrofitUtil, which calls
 * back into onSuccess or onFailure. The success code depends on type. Failure always uses 10010.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;

/**
 * 污染列表
 */

public final class WuRanListTask implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    /**
     * Must be a decimal integer string, because onSuccess parses it to choose the message code.
     */
    private String type = "";
    private String areaCode="";
    private boolean showLoading = false;

    public WuRanListTask(Activity activity, Handler handler,String type, String areaCode) {
        this.activity = activity;
        this.handler = handler;
        this.type = type;
        this.areaCode=areaCode;
    }

    public final void load() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class).getWuRanList(UserPrefs.getMobile(),type,areaCode,"140121");
            new RetrofitUtil<RKResponse_new>(activity, showLoading).sendRequest(call, this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Exceptions while building the call are reported as 10010 straight from load.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        if (handler == null) return;
        ArrayList<ZhanDianDetail> result;
        ZhanDianDetail[] infos = new Gson().fromJson(data.getJson(),
                ZhanDianDetail[].class);
        // Null or empty decode results become an empty list, so obj is never null on success.
        if (infos == null || infos.length == 0)
            result = new ArrayList<>();
        else
            result = new ArrayList<>(Arrays.asList(infos));
        Message message = new Message();
        // A type of "1" yields 10056; any other integer, such as "2", yields 10009. Text that is
        // not an integer makes parseInt throw here, after the list is built, and no message is
        // sent.
        if (Integer.parseInt(type)==1){
            message.what = 10056;
        }else {
            message.what = 10009;
        }
        message.obj = result;
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String error) {
        if (handler == null) return;
        Message message = new Message();
        // The failure code is the same whatever type was requested.
        message.what = 10010;
        handler.handleMessage(message);
    }

}
