/*
 * Click listener that closes NoTitleBrowserActivity through its finishWithSlideOut instead of
 * stepping back in web history.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

final class NoTitleBackClick implements View.OnClickListener {
    final NoTitleBrowserActivity activity;

    NoTitleBackClick(NoTitleBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishWithSlideOut();
    }
}
