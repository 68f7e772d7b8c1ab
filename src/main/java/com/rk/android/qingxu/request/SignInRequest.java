/*
 * Signs the current user in at a given BDLocation and publishes the outcome on EventBus, with no
 * loading indicator. doSign2 checks the network, then sends the user id, the address without its
 * country, and the latitude and longitude. success parses the response value into a MsgResult of
 * SignState using SignStateTypeToken. When the result reports success, it posts 8018 with the
 * SignState, stores online_state true in the rk_setting preferences, and posts 8020. Every other
 * path posts 8019 after a fixed "sign-in failed" toast.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.MsgResult;
import com.rk.android.qingxu.entity.SignState;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;
import com.rk.android.qingxu.util.UserPrefs;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户签到Task
 */

public final class SignInRequest implements ResponseCallBack {

    private Activity activity;
    private BDLocation location;
    private boolean showLoading;

    public SignInRequest(Activity activity, BDLocation location) {
        this.activity = activity;
        this.showLoading = false;
        this.location = location;
    }

    public void doSign2() {
        try {
            RetrofitUtil callTask;
            if (AndroidUtil.isNetworkAvailable()) {
                callTask = new RetrofitUtil(activity, showLoading);
                // This needs a logged-in user and a location with an address. Any exception they
                // throw lands in the catch below and is reported as a sign-in failure.
                callTask.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).doSign(UserPrefs.getUser().getId(),
                        LocationHelper.stripCountry(location.getAddrStr()), location.getLatitude(), location.getLongitude()), this);
            } else {
                // With no network, nothing is sent, and failed runs with the connectivity string.
                failed(null, activity.getString(R.string.str_connectivity_failed), null);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse response) {
        if (response != null && response.getVal() != null) {
            // The type token keeps the SignState parameter at runtime, so Gson builds a MsgResult
            // of SignState and not a raw MsgResult.
            Type type = new SignStateTypeToken(this).getType();
            MsgResult<SignState> result = new Gson().fromJson(response.getVal(), type);
            // A parsed result whose success flag is false is treated like a missing response and
            // reported as a failure.
            if (result != null && result.isSuccess()) {
                EventBus.getDefault().post(new MessageEvent<>(8018, result.getResult()));
                // apply() updates the in-memory preferences at once, so 8020 listeners read true.
                SharedPreferences.Editor editor = BaseApplication.getInstance().getSharedPreferences("rk_setting", Context.MODE_PRIVATE).edit();
                editor.putBoolean("online_state", true);
                editor.apply();
                EventBus.getDefault().post(new MessageEvent<>(8020));
            } else failed(null, null, null);
        } else failed(null, null, null);
    }

    @Override
    public void failed(String errorCode, String errorMsg, Object originalResponse) {
        // The toast text is fixed, so errorMsg from the network or an exception is never shown.
        ToastUtils2.showToast("签到失败");
        EventBus.getDefault().post(new MessageEvent<>(8019));
    }
}
