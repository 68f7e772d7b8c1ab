/*
 * Fetches one station's hourly ZhanDianDetail records through RequestServiceAir.hourData and
 * reports the result to a Handler. execute sends the call with this object as the callback.
 * onSuccess delivers the parsed list as message 6001. onFailure sends message 6002 with no
 * payload, and a build exception in execute takes the same path. The handler is called through
 * handleMessage directly rather than being posted, so it runs on whichever thread invokes the
 * callback.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 历史分时数据
 */
public final class HourDataRequest implements ResponseCallback {

    private Activity activity;
    /**
     * Passed as the second RetrofitUtil constructor argument and fixed false in this class.
     */
    private boolean showLoading = false;
    private Handler handler;
    private String stationCode;

    public HourDataRequest(Activity activity, Handler handler, String stationCode) {
        this.activity = activity;
        this.handler = handler;
        this.stationCode = stationCode;
    }

    public void execute() {
        try {
            new RetrofitUtil<>(activity, showLoading).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class).hourData(stationCode), this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // An exception while building the call sends the caller the same 6002 message that a
            // failed request produces.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) return;
        ZhanDianDetail[] array = (new Gson()).fromJson(response.getJson(), ZhanDianDetail[].class);
        // A null array, which Gson returns for empty input, or an empty array becomes a new empty
        // list, so obj is never null. Copying Arrays.asList gives a resizable list.
        List<ZhanDianDetail> list = (array == null || array.length == 0) ? new ArrayList<ZhanDianDetail>() : new ArrayList<>(Arrays.asList(array));
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = list;
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String message) {
        // With no handler, both outcomes are dropped without notice.
        if (handler == null) return;
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
