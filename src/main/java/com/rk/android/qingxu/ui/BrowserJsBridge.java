package com.rk.android.qingxu.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.home.MyEventListActivity;
import com.rk.android.qingxu.ui.service.unifiedvideo.VideoPlayActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Methods the page's JavaScript can call. Each payload is a JSON object of string values.
 */
final class BrowserJsBridge implements com.rk.android.qingxu.entity.JsCallJavaInterface {
    final BrowserNewActivity activity;

    BrowserJsBridge( BrowserNewActivity activity) {
        this.activity = activity;
    }

    @Override
    @android.webkit.JavascriptInterface
    public final void doBack(boolean z) {
    }

    @Override
    @android.webkit.JavascriptInterface
    public final void openMonitoring(String str) {
        Log.e("http", "data = " + str);
        // Gson needs the token subclass to keep the HashMap<String, String> type at runtime.
        Type type = new MonitoringTypeToken( this).getType();
        try {
            HashMap hashMap = (HashMap) new Gson().fromJson(str, type);
            String str3 = "data";
            String str4 = (String) hashMap.get(str3);
            // Expects a "data" entry shaped "code,name". A missing or empty value shows the
            // parameter error toast and opens nothing.
            if (TextUtils.isEmpty(str4)) {
                ToastUtils.showShort(activity.getString(R.string.error_param_null));
                return;
            }
            // Example: "A12,Gate" plays code "A12" titled "Gate". A value without a comma has one
            // part and is rejected, and parts after the second are ignored.
            String[] split = str4.split(",");
            if (split.length < 2) {
                ToastUtils.showShort(activity.getString(R.string.error_param_null));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("video_code", split[0]);
            intent.putExtra("video_name", split[1]);
            activity.launchIntent(VideoPlayActivity.class, intent);
        } catch (Exception e) {
            // Malformed JSON, or a null payload that Gson turns into a null map, ends here with
            // the same toast.
            ThrowableExtension.printStackTrace(e);
            ToastUtils.showShort(activity.getString(R.string.error_param_null));
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public final void openPage(String str) {
        Log.e("http", "data = " + str);
        Type type = new OpenPageTypeToken2( this).getType();
        try {
            HashMap hashMap = new Gson().fromJson(str, type);
            Intent intent = new Intent();
            HashMap hashMap2 = hashMap;
            String str2 = "type";
            String str3 = (String) hashMap2.get(str2);
            // Without a "type", the payload is a web page: its "title" and "url" go to the second
            // browser screen, even if either is absent.
            if (TextUtils.isEmpty(str3)) {
                HashMap hashMap3 = hashMap;
                String str4 = "title";
                intent.putExtra("browser_title", (String) hashMap3.get(str4));
                HashMap hashMap4 = hashMap;
                String str5 = "url";
                intent.putExtra("browser_url", (String) hashMap4.get(str5));
                activity.launchIntent(BrowserSecondActivity.class, intent);
            } else if ("ZwdtActivity".equals(str3)) {
                // Known type names open native screens, and any other non-empty type does nothing.
                activity.launchPage(ZwdtActivity.class);
            } else if ("PublicReportActivity".equals(str3)) {
                activity.launchPage(PublicReportActivity.class);
            } else if ("MyEventListActivity".equals(str3)) {
                activity.launchPage(MyEventListActivity.class);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            ToastUtils.showShort(activity.getString(R.string.error_param_null));
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public final void setAndroidPageTitle(String str) {
    }
}
