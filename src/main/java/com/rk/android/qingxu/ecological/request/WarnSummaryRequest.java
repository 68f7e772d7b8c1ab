/*
 * Fetches a warning list from the warnList endpoint with arguments 3 and 3 and reports it to a
 * Handler. loadWarnSummary sends the call via RetrofitUtil with this object as callback. onSuccess
 * delivers an ArrayList of WarnEntity as message 6001, and onFailure delivers 6002.
 * WarnListRequest uses the same what codes, so a handler shared by both cannot tell their results
 * apart by what alone.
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

public class WarnSummaryRequest implements ResponseCallback {

    private Activity activity;//请求的Activity
    private boolean showProgress;
    private Handler handler;

    public WarnSummaryRequest(Activity activity, boolean show_progress, Handler handler) {
        this.activity = activity;
        this.showProgress = show_progress;
        this.handler = handler;
    }

    /**
     * Exceptions while building or sending the call are turned into onFailure, so the handler is
     * always told of failure.
     */
    public void loadWarnSummary() {
        try {
            RetrofitUtil<WarnEntity[]> call = new RetrofitUtil<>(activity, showProgress);
            call.sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class)
                    .warnList(3, 3), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) return;

        WarnEntity[] warnArray = new Gson().fromJson(response.getJson(), WarnEntity[].class);
        // Starts as an empty list so that a null or empty parse still yields a non-null payload.
        List<WarnEntity> warnList = new ArrayList<>();
        if (warnArray != null && warnArray.length != 0)
            warnList = new ArrayList<>(Arrays.asList(warnArray));

        Message message = new Message();
        message.what = 6001;
        message.obj = warnList;
        // Direct call, so it runs on the thread that delivered onSuccess rather than through the
        // handler's looper.
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) return;

        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
