/*
 * Closes the month picker, then, only if TjActivity has a month view, stores the chosen month in
 * currentMonth and reloads the view for it. Without that view the choice is discarded.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.MonthChooseDialog;

final class TjPickerConfirmListener implements View.OnClickListener {
    final TjActivity activity;
    final MonthChooseDialog dialog;
    
    TjPickerConfirmListener(TjActivity activity, MonthChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        
        if (activity.monthView != null) {
            activity.currentMonth = dialog.getSelectedMonth();
            activity.monthView.reload(dialog.getSelectedMonth());
        }
    }
}
