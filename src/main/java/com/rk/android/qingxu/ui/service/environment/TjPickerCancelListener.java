/*
 * Dismisses the month picker dialog and leaves TjActivity's currentMonth and month view on their
 * previous month.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.MonthChooseDialog;

final class TjPickerCancelListener implements View.OnClickListener {
    final TjActivity activity;
    final MonthChooseDialog dialog;
    
    TjPickerCancelListener(TjActivity activity, MonthChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
