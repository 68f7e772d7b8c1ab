/*
 * Signs in with the user name and password from UserPrefs to obtain a session id, saves it back to
 * UserPrefs and signals the outcome through a Handler. loadSid calls getSid on the instance from
 * requestRetrofitReportForm with this loader as the callback. onSuccess parses the JSON into
 * SidResult and stores a non-empty sid before queuing message 6006. Every early exit and every
 * request failure go through onFailure, which delivers 6007. ShareFilePathLoader reads the stored
 * sid afterwards.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.SidResult;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

/**
 * 获取sid
 */

public final class SidLoader implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;

    /**
     * The caller decides whether a loading indicator shows.
     */
    public SidLoader(Activity activity, boolean showLoading, Handler handler) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
    }

    public final void loadSid() {
        try {
            new RetrofitUtil<>(this.activity, this.showLoading).sendRequest(RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class)
                    .getSid(UserPrefs.getUserName(), UserPrefs.getPassword()), this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        SidResult sidResult = new Gson().fromJson(response.getJson(), SidResult.class);
        if (sidResult == null) {
            onFailure("");
            return;
        }
        // This check comes before setSid, so a loader without a handler never stores the sid, even
        // when the reply is good.
        if (handler == null) {
            onFailure("");
            return;
        }
        String sid = sidResult.getData().getSid();
        // Rejects null and "" alike, so a blank sid never overwrites the stored one.
        if (TextUtils.isEmpty(sid)) {
            onFailure("");
            return;
        }
        UserPrefs.setSid(sid);
        Message message = new Message();
        // The message has no payload; receivers read the new sid from UserPrefs.
        message.what = 6006;
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) return;
        Message message = new Message();
        message.what = 6007;
        // handleMessage runs immediately on the calling thread rather than through the handler's
        // queue.
        handler.handleMessage(message);
    }
}
