package com.rk.android.qingxu.ui.service.lampblack;

/**
 * Position 0 only dismisses the loading dialog, and position 1 calls access$7000. Any other
 * position does nothing.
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
                StatisticsActivity.access$7000(this.activity);
                break;
            }
        }
    }
}
