/*
 * Reacts to CompareActivity's two-position switch: position 0 dismisses the loading dialog and
 * position 1 shows the month view.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.service.lampblack.SwitchMultiButton;

final class CompareSwitchListener implements SwitchMultiButton.OnSwitchListener {
    final CompareActivity activity;

    CompareSwitchListener(CompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwitch(int position) {
        switch (position) {
            case 0:
                activity.dismissLoadingDialog();
                break;
            case 1:
                CompareActivity.showMonthView(activity);
                break;
            // Any other position is ignored.
            default:
        }
    }

}
