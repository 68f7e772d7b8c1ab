/*
 * Calls the same getTaskOA endpoint as TaskOaLoader but treats the result as a raw Map.
 * loadTaskOaMap sends the call through a TaskOaMapRequest with this loader as the callback, and a
 * non-null map is posted on the default EventBus as 6017. A null map, a failure callback and a
 * setup exception only show a toast through showError, so subscribers receive no event on those
 * paths.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class TaskOaMapLoader implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Map<String, String> params;

    public TaskOaMapLoader(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.showLoading = false;
        this.params = params;
    }

    public final void loadTaskOaMap() {
        try {
            new TaskOaMapRequest(this, this.activity, this.showLoading).sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getTaskOA(params), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            showError(null);
        }
    }

    @Override
    public void success(RKResponse response) {
        Map result = (Map) response.getResult();
        // Null is handled here rather than posted, unlike in TaskOaLoader.
        if (result == null) {
            showError(null);
            return;
        }
        EventBus.getDefault().post(new MessageEvent<>(6017, result));
    }

    @Override
    public void failed(String returnCode, String returnMessage, Object response) {
        showError(returnMessage);
    }

    private void showError(String msg) {
        // A null or empty text falls back to the generic load-fail string; the exception path
        // passes null, so it always shows that string.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.error_load_fail) : msg);
    }
}
