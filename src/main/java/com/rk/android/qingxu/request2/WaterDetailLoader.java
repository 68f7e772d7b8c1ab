/*
 * Requests the detail for one water code as a raw string and reports to a Handler by calling
 * handleMessage directly. RetrofitUtil_String calls back through MessageCallback. Here onError
 * parses the body into a WaterDetailResponseBean sent under 0x1771, and onMessage sends 0x1772
 * with no object. A null handler silences both.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.WaterDetailResponseBean;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import retrofit2.Call;

public final class WaterDetailLoader implements MessageCallback {

    private Handler handler;
    private Activity activity;
    private boolean loading;
    private String waterCode;

    public WaterDetailLoader(Activity activity, Handler handler, String waterCode) {
        this.activity = activity;
        // loading is true for every instance and is handed to RetrofitUtil_String.
        loading = true;
        this.handler = handler;
        this.waterCode = waterCode;
    }

    public final void load() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class).getWaterDetail(waterCode);
            RetrofitUtil_String callback = new RetrofitUtil_String(activity, loading);
            callback.sendRequest(call, this);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while building or sending become the failure message within load.
            onMessage((String) null);
        }
    }

    @Override
    public final void onError(final String s) {
        if (handler == null) {
            return;
        }
        // The parsed bean is sent as it is, and Gson gives null for a null or empty body, so a
        // 0x1771 message may arrive with a null object.
        WaterDetailResponseBean bean = new Gson().fromJson(s, WaterDetailResponseBean.class);
        Message msg = new Message();
        msg.what = 0x1771;
        msg.obj = bean;
        handler.handleMessage(msg);
    }

    @Override
    public final void onMessage(final String s) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 0x1772;
        handler.handleMessage(msg);
    }
}
