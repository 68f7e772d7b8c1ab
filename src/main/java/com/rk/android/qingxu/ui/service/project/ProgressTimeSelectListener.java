/*
 * Confirm handler for a DateChooseDialog in ProgressNewActivity: it closes the dialog and writes
 * the selected date string to three places, the currentDate field, the tvTime label and the create
 * month of submitData.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class ProgressTimeSelectListener implements View.OnClickListener {
    final ProgressNewActivity activity;
    final DateChooseDialog dialog;

    ProgressTimeSelectListener(ProgressNewActivity progressNewActivity, DateChooseDialog dateChooseDialog) {
        this.activity = progressNewActivity;
        this.dialog = dateChooseDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.currentDate = this.dialog.getSelectedDate();
        this.activity.tvTime.setText(this.dialog.getSelectedDate());
        // Unlike the procedure screen, the chosen date is also copied into the object that gets
        // submitted.
        this.activity.submitData.setCreateMonth(this.dialog.getSelectedDate());
    }
}
