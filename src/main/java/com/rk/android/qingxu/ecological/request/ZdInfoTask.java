/*
 * Fetches information records for one code and delivers them to a Handler as what 6001 with a
 * List<ZdInfo>, or 6002 on failure. RetrofitUtil calls onSuccess or onFailure on this object, and
 * both call handleMessage directly, so the handler runs synchronously on the callback's thread.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.ZdInfo;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class ZdInfoTask implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String code;

    public ZdInfoTask(Activity activity, boolean showLoading, Handler handler, String code) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.code = code;
    }

    public void loadData() {
        try {
            // The first argument is a fixed "1"; only code varies between tasks, and it is passed
            // exactly as given.
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceAir.class).zdInfo("1", code);
            new RetrofitUtil<String>(activity, showLoading).sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to build or send the call still produces 6002.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }
        String result = response.getJson();
        ZdInfo[] infos = new Gson().fromJson(result, ZdInfo[].class);
        List<ZdInfo> list = null;
        // Null from an empty body and an empty array both become an empty list, so a 6001 obj is
        // never null.
        if (infos == null || infos.length == 0) {
            list = new ArrayList<>();
        } else {
            // Copying out of Arrays.asList makes the list resizable.
            list = new ArrayList<>(Arrays.asList(infos));
        }
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = list;
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
