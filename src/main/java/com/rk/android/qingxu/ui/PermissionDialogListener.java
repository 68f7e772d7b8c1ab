package com.rk.android.qingxu.ui;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PermissionDialogListener implements MaterialDialog.SingleButtonCallback{
    final PermissionRationaleListener owner;
    final com.yanzhenjie.permission.g request;
    PermissionDialogListener(PermissionRationaleListener owner,com.yanzhenjie.permission.g request){
        this.owner = owner;
        this.request = request;
    }
    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        request.d();
    }
}
