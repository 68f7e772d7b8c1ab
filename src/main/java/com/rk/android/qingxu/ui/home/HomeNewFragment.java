/*
 * Shows the home page as a web page. initData sets the progress bar's scale and drawable, attaches
 * the web view and chrome clients, each built with this fragment, and applies the view settings.
 * It then syncs cookies, loads a fixed portal address and exposes HomeJsInterface to page scripts
 * under the name "android".
 */
package com.rk.android.qingxu.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.X5WebView;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BaseFragment;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;

public class HomeNewFragment extends BaseFragment{
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.pbLoad)
    ProgressBar pbLoad;
    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_home_new,parent,false);
    }

    @Override
    protected final void initData() {
        // A max of 100 matches the 0–100 progress scale that a web chrome client reports.
        pbLoad.setMax(100);
        pbLoad.setProgressDrawable(getResources().getDrawable(R.drawable.pb_browser));
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示装方块
        webView.setWebViewClient(new HomeWebViewClient(this));
        webView.setWebChromeClient(new HomeWebChromeClient(this));
        WebSettings settings=webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);// 不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);// 启动应用缓存
        settings.setDomStorageEnabled(true);// 启用或禁用DOM缓存
        settings.setJavaScriptEnabled(true);//设置JS可交互
        settings.setGeolocationEnabled(true);//启用地理定位
        // The app cache has no size cap, and the cache, the databases and the geolocation data all
        // share one directory under the storage path.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(StoragePaths.getStoragePath("/rk_air_qingxu/cache"));
        settings.setDatabasePath(StoragePaths.getStoragePath("/rk_air_qingxu/cache"));
        settings.setGeolocationDatabasePath(StoragePaths.getStoragePath("/rk_air_qingxu/cache"));
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置插件可用
        //同步cookie
        CookieSyncManager.createInstance(activity);
        CookieSyncManager.getInstance().sync();
        webView.loadUrl("http://www.city-portal.example/portal/#/index");

        HomeJsInterface jsInterface = new HomeJsInterface(this);
        // Page scripts reach jsInterface through the global name "android".
        webView.addJavascriptInterface(jsInterface, "android");
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {
        int msgWhat=messageEvent.getMsgWhat();
    }
}
