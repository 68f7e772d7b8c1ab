/*
 * Shows a web page full screen in an X5WebView placed inside the layout's web container, with
 * back, forward and home buttons and a back bar. initViews must run before initData and
 * initListeners, because both use the views it looks up. The page to open comes from the
 * "browser_url" intent extra and falls back to homeUrl, and updateNavigationButtons mirrors the
 * web history onto the button alphas. File picks for page inputs pass through uploadMessage or
 * filePathCallbacks, which onActivityResult answers and clears, and two JavaScript bridges let
 * page script start location lookups or close the activity.
 */
package com.rk.android.qingxu.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.X5WebView;
import com.rk.android.library.util.LocationHelper;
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

public class NoTitleBrowserActivity extends BaseActivity implements FolderChooserDialog.FolderCallback {
	/**
	 * Default start page. initData overwrites it with the intent's URL string, and
	 * updateNavigationButtons compares it, ignoring case, with the current URL to decide whether
	 * home is enabled.
	 */
	String homeUrl = "http://www.homepage.example";
	private RelativeLayout backLayout;
	X5WebView webView;
	private ViewGroup webContainer;
	private ProgressBar progressBar;
	private ImageButton backButton;
	private ImageButton forwardButton;
	private ImageButton homeButton;
	/**
	 * Pending answers for a page's file input. onActivityResult nulls each one after use so it is
	 * never called twice.
	 */
	ValueCallback<Uri[]> filePathCallbacks;
	ValueCallback<Uri> uploadMessage;
	/**
	 * Alpha out of 255 that marks a button as unavailable; 255 is full opacity.
	 */
	private final int disabledAlpha = 120;
	private URL browserUrl;
	@BindView(R.id.loading)
	LoadingLayout loading;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_no_title_browser;
	}

	@Override
	protected final void initViews() {
		backLayout = findViewById(R.id.rlBack);
		webContainer = findViewById(R.id.webView);
		progressBar = findViewById(R.id.progressBar);
		backButton = findViewById(R.id.btnBack);
		forwardButton = findViewById(R.id.btnForward);
		homeButton = findViewById(R.id.btnHome);

		// Dimming is applied only on API 16 and up; on older versions the buttons keep full
		// opacity.
		if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 16) {
			backButton.setAlpha(disabledAlpha);
			forwardButton.setAlpha(disabledAlpha);
			homeButton.setAlpha(disabledAlpha);
		}

		// The first page shown is treated as home, so home stays disabled until
		// updateNavigationButtons sees a different URL.
		homeButton.setEnabled(false);
	}

	@Override
	protected final void initData() {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		try {
			Intent _intent = getIntent();
			TextUtils.isEmpty(_intent.getStringExtra("browser_title"));
			// A null or malformed extra makes new URL throw before homeUrl is overwritten, so
			// browserUrl stays null, the default homeUrl loads and the hardware-acceleration flag
			// is not set.
			browserUrl = new URL(_intent.getStringExtra("browser_url"));
			homeUrl = _intent.getStringExtra("browser_url");
			if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		} catch (Exception ex) {
			// missing or malformed URL: the home page is loaded instead
		}

		// The web view is built in code and added at full size to the container, not inflated from
		// the layout.
		webView = new X5WebView(this, null);

		webContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		webView.setWebViewClient(new NoTitleWebViewClient(this));
		webView.setWebChromeClient(new NoTitleChromeClient(this));
		webView.setDownloadListener(new NoTitleDownloadListener(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		// Cache size is unbounded, and cache, database and geolocation data go to the app's
		// private directories.
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
		webSettings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
		webSettings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		long time = System.currentTimeMillis();
		// For example, with no extra, browserUrl is null and homeUrl is loaded.
		if (browserUrl == null) {
			webView.loadUrl(homeUrl);
			Logger.debug("访问地址：" + homeUrl);
		} else {
			webView.loadUrl(browserUrl.toString());
			Logger.debug("访问地址：" + browserUrl.toString());
		}
		// Measures only the time taken to issue loadUrl, not the time to load the page.
		TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
		// createInstance has to run before getInstance is used.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
		// Page script reaches these objects as messageHandlers and AppJSObject, and can call only
		// their @JavascriptInterface methods.
		webView.addJavascriptInterface(new MessageHandler(), "messageHandlers");
		webView.addJavascriptInterface(new AppJsObject(), "AppJSObject");
	}

	@Override
	protected final void initListeners() {
		backLayout.setOnClickListener(new NoTitleBackClick(this));
		backButton.setOnClickListener(new NoTitleGoBackClick(this));
		forwardButton.setOnClickListener(new NoTitleGoForwardClick(this));
		homeButton.setOnClickListener(new NoTitleHomeClick(this));
	}

	@Override
	protected void onDestroy() {
		// webView is created only in initData, so it may still be null here.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected final void handleMessageEvent(MessageEvent messageEvent) {
		// Events with code 1015 carry a file path in their object, and the file is opened with
		// DocumentOpener.
		if (messageEvent.getMsgWhat() == 1015) {
			DocumentOpener.openFile(this, new File(messageEvent.getMsgObj().toString()));
		}
	}

	/**
	 * Back and forward follow the web history. Home is disabled only when the current URL equals
	 * homeUrl; a null URL enables it.
	 */
	void updateNavigationButtons(WebView webView) {
		if (webView.canGoBack()) {
			backButton.setAlpha(255);
		} else {
			backButton.setAlpha(disabledAlpha);
		}

		if (webView.canGoForward()) {
			forwardButton.setAlpha(255);
		} else {
			forwardButton.setAlpha(disabledAlpha);
		}

		if (webView.getUrl() != null && webView.getUrl().equalsIgnoreCase(homeUrl)) {
			homeButton.setAlpha(disabledAlpha);
			homeButton.setEnabled(false);
		} else {
			homeButton.setAlpha(255);
			homeButton.setEnabled(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key walks the web history first and falls through to the activity's default
			// handling only when there is nothing to go back to.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 16) {
					updateNavigationButtons(webView);
				}
				return true;
			} else {
				return super.onKeyDown(keyCode, keyEvent);
			}
		}

		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	public void onFolderSelection(@NonNull FolderChooserDialog dialog, @NonNull File folder) {

	}

	@Override
	public void onFolderChooserDismissed(@NonNull FolderChooserDialog dialog) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	                                Intent intent) {
		// On RESULT_OK, only request code 0 from openFileChooser is handled, and the picked Uri
		// goes to whichever callback is pending, as a one-element array for filePathCallbacks. On
		// cancel, both get null so the page's input is released. Other result codes leave the
		// callbacks pending.
		if (resultCode == RESULT_OK) {
			if (requestCode != 0) {
				return;
			}
			if (uploadMessage != null) {
				Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
			if (filePathCallbacks != null) {
				Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
				filePathCallbacks.onReceiveValue(new Uri[]{result});
				filePathCallbacks = null;
			}
		} else if (resultCode == RESULT_CANCELED) {
			if (uploadMessage != null) {
				uploadMessage.onReceiveValue(null);
				uploadMessage = null;
			}
			if (filePathCallbacks != null) {
				filePathCallbacks.onReceiveValue(null);
				filePathCallbacks = null;
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A relaunch intent with a data Uri loads that Uri in the existing view. It is ignored
		// when there is no data or before webView exists.
		if (intent == null || webView == null || intent.getData() == null) {
			return;
		}

		webView.loadUrl(intent.getData().toString());
	}

	// Lets the user pick any file for a page's file input; the result arrives in onActivityResult.
	static void openFileChooser(NoTitleBrowserActivity activity) {
		// Request code 0 is the value onActivityResult matches.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		activity.startActivityForResult(Intent.createChooser(intent, "test"), 0);
	}

	/**
	 * Bridge exposed as messageHandlers. Its methods are called on the WebView's JavaScript
	 * thread, not the main thread.
	 */
	final class MessageHandler {
		/**
		 * Gives listeners that receive this handler a way to reach the outer activity.
		 */
		final NoTitleBrowserActivity activity = NoTitleBrowserActivity.this;

		@JavascriptInterface
		public final void toLoad() {
			new LocationHelper(NoTitleBrowserActivity.this, new LocationOpenMapListener(this)).startLocating();
		}

		@JavascriptInterface
		public final void goBack() {
			finishWithSlideOut();
		}
	}

	/**
	 * Bridge exposed as AppJSObject. location() starts a lookup whose result goes to
	 * NoTitleLocationListener.
	 */
	final class AppJsObject {
		final NoTitleBrowserActivity activity = NoTitleBrowserActivity.this;

		@JavascriptInterface
		public final void location() {
			new LocationHelper(NoTitleBrowserActivity.this, new NoTitleLocationListener(this)).startLocating();
		}
	}
}
