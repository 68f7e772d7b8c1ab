/*
 * Fetches one page of ZdInfo station records and delivers it to a Handler. The paged flag decides
 * both the page number sent and which message codes are used, so one class serves a paged list and
 * a single first-page load. load sends the call through RetrofitUtil, which calls onSuccess or
 * onFailure. Success always carries a non-null ArrayList.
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
import com.rk.android.qingxu.entity.ecological.ZdInfo;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;

/**
 * 站点信息
 */

public final class ZdInfoTask implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    /**
     * Overwritten with 1 by load when paged is false, so it keeps that value for later loads.
     */
    private int page = 0;
    private boolean showLoading = false;
    /**
     * Chosen once in the constructor, and read by load and both callbacks.
     */
    private boolean paged;

    public ZdInfoTask(Activity activity, Handler handler, int page, boolean paged) {
        this.activity = activity;
        this.handler = handler;
        this.page = page;
        this.paged = paged;
    }

    public final void load() {
        try {
            // For example, with page 3 and paged false the request asks for "1"; with paged true
            // it asks for "3".
            if (!paged)
                page = 1;
            Call<String> call = RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class).zdInfo(String.valueOf(page), "");
            new RetrofitUtil<RKResponse_new>(activity, showLoading).sendRequest(call, this, true);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Setup errors send 10015 or 6002 at once, depending on paged.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        if (handler == null) return;
        ArrayList<ZdInfo> result;
        ZdInfo[] infos = new Gson().fromJson(data.getJson(),
                ZdInfo[].class);
        // Null or empty decodes become an empty list, so an empty page looks the same as no data.
        if (infos == null || infos.length == 0)
            result = new ArrayList<>();
        else
            result = new ArrayList<>(Arrays.asList(infos));
        Message message = new Message();
        // Paged loads report 10014; single loads report 6001.
        if (paged)
            message.what = 10014;
        else
            message.what = 6001;
        message.obj = result;
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String error) {
        if (handler == null) return;
        Message message = new Message();
        // Failure codes mirror the success split: 10015 for paged loads, 6002 otherwise.
        if (paged)
            message.what = 10015;
        else
            message.what = 6002;
        handler.handleMessage(message);
    }
}
