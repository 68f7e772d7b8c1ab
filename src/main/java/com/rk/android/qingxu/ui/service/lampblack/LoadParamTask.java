/*
 * Requests a station list of the given type through RetrofitUtil_String and reports the outcome to
 * a Handler as a Message. execute builds getStationsYY from a fixed first argument, the type as a
 * string and the user id from UserPrefs, and registers this object as the MessageCallback. onError
 * parses the body into ZhanDianDetailYY objects and sends code 6001 with the list, while onMessage
 * sends code 6002 with no payload. Both call handleMessage directly on the current thread instead
 * of posting, and both do nothing when the handler is null.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadParamTask implements MessageCallback {
    private Handler handler;
    private Activity activity;
    private int type;
    private boolean showLoading;

    public LoadParamTask(Activity activity, Handler handler, int type) {
        this.activity = activity;
        // showLoading stays false for the life of the task and is only passed on to
        // RetrofitUtil_String in execute.
        showLoading = false;
        this.handler = handler;
        this.type = type;
    }

    public final void execute() {
        try {
            RetrofitUtil_String util = new RetrofitUtil_String(this.activity, this.showLoading);
            RequestService service = RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class);
            util.sendRequest(service.getStationsYY("140121", String.valueOf(this.type), UserPrefs.getUserId()), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Any exception while building or sending the request falls back to onMessage, so the
            // handler still gets code 6002.
            this.onMessage(null);
        }
    }

    @Override
    public final void onMessage(String json) {
        if (this.handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 6002;
        this.handler.handleMessage(message);
    }

    @Override
    public final void onError(String json) {
        if (this.handler == null) {
            return;
        }
        Gson gson = new Gson();
        List<ZhanDianDetailYY> list;
        ZhanDianDetailYY[] arr = gson.fromJson(json, ZhanDianDetailYY[].class);
        // A null result from Gson or an empty array both give an empty list, so 6001 always
        // carries a non-null list.
        if (arr == null || arr.length == 0) {
            list = new ArrayList<ZhanDianDetailYY>();
        } else {
            // Copying into an ArrayList gives the receiver a resizable list instead of the
            // fixed-size view that Arrays.asList returns.
            list = new ArrayList<ZhanDianDetailYY>(Arrays.asList(arr));
        }

        Message message = new Message();
        message.what = 6001;
        message.obj = list;
        this.handler.handleMessage(message);
    }
}
