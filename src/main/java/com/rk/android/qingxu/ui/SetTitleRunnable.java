/*
 * Sets the browser title view from text the page sent through JsBridge, running on the UI thread.
 * A null or empty title leaves the current title in place.
 */
package com.rk.android.qingxu.ui;

import android.text.TextUtils;

final class SetTitleRunnable implements Runnable {
    final JsBridge bridge;
    final String title;
    SetTitleRunnable(JsBridge bridge,String title){
        this.bridge = bridge;
        this.title = title;
    }
    @Override
    public final void run() {
        if (!TextUtils.isEmpty(title)) {
            bridge.activity.titleView.setText(title);
        }
    }
}
