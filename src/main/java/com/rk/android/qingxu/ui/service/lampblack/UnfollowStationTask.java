/*
 * Asks the server to remove a station from the user's followed list and, when the reply's flag is
 * "success", sends code 10064 to a Handler. execute builds delGuanzhu from the user id in
 * UserPrefs, the station id and type and a fixed last argument, and registers this object as the
 * callback with showLoading true. The response body arrives in onError, which parses it as a
 * GuanzhuResult, while onMessage does nothing beyond its null check.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.UserPrefs;

public final class UnfollowStationTask implements MessageCallback {
    private Handler handler;
    private Activity activity;
    private boolean showLoading;
    private String stationId;
    private String stationType;

    public UnfollowStationTask(Activity activity, String stationId, String stationType, Handler handler) {
        this.activity = activity;
        this.showLoading = true;
        this.stationId = stationId;
        this.stationType = stationType;
        this.handler = handler;
    }

    public final void execute() {
        try {
            RetrofitUtil_String util = new RetrofitUtil_String(this.activity, this.showLoading);
            RequestService service = RequestUtil.getInstance().requestService().create(RequestService.class);
            util.sendRequest(service.delGuanzhu(UserPrefs.getUserId(), this.stationId, this.stationType, "YOUR_APP_KEY"), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Failures while building or sending fall back to onMessage, so no message reaches the
            // handler.
            this.onMessage(null);
        }
    }

    @Override
    public final void onMessage(String json) {
        if (this.handler == null) {
            return;
        }
    }

    @Override
    public final void onError(String json) {
        if (this.handler == null) {
            return;
        }
        Gson gson = new Gson();

        GuanzhuResult result = gson.fromJson(json, GuanzhuResult.class);
        // A null parse result goes to onMessage and nothing is sent.
        if (result == null) {
            this.onMessage("");
            return;
        }

        // Any flag other than "success" sends nothing. Unlike the other tasks here this uses
        // sendMessage, so the handler runs it on its own looper rather than inline.
        if ("success".equals(result.getFlag())) {
            Message message = new Message();
            message.what = 10064;
            this.handler.sendMessage(message);
        }
    }
}
