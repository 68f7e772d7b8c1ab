/*
 * Sends a follow or unfollow request for a station on behalf of the stored user id, using the
 * requestRetrofitYY service, and reports the outcome to a Handler. The reply text given to
 * onFailure is parsed as a GuanzhuResult. Only a "success" flag posts a message, and followFlag
 * picks that message's code. A null handler, an unparsable reply or an exception while building
 * the request ends without any message, since onSuccess only checks the handler.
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
public class StationFollowCallback implements StatusCallback {

    private Activity activity;
    private boolean showDialog;
    /**
     * Sent to the server as given and also chooses the message code; only the exact string "1"
     * counts as following.
     */
    private String followFlag;
    private String stationId;
    private Handler handler;

    public StationFollowCallback(Activity activity, boolean showDialog, String follow, String stationId, Handler handler) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.followFlag = follow;
        this.stationId = stationId;
        this.handler = handler;
    }

    public void load() {
        try {
            new RetrofitUtil_String(activity, showDialog)
                    .sendRequest(RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class)
                            .guanzhuyy(UserPrefs.getUserId(), stationId, followFlag), this);
        } catch (Exception ex) {
            ex.printStackTrace();
            onSuccess(null);
        }
    }

    @Override
    public void onFailure(String result) {
        if (handler == null) {
            return;
        }
        GuanzhuResult guanzhuResult = new Gson().fromJson(result, GuanzhuResult.class);
        if (guanzhuResult == null) {
            onSuccess("");
            return;
        }
        if ("success".equals(guanzhuResult.getFlag())) {
            Message msg = new Message();
            // For example, followFlag "1" posts 10063, while "0", null or any other value posts
            // 10064.
            if ("1".equals(followFlag)) {
                msg.what = 10063;
            } else {
                msg.what = 10064;
            }
            // Queued, so the handler runs it later on its own looper thread rather than inside
            // this callback.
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
