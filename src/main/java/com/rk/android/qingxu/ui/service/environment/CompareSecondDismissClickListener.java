/*
 * Click handler that only dismisses the given MonthChooseDialog, so CompareActivity's endDate and
 * monthView keep their values.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.MonthChooseDialog;

final class CompareSecondDismissClickListener implements View.OnClickListener {
    final CompareActivity activity;
    final MonthChooseDialog dialog;

    CompareSecondDismissClickListener(CompareActivity activity, MonthChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
