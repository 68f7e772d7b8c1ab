/*
 * Bridges JavaScript calls from the home web page into native navigation for HomeNewFragment.
 * openPage parses a JSON object of string pairs and either opens a browser activity with its title
 * and url or, when a type key is set, starts the native activity that type names; parse and lookup
 * errors end in a short toast instead of reaching the script.
 */
package com.rk.android.qingxu.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.JsCallJavaInterface;
import com.rk.android.qingxu.ui.BrowserActivity;
import com.rk.android.qingxu.ui.BrowserNoTitleActivity;
import com.rk.android.qingxu.ui.PublicReportActivity;
import com.rk.android.qingxu.ui.ZwdtActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

final class HomeJsInterface implements JsCallJavaInterface {
    final HomeNewFragment fragment;

    HomeJsInterface(HomeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @JavascriptInterface
    public final void openMonitoring(String group) {
    }

    @Override
    @JavascriptInterface
    public final void openPage(String data) {
        Log.e("http", "data = " + data);
        //type,url,title
        Type type = new StringMapTypeToken(this).getType();
        try {
            // A null or empty data string makes Gson return null, so the map.get below throws and
            // lands in the catch; malformed JSON ends there the same way.
            HashMap<String, String> map = new Gson().fromJson(data, type);
            Intent intent = new Intent();
            String type1 = map.get("type");
            // A missing type key and an empty one both select the browser path.
            if (TextUtils.isEmpty(type1)) {
                intent.putExtra("browser_title", map.get("title"));
                intent.putExtra("browser_url", map.get("url"));
                if ("智慧清徐".equals(map.get("title"))){
                    fragment.openActivity(BrowserNoTitleActivity.class, intent);
                }else {
                    fragment.openActivity(BrowserActivity.class, intent);
                }

            } else {
                // Type values other than these three open nothing.
                if ("ZwdtActivity".equals(type1)) {
                    fragment.openActivity(ZwdtActivity.class);
                } else if ("PublicReportActivity".equals(type1)) {
                    fragment.openActivity(PublicReportActivity.class);
                } else if ("MyEventListActivity".equals(type1)) {
                    fragment.openActivity(MyEventListActivity.class);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            ToastUtils.showShort(fragment.getString(R.string.error_param_null));
        }
    }

    @Override
    @JavascriptInterface
    public final void doBack(boolean bt){
    }

    @Override
    @JavascriptInterface
    public final void setAndroidPageTitle(String title) {

    }
}
