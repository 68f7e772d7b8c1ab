/*
 * Fetches the full station list for the mobile number stored in UserPrefs, decodes the reply into
 * a ZhanDian and reports the outcome to the caller's Handler. load builds the Retrofit call and
 * passes it to RetrofitUtil with this object as the callback, so onSuccess or onFailure runs once
 * the reply arrives. A decoded result goes through StationFilter and is delivered with code 6001.
 * Every failure path delivers 6002 with no payload.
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
import com.rk.android.qingxu.entity.ecological.ZhanDian;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.StationFilter;
import com.rk.android.qingxu.util.UserPrefs;

import retrofit2.Call;

/**
 * 全部站点数据
 */

public final class AllListTask implements ResponseCallback {

    /**
     * May be null; then both callbacks return at once and the result is dropped.
     */
    private Handler handler;
    private Activity activity;
    private boolean showLoading = false;

    public AllListTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public final void load() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class).allList(UserPrefs.getMobile());
            new RetrofitUtil<RKResponse_new>(activity, showLoading).sendRequest(call, this, true);

        } catch (Exception e) {
            // If building or sending the request throws, load reports the failure itself,
            // synchronously, before returning.
            ThrowableExtension.printStackTrace(e);
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        if (handler == null) return;
        // Gson returns null for null or empty JSON text, and the next check turns that into a
        // failure.
        ZhanDian dian = new Gson().fromJson(data.getJson(),
                ZhanDian.class);
        if (dian == null)
            onFailure(null);
        else {
            // The station list is passed to StationFilter before the handler sees dian.
            StationFilter.filterStations(dian.getJyZhanDians());
            Message message = new Message();
            message.what = 6001;
            message.obj = dian;
            // Calling handleMessage directly, not through sendMessage, runs the handler on the
            // current thread before onSuccess returns.
            handler.handleMessage(message);
        }
    }

    @Override
    public void onFailure(String error) {
        if (handler == null) return;
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
