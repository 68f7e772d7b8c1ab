/*
 * Loads the contact list for a keyword over Retrofit, parses the wrapped result with Gson and
 * posts it on the default EventBus. The keyword decides the event codes. An empty keyword posts
 * 4001 on success and 4002 on failure; a non-empty one posts 4003 and 4004, so listeners can tell
 * the full list from a filtered one. Every failure path ends in failed, which also shows a toast:
 * no network, an exception, a missing body or an unsuccessful result.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.MsgListResult;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public final class ContactListTask implements ResponseCallBack {


    private Activity activity = null;

    private String keyword = "";

    private boolean showLoading = false;

    public ContactListTask(Activity activity, String keyword) {
        this.activity = activity;
        showLoading = false;
        this.keyword = keyword;
    }

    public final void request() {
        try {
            // The network is checked before any request is built. When offline, failed runs at
            // once with the connectivity string as the toast text.
            if (AndroidUtil.isNetworkAvailable()) {
                RetrofitUtil util = new RetrofitUtil(activity, showLoading);

                util.sendRequest(RequestUtil.getInstance()
                        .requestService().create(RequestService.class).contactList(keyword), this);
            } else {
                failed(null, activity.getString(R.string.str_connectivity_failed), null);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // The exception message becomes the toast text. If it is null or empty, failed falls
            // back to the generic load-failure string.
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public final void success(RKResponse responseData) {
        // A null response or a null val is treated like a failed call and shows the generic
        // message.
        if (responseData == null || responseData.getVal() == null) {
            failed(null, null, null);
            return;
        }

        // The generic type comes from ContactListType, built with this task. Gson needs a Type,
        // not a Class, to keep the element type of MsgListResult.
        Type type = new ContactListType(this).getType();

        MsgListResult result = new Gson().fromJson(responseData.getVal(), type);

        // A parse that yields null, or a result whose isSuccess is false, also ends in failed.
        if (result != null && result.isSuccess()) {
            if (TextUtils.isEmpty(keyword)) {
                EventBus.getDefault().post(new MessageEvent(4001, result.getResult()));
            } else {
                EventBus.getDefault().post(new MessageEvent(4003, result.getResult()));
            }
        } else {
            failed(null, null, null);
        }

    }


    @Override
    public final void failed(String code, String message, Object resultObject) {
        // TextUtils.isEmpty treats null and "" alike, so every caller that passes null gets the
        // error_load_fail string.
        ToastUtils2.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.error_load_fail) : message);
        if (TextUtils.isEmpty(keyword)) {
            EventBus.getDefault().post(new MessageEvent(4002));
        } else {
            EventBus.getDefault().post(new MessageEvent(4004));
        }
    }
}
