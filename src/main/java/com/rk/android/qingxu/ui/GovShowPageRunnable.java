/*
 * Runnable that makes the activity's pageView show the stored url, with false, true and null as
 * the remaining showWebPage arguments.
 */
package com.rk.android.qingxu.ui;

final class GovShowPageRunnable implements Runnable {
    final GovBrowserCordovaActivity owner;
    final GovBrowserCordovaActivity activity;
    final String url;

    GovShowPageRunnable(GovBrowserCordovaActivity owner, GovBrowserCordovaActivity activity, String url) {
        this.owner = owner;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        this.activity.pageView.showWebPage(this.url, false, true, null);
    }
}
