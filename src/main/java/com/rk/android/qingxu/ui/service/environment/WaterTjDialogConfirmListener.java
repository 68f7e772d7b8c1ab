/*
 * Closes the day picker, then, only when WaterTjActivity has a day statistics view, saves the
 * chosen date in dayDate and passes it to changeTime. Otherwise the choice is dropped.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class WaterTjDialogConfirmListener implements View.OnClickListener {
    final WaterTjActivity activity;
    final DateChooseDialog dialog;
    
    WaterTjDialogConfirmListener(WaterTjActivity activity, DateChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        
        if (activity.dayTjView != null) {
            activity.dayDate = dialog.getSelectedDate();
            activity.dayTjView.changeTime(dialog.getSelectedDate());
        }
    }
}
