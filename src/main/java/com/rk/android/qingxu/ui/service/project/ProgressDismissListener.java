/*
 * Click handler that only dismisses the DateChooseDialog; unlike ProgressTimeSelectListener it
 * never reads getSelectedDate, so currentDate, tvTime and submitData in ProgressNewActivity stay
 * unchanged.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class ProgressDismissListener implements View.OnClickListener {
    final ProgressNewActivity activity;
    final DateChooseDialog dialog;

    ProgressDismissListener(ProgressNewActivity progressNewActivity, DateChooseDialog dateChooseDialog) {
        this.activity = progressNewActivity;
        this.dialog = dateChooseDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
