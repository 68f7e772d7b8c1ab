/*
 * Shows a fixed web page in a WebView and keeps back presses inside the page until its history
 * runs out. onCreate configures the view and attaches two clients before loading the home page.
 * WebPageClient tracks navigation, and JsDialogChromeClient turns page alert and confirm calls
 * into native dialogs. WebPageClient shares the reLoadView flag with the activity: navigating to
 * any URL other than about:blank sets it, and the next about:blank page start consumes it by
 * loading the home page again.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;

public class WebGovernmentActivity extends RKBaseActivity implements
		View.OnClickListener {

	/**
	 * Kept as a field so onPageFinished can switch network images back on after each load.
	 */
	private WebSettings webSettings;
	private WebView webView;
	/**
	 * True after a navigation to a non-blank URL; cleared once an about:blank start has reloaded
	 * the home page.
	 */
	private boolean reLoadView = false;

	/**
	 * Loaded once from onCreate and again on each reLoadView-triggered reset.
	 */
	private String url = "http://gov-portal.example:82/WeChat/index.html";

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		setStatusBarRes(R.color.black);
		setContentView(R.layout.show_government);

		setupGestures();
		this.webView = ((WebView) findViewById(R.id.contentWebView));
		WebPageClient localWebPageClient = new WebPageClient();
		this.webView.setWebViewClient(localWebPageClient);
		JsDialogChromeClient localJsDialogChromeClient = new JsDialogChromeClient();
		this.webView.setWebChromeClient(localJsDialogChromeClient);
		this.webView
				.setBackgroundColor(getResources().getColor(R.color.white));
		this.webView.setHorizontalScrollBarEnabled(false);
		this.webView.setVerticalScrollBarEnabled(true);
		this.webSettings = this.webView.getSettings();
		this.webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// With JavaScript on, page alert and confirm calls reach JsDialogChromeClient instead of
		// the default handling.
		this.webSettings.setJavaScriptEnabled(true);
		this.webSettings.setDomStorageEnabled(true);
		this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		this.webSettings.setSupportZoom(false);
		this.webSettings.setBuiltInZoomControls(false);
		// setDisplayZoomControls exists only from API 11, so older devices skip it; zoom is
		// already off through the two calls above.
		if (Build.VERSION.SDK_INT >= 11)
			this.webSettings.setDisplayZoomControls(false);
		this.webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		this.webSettings.setDefaultTextEncodingName("utf-8");
		// Wide viewport together with overview mode fits the page to the screen width on load.
		this.webSettings.setUseWideViewPort(true);
		this.webSettings.setLoadWithOverviewMode(true);

		// The intent is checked only after the WebView is built, and nothing is read from it, so a
		// non-null intent is the sole precondition for loading.
		if (getIntent() == null) {
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}

		loadHomePage();
	}

	/**
	 * Called from onCreate and from onPageStarted; it always loads the same url field.
	 */
	private void loadHomePage() {
		this.webView.loadUrl(url);

	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// Returning true consumes the back key while history remains;
		// onBackPressed, which closes the activity, runs only once there is nothing left to go
		// back to.
		if ((paramInt == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	@Override
	public final void finishWithSlideOut() {
		finish();
		// overridePendingTransition must come right after finish to replace this activity's exit
		// animation with the slide-out.
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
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
		// destroy frees the WebView's resources once the activity itself is torn down.
		if (this.webView != null)
			this.webView.destroy();
	}

	private final class WebPageClient extends WebViewClient {

		private WebPageClient() {
			super();
		}

		@Override
		public final void onPageStarted(WebView paramWebView, String url,
				Bitmap paramBitmap) {
			// Reload the home page when a blank page starts after leaving it
			if (url.equals("about:blank") && reLoadView) {
				loadHomePage();
				// Clearing the flag here stops later about:blank starts from reloading again until
				// another navigation sets it.
				reLoadView = false;
			}

			super.onPageStarted(paramWebView, url, paramBitmap);
		}

		@Override
		public final void onPageFinished(WebView paramWebView, String url) {
			// Runs at every page finish, so network images are on whenever a page has completed.
			webSettings.setBlockNetworkImage(false);
			super.onPageFinished(paramWebView, url);
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView paramWebView,
				String url) {
			if (!url.equals("about:blank"))
				reLoadView = true;

			// Deferring to the base class lets the WebView load the URL itself; this override only
			// records the navigation.
			return super.shouldOverrideUrlLoading(paramWebView, url);
		}
	}

	final class JsDialogChromeClient extends WebChromeClient {

		private JsDialogChromeClient() {
			super();
		}

		@Override
		public final boolean onJsAlert(WebView paramWebView, String url,
				String message, JsResult paramJsResult) {
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(
					WebGovernmentActivity.this);
			localBuilder.setTitle("提示");
			localBuilder.setMessage(message);
			localBuilder.setPositiveButton(android.R.string.ok,
					new WebJsAlertListener(this, paramJsResult));
			// Not cancelable, so the dialog closes only through its OK button, whose listener
			// holds the JsResult.
			localBuilder.setCancelable(false);
			AlertDialog localAlertDialog = localBuilder.create();
			localAlertDialog.show();
			// Returning true tells the WebView this client shows the alert and settles the
			// JsResult itself.
			return true;
		}

		@Override
		public final boolean onJsConfirm(WebView paramWebView, String url,
				String message, JsResult result) {
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(
					WebGovernmentActivity.this);
			localBuilder.setTitle("提示");
			localBuilder.setMessage(message);
			localBuilder.setPositiveButton(android.R.string.ok,
					new WebJsConfirmListener(this, result));
			localBuilder.setNegativeButton(android.R.string.cancel,
					new WebJsCancelListener(this, result));
			// Both buttons get listeners holding the same JsResult, and with cancel disabled one
			// of them always closes the dialog.
			localBuilder.setCancelable(false);
			AlertDialog localAlertDialog = localBuilder.create();
			localAlertDialog.show();
			return true;
		}
	}

}
