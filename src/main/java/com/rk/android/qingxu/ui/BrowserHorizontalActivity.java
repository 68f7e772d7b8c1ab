/*
 * Web screen showing the page named by the browser_url extra in the layout's WebView. All setup
 * happens in initViews, which BaseActivity.onCreate calls: the back-area click listener, the web
 * and chrome clients, zoom and wide-viewport settings, and then a load that is tried only when the
 * network is available. The back key steps through page history before leaving, and tapping the
 * back area closes the screen.
 */
package com.rk.android.qingxu.ui;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.qingxu.R;

/**
 * 横屏显示
 * 第一步找控件，初始化btnView
 * 第二步设置view
 * 第三步设置主页监听
 * 第四步设置返回键点击
 */

public class BrowserHorizontalActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    boolean isLoading = false;
    private String url;





    @Override
    protected final void initViews() {
        webView = (WebView) findViewById(R.id.webView);

        LinearLayout llBackLayout = (LinearLayout) findViewById(R.id.llBackLayout);

        llBackLayout.setOnClickListener(this); //设置返回键监听

        Intent intent = getIntent();
        // Null if the extra is missing.
        url = intent.getStringExtra("browser_url");


        webView.setWebViewClient(new HorizontalWebViewClient(this));
        webView.setWebChromeClient(new HorizontalChromeClient(this));

        webView.setBackgroundColor(getResources().getColor(R.color.white));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); //设置他的控件
        // Zoom gestures and built-in zoom stay on, while the on-screen zoom buttons are hidden on
        // API 11 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            webSettings.setDisplayZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        // With a wide viewport and overview mode, pages open zoomed out to fit their width.
        webSettings.setLoadWithOverviewMode(true);

        dismissLoadingDialog();


    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_browser_horizontal_no5;
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initListeners() {

    }

    WebSettings webSettings;

    /**
     * 有网络时加载页面
     */
    final void dismissLoadingDialog() {


        // Loads url only when the network is available. Offline, the web view stays empty and
        // nothing in this class tries the load again.
        if (!AndroidUtil.isNetworkAvailable()) {

            return;
        } else {

            webView.loadUrl(url);
        }
    }

    @Override
    protected final void handleMessageEvent(MessageEvent me) {

    }


    /**
     * 按返回键 返回，而不是退出，先判断网页还有没有返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        {
            // Back with page history goes back and consumes the key; otherwise base handling
            // applies.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack(); //原生WebView方法，goBack，返回
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击 左侧 LinearLayout关闭页面
     */
    @Override
    public void onClick(View v) {

        // Only the back area is handled here.
        if (v.getId() == R.id.llBackLayout) finishWithSlideOut(); //关闭当前Activity
    }

    @Override
    protected void onDestroy() {
        // Here super.onDestroy runs first, before the web view is destroyed.
        super.onDestroy();

        if (webView != null) {
            // 结束webView
            webView.destroy();
        }
    }
}
