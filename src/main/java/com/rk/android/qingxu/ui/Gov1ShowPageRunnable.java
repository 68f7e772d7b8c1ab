/*
 * Runnable that asks the activity's pageView to show the stored url, passing false, true and null
 * as the other three showWebPage arguments.
 */
package com.rk.android.qingxu.ui;

final class Gov1ShowPageRunnable implements Runnable {
    final GovBrowserCordovaActivity_1 owner;
    final GovBrowserCordovaActivity_1 activity;
    final String url;

    Gov1ShowPageRunnable(GovBrowserCordovaActivity_1 owner, GovBrowserCordovaActivity_1 activity, String url) {
        this.owner = owner;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        this.activity.pageView.showWebPage(this.url, false, true, null);
    }
}
