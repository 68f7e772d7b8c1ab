/*
 * Creates a non-cancelable alert on the given activity with the stored title, message and button
 * label and shows it. The button uses GovErrorDialogClickListener, which reads this runnable's
 * finishOnClose and owner to decide whether the activity closes along with the dialog.
 */
package com.rk.android.qingxu.ui;

import android.app.AlertDialog;

final class GovErrorDialogRunnable implements Runnable {
    final GovBrowserCordovaActivity owner;
    final GovBrowserCordovaActivity activity;
    final String message;
    final String title;
    final String buttonText;
    final boolean finishOnClose;

    GovErrorDialogRunnable(GovBrowserCordovaActivity owner, GovBrowserCordovaActivity activity, String message, String title, String buttonText, boolean finishOnClose) {
        this.owner = owner;
        this.activity = activity;
        this.message = message;
        this.title = title;
        this.buttonText = buttonText;
        this.finishOnClose = finishOnClose;
    }

    @Override
    public final void run() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(this.message);
            builder.setTitle(this.title);
            // The dialog cannot be cancelled by back or an outside touch, so the button is the
            // only way out and the finishOnClose decision always applies.
            builder.setCancelable(false);
            builder.setPositiveButton(this.buttonText, new GovErrorDialogClickListener(this));
            builder.create();
            builder.show();
        } catch (Exception e) {
            // When the dialog cannot be built or shown, the owner is finished at once, ignoring
            // finishOnClose.
            this.owner.finish();
        }

    }
}
