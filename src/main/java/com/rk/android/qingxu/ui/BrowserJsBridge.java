/*
 * Exposes Java methods that page JavaScript can call for the browser activity. Each call passes a
 * JSON string, which Gson parses into a string map through a TypeToken. The map's fields then
 * decide which screen to start through the activity's launch helpers. Bad input ends in an error
 * toast rather than an exception reaching the page.
 */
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

final class BrowserJsBridge implements com.rk.android.qingxu.entity.JsCallJavaInterface {
    final BrowserNewActivity activity;

    BrowserJsBridge( BrowserNewActivity activity) {
        this.activity = activity;
    }

    /**
     * The page's back requests are accepted here but do nothing.
     */
    @Override
    @android.webkit.JavascriptInterface
    public final void doBack(boolean refresh) {
    }

    @Override
    @android.webkit.JavascriptInterface
    public final void openMonitoring(String data) {
        Log.e("http", "data = " + data);
        // JSON such as {"data":"C01,Gate 3"} gives video_code C01 and video_name Gate 3; any text
        // after a second comma is ignored.
        Type type = new MonitoringTypeToken( this).getType();
        try {
            HashMap hashMap = new Gson().fromJson(data, type);
            String codeAndName = (String) hashMap.get("data");
            if (TextUtils.isEmpty(codeAndName)) {
                ToastUtils.showShort(activity.getString(R.string.error_param_null));
                return;
            }
            String[] split = codeAndName.split(",");
            // Java's split drops trailing empty strings, so "C01," gives one part and ends up
            // here.
            if (split.length < 2) {
                ToastUtils.showShort(activity.getString(R.string.error_param_null));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("video_code", split[0]);
            intent.putExtra("video_name", split[1]);
            activity.launchIntent(VideoPlayActivity.class, intent);
        } catch (Exception e) {
            // Unparsable JSON ends here with the same toast as a missing field, and so does a null
            // map from empty input, which fails at hashMap.get.
            ThrowableExtension.printStackTrace(e);
            ToastUtils.showShort(activity.getString(R.string.error_param_null));
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public final void openPage(String data) {
        Log.e("http", "data = " + data);
        Type type = new OpenPageTypeToken2( this).getType();
        try {
            HashMap hashMap = new Gson().fromJson(data, type);
            Intent intent = new Intent();
            String pageType = (String) hashMap.get("type");
            // With no type, the call opens a plain web page: title and url go to the second
            // browser screen, even when either is absent.
            if (TextUtils.isEmpty(pageType)) {
                intent.putExtra("browser_title", (String) hashMap.get("title"));
                intent.putExtra("browser_url", (String) hashMap.get("url"));
                activity.launchIntent(BrowserSecondActivity.class, intent);
            } else if ("ZwdtActivity".equals(pageType)) {
                activity.launchPage(ZwdtActivity.class);
            } else if ("PublicReportActivity".equals(pageType)) {
                activity.launchPage(PublicReportActivity.class);
            } else if ("MyEventListActivity".equals(pageType)) {
                activity.launchPage(MyEventListActivity.class);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            ToastUtils.showShort(activity.getString(R.string.error_param_null));
        }
    }

    /**
     * Title updates from the page are accepted and ignored.
     */
    @Override
    @android.webkit.JavascriptInterface
    public final void setAndroidPageTitle(String title) {
    }
}
