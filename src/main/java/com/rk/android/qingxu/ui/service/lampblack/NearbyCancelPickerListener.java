/*
 * Cancel button of the month picker on the statistics page. It only dismisses the dialog, so the
 * page's current month and month view keep their earlier values.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import com.rk.android.qingxu.ui.view.MonthChooseDialog;

/**
 * 油烟统计月份选择取消按钮监听
 */
final class NearbyCancelPickerListener implements View.OnClickListener {
    final StatisticsYYActivity activity;
    final MonthChooseDialog pickerDialog;

    NearbyCancelPickerListener(StatisticsYYActivity statisticsYYActivity,
                                MonthChooseDialog monthChooseDialog) {
        this.activity = statisticsYYActivity;
        this.pickerDialog = monthChooseDialog;
    }

    @Override
    public final void onClick(View v) {
        pickerDialog.dismiss();
    }
}
