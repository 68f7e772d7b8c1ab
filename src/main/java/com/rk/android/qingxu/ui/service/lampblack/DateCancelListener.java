/*
 * Click handler for the cancel button of a DateChooseDialog opened from StatisticsActivity; it
 * only dismisses the dialog and leaves the activity's dayDate and dayView untouched.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class DateCancelListener implements View.OnClickListener {
    final StatisticsActivity activity;
    final DateChooseDialog dialog;

    DateCancelListener(StatisticsActivity activity, DateChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
