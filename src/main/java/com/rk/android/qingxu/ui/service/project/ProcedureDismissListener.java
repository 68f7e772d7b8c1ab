/*
 * Click handler that only dismisses the DateChooseDialog; unlike ProcedureTimeSelectListener it
 * never reads getSelectedDate, so ProcedureActivity.currentDate and tvTime stay as they were.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class ProcedureDismissListener implements View.OnClickListener {
    final ProcedureActivity activity;
    final DateChooseDialog dialog;

    ProcedureDismissListener(ProcedureActivity procedureActivity, DateChooseDialog dateChooseDialog) {
        this.activity = procedureActivity;
        this.dialog = dateChooseDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
