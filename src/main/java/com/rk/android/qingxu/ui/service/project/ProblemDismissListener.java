/*
 * Click handler that only closes its DateChooseDialog, without reading the selected date, so
 * nothing in the owning ProblemNewActivity is changed by this click.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class ProblemDismissListener implements View.OnClickListener {
    final ProblemNewActivity activity;
    final DateChooseDialog dialog;

    ProblemDismissListener(ProblemNewActivity problemNewActivity, DateChooseDialog dateChooseDialog) {
        this.activity = problemNewActivity;
        this.dialog = dateChooseDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
