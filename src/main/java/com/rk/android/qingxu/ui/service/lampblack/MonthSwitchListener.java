package com.rk.android.qingxu.ui.service.lampblack;

/**
 * Position 0 only dismisses the loading dialog, and position 1 calls access$7000. Any other
 * position does nothing.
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
                StatisticsYYActivity.access$7000(this.activity);
                break;
            }
        }
    }
}
