/*
 * In-app web page viewer that loads the URL from the "url_key" extra and closes with a toast when
 * the intent or URL is missing. The WebView is made on the application context and placed first in
 * llContent, with JavaScript and pinch zoom on. The back button, back key and onBackPressed all
 * walk back through the WebView history before finishing. PageWebViewClient shows the progress bar
 * while a page loads and reloads the starting URL if a navigation ends on about:blank. onDestroy
 * detaches and destroys the WebView.
 */
package com.rk.android.library.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.R;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;

public class ShowUrlActivity extends RKBaseActivity {

    private LinearLayout contentLayout;

    private WebView webView;

    private String url;

    private ProgressBar progressBar;

    private WebSettings webSettings;

    /**
     * Set by shouldOverrideUrlLoading for any non-blank link and read in onPageStarted to catch a
     * later about:blank.
     */
    private boolean urlNavigated = false; // 判断是否来源于跳转(屏蔽 about:blank)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarRes(R.color.transparent);
        setContentView(R.layout.show_url);
        initStatusBarView();

        contentLayout = (LinearLayout) findViewById(R.id.llContent);

        // Built in code on the application context and added at index 0, ahead of any child
        // llContent already has.
        webView = new WebView(getApplicationContext());
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(contentLayoutParams);
        contentLayout.addView(webView, 0);

        progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        ProgressUtil.applyIndeterminateDrawable(getApplicationContext(),
                progressBar, R.drawable.frame_loading);

        ((LinearLayout) findViewById(R.id.llBackLayout))
                .setOnClickListener(new UrlBackListener(this));

        // Web events go to PageWebViewClient, which uses the fields of this activity.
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
        // Pinch zoom stays on, but the on-screen zoom buttons are hidden where the API allows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Together with overview mode, wide pages are scaled to fit the screen width when they
        // open.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        Intent intent = getIntent();
        // On bad input the WebView has no history yet, so finishWithSlideOut finishes at once.
        if (intent == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }

        url = intent.getStringExtra("url_key");
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }

        loadPage();


    }

    /**
     * Always loads the url field, so onPageStarted uses it to return to the first page.
     */
    private void loadPage() {
        webView.loadUrl(url);

    }

    @Override
    public final void finishWithSlideOut() {
        // Back steps through history first. Example: after following one link, the first back
        // shows the first page again and the second back closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            overridePendingTransition(R.anim.no_move, R.anim.right_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is used up while there is history. Otherwise it falls through to super,
        // which reaches onBackPressed and then finishWithSlideOut.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();



        try {
            // The WebView is detached from the layout before destroy; any exception is printed so
            // teardown goes on.
            contentLayout.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * 采用内部类处理Web页面事件
     */
    private final class PageWebViewClient extends WebViewClient {

        @Override
        public final void onPageStarted(WebView view, String url,
                                        Bitmap favicon) {
            // Shown at every page start and hidden again in onPageFinished.
            progressBar.setVisibility(View.VISIBLE);

            // Example: a link click sets urlNavigated; if a page then starts at about:blank, the
            // original url is loaded again and the flag is cleared.
            if (url.equals("about:blank") && urlNavigated) {
                loadPage();
                urlNavigated = false;
            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {

            // Network images are allowed again once a page finishes.
            webSettings.setBlockNetworkImage(false);
            progressBar.setVisibility(View.GONE);


            super.onPageFinished(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns the base result, so the WebView itself keeps loading every link.
            if (!url.equals("about:blank")) {
                urlNavigated = true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private final class ProgressChromeClient extends WebChromeClient {

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
        }
    }
}
