/*
 * Closes the day picker, then, only if TjActivity has a day view, stores the chosen date in
 * currentDay and reloads the view with it.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class TjDialogConfirmListener implements View.OnClickListener {
    final TjActivity activity;
    final DateChooseDialog dialog;
    
    TjDialogConfirmListener(TjActivity activity, DateChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        
        // Without a day view the chosen date is dropped and currentDay keeps its old value.
        if (activity.dayView != null) {
            activity.currentDay = dialog.getSelectedDate();
            activity.dayView.reload(dialog.getSelectedDate());
        }
    }
}
