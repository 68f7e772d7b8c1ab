package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

/**
 * Handles the PM2.5 choice in the month dialog.
 */
final class PM25ChooseClickListener implements View.OnClickListener {
    final RiBaoNewActivity activity;
    final com.rk.android.qingxu.ui.view.MonthChooseDialog dialog;

    PM25ChooseClickListener(RiBaoNewActivity activity, com.rk.android.qingxu.ui.view.MonthChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // The dialog closes even when monthReportView is null. In that case nothing is reloaded and no
        // selection changes.
        this.dialog.dismiss();
        if (this.activity.monthReportView != null) {
            this.activity.monthDate = this.dialog.getSelectedMonth();
            this.activity.currentValueView.setText("PM2.5");
            // monthParamCode is read back from the label, so it always matches the text the user sees.
            this.activity.monthParamCode = this.activity.currentValueView.getText().toString();
            this.activity.monthReportView.reload(this.dialog.getSelectedMonth(), this.activity.monthParamCode);
        }

    }
}
