/*
 * Confirms a MonthChooseDialog choice by closing it and copying the selected month into
 * CompareActivity.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.MonthChooseDialog;

final class CompareSecondSelectClickListener implements View.OnClickListener {
    final CompareActivity activity;
    final MonthChooseDialog dialog;

    CompareSecondSelectClickListener(CompareActivity activity, MonthChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // When monthView is null the dialog still closes, but endDate is not changed, so the field
        // and view stay in step.
        if (activity.monthView != null) {
            activity.endDate = dialog.getSelectedMonth();
            activity.monthView.changeDate(dialog.getSelectedMonth());
        }
    }
}
