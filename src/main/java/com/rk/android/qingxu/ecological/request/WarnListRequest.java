/*
 * Fetches a list of warnings and hands it to a Handler. loadWarnList calls the shared warnList
 * endpoint with fixed arguments through RetrofitUtil, using this object as the callback. onSuccess
 * parses the JSON into an ArrayList of WarnEntity and delivers it as message 6001, and onFailure
 * delivers 6002 with no payload. The object holds no request parameters of its own, only the
 * activity, progress flag and handler.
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

/**
 * 报警信息请求
 */

public class WarnListRequest implements ResponseCallback {

    private Activity activity;//请求的Activity
    private boolean showProgress;
    private Handler handler;

    public WarnListRequest(Activity activity, boolean show_progress, Handler handler) {
        this.activity = activity;
        this.showProgress = show_progress;
        this.handler = handler;
    }

    /**
     * Shares the warnList endpoint with WarnSummaryRequest, and only the first argument differs: 1
     * here, 3 there. Exceptions while sending become onFailure, so the handler still gets 6002.
     */
    public void loadWarnList() {
        try {
            RetrofitUtil<WarnEntity[]> call = new RetrofitUtil<>(activity, showProgress);
            call.sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class)
                    .warnList(1, 3), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) return;

        // Gson gives null for a null or empty body. That case and an empty array both leave
        // warnList as an empty ArrayList, so message 6001 never carries null.
        WarnEntity[] warnArray = new Gson().fromJson(response.getJson(), WarnEntity[].class);
        List<WarnEntity> warnList = new ArrayList<>();
        if (warnArray != null && warnArray.length != 0)
            warnList = new ArrayList<>(Arrays.asList(warnArray));

        Message message = new Message();
        message.what = 6001;
        message.obj = warnList;
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String msg) {
        // msg is not forwarded, so the receiver cannot tell a network error from an exception
        // raised inside loadWarnList.
        if (handler == null) return;

        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
