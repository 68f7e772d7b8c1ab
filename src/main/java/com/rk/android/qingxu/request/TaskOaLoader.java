/*
 * Fetches task data through getTaskOA with a free-form parameter map and reports it on the default
 * EventBus. loadTaskOa sends the call through a TaskOaRequest with this loader as the callback.
 * success casts the result to TaskOaEntity and posts 7004. A failure callback and a setup
 * exception both post 7005 through postTaskOaFailed, and no path shows a toast.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.TaskOaEntity;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class TaskOaLoader implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Map<String, String> params;

    public TaskOaLoader(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.showLoading = false;
        // Held by reference, so changes the caller makes to the map before loadTaskOa runs reach
        // the request.
        this.params = params;
    }

    public final void loadTaskOa() {
        try {
            new TaskOaRequest(this, this.activity, this.showLoading).sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getTaskOA(params), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            postTaskOaFailed();
        }
    }

    @Override
    public void success(RKResponse response) {
        // Posted without a null check.
        TaskOaEntity result = ((TaskOaEntity) response.getResult());

        EventBus.getDefault().post(new MessageEvent<>(7004, result));
    }

    @Override
    public void failed(String returnCode, String returnMessage, Object response) {
        postTaskOaFailed();
    }

    private static void postTaskOaFailed() {
        EventBus.getDefault().post(new MessageEvent<>(7005));
    }
}
