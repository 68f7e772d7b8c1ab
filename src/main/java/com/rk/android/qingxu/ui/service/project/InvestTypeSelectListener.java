/*
 * Applies an investment-type choice from the list dialog: the display name goes to the label and
 * the code to the activity's investType field.
 */
package com.rk.android.qingxu.ui.service.project;

import com.rk.android.qingxu.ui.view.CommonListDialog;

final class InvestTypeSelectListener implements CommonListDialog.ItemSelectCallback {
  final InvestNewActivity activity;

  InvestTypeSelectListener(InvestNewActivity activity) {
    this.activity = activity;
  }

  @Override public final void onSelect(String name, String code) {
   activity. tvInvestType.setText(name);
   
   activity. investType = code;
  }
}
