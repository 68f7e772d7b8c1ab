/*
 * Web browser screen. The intent's title and URL set the header and the first page, and an
 * X5WebView built in code is added to the layout container with JavaScript, DOM storage, caching
 * and geolocation enabled. The back, forward and home buttons get click listeners, and
 * updateNavButtons dims any button that cannot act and disables home while the home page is shown.
 * openFileChooser starts a system picker, and onActivityResult hands its result to the stored
 * upload callbacks. Message 1015 opens a local file, and a JavaScript bridge named Android and
 * sendCityToPage connect page scripts with native code.
 */
package com.rk.android.qingxu.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.X5WebView;
import com.rk.android.library.util.Logger;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.DocumentOpener;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.TbsLog;

import ezy.ui.layout.LoadingLayout;

import java.io.File;
import java.net.URL;

/**
 * 公共浏览Activity:用于浏览回显URL中的数据
 * 用WebView的Client变成浏览的Client
 * 第一步找控件初始化view
 * 第二步初始化数据：（初始化url给webView，同时加监听事件？）
 * 第三步加监听事件：1、监听返回键点击；2、设置返回键状态监听和点击事件，3、设置默认的button和主页按钮的事件
 */

public class BrowserActivity extends BaseActivity implements FolderChooserDialog.FolderCallback {
    /**
     * Looked up in initViews rather than bound by ButterKnife.
     */
    TextView titleView;
    /**
     * rlBack and loading are set by BrowserActivity_ViewBinding during ButterKnife.bind in
     * BaseActivity.onCreate, before initListeners uses rlBack.
     */
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.loading)
    LoadingLayout loading;

    private ViewGroup webContainer;
    X5WebView webView;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton homeButton;
    private ProgressBar progressBar;
    /**
     * Pending upload callbacks: the first takes one Uri, the second an array. onActivityResult
     * delivers to whichever is set and then clears it.
     */
    ValueCallback<Uri> uploadCallback;
    ValueCallback<Uri[]> uploadCallbackAboveL;



    /**
     * Parsed from the browser_url extra; it stays null if parsing fails.
     */
    private URL currentUrl;
    /**
     * initData replaces it with the browser_url extra. The default is kept only when that extra
     * fails to parse, and updateNavButtons compares page URLs against it.
     */
    String homeUrl = "http://www.home-page.example";
    private final int timeoutSeconds = 120;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_browser;
    }

    /**
     * Replaces the base initViews completely, so initView is not called for this screen.
     */
    @Override
    protected final void initViews() {

        //找控件
        titleView = (TextView) findViewById(R.id.tvTitle);
        webContainer = (ViewGroup) findViewById(R.id.webView); //用布局去装View
        progressBar = (ProgressBar) findViewById(R.id.progressBar); //加载progressbar
        //返回键，下一步键，home键
        backButton = (ImageButton) findViewById(R.id.btnBack);
        forwardButton = (ImageButton) findViewById(R.id.btnForward);
        homeButton = (ImageButton) findViewById(R.id.btnHome);

        // Build.VERSION.SDK is a string. On API 16 and up, the nav buttons start at alpha 120 of
        // 255, the same dimmed value updateNavButtons uses.
        if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
            backButton.setAlpha(120);
            forwardButton.setAlpha(120);
            homeButton.setAlpha(120);
        }
        // Home starts disabled because the first page loaded is the home page.
        homeButton.setEnabled(false);//初始化禁掉回到主页的按钮

    }

    /**
     * 初始化数据：初始化url地址给webView
     */

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected final void initData() {

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            Intent i = getIntent();
            String pageTitle = i.getStringExtra("browser_title");// 新闻标题
            // A missing or empty title falls back to a default heading.
            if (TextUtils.isEmpty(pageTitle)) pageTitle = "网页浏览";
            titleView.setText(pageTitle);

            // new URL throws for a null or malformed extra, and the empty catch swallows it. That
            // leaves currentUrl null and homeUrl at its default, because the assignment on the
            // next line is skipped.
            currentUrl = new URL(i.getStringExtra("browser_url"));// 假定参数 URL是该新闻的URL--新闻列表传递过来
            homeUrl = i.getStringExtra("browser_url");//同样的，第一个页面的主页也是该url

            if (Integer.parseInt(Build.VERSION.SDK) >= 11) { //版本大于等于11
                BrowserActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
        //实例化webView_做到所有的监听事件之前，定义一个个性化的webView
        webView = new X5WebView(this, null);
        //增加控件
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The clients and the download listener are attached before the first loadUrl, so the
        // first page's events reach them.
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this)); //定制web的主体部分：标题、图标、进度条
        webView.setDownloadListener(new DownloadStartListener(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true); //文件权限
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false); //通过缩放手势缩放网页
        webSettings.setBuiltInZoomControls(false); //采用内置的缩放机制
        webSettings.setUseWideViewPort(true); //webview使用一个非常宽的viewport展示页面
        webSettings.setSupportMultipleWindows(false);
        // 缓存
        webSettings.setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 JavaScript 支持
        webSettings.setJavaScriptEnabled(true);
        // 设置地理位置
        webSettings.setGeolocationEnabled(true);
        // 设置数据库路径
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0, private to the app, returns the named directory and creates it if
        // needed; it holds the cache, database and geolocation storage.
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);


        // This timing covers only the loadUrl call below, not the full page load.
        long time = System.currentTimeMillis();

        // homeUrl is loaded only when no URL was parsed; otherwise the parsed URL is loaded, and
        // it equals the extra.
        if (currentUrl == null) {
            webView.loadUrl(homeUrl);
            Logger.debug("访问地址：" + homeUrl);
        } else {
            webView.loadUrl(currentUrl.toString());
            Logger.debug("访问地址：" + currentUrl.toString());
        }
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        //添加js交互接口类，切记第二个参数不能有错别字，否则js无法通过
        JsBridge jsBridge = new JsBridge(this);
        // Page scripts reach JsBridge through the global object named Android, so this name must
        // match what the pages call.
        webView.addJavascriptInterface(jsBridge, "Android");
    }

    @Override
    protected final void initListeners() {


        // rlBack handles the header's back area; each of the three nav buttons gets its own
        // listener built with this activity.
        rlBack.setOnClickListener(new BackButtonClickListener(this));
        // back_btn_click
        backButton.setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        homeButton.setOnClickListener(new HomeClickListener(this));


    }


    @Override
    protected void onDestroy() {
        // webView is null if onCreate stopped before initData created it; it is destroyed before
        // super.onDestroy.
        if (webView != null) {
            // 结束webView
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected final void handleMessageEvent(MessageEvent me) {
        switch (me.getMsgWhat()) {
            // The object of message 1015 is turned into a file path and opened with
            // DocumentOpener.
            case 1015:

                DocumentOpener.openFile(this, new File(me.getMsgObj().toString()));
                break;
            default:
                break;
        }
    }


    void updateNavButtons(WebView webView) {
        if (webView.canGoBack())
            backButton.setAlpha(255);
        else
            backButton.setAlpha(120);

        if (webView.canGoForward())
            forwardButton.setAlpha(255);
        else
            forwardButton.setAlpha(120);

        if (webView.getUrl() != null && webView.getUrl().equalsIgnoreCase(homeUrl)) {
            homeButton.setAlpha(120);
            homeButton.setEnabled(false);
        } else {
            homeButton.setAlpha(255);
            homeButton.setEnabled(true);
        }
    }

    /**
     * 把城市信息传给网页的getcityAndroid方法
     */
    void sendCityToPage(String city) {
        // From API 19, evaluateJavascript runs the call and hands its result to JsValueCallback;
        // older versions load a javascript: URL with no result. Either way the city is inserted as
        // a string literal.
        if (Build.VERSION.SDK_INT >= 19) {
            String script = "javascript:getcityAndroid('" + city + "')";
            webView.evaluateJavascript(script, new JsValueCallback(this));
            return;
        }
        webView.loadUrl("javascript:getcityAndroid(\"" + city + "\")");
    }

    /**
     * 打开系统文件选择器，结果在onActivityResult中返回
     */
    void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // Request code 0 is the one onActivityResult checks; any openable file type may be chosen.
        startActivityForResult(Intent.createChooser(intent, "test"), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back steps through page history when there is any and consumes the key; otherwise
            // default handling applies.
            if (webView != null && webView.canGoBack()) {

                webView.goBack();
                if (Integer.parseInt(Build.VERSION.SDK) >= 16)
                    updateNavButtons(webView);
                return true;

            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing to do when no upload is pending.
        if (uploadCallback == null && uploadCallbackAboveL == null) return;
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // Example: an OK result with no data gives null, so the array callback receives a
                // one-element array holding null.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
                if (uploadCallbackAboveL != null) {
                    Uri[] uris = new Uri[1];
                    uris[0] = result;
                    uploadCallbackAboveL.onReceiveValue(uris);
                    uploadCallbackAboveL = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            if (uploadCallbackAboveL != null) {
                uploadCallbackAboveL.onReceiveValue(null);
                uploadCallbackAboveL = null;
            }
        }
    }


    /**
     * Required by FolderChooserDialog.FolderCallback; both folder callbacks do nothing.
     */
    @Override
    public void onFolderSelection(@android.support.annotation.NonNull FolderChooserDialog folderChooserDialog, @android.support.annotation.NonNull File file) {

    }

    @Override
    public void onFolderChooserDismissed(@android.support.annotation.NonNull FolderChooserDialog folderChooserDialog) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only an intent carrying a data URI loads a page, and extras-only intents are ignored.
        // setIntent is not called, so getIntent still returns the original intent.
        if (intent != null && webView != null && intent.getData() != null) {
            webView.loadUrl(intent.getData().toString());
        }
    }
}
