/*
 * Shows a load error for GovBrowserCordovaActivity_1 by hiding its page view and queueing an
 * "Application Error" dialog with an OK button on the UI thread. When finishOnError is false, run
 * does nothing: the page stays visible and no dialog appears.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

final class Gov1ShowErrorRunnable implements Runnable {
    final GovBrowserCordovaActivity_1 owner;
    final boolean finishOnError;
    final GovBrowserCordovaActivity_1 activity;
    final String errorMessage;
    final String errorDetail;

    Gov1ShowErrorRunnable(GovBrowserCordovaActivity_1 owner, boolean finishOnError, GovBrowserCordovaActivity_1 activity, String errorMessage, String errorDetail) {
        this.owner = owner;
        this.finishOnError = finishOnError;
        this.activity = activity;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public final void run() {
        if(this.finishOnError) {
            this.activity.pageView.getView().setVisibility(View.GONE);
            GovBrowserCordovaActivity_1 target = this.activity;
            // Example: errorMessage "Load failed" and errorDetail "timeout" give "Load failed
            // (timeout)".
            String message = this.errorMessage + " (" + this.errorDetail + ")";
            boolean finishOnClose = this.finishOnError;
            // The flag passed on is always true here, because this branch runs only when
            // finishOnError is set, so pressing OK always finishes the activity.
            target.runOnUiThread(new Gov1ErrorDialogRunnable(target, target, message, "Application Error", "OK", finishOnClose));
        }
    }
}
