/*
 * Applies a problem-type choice from the list dialog: the name is shown on the label and the code
 * is stored in problemType.
 */
package com.rk.android.qingxu.ui.service.project;

import com.rk.android.qingxu.ui.view.CommonListDialog;

final class ProblemTypeSelectListener implements CommonListDialog.ItemSelectCallback {
  final ProblemNewActivity activity;

  ProblemTypeSelectListener(ProblemNewActivity activity) {
    this.activity = activity;
  }

  @Override public final void onSelect(String name, String code) {
   activity. tvProblemType.setText(name);
   
   activity. problemType = code;
  }
}
