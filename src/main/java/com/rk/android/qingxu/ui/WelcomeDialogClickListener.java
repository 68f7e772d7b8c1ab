/*
 * Dialog button callback on the welcome screen that closes the activity with its slide-out
 * transition, whichever button action is passed.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class WelcomeDialogClickListener implements MaterialDialog.SingleButtonCallback {
    final WelcomeActivity activity;
    WelcomeDialogClickListener(WelcomeActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.finishWithSlideOut();
    }
}
