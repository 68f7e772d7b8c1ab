/*
 * Submits a new note with the given title and body for the stored user, and reports over EventBus
 * only success (6010) or failure (6011), with no payload. It sends the call through HostedRequest
 * with itself as the callback. An exception while building the call is routed into failed, so 6011
 * is still posted.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 目的:添加记录
 */
public final class NotePadAddRequest implements ResponseCallBack {

    private Activity activity;
    private String noteTitle;
    private String noteBody;
    private boolean loading;

    public NotePadAddRequest(Activity activity, String title, String body) {
        this.activity = activity;
        // loading starts as true here, unlike the list requests in this package, and is passed as
        // the flag to HostedRequest.
        this.loading = true;
        this.noteTitle = title;
        this.noteBody = body;
    }

    public void submit() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class)
                    .addNotePad(noteTitle, "1", UserPrefs.getUserId(), noteBody);
            new HostedRequest(this, activity, loading).sendRequest(call, this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse response) {
        // The response is not read; any success callback produces the same bare 6010 event.
        EventBus.getDefault().post(new MessageEvent<>(6010));
    }

    @Override
    public void failed(String code, String message, Object object) {
        // code, message and object are ignored, so the exception path and a server failure look
        // the same to subscribers.
        EventBus.getDefault().post(new MessageEvent<>(6011));
    }
}
