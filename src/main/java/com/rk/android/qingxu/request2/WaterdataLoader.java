/*
 * Requests the water ranking list for one area code and reports to a Handler by calling
 * handleMessage directly. onError parses the string body into Waterdata and sends 0x757e with it,
 * and onMessage sends 0x757f with no object. A null handler silences both.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.Waterdata;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import retrofit2.Call;

public final class WaterdataLoader implements MessageCallback {

    private Handler handler;
    private Activity activity;
    private String areaCode;
    private boolean loading;

    public WaterdataLoader(Activity activity, Handler handler, String areaCode) {
        this.activity = activity;
        // loading is true for every instance and is passed to RetrofitUtil_String.
        loading = true;
        this.handler = handler;
        this.areaCode = areaCode;
    }

    public final void load() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class).rankWaterList(areaCode);
            RetrofitUtil_String callback = new RetrofitUtil_String(activity, loading);
            callback.sendRequest(call, this);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while building or sending become the 0x757f message within load.
            onMessage((String) null);
        }
    }

    @Override
    public final void onMessage(final String s) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 0x757f;
        handler.handleMessage(msg);
    }

    @Override
    public final void onError(final String s) {
        if (handler == null) {
            return;
        }
        Waterdata data = new Gson().fromJson(s, Waterdata.class);
        // A null parse result is routed to onMessage, so a 0x757e message always carries a
        // Waterdata.
        if (data == null) {
            onMessage("");
            return;
        }
        Message msg = new Message();
        msg.what = 0x757e;
        msg.obj = data;
        handler.handleMessage(msg);
    }
}
