/*
 * Click handler that only dismisses the given DateChooseDialog, so CompareActivity's startDate and
 * dayView keep their values.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class CompareFirstDismissClickListener implements View.OnClickListener {
    final CompareActivity activity;
    final DateChooseDialog dialog;

    CompareFirstDismissClickListener(CompareActivity activity, DateChooseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
