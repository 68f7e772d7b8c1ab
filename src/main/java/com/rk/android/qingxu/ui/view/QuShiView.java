/*
 * Hosts a WebView that shows a remote map page, with a refresh button that reloads it and back-key
 * support for the page history. Nothing is inflated until init is called with an activity. The
 * first call inflates, configures the WebView and loads the page, and later calls do nothing.
 * pendingReload links two WebViewClient callbacks: navigating to any URL other than about:blank
 * sets it, and the next about:blank page start reloads the map page and clears it.
 */
package com.rk.android.qingxu.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.qingxu.R;

public class QuShiView extends LinearLayout implements View.OnClickListener {
	private WebView webView;

	private Activity activity;
	private boolean attached;
	private WebSettings webSettings;
	private boolean pendingReload;

	public QuShiView(Context context) {
		super(context);
		pendingReload = false;
	}
	
	public QuShiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pendingReload = false;
	}

	public void init(Activity activity) {
		// attached stops a second inflation, which would add another copy of the layout to this
		// view.
		if (attached)
			return;
		attached = true;
		this.activity = activity;
		initViews();
		loadHome();
	}

	private void loadHome() {
		loadMapPage();
	}

	private void initViews() {
		View v = LayoutInflater.from(activity).inflate(
				R.layout.qu_shi_view, this,true);
		webView = (WebView) v.findViewById(R.id.contentWebView);
		((ImageView) v.findViewById(R.id.ivShowMap))
				.setOnClickListener(this);
		((ImageView) v.findViewById(R.id.ivRefresh))
				.setOnClickListener(this);
		configureWebView();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView() {
		webView.setWebViewClient(new WebClient());
		webView.setWebChromeClient(new WebChrome());

		webView.setBackgroundColor(getResources().getColor(R.color.white));
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(true);
		webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
        // On API 11 and above pinch zoom stays enabled while the on-screen zoom buttons are
        // hidden.
        if (AndroidUtil.getSdkVersion() >= 11) {
			webSettings.setDisplayZoomControls(false);
        }
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setDefaultTextEncodingName("utf-8");
		// Wide viewport with overview mode makes the page open zoomed out to fit the view's width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
	}

	private class WebClient extends WebViewClient {
		public void onPageFinished(WebView view, String url) {
			// 执行在onPageFinished之后将网络图片资源加载
			webSettings.setBlockNetworkImage(false);
			super.onPageFinished(view, url);
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (url.equals("about:blank")) {
				if (pendingReload) {
					loadMapPage();
					pendingReload = false;
				}
			}
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only the flag is recorded; returning super's result leaves the navigation itself to
			// the WebView.
			if (!url.equals("about:blank")) {
				pendingReload = true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	private class WebChrome extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}

	private void showMap() {
	}

	private void loadMapPage() {
		// Offline, the page is silently not loaded; the refresh button calls this again to retry.
		if(!AndroidUtil.isNetworkAvailable())return;//无网络的时候不加载
		webView.loadUrl("http://www.airmap.example/map/slide.html");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ivShowMap:
			showMap();
			break;
		case R.id.ivRefresh: // 地图页面刷新
			loadMapPage();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true when the back key was used to go back in the page history; on false the caller
	 * should handle the key itself.
	 */
	public boolean handleBackKey(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { // 网页可后退时由返回键后退网页
			webView.goBack();
			return true;
		}
		return false;
	}
}
