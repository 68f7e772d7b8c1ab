/*
 * Home button that loads the activity's homeUrl into webView, replacing the current page; nothing
 * happens while webView is null.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

final class NoTitleHomeClick implements View.OnClickListener {
    final NoTitleBrowserActivity activity;

    NoTitleHomeClick(NoTitleBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.webView != null) {
            this.activity.webView.loadUrl(this.activity.homeUrl);
        }

    }
}
