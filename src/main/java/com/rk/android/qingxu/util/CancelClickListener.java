/*
 * Negative-button handler for the confirm dialog built by DialogUtil. It keeps the
 * ConfirmCallback, but its click handler calls nothing, so cancelling never reaches onConfirm.
 */
package com.rk.android.qingxu.util;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class CancelClickListener implements MaterialDialog.SingleButtonCallback {

    final DialogUtil.ConfirmCallback callback;

    CancelClickListener(DialogUtil.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

    }
}
