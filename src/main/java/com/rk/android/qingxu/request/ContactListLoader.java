/*
 * Loads contacts, optionally filtered by a keyword, and reports results on EventBus with codes
 * chosen by whether a keyword was given. loadContacts checks connectivity first and either sends
 * the call through RetrofitUtil with this object as callback or fails at once with the
 * connectivity message. success parses the raw value into MsgListResult<Contact> and posts 4001
 * for an empty keyword or 4003 otherwise. Every failure path, including a null response or an
 * unsuccessful result, goes through failed, which shows a toast and posts 4002 or 4004 by the same
 * keyword rule.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.entity.MsgListResult;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/** 加载联系人列表 */
public class ContactListLoader implements ResponseCallBack{
    private Activity activity;
    private boolean showLoading;
    private String keyword;

    public ContactListLoader(Activity activity, boolean showLoading, String keyword) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.keyword = keyword;
    }

    public void loadContacts() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                RetrofitUtil<String> retrofitUtil = new RetrofitUtil<>(this.activity, this.showLoading);
                RequestService service = RequestUtil.getInstance().requestService().create(RequestService.class);
                Call<String> resultCall = service.contactList(this.keyword);
                retrofitUtil.sendRequest(resultCall, this);
            }  else {
                // When offline, no request is made, but the toast and the 4002 or 4004 event still
                // fire, the same as for a server failure.
                this.failed(null, this.activity.getString(R.string.str_connectivity_failed), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void failed(String errorCode, String errorInfo, Object data) {
        ToastUtils2.showToast(TextUtils.isEmpty(errorInfo) ? this.activity.getString(R.string.error_load_fail) : errorInfo);
        // TextUtils.isEmpty treats both null and "" as empty, so a null keyword counts as the
        // unfiltered list: keyword null posts 4002, keyword "li" posts 4004.
        if (TextUtils.isEmpty(this.keyword)) {
            EventBus.getDefault().post(new MessageEvent<>(4002));
        } else {
            EventBus.getDefault().post(new MessageEvent<>(4004));
        }
    }

    @Override
    public void success(RKResponse response) {
        // A missing response or value is treated as a failure with no message, which shows the
        // generic load-failure text.
        if (response == null || response.getVal() == null) {
            this.failed(null, null, null);
        } else {
            // The anonymous TypeToken subclass captures MsgListResult<Contact>, so Gson builds
            // Contact elements rather than generic maps.
            Type type = new TypeToken<MsgListResult<Contact>>(){}.getType();
            Gson gson = new Gson();
            MsgListResult<Contact> result = gson.fromJson(response.getVal(), type);
            // gson.fromJson returns null for empty input, hence the null check before isSuccess.
            if (result != null && result.isSuccess()) {
                if (TextUtils.isEmpty(this.keyword)) {
                    EventBus.getDefault().post(new MessageEvent<>(
                            4001, result.getResult()));
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(
                            4003, result.getResult()));
                }
            } else {
                this.failed(null, null, null);
            }
        }
    }
}
