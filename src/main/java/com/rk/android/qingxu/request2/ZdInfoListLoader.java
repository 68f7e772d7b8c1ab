/*
 * Loads station information records for an id and delivers them to a handler as an ArrayList of
 * ZdInfo. The loader is its own ResponseCallback: onSuccess sends 6001 with the list and onFailure
 * sends 6002. The dialog flag is set for this request.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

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
import retrofit2.Retrofit;

public final class ZdInfoListLoader implements ResponseCallback {
    private Activity activity = null;
    private boolean showDialog;
    private Handler handler = null;
    /**
     * Identifier sent after the fixed first argument "1" in the zdInfo query.
     */
    private String id;


    /**
     * 创建实例。
     */
    public ZdInfoListLoader(Activity activity, Handler handler, String id) {
        this.activity = activity;
        showDialog = true;
        this.handler = handler;
        this.id = id;
    }

    /**
     * 加载站点信息列表。
     */
    public final void load() {
        try {
            Retrofit retrofit2 = RequestUtil.getInstance().requestService();
            RequestServiceAir service = retrofit2.create(RequestServiceAir.class);
            Call<String> request = service.zdInfo("1", id);

            RetrofitUtil retrofit = new RetrofitUtil(activity, showDialog);
            retrofit.sendRequest(request, this, true);
        }
        catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            // Build-time exceptions are reported to the handler as the 6002 failure.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new result) {
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        ZdInfo[] zdInfoList = gson.fromJson(result.getJson(), ZdInfo[].class);

        ArrayList<ZdInfo> list;
        // A null or empty array becomes an empty list, so the receiver gets a non-null list on
        // 6001.
        if (zdInfoList == null || zdInfoList.length == 0) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(Arrays.asList(zdInfoList));
        }

        Message message = new Message();
        message.what = 6001;
        message.obj = list;
        // handleMessage runs synchronously here instead of being queued.
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String message) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
