/*
 * Handles a pick from the list dialog: it takes the text before the full-width double space in the
 * chosen name as the entity code, then loads basic info for it.
 */
package com.rk.android.qingxu.ui.service.project;

import com.rk.android.qingxu.ui.view.CommonListDialog;
import com.rk.android.qingxu.request.BasicInfoRequest;

final class EseyyDetailSelectListener implements CommonListDialog.ItemSelectCallback {
  final EseyyDetailActivity activity;

  EseyyDetailSelectListener(EseyyDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void onSelect(String name, String code) {
   // Names without the two-ideographic-space separator are ignored, so the entity code and the
   // request stay unchanged.
   if (!name.contains("\u3000\u3000")) return;
   
   String[] strs = name.split("\u3000\u3000");
   activity. entityCode = strs[0];
   
   new BasicInfoRequest(activity, activity.info.getId(), activity.entityCode).loadBasicInfo();
  }
}
