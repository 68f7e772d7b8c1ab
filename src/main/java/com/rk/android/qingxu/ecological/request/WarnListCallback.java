/*
 * Loads the warning list and hands it to the caller's Handler. requestWarnList sends the call with
 * fixed arguments and this object as the ResponseCallback. onSuccess parses the JSON into
 * WarnEntity objects and sends what 6001 with a List in obj; onFailure sends 6002 with no payload.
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

public class WarnListCallback implements ResponseCallback {

    /**
     * 调用请求的Activity
     */
    private Activity activity;
    /**
     * 是否展示等待框
     */
    private boolean showDialog;
    /**
     * 结果回调
     */
    private Handler handler;

    /**
     * 预警列表接口
     *
     * @param activity   调用请求的Activity
     * @param showDialog 是否展示等待框
     * @param handler    结果回调
     */
    public WarnListCallback(Activity activity, boolean showDialog, Handler handler) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
    }

    /**
     * 获取预警列表
     */
    public void requestWarnList() {
        try {
            // Both request arguments are fixed here, so every call fetches the same list
            // regardless of how the object was built; an exception while sending still leads to a
            // 6002 message.
            new RetrofitUtil<>(activity, showDialog).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class).warnList1("3,4,7,8",6), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response_new) {
        if (handler == null) {
            return;
        }
        // Gson returns null for a null or empty body.
        WarnEntity[] warnEntities = new Gson().fromJson(response_new.getJson(), WarnEntity[].class);
        List<WarnEntity> warnEntityList;
        // A null or empty result becomes an empty list and is still reported as success, what
        // 6001.
        if (warnEntities == null || warnEntities.length == 0) {
            warnEntityList = new ArrayList<>();
        } else {
            // The array is copied into a resizable ArrayList, since Arrays.asList alone would be
            // fixed-size.
            warnEntityList = new ArrayList<WarnEntity>(Arrays.asList(warnEntities));
        }
        Message message = new Message();
        message.what = 6001;
        message.obj = warnEntityList;
        handler.handleMessage(message);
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
