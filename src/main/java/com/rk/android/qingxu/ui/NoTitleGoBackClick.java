/*
 * Back button for the activity's web view: goes back one page when webView exists and has history,
 * and otherwise the click does nothing.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

final class NoTitleGoBackClick implements View.OnClickListener {
    final NoTitleBrowserActivity activity;

    NoTitleGoBackClick(NoTitleBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.webView != null && this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        }
    }
}
