/*
 * Cancel handler for the date dialog opened from the new-investment screen; it only dismisses the
 * dialog and leaves the activity untouched.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class InvestCancelListener implements View.OnClickListener {
  final InvestNewActivity activity;

  final DateChooseDialog dialog;

  InvestCancelListener(InvestNewActivity activity, DateChooseDialog dialog) {
    this.activity = activity;

    this.dialog = dialog;
  }

  @Override public final void onClick(View v) {
   dialog.dismiss();
  }
}
