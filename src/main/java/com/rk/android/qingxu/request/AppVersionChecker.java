/*
 * Asks the server whether a newer app version exists and reports the outcome over EventBus.
 * checkVersion builds a string request with this object as its callback, passing the package name,
 * the versionCode given to the constructor and a fixed 20. The response string arrives in onError,
 * which parses it as an AppVersion and posts event 1009 with its content. Every failure path,
 * including no network, a thrown exception, an empty body or a null parse, goes through onMessage,
 * which shows a toast and posts event 1010.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.AppVersion;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * app版本号检查
 */

public final class AppVersionChecker implements MessageCallback{

    private Activity activity;

    private boolean showLoading;

    /**
     * Supplied by the caller and sent unchanged as the second argument of versionList.
     */
    private int versionCode;

    public AppVersionChecker(Activity activity, int versionCode) {
        this.activity = activity;
        // Fixed to false here and never changed, so the request helper is always built without a
        // loading indicator.
        this.showLoading = false;
        this.versionCode = versionCode;
    }

    /*** 检查版本号接口*/
    public final void checkVersion() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showLoading);
                RequestService requestService = RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class);
                String packageName = AppUtils.getAppPackageName();
                Call<String> versionListCall = requestService.versionList(packageName, versionCode, 20);
                retrofitUtil.sendRequest(versionListCall, this);
            } else {
                onMessage(activity.getString(R.string.str_connectivity_failed));
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onMessage(e.getMessage());
        }
    }

    @Override
    public void onError(String responseDate) {
        // An empty or null body is reported like a lost connection instead of being parsed.
        if (TextUtils.isEmpty(responseDate)) {
            onMessage(activity.getString(R.string.str_connectivity_failed));
        } else {
            Type type = new TypeToken<AppVersion>() {}.getType();
            // Gson returns null when the body is the JSON literal null, which lands in the else
            // branch below.
            AppVersion versionInfo = new Gson().fromJson(responseDate, type);
            if (versionInfo != null) {
                EventBus.getDefault().post(new MessageEvent<>(1009, versionInfo.getContent()));
            } else {
                onMessage(activity.getString(R.string.str_connectivity_failed));
            }
        }
    }

    @Override
    public void onMessage(String msg) {
        // A null or empty message falls back to error_load_fail; event 1010 is posted on every
        // call, whatever the text.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.error_load_fail) : msg);
        EventBus.getDefault().post(new MessageEvent<>(1010));
    }
}
