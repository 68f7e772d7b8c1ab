/*
 * Looks up a user by account name and posts the first match on EventBus with event 3006. The
 * request goes through RetrofitUtil_String with this object as its MessageCallback. The raw
 * response string arrives in onError, which parses it as a JSON array of User. Every other outcome
 * ends in onMessage, which only shows a toast: no network, a send error, an empty response, or an
 * empty array.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.User;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询用户Task
 */
public final class FindUserRequest implements MessageCallback {
    private String account;
    private Activity activity;
    private boolean showLoading;

    public FindUserRequest(Activity activity, String account) {
        this.activity = activity;
        this.showLoading = true;
        this.account = account;
    }

    public void findUser2() {
        try {
            RetrofitUtil_String callTask;
            if (AndroidUtil.isNetworkAvailable()) {
                callTask = new RetrofitUtil_String(activity, showLoading);
                callTask.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).findUser(account), this);
            } else {
                // With no network, the request is never sent, and the user only sees the message
                // as a toast.
                onMessage("网络暂时无法链接");
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onMessage(e.getMessage());
        }
    }

    @Override
    public void onError(String response) {
        // An empty response passes null, so onMessage shows its default string.
        if (TextUtils.isEmpty(response)) onMessage(null);
        else {
            // The response must be a JSON array. When several users match, only the first is
            // posted.
            List<User> users = Arrays.asList(new Gson().fromJson(response, User[].class));
            if (users != null && users.size() > 0) {
                EventBus.getDefault().post(new MessageEvent<>(3006, users.get(0)));
            } else onMessage("用户身份不存在");
        }
    }

    @Override
    public void onMessage(String message) {
        // When the message is empty, the toast falls back to the str_reset_failed string.
        ToastUtils2.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.str_reset_failed) : message);
    }
}
