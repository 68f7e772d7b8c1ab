/*
 * List-dialog selection callback for ProgressNewActivity: the selected item's code is stored in
 * startStatus and its display text is shown in tvStartStatus.
 */
package com.rk.android.qingxu.ui.service.project;

import com.rk.android.qingxu.ui.view.CommonListDialog;

final class ProgressTypeSelectListener implements CommonListDialog.ItemSelectCallback {
    final ProgressNewActivity activity;

    ProgressTypeSelectListener(ProgressNewActivity progressNewActivity) {
        this.activity = progressNewActivity;
    }

    @Override
    public final void onSelect(String text, String code) {
        this.activity.startStatus = code;
        this.activity.tvStartStatus.setText(text);
    }
}
