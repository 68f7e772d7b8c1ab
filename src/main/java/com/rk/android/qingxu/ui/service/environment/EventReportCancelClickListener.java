/*
 * Closes the tip dialog when the cancel button is clicked and does nothing more; a null dialog is
 * skipped.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.CommonTipDialog;

final class EventReportCancelClickListener implements View.OnClickListener {
    final EventReportActivity activity;
    final CommonTipDialog dialog;

    EventReportCancelClickListener(EventReportActivity activity, CommonTipDialog dialog) {
        super();
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
