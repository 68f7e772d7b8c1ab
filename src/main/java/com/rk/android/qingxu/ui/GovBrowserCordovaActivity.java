/*
 * Hosts a Cordova web view whose title and page address come from the launching Intent extras
 * browser_title and browser_url. initData builds the Cordova view, puts its WebView into the
 * layout container, adds a JavaScript bridge and a download listener, then loads the page through
 * a runnable. Each helper object comes from a package-private factory method, so a subclass can
 * swap helpers without touching the setup. Back steps through web history before closing, and a
 * reported load error reaches the screen through another runnable on the UI thread.
 */
package com.rk.android.qingxu.ui;

import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;

import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.json.JSONObject;

import ezy.ui.layout.LoadingLayout;

/**
 * 政务浏览器：Cordova网页容器（EventBus 1018），标题browser_title，地址browser_url
 */
public class GovBrowserCordovaActivity extends BaseActivity {
    RelativeLayout rlBack;
    TextView titleTV;
    LinearLayout webview;
    LoadingLayout loading;
    CordovaWebView pageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gov_browser;
    }

    @Override
    protected void initData() {
        titleTV.setText(getIntent().getStringExtra("browser_title"));
        // pageView must be set here before back is pressed, because onBackPressed reads its view
        // without a null check.
        pageView = new CordovaWebViewImpl(createCordovaInterface());
        WebView webView = (WebView) pageView.getView();
        webview.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Page scripts reach the bridge object as window.android.
        webView.addJavascriptInterface(createJsBridge(), "android");
        webView.setDownloadListener(createDownloadListener());
        runOnUiThread(createShowPageRunnable(getIntent().getStringExtra("browser_url")));
        loading.showContent();
    }

    @Override
    protected void initListeners() {
        // The header back button shares onBackPressed, so it also steps back through web history
        // first.
        rlBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void handleMessageEvent(MessageEvent me) {
    }

    @Override
    public void onBackPressed() {
        WebView webView = (WebView) pageView.getView();
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishWithSlideOut();
        }
    }

    /**
     * 网页容器的消息：加载出错时隐藏网页并提示
     */
    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            // data is cast to JSONObject only for this id, and optString gives a default instead
            // of throwing when a key is missing.
            JSONObject error = (JSONObject) data;
            runOnUiThread(createShowErrorRunnable(error.optString("description"), error.optString("url")));
        }
        // Every id gets null back, the error one included.
        return null;
    }

    CordovaInterfaceImpl createCordovaInterface() {
        return new GovCordovaInterface(this, this);
    }

    Object createJsBridge() {
        return new GovJsBridge(this);
    }

    DownloadListener createDownloadListener() {
        return new GovDownloadListener(this);
    }

    Runnable createShowPageRunnable(String url) {
        return new GovShowPageRunnable(this, this, url);
    }

    Runnable createShowErrorRunnable(String description, String url) {
        return new GovShowErrorRunnable(this, true, this, description, url);
    }
}
