/*
 * Positive-button handler for the dialog built by Gov1ErrorDialogRunnable: it dismisses the dialog
 * and finishes the owning activity only when that runnable's finishOnClose flag is set.
 */
package com.rk.android.qingxu.ui;

import android.content.DialogInterface;

final class Gov1ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final Gov1ErrorDialogRunnable dialogRunnable;

    Gov1ErrorDialogClickListener(Gov1ErrorDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(this.dialogRunnable.finishOnClose) {
            this.dialogRunnable.owner.finish();
        }

    }
}
