/*
 * Obtains a session id (sid) using the user name and password stored in UserPrefs, saves it back
 * into UserPrefs, and tells an Android Handler the outcome. requestSid sends the request through
 * the report-form Retrofit instance with this object as callback. onSuccess parses the JSON into
 * SidResult and, for a non-empty sid, stores it and sends message 6006. The other outcomes end in
 * onFailure, which gives the handler message 6007.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.SidResult;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

/**
 * 获取 sid 并保存，结果通过 Handler 通知。
 *
 */
public class SidFetcher implements ResponseCallback {
    private Activity activity;
    private boolean showDialog;
    /**
     * May be null; then neither outcome is delivered and the sid is not stored either.
     */
    private Handler handler;

    public SidFetcher(Activity activity, boolean showDialog, Handler handler) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
    }

    /**
     * Credentials come from UserPrefs. An exception while building or sending the request is still
     * reported to the handler through onFailure.
     */
    public void requestSid() {
        try {
            // Unlike the other loaders, this uses requestRetrofitReportForm instead of
            // requestService.
            new RetrofitUtil<>(activity, showDialog)
                    .sendRequest(RequestUtil.getInstance().requestRetrofitReportForm()
                            .create(RequestService.class)
                            .getSid(UserPrefs.getUserName(), UserPrefs.getPassword()), this, true);
        } catch (Exception ex) {
            ex.printStackTrace();
            onFailure(null);
        }
    }

    /**
     * 请求回调
     */
    @Override
    public void onSuccess(RKResponse_new response) {
        Gson gson = new Gson();
        SidResult sidResult = gson.fromJson(response.getJson(), SidResult.class);

        // A null parse result and a missing handler both go to onFailure; with no handler that
        // method returns at once, so the call ends silently.
        if (sidResult == null) {
            onFailure("");
            return;
        }

        if (handler == null) {
            onFailure("");
            return;
        }

        String sid = sidResult.getData().getSid();

        // A null or empty sid counts as failure, and UserPrefs is only written for a non-empty
        // value, so a failed fetch leaves any earlier sid in place.
        if(TextUtils.isEmpty(sid)){
            onFailure("");
        }else{
            UserPrefs.setSid(sid);
            Message msg = new Message();
            msg.what = 6006;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(String message) {
        if (handler == null) return;
        Message msg = new Message();
        msg.what = 6007;
        // 6007 pairs with the 6006 success code; the message text is not passed on.
        handler.handleMessage(msg);
    }
}
