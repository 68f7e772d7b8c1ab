/*
 * Click handler that only dismisses the given AreaSelectDialog, so ZdInfoDetailActivity's areaEdit
 * keeps its current text.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.AreaSelectDialog;

final class ZdInfoDetailDismissClickListener implements View.OnClickListener {
    final ZdInfoDetailActivity activity;
    final AreaSelectDialog dialog;

    ZdInfoDetailDismissClickListener(ZdInfoDetailActivity activity, AreaSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
