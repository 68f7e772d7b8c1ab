/*
 * Fetches the list of selectable stations for the given param, filters it with StationFilter and
 * delivers it to a Handler as an ArrayList of ZhanDianDetail. load sends the request through
 * RetrofitUtil with this object as the callback. Success always sends code 6001 with a non-null
 * list. Failure, or an exception while building the call, sends 6002 with no payload.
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
import com.rk.android.qingxu.util.StationFilter;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;

/**
 * 选择站点列表
 */

public final class XzJyzListTask implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    /**
     * The only argument to xzJyzList.
     */
    private String param = "";
    private boolean showLoading = false;

    public XzJyzListTask(Activity activity, Handler handler, String param) {
        this.activity = activity;
        this.handler = handler;
        this.param = param;
    }

    public final void load() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class).xzJyzList(param);
            new RetrofitUtil<RKResponse_new>(activity, showLoading).sendRequest(call, this, true);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Setup errors are reported synchronously as 6002.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        if (handler == null) return;

        ArrayList<ZhanDianDetail> result;
        ZhanDianDetail[] infos = new Gson().fromJson(data.getJson(),
                ZhanDianDetail[].class);
        // A null decode or zero-length array yields an empty list and skips StationFilter
        // entirely.
        if (infos == null || infos.length == 0)
            result = new ArrayList<>();
        else {
            // The array is copied into a resizable ArrayList before the list goes to
            // StationFilter.
            result = new ArrayList<>(Arrays.asList(infos));
            // Runs only for a non-empty list. Whatever StationFilter does to result is what the
            // handler receives.
            StationFilter.filterStations(result);
        }
        Message message = new Message();
        message.what = 6001;
        message.obj = result;
        // Dispatched directly, so the handler runs on the current thread.
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String error) {
        if (handler == null) return;
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
