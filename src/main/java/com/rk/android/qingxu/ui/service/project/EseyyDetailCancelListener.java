/*
 * Closes the date dialog when its cancel button is pressed on the detail screen, and changes no
 * state on the activity.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class EseyyDetailCancelListener implements View.OnClickListener {
  final EseyyDetailActivity detailActivity;

  final DateChooseDialog dialog;

  EseyyDetailCancelListener(EseyyDetailActivity detailActivity, DateChooseDialog dialog) {
    this.detailActivity = detailActivity;

    this.dialog = dialog;
  }

  @Override public final void onClick(View v) {
   dialog.dismiss();
  }
}
