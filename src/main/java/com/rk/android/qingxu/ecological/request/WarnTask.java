/*
 * Loads the warning list with fixed request arguments and delivers it to a Handler: what 6001
 * carries a List<WarnEntity>, and what 6002 signals failure. RetrofitUtil calls back into
 * onSuccess or onFailure, and both invoke handleMessage directly, so the handler runs
 * synchronously on the callback's thread.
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

import retrofit2.Call;

public class WarnTask implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;

    public WarnTask(Activity activity, boolean showLoading, Handler handler) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;

    }

    public void loadData() {
        try {
            // The arguments are constants, so every call sends the same query; the constructor
            // takes no query input.
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceAir.class).warnList1("3,4,7,8",4);
            new RetrofitUtil<String>(activity, showLoading).sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Setup exceptions reach the handler as 6002 through onFailure.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }
        String result = response.getJson();
        WarnEntity[] warnEntities = new Gson().fromJson(result, WarnEntity[].class);
        List<WarnEntity> warnEntityList = null;
        // An empty body (Gson returns null) or an empty array gives an empty list, so the 6001 obj
        // is never null.
        if (warnEntities == null || warnEntities.length == 0) {
            warnEntityList = new ArrayList<>();
        } else {
            // The copy makes the list resizable for the receiver.
            warnEntityList = new ArrayList<>(Arrays.asList(warnEntities));
        }
        // 通知
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = warnEntityList;
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) {
            return;
        }
        // 通知
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
