/*
 * Button callback for a MaterialDialog: pressing the button cancels that same dialog, so any
 * cancel listener on it runs before it is dismissed.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DialogCancelClick implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    DialogCancelClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        dialog.cancel();
    }
}
