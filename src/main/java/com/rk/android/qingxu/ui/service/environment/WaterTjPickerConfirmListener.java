/*
 * Closes the month picker, then, only when WaterTjActivity has a month statistics view, saves the
 * chosen month in monthDate and passes it to changeTime. Otherwise the choice is dropped.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.MonthChooseDialog;

final class WaterTjPickerConfirmListener implements View.OnClickListener {
    final WaterTjActivity activity;
    final MonthChooseDialog dialog;
    
    WaterTjPickerConfirmListener(WaterTjActivity activity, MonthChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        
        if (activity.monthTjView != null) {
            activity.monthDate = dialog.getSelectedMonth();
            activity.monthTjView.changeTime(dialog.getSelectedMonth());
        }
    }
}
