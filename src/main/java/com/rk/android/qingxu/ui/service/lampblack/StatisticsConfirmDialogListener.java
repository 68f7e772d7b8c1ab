/*
 * Confirm button of the date picker on the statistics page. It closes the dialog, then, if the day
 * view exists, stores the picked date in currentDate and shows it there. With no day view the pick
 * is discarded.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

/**
 * 油烟统计日期选择器确定按钮监听
 */
final class StatisticsConfirmDialogListener implements View.OnClickListener {
    final StatisticsYYActivity activity;
    final DateChooseDialog dialog;

    StatisticsConfirmDialogListener(StatisticsYYActivity activity,
                                     DateChooseDialog dateChooseDialog) {
        this.activity = activity;
        this.dialog = dateChooseDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (activity.dayView != null) {
            activity.currentDate = dialog.getSelectedDate();
            activity.dayView.setDate(dialog.getSelectedDate());
        }
    }
}
