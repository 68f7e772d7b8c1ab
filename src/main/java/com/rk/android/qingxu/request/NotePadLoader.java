/*
 * Fetches note pad entries through RequestService.getNotePad and reports them on the default
 * EventBus. loadNotePad sends the call through a NotePadRequest with this loader as the callback.
 * Success casts the response result to a NotePad list and posts 6008 with it. A callback failure
 * and an exception during setup both post 6009 through postLoadFailed, and no path shows a toast.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.NotePad;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class NotePadLoader implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private String userId;

    public NotePadLoader(Activity activity, String userId) {
        this.activity = activity;
        // True, so a loading indicator is requested for this call.
        this.showLoading = true;
        this.userId = userId;
    }

    public final void loadNotePad() {
        try {
            // Sends the fixed "1", the user id stored in UserPrefs, and the userId given to the
            // constructor, in that order.
            new NotePadRequest(this, this.activity, this.showLoading).sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getNotePad("1", UserPrefs.getUserId(),userId), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            e.getMessage();
            postLoadFailed();
        }
    }

    @Override
    public void success(RKResponse response) {
        List<NotePad> result = ((List<NotePad>) response.getResult());
        // The list is posted as is, with no null check.
        EventBus.getDefault().post(new MessageEvent<>(6008, result));
    }

    @Override
    public void failed(String returnCode, String returnMessage, Object response) {
        postLoadFailed();
    }

    /**
     * Static because it needs no instance state; the exception path and failed both use it, so
     * each failure yields one 6009 event.
     */
    private static void postLoadFailed() {
        EventBus.getDefault().post(new MessageEvent<>(6009));
    }
}
