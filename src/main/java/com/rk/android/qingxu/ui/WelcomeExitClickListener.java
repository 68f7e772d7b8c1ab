/*
 * Dialog button callback on the welcome screen that opens the device's location settings through
 * LocationHelper. The activity is not finished here, whatever the class name suggests.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rk.android.library.util.LocationHelper;

final class WelcomeExitClickListener implements MaterialDialog.SingleButtonCallback {
    final WelcomeActivity activity;
    WelcomeExitClickListener(WelcomeActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        LocationHelper.openLocationSettings(activity);
    }
}
