/*
 * Confirm handler for the new-investment date dialog. After dismissing it, it writes the picked
 * date to the activity's time field, the visible time label and the basic-info create month.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class InvestTimeSelectListener implements View.OnClickListener {
  final InvestNewActivity activity;

  final DateChooseDialog dialog;

  InvestTimeSelectListener(InvestNewActivity activity, DateChooseDialog dialog) {
    this.activity = activity;

    this.dialog = dialog;
  }

  @Override public final void onClick(View v) {
   dialog.dismiss();
   
   activity. time = dialog.getSelectedDate();
   
   activity. tvTime.setText(dialog.getSelectedDate());
   activity. basicInfo.setCreateMonth(dialog.getSelectedDate());
  }
}
