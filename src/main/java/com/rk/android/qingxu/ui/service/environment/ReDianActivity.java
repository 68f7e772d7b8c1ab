/*
 * Opens a single fixed page in a WebView with JavaScript, zoom without on-screen controls, wide
 * viewport and overview mode. initViews configures the view and then calls dismissLoadingDialog,
 * which loads homeUrl only when the network is available, so offline the screen stays blank.
 * PageWebViewClient shares pendingReload with that method: a navigation to any page other than
 * about:blank sets the flag, and the next page start at about:blank loads homeUrl again once and
 * clears it. Each finished page turns network images back on, and onDestroy destroys the WebView.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BaseActivity;

public class ReDianActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private WebSettings webSettings;
    /**
     * Set by shouldOverrideUrlLoading and cleared by onPageStarted after it reloads homeUrl.
     */
    private boolean pendingReload = false;
    private String homeUrl = "http://www.airmonitor-host.example/airmonitor/monitor/monitor0040.action";

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_web2;
    }

    @Override
    protected final void initViews() {
        webView = (WebView) findViewById(R.id.contentWebView);
        LinearLayout llBackLayout = (LinearLayout) findViewById(R.id.llBackLayout);

        llBackLayout.setOnClickListener(this);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from API 11, so older devices keep the default
        // controls.
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Loads homeUrl; offline nothing is loaded and no message is shown.
        dismissLoadingDialog();
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {
    }

    private void dismissLoadingDialog() {
        if (!AndroidUtil.isNetworkAvailable()) {
            return;
        }
        webView.loadUrl(homeUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    /**
     * 页面载入状态回调
     */
    private final class PageWebViewClient extends WebViewClient {

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Only an about:blank start after a recorded navigation triggers the reload, and
            // clearing the flag right after prevents reloading again on the next blank page.
            if (url.equals("about:blank") && pendingReload) {
                dismissLoadingDialog();
                pendingReload = false;
            }
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public final void onPageFinished(WebView webview, String url) {
            // Network images are allowed again after every page, whatever blocked them before.
            webSettings.setBlockNetworkImage(false);
            super.onPageFinished(webview, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
            if (!url.equals("about:blank")) {
                pendingReload = true;
            }
            // Returning the default result lets the WebView itself load the URL instead of handing
            // it to another app.
            return super.shouldOverrideUrlLoading(webview, url);
        }
    }

    /**
     * 页面载入进度回调
     */
    private final class ProgressChromeClient extends WebChromeClient {
        @Override
        public final void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBackLayout:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed only if initViews created it.
        if (webView != null)
            webView.destroy();
    }
}
