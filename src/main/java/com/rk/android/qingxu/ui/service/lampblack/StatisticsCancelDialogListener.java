/*
 * Cancel button of the date picker on the statistics page. It closes the dialog and leaves
 * currentDate and the day view untouched.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

/**
 * 油烟统计日期选择器取消按钮监听
 */
final class StatisticsCancelDialogListener implements View.OnClickListener {
    final StatisticsYYActivity activity;
    final DateChooseDialog dialog;

    StatisticsCancelDialogListener(StatisticsYYActivity activity,
                                    DateChooseDialog dateChooseDialog) {
        this.activity = activity;
        this.dialog = dateChooseDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
