/*
 * Confirms a DateChooseDialog choice by closing it and copying the selected date into
 * CompareActivity.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class CompareFirstSelectClickListener implements View.OnClickListener {
    final CompareActivity activity;
    final DateChooseDialog dialog;

    CompareFirstSelectClickListener(CompareActivity activity, DateChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // When dayView is null the dialog still closes, but startDate is not changed, so the field
        // and view stay in step.
        if (activity.dayView != null) {
            activity.startDate = dialog.getSelectedDate();
            activity.dayView.changeDate(dialog.getSelectedDate());
        }
    }
}
