/*
 * JavaScript bridge for BrowserSecondActivity's WebView: page scripts call openPage and
 * openMonitoring with JSON strings. Gson parses each string into a string map using the type
 * tokens. The map is turned into an Intent, which is started through the activity's launchIntent
 * or launchPage. Any failure while parsing or launching is caught and shown as the
 * error_param_null toast, so it never reaches the page.
 */
package com.rk.android.qingxu.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.JsCallJavaInterface;
import com.rk.android.qingxu.ui.home.MyEventListActivity;
import com.rk.android.qingxu.ui.service.unifiedvideo.VideoPlayActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

final class BrowserSecondJsBridge implements JsCallJavaInterface {
    final BrowserSecondActivity activity;

    BrowserSecondJsBridge(BrowserSecondActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    @Override
    public final void openPage(String data) {
        Log.e("http", "data = " + data);
        Gson gson = new Gson();
        // The token subclass keeps the generic type HashMap<String, String>, which Gson needs to
        // build a typed map.
        Type typeToken = new OpenPageTypeToken(this).getType();
        try {
            HashMap<String, String> map = gson.fromJson(data, typeToken);
            Intent intent = new Intent();
            // A null map, parsed from JSON text such as null, makes map.get throw, and the catch
            // below handles it.
            String type = map.get("type");
            // Without a type the page is opened as a plain web page
            boolean isInner = TextUtils.isEmpty(type);
            if (isInner) {
                intent.putExtra("browser_title", map.get("title"));
                intent.putExtra("browser_url", map.get("url"));
                activity.launchIntent(BrowserActivity.class, intent);
            } else {
                // Only these three type names open a native page; any other non-empty type does
                // nothing and shows no toast.
                if ("ZwdtActivity".equals(type)) {
                    activity.launchPage(ZwdtActivity.class);
                } else if ("PublicReportActivity".equals(type)) {
                    activity.launchPage(PublicReportActivity.class);
                } else if ("MyEventListActivity".equals(type)) {
                    activity.launchPage(MyEventListActivity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(activity.getString(R.string.error_param_null));
        }
    }

    @JavascriptInterface
    @Override
    public final void doBack(boolean data) {
    }

    @JavascriptInterface
    @Override
    public final void openMonitoring(String data) {
        Log.e("http", "data = " + data);
        Gson gson = new Gson();
        Type typeToken = new OpenMonitoringTypeToken(this).getType();
        try {
            HashMap<String, String> map = gson.fromJson(data, typeToken);
            // For example, {"data":"12,Gate"} yields video code 12 and name Gate; any parts after
            // the second are ignored.
            String str = map.get("data");
            if (TextUtils.isEmpty(str)) {
                ToastUtils.showShort(activity.getString(R.string.error_param_null));
                return;
            }
            // Expected as "code,name"
            String[] array = str.split(",");
            // String.split drops trailing empty parts, so "12," gives one element and shows the
            // toast, just as "12" alone does.
            if (array.length < 2) {
                ToastUtils.showShort(activity.getString(R.string.error_param_null));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("video_code", array[0]);
            intent.putExtra("video_name", array[1]);
            activity.launchIntent(VideoPlayActivity.class, intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(activity.getString(R.string.error_param_null));
        }
    }

    @JavascriptInterface
    @Override
    public final void setAndroidPageTitle(String data) {

    }

}
