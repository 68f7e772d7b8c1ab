/*
 * Confirm button of the month picker on the statistics page. It dismisses the dialog and, when the
 * month view exists, copies the picked month into both currentMonthDate and the view.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import com.rk.android.qingxu.ui.view.MonthChooseDialog;

/**
 * 油烟统计月份选择确认按钮监听
 */
final class NearbyConfirmPickerListener implements View.OnClickListener {
    final StatisticsYYActivity activity;
    final MonthChooseDialog pickerDialog;

    NearbyConfirmPickerListener(StatisticsYYActivity statisticsYYActivity,
                                 MonthChooseDialog monthChooseDialog) {
        this.activity = statisticsYYActivity;
        this.pickerDialog = monthChooseDialog;
    }

    @Override
    public final void onClick(View v) {
        pickerDialog.dismiss();
        // Without a month view the pick is dropped and currentMonthDate stays as it was.
        if (activity.monthView != null) {
            activity.currentMonthDate = pickerDialog.getSelectedMonth();
            activity.monthView.setDate(pickerDialog.getSelectedMonth());
        }
    }
}
