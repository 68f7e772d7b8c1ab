/*
 * When the report screen's popup closes, restores the window alpha to fully opaque and adds the
 * dim-behind flag.
 */
package com.rk.android.qingxu.ui;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PublicReportActivity activity;
    PopupDismissListener(PublicReportActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        params.alpha = 1f;
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The changed alpha takes effect only once the params are written back with setAttributes.
        activity.getWindow().setAttributes(params);
    }
}
