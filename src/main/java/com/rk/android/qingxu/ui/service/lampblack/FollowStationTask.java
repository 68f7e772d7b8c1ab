/*
 * Sends one follow request for a station and reports success to a Handler. execute builds the call
 * through RequestUtil and RetrofitUtil_String with a loading indicator. It passes the logged-in
 * user's id from UserPrefs, the given userId and stationId, and a fixed string. The response text
 * arrives in onError, which posts message 10063 when the parsed flag is "success".
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.UserPrefs;

public final class FollowStationTask implements MessageCallback{

    private Activity activity;

    private boolean loading;

    private String userId;

    private String stationId;

    private Handler handler;

    public FollowStationTask(Activity activity, String userId, String s, Handler handler) {
        this.activity = activity;
        this.loading = true;
        this.userId = userId;
        this.stationId = s;
        this.handler = handler;
    }

    public void execute() {
        try {
            new RetrofitUtil_String(activity, loading).sendRequest(
                    RequestUtil.getInstance().requestService().create(RequestService.class).guanzhu(
                         UserPrefs.getUserId(), userId, stationId, "6df7ed231c3344bda763389e152c8261")
                    , this);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or sending the request goes to onMessage, which posts
            // nothing.
            onMessage(null);
        }
    }

    @Override
    public void onError(String xml) {
        if (handler == null) {
            return;
        }
        // Gson returns null for null or empty text, and that case goes to onMessage; any flag
        // other than "success" posts nothing.
        GuanzhuResult result = new Gson().fromJson(xml, GuanzhuResult.class);
        if(result == null){
            onMessage("");
            return;
        }
        if("success".equals(result.getFlag())){
            Message message = new Message();
            message.what = 10063;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onMessage(String message) {
        if (handler == null) {
            return;
        }
    }
}
