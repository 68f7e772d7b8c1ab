/*
 * Dismisses the day picker dialog without changing WaterTjActivity, so dayDate and the day
 * statistics view keep their previous date.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class WaterTjDialogCancelListener implements View.OnClickListener {
    final WaterTjActivity activity;
    final DateChooseDialog dialog;
    
    WaterTjDialogCancelListener(WaterTjActivity activity, DateChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
