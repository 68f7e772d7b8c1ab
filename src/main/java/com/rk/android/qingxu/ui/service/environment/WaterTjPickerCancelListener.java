/*
 * Dismisses the month picker dialog without changing WaterTjActivity, so monthDate and the month
 * statistics view keep their previous month.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.MonthChooseDialog;

final class WaterTjPickerCancelListener implements View.OnClickListener {
    final WaterTjActivity activity;
    final MonthChooseDialog dialog;
    
    WaterTjPickerCancelListener(WaterTjActivity activity, MonthChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
