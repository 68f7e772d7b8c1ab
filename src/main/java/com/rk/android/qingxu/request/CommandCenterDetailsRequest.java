/*
 * Loads the details of one command-center record by id, showing a loading indicator. When the call
 * completes, it posts them on EventBus. On success, the result object is cast to MyEventDetails
 * and posted with event 7014, and failed posts 7015 with no payload. The request is sent through a
 * CommandCenterDetailsCall, with this object registered as its callback.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.MyEventDetails;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.greenrobot.eventbus.EventBus;

public final class CommandCenterDetailsRequest implements ResponseCallBack {
    private String commandCenterId;
    private Activity activity;
    private boolean showLoading;

    public CommandCenterDetailsRequest(Activity activity, String commandCenterId) {
        this.activity = activity;
        this.showLoading = true;
        this.commandCenterId = commandCenterId;
    }

    public void loadCommandCenterDetails() {
        try {
            CommandCenterDetailsCall task = new CommandCenterDetailsCall(this, activity, showLoading);
            task.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).getCommandCenterDetails(commandCenterId), this);
        } catch (Exception e) {
            // An exception here is only logged, so in that case listeners receive neither 7014 nor
            // 7015.
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void success(RKResponse response) {
        // The cast assumes the response result is a MyEventDetails. Any other type would throw
        // ClassCastException inside this callback.
        MyEventDetails result = (MyEventDetails) response.getResult();
        EventBus.getDefault().post(new MessageEvent<>(7014, result));
    }

    @Override
    public void failed(String errorCode, String errorMsg, Object originalResponse) {
        EventBus.getDefault().post(new MessageEvent<>(7015));
    }
}
