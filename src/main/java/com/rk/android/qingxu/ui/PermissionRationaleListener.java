/*
 * Shows a rationale dialog when a runtime permission request needs explaining. The pending
 * Rationale goes to PermissionDialogListener on confirm and to PermissionRetryClick on cancel.
 */
package com.rk.android.qingxu.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

final class PermissionRationaleListener implements RationaleListener {
    final BaseActivity activity;

    PermissionRationaleListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showRequestPermissionRationale(Rationale request) {
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title("提示")
                .content("相关权限未开启，部分功能会受影响，确认开启吗？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new PermissionDialogListener(this, request))
                .onNegative(new PermissionRetryClick(this, request))
                .build();
        // Back presses and outside touches cannot close the dialog, so the user must answer with
        // one of the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
