/*
 * Click handler for the cancel button of a MonthChooseDialog opened from StatisticsActivity; it
 * only dismisses the dialog and leaves monthDate and monthView untouched.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import com.rk.android.qingxu.ui.view.MonthChooseDialog;

final class MonthCancelListener implements View.OnClickListener {
    final StatisticsActivity activity;
    final MonthChooseDialog dialog;

    MonthCancelListener(StatisticsActivity activity, MonthChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
