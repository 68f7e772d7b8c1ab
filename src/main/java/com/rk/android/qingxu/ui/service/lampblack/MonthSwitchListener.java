package com.rk.android.qingxu.ui.service.lampblack;

/**
 * Position 0 shows the day view, and position 1 shows the month view. Any other position does
 * nothing.
 */
final class MonthSwitchListener implements SwitchMultiButton.OnSwitchListener {
    final StatisticsYYActivity activity;

    MonthSwitchListener(StatisticsYYActivity activity) {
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
                this.activity.showMonthView();
                break;
            }
        }
    }
}
