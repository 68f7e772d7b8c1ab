/*
 * Positive-button handler for DialogUtil's confirm dialog; it forwards the click to the stored
 * ConfirmCallback.
 */
package com.rk.android.qingxu.util;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ConfirmClickListener implements MaterialDialog.SingleButtonCallback {

    final DialogUtil.ConfirmCallback callback;

    ConfirmClickListener(DialogUtil.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // A null callback passed to showConfirmDialog only fails here, when the button is clicked.
        this.callback.onConfirm();
    }
}
