/*
 * Handles the browser's back button: it steps back in web history when it can, and otherwise
 * closes the activity with its slide-out transition.
 */
package com.rk.android.qingxu.ui;

import android.os.Build;
import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
    final BrowserActivity activity;
    BackButtonClickListener(BrowserActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
            // The nav buttons are refreshed only on API 16 and above, matching the check in
            // BrowserWebViewClient.onPageFinished.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.updateNavButtons(activity.webView);
            }
        } else {
            activity.finishWithSlideOut();
        }
    }
}
