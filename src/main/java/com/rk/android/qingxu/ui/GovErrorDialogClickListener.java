/*
 * Positive-button handler for GovErrorDialogRunnable's dialog: it dismisses the dialog and
 * finishes the owning activity only when finishOnClose is set on that runnable.
 */
package com.rk.android.qingxu.ui;

import android.content.DialogInterface;

final class GovErrorDialogClickListener implements DialogInterface.OnClickListener {
    final GovErrorDialogRunnable dialogRunnable;

    GovErrorDialogClickListener(GovErrorDialogRunnable dialogRunnable) {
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
