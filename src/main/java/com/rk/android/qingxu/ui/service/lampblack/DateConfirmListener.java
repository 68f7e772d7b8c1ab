/*
 * Confirm-button handler for a DateChooseDialog: it closes the dialog, then copies the dialog's
 * selected date into StatisticsActivity's dayDate field and onto its dayView.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class DateConfirmListener implements View.OnClickListener {
    final StatisticsActivity activity;
    final DateChooseDialog dialog;

    DateConfirmListener(StatisticsActivity activity, DateChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // With no dayView the selection is dropped, so dayDate keeps whatever value it had before.
        if (this.activity.dayView != null) {
            this.activity.dayDate = this.dialog.getSelectedDate();
            this.activity.dayView.setDate(this.dialog.getSelectedDate());
        }
    }
}
