package com.rk.android.qingxu.ui;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PermissionRetryClick implements MaterialDialog.SingleButtonCallback {
    final com.yanzhenjie.permission.g request;
    final PermissionRationaleListener owner;

    PermissionRetryClick(PermissionRationaleListener owner, com.yanzhenjie.permission.g request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        this.request.a();
    }
}
