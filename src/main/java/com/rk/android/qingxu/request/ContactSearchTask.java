/*
 * Runs a fuzzy contact search for a keyword over Retrofit. It posts the parsed list on the default
 * EventBus as event 4005, or posts 4006 and shows a toast on failure. Unlike ContactListTask, it
 * makes no network check first and uses one pair of event codes for any keyword; the keyword
 * travels inside the success event instead.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ContactSearch;
import com.rk.android.qingxu.entity.MsgListResult;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 人员联系方式模糊搜索类
 */
public final class ContactSearchTask implements ResponseCallBack {

    private Activity activity = null;

    private String keyword = "";

    private boolean showLoading = false;

    public ContactSearchTask(Activity activity, String keyword) {
        this.activity = activity;
        showLoading = false;
        this.keyword = keyword;
    }

    public final void request() {
        try {
            // No connectivity check is made before the request is sent.
            RetrofitUtil util = new RetrofitUtil(activity, showLoading);

            util.sendRequest(RequestUtil.getInstance()
                    .requestService().create(RequestService.class).contactSearch(keyword), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // An exception while building the call ends in failed, with its message as the toast
            // text.
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public final void success(RKResponse responseData) {
        if (responseData == null || responseData.getVal() == null) {
            failed(null, null, null);
            return;
        }

        // ContactSearchTypeToken carries the full type MsgListResult<ContactSearch>, which a Class
        // object alone cannot express, so Gson builds ContactSearch elements.
        Type type = new ContactSearchTypeToken().getType();

        MsgListResult<ContactSearch> result = new Gson().fromJson(responseData.getVal(), type);

        if (result != null && result.isSuccess()) {
            // The keyword rides in the event, so a listener can match results to the query that
            // produced them.
            EventBus.getDefault().post(new MessageEvent(4005, result.getResult(), keyword));
        } else {
            failed(null, null, null);
        }
    }

    @Override
    public final void failed(String code, String message, Object resultObject) {
        // A null or empty message falls back to the error_load_fail string.
        ToastUtils2.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.error_load_fail) : message);

        EventBus.getDefault().post(new MessageEvent(4006));
    }

}
