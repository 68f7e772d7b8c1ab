/*
 * Dismisses the day picker dialog without touching TjActivity, so currentDay and the day view keep
 * their previous date.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class TjDialogCancelListener implements View.OnClickListener {
    final TjActivity activity;
    final DateChooseDialog dialog;
    
    TjDialogCancelListener(TjActivity activity, DateChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
