/*
 * Switch listener for StatisticsActivity. Position 0 only calls dismissLoadingDialog, while
 * position 1 shows monthView, starts it with handler17, the detail and the current monthDate, and
 * hides dayView.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

/**
 * Position 0 shows the day view, and position 1 shows the month view. Any other position does
 * nothing.
 */
final class StatisticsSwitchListener implements SwitchMultiButton.OnSwitchListener {
    final StatisticsActivity activity;

    StatisticsSwitchListener(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwitch(int position) {
        switch (position) {
            case 0: {
                this.activity.dismissLoadingDialog();
                break;
            }
            case 1: {
                this.activity.monthView.setVisibility(View.VISIBLE);
                // monthDate is the value MonthConfirmListener writes on confirm, so the month view
                // starts from the last confirmed month.
                this.activity.monthView.start(this.activity, this.activity.handler17, this.activity.detail, this.activity.monthDate, false);
                this.activity.dayView.setVisibility(View.GONE);
                break;
            }
        }
    }
}
