/*
 * Builds and shows a non-cancelable alert with the stored title, message and button text on the
 * given activity. Its button is wired to Gov1ErrorDialogClickListener, which reads this runnable's
 * finishOnClose and owner to decide whether closing the dialog also finishes the activity.
 */
package com.rk.android.qingxu.ui;

import android.app.AlertDialog;

final class Gov1ErrorDialogRunnable implements Runnable {
    final GovBrowserCordovaActivity_1 owner;
    final GovBrowserCordovaActivity_1 activity;
    final String message;
    final String title;
    final String buttonText;
    final boolean finishOnClose;

    Gov1ErrorDialogRunnable(GovBrowserCordovaActivity_1 owner, GovBrowserCordovaActivity_1 activity, String message, String title, String buttonText, boolean finishOnClose) {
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
            // Back and outside touches cannot close the dialog, so the button listener is the only
            // path, and the finishOnClose choice is always applied.
            builder.setCancelable(false);
            builder.setPositiveButton(this.buttonText, new Gov1ErrorDialogClickListener(this));
            builder.create();
            builder.show();
        } catch (Exception e) {
            // If building or showing the dialog throws, the owner is finished directly, whatever
            // finishOnClose says.
            this.owner.finish();
        }

    }
}
