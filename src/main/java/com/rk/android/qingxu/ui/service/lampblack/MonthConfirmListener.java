/*
 * Confirm-button handler for a MonthChooseDialog: it closes the dialog, then copies the selected
 * month into StatisticsActivity's monthDate field and onto its monthView.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import com.rk.android.qingxu.ui.view.MonthChooseDialog;

final class MonthConfirmListener implements View.OnClickListener {
    final StatisticsActivity activity;
    final MonthChooseDialog dialog;

    MonthConfirmListener(StatisticsActivity activity, MonthChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Without a monthView the choice is dropped, so monthDate keeps its earlier value.
        if (this.activity.monthView != null) {
            this.activity.monthDate = this.dialog.getSelectedMonth();
            this.activity.monthView.setDate(this.dialog.getSelectedMonth());
        }
    }
}
