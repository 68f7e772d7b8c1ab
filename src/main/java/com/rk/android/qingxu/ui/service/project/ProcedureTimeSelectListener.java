/*
 * Confirm handler for a DateChooseDialog in ProcedureActivity: it closes the dialog, then copies
 * the selected date string into the activity's currentDate field and shows the same string in
 * tvTime.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class ProcedureTimeSelectListener implements View.OnClickListener {
    final ProcedureActivity activity;
    final DateChooseDialog dialog;

    ProcedureTimeSelectListener(ProcedureActivity procedureActivity, DateChooseDialog dateChooseDialog) {
        this.activity = procedureActivity;
        this.dialog = dateChooseDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.currentDate = this.dialog.getSelectedDate();
        this.activity.tvTime.setText(this.dialog.getSelectedDate());
    }
}
