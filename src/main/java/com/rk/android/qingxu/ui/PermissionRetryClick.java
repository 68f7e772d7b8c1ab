/*
 * Dialog button callback that calls cancel on the AndPermission Rationale it was given, which ends
 * that permission request without asking the user again. It also holds the
 * PermissionRationaleListener passed in as owner.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yanzhenjie.permission.Rationale;

final class PermissionRetryClick implements MaterialDialog.SingleButtonCallback {
    final Rationale request;
    final PermissionRationaleListener owner;

    PermissionRetryClick(PermissionRationaleListener owner, Rationale request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        this.request.cancel();
    }
}
