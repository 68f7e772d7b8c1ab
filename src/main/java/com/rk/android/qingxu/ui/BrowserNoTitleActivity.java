/*
 * Shows a web page with no title bar and lets page scripts call back into the activity. initViews
 * reads the "browser_url" extra, and initData configures the X5WebView, loads that URL and
 * installs an inner JsBridge under the name "android". Through the bridge, a script can start a
 * location lookup, whose LocationHelper reports to a BrowserNoTitleLocationListener built with the
 * bridge, or ask the page to go back. Going back, whether from a script or from the system back
 * key, runs dismissLoadingDialog, which steps back in page history or closes the activity.
 * UploadLocation pairs a longitude with a latitude.
 */
package com.rk.android.qingxu.ui;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.X5WebView;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.R;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;

import ezy.ui.layout.LoadingLayout;

import java.io.Serializable;

/**
 * 类描述:没有标题的web页
 */

public class BrowserNoTitleActivity extends BaseActivity
{

    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Holds the "browser_url" extra and is null when the intent lacks it.
     */
    private String url;//链接

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_browser_no_title;
    }

    @Override
    protected final void initViews()
    {
        url = getIntent().getStringExtra("browser_url");
    }

    @Override
    protected final void initListeners()
    {

    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent)
    {
        messageEvent.getMsgWhat();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected final void initData()
    {
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        webView.setWebViewClient(new BrowserNoTitleWebViewClient(this));
        // The page client and chrome client both receive this activity.
        webView.setWebChromeClient(new BrowserNoTitleChromeClient(this));
        //webView配置
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(false);//不启用内置缩放控件
        webSettings.setUseWideViewPort(true);//使用宽视口
        webSettings.setSupportMultipleWindows(false);//不支持多窗口
        webSettings.setAppCacheEnabled(true);//启用缓存
        webSettings.setDomStorageEnabled(true);//启用DOM Storage
        webSettings.setJavaScriptEnabled(true);//开启javascript
        webSettings.setGeolocationEnabled(true);//开启地理定位
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);//缓存最大值
        webSettings.setAppCachePath(StoragePaths.getStoragePath("/rk_air_qingxu/cache"));//缓存文件保存位置
        webSettings.setDatabasePath(StoragePaths.getStoragePath("/rk_air_qingxu/cache"));//数据库缓存路径
        webSettings.setGeolocationDatabasePath(StoragePaths.getStoragePath("/rk_air_qingxu/cache"));//定位数据库路径
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);//插件按需加载
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        // The bridge below is attached after this load call, still inside the same initData.
        webView.loadUrl(url);

        //js交互
        webView.addJavascriptInterface(new JsBridge(), "android");
    }

    //==============================JS交互====================================

    final class JsBridge
    {
        /**
         * Lets code that holds the bridge, such as the location listener built with it, reach the
         * owning activity.
         */
        final BrowserNoTitleActivity outer = BrowserNoTitleActivity.this;

        /**
         * Methods marked JavascriptInterface run when page script calls window.android.location().
         * Each call builds a new LocationHelper and starts another lookup.
         */
        @JavascriptInterface
        public final void location()
        {
            LocationHelper locationHelper = new LocationHelper(BrowserNoTitleActivity.this, new BrowserNoTitleLocationListener(this));
            locationHelper.startLocating();
        }

        @JavascriptInterface
        public final void goBack()
        {
            // Bridge calls arrive on a WebView background thread, while canGoBack, goBack and
            // finishing the activity belong on the UI thread, so the work is posted there.
            runOnUiThread(() -> dismissLoadingDialog());
        }
    }

    //==============================位置信息====================================

    class UploadLocation implements Serializable
    {
        /**
         * Both coordinates are set only by the two-argument constructor and stay 0.0 when the
         * empty one is used.
         */
        private double longitude;
        private double latitude;

        public UploadLocation()
        {
        }

        public UploadLocation(double longitude, double latitude)
        {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    //==============================常规控制============================================

    /**
     * 网页可后退时后退，否则关闭页面
     */
    public final void dismissLoadingDialog()
    {
        // Goes one page back when there is history and otherwise closes the activity with the
        // slide-out exit. The null check covers calls made after the binding's unbind has cleared
        // webView.
        if (null != webView && webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            finishWithSlideOut();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Sends the system back key through the same history-first logic that the script's goBack
        // uses.
        dismissLoadingDialog();
    }
}
