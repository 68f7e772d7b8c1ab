/*
 * Shows a local HTML page from the app's assets in a WebView; the page is chosen by the "base_url"
 * extra of the starting intent. onCreate configures the WebView. If the intent or the extra is
 * missing, it shows a toast and slides out; otherwise it calls loadContent. PageWebViewClient
 * shares the loadPending flag with the activity: a link navigation to any page other than
 * about:blank sets the flag, and the next about:blank start reloads the asset page and clears it.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;

public class ValueDesActivity extends RKBaseActivity implements View.OnClickListener {
    private WebView webView;
    private WebSettings webSettings;

    //父url地址
    private String baseUrl;

    /**
     * Set when a link leads off the asset page; the next about:blank page start consumes it.
     */
    private boolean loadPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.value_des);
        setupGestures();
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_zhi_shi));

        //初始化WebView
        webView = (WebView) findViewById(R.id.contentWebView);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());

        webView.setBackgroundColor(getResources().getColor(R.color.white));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);

        webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // setDisplayZoomControls only exists from API level 11.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDefaultTextEncodingName("utf-8");

        //获取启动数据
        Intent intent = getIntent();
        if (null == intent) {
            ToastUtils2.showToastText(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        baseUrl = intent.getStringExtra("base_url");
        // An empty or missing extra ends the activity before anything is loaded.
        if (TextUtils.isEmpty(baseUrl)) {
            ToastUtils2.showToastText(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }

        //加载网页
        loadContent();
    }

    private void loadContent() {
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        webView.loadUrl("file:///android_asset/" + baseUrl);
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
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
        // Destroying the WebView releases its resources once the activity ends.
        if (null != webView) {
            webView.destroy();
        }
    }

    private final class PageWebViewClient extends WebViewClient {
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only an about:blank start that follows a link navigation triggers the reload, and
            // clearing the flag makes it happen once.
            if (url.equals("about:blank") && loadPending) {
                loadContent();
                loadPending = false;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Network images are unblocked each time a page finishes loading.
            webSettings.setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.equals("about:blank")) {
                loadPending = true;
            }
            // The base class result decides whether the WebView loads the URL itself; this
            // override only records that a navigation happened.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private final class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
