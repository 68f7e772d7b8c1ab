/*
 * Confirm handler for the new-problem date dialog. After dismissing it, it copies the picked date
 * into currentDate, the time label and the basic-info create month.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class ProblemTimeSelectListener implements View.OnClickListener {
  final ProblemNewActivity activity;

  final DateChooseDialog dialog;

  ProblemTimeSelectListener(ProblemNewActivity activity, DateChooseDialog dialog) {
    this.activity = activity;

    this.dialog = dialog;
  }

  @Override public final void onClick(View v) {
   dialog.dismiss();
   
   activity. currentDate = dialog.getSelectedDate();
   activity. tvTime.setText(dialog.getSelectedDate());
   activity. basicInfo.setCreateMonth(dialog.getSelectedDate());
  }
}
