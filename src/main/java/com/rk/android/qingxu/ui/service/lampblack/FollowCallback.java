/*
 * Sends a follow request for the stored user and a target through RetrofitUtil_String, passing
 * itself as the StatusCallback that receives the reply. load() builds and sends the call. The
 * reply text that reaches onFailure is parsed as a GuanzhuResult, and message 10063 is queued on
 * the handler only when its flag is "success". A null handler makes both callbacks return at once.
 * A null parse result, or an exception while building the request, goes to onSuccess, which only
 * checks the handler and then does nothing.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.UserPrefs;

/**
 * 关注
 */
public class FollowCallback implements StatusCallback {

    private Activity activity;
    private boolean showDialog;
    private String targetId;
    private String followType;
    /**
     * Receives the result message; when null, no message is ever posted.
     */
    private Handler handler;

    public FollowCallback(Activity activity, boolean showDialog, String targetId, String followType, Handler handler) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.targetId = targetId;
        this.followType = followType;
        this.handler = handler;
    }

    public void load() {
        try {
            new RetrofitUtil_String(activity, showDialog)
                    .sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                            .guanzhu(UserPrefs.getUserId(), targetId, followType, "YOUR_API_KEY"), this);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Reporting through onSuccess means a request that could not be built ends silently
            // here.
            onSuccess(null);
        }
    }

    @Override
    public void onFailure(String result) {
        if (handler == null) {
            return;
        }
        // Gson yields null for null or empty text, and the next check routes that case to
        // onSuccess.
        GuanzhuResult guanzhuResult = new Gson().fromJson(result, GuanzhuResult.class);
        if (guanzhuResult == null) {
            onSuccess("");
            return;
        }
        if ("success".equals(guanzhuResult.getFlag())) {
            // sendMessage queues the message on the handler's looper instead of running
            // handleMessage on this thread.
            Message msg = new Message();
            msg.what = 10063;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onSuccess(String result) {
        if (handler == null) {
            return;
        }

    }
}
