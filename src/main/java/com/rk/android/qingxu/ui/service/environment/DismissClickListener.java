/*
 * Click listener that only closes the given MonthChooseDialog, so a click here shuts the picker
 * without changing any month or parameter on the RiBaoNewActivity.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final RiBaoNewActivity activity;
    final com.rk.android.qingxu.ui.view.MonthChooseDialog dialog;

    DismissClickListener(RiBaoNewActivity activity, com.rk.android.qingxu.ui.view.MonthChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
