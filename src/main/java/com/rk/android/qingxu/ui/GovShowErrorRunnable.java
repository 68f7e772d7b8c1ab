/*
 * Reports a load error in GovBrowserCordovaActivity by hiding the page view and queueing an
 * "Application Error" dialog with an OK button on the UI thread. With finishOnError false, run has
 * no effect, leaving the page shown and no dialog raised.
 */
package com.rk.android.qingxu.ui;

import android.view.View;

final class GovShowErrorRunnable implements Runnable {
    final GovBrowserCordovaActivity owner;
    final boolean finishOnError;
    final GovBrowserCordovaActivity activity;
    final String errorMessage;
    final String errorDetail;

    GovShowErrorRunnable(GovBrowserCordovaActivity owner, boolean finishOnError, GovBrowserCordovaActivity activity, String errorMessage, String errorDetail) {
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
            GovBrowserCordovaActivity target = this.activity;
            // Example: message "Load failed" with detail "timeout" becomes "Load failed
            // (timeout)".
            String message = this.errorMessage + " (" + this.errorDetail + ")";
            boolean finishOnClose = this.finishOnError;
            // finishOnClose is always true at this point because the branch requires
            // finishOnError, so OK always finishes the activity.
            target.runOnUiThread(new GovErrorDialogRunnable(target, target, message, "Application Error", "OK", finishOnClose));
        }
    }
}
