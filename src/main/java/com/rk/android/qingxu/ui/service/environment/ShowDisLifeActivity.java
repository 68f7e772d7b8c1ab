/*
 * Shows a DiscoveryLife item, taken from the Intent extra "entity_key", as a web page in a WebView
 * that loads AppConstants.NOTICE_URL followed by the item id. While each page loads, the title bar
 * shows the loading text and the progress bar; when loading finishes it shows the item's title
 * again. The back key steps back through WebView history before leaving, while rlBack and
 * onBackPressed finish with the slide-out animation. PageViewClient and the pendingReload flag
 * reload the detail URL when an about:blank page starts after a navigation to another URL.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.entity.DiscoveryLife;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.AppConstants;

public class ShowDisLifeActivity extends RKBaseActivity implements View.OnClickListener {
	
	private TextView  titleView;
	private ProgressBar progressBar;
	
	private WebView webView;
	private WebSettings webSettings;
	
	private DiscoveryLife discoveryLife;
	
	/**
	 * Set when a navigation to any URL other than about:blank is intercepted; cleared once an
	 * about:blank start has reloaded the detail page.
	 */
	private boolean pendingReload = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.show_dis_life);
        setupGestures();
		
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
		rlBack.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.tvTitle);
		progressBar = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, progressBar, R.drawable.frame_loading);
		
		// The WebView is set up before the Intent checks, so it exists even when onCreate finishes
		// early.
		webView = (WebView) findViewById(R.id.contentWebView);
		webView.setWebViewClient(new PageViewClient());
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.setBackgroundColor(getResources().getColor(R.color.white));
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(true);
		webSettings = webView.getSettings();
		
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		// setDisplayZoomControls exists only from API level 11, hence the version check.
		if (Build.VERSION.SDK_INT >= 11) {
			webSettings.setDisplayZoomControls(false);
		}

		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		webSettings.setDefaultTextEncodingName("utf-8");
		
		webSettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式  
        webSettings.setLoadWithOverviewMode(true);  // 和setUseWideViewPort(true)一起解决网页自适应问题
        
        Intent intent = getIntent();
        if(intent == null) {
        	ToastUtils2.showToastText(getString(R.string.str_data_error));
        	finishWithSlideOut();
	        return; 
        }
        
        discoveryLife = (DiscoveryLife) intent.getSerializableExtra("entity_key");
        // The id is part of the URL, so a missing entity or an empty id is rejected before any
        // load.
        if(discoveryLife == null || TextUtils.isEmpty(discoveryLife.getId())) {
        	ToastUtils2.showToastText(getString(R.string.str_data_error));
        	finishWithSlideOut();
        	return;
        }
        titleView.setText(discoveryLife.getTitle());
        loadDetailUrl();
	}
	
	private void loadDetailUrl() {
		webView.loadUrl(AppConstants.NOTICE_URL+discoveryLife.getId());
		// Logs the full request URL at error level.
		Log.e("TAG", "real"+AppConstants.NOTICE_URL+discoveryLife.getId());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; only with no history left does the key fall
		// through to the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
    @Override
    public final void finishWithSlideOut() {
    	finish();
    	overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }
    
    @Override
    public void onClick(View v) {
    	switch(v.getId()) {
    	    case R.id.rlBack:
    	    	finishWithSlideOut();
    		    break;
    		default:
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
    	// Releases the WebView when the screen is destroyed.
    	if(webView != null) webView.destroy();
    }
    
	private final class ProgressChromeClient extends WebChromeClient {

		@Override
		public final void onProgressChanged(WebView view, int newProgress) {
			// Only passes the call on; progress is shown through the progress bar, not as a
			// percentage.
			super.onProgressChanged(view, newProgress);
		}
	}

	/** *覆盖WebViewClient类，监听网页加载时的变化* */

	private final class PageViewClient extends WebViewClient {

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns the default result, so the WebView still loads the URL itself; the only
			// effect here is arming the reload.
			if(!url.equals("about:blank")) pendingReload = true;
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			//设置窗口标题, 开始加载
			titleView.setText(getString(R.string.str_loading_data));
		    progressBar.setVisibility(View.VISIBLE);

			// For example, after following a link pendingReload is true; if about:blank then
			// starts, the detail URL loads again and the flag is cleared, so a later about:blank
			// does not reload.
			if (url.equals("about:blank") && pendingReload == true) {
				loadDetailUrl();
				pendingReload = false;
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
            // Network images are allowed again after every finished page.
            webSettings.setBlockNetworkImage(false);
            // The title is restored only when an entity is present.
            if(discoveryLife != null) titleView.setText(discoveryLife.getTitle());
            progressBar.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}
	}
    
}
