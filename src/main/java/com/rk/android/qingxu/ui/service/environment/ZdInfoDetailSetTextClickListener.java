/*
 * Confirms an AreaSelectDialog choice by closing the dialog and writing the selected area into
 * ZdInfoDetailActivity's areaEdit field.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.AreaSelectDialog;

final class ZdInfoDetailSetTextClickListener implements View.OnClickListener {
    final ZdInfoDetailActivity activity;
    final AreaSelectDialog dialog;

    ZdInfoDetailSetTextClickListener(ZdInfoDetailActivity activity, AreaSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.areaEdit.setText(dialog.getSelectedArea());
    }
}
