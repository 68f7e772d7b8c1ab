/*
 * Runs when a popup closes and sets the activity window's alpha back to 1.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class EventReportDismissListener implements PopupWindow.OnDismissListener {
    final EventReportActivity activity;

    EventReportDismissListener(EventReportActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onDismiss() {
        // restore full window opacity once the popup is gone
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The changes to the attributes object take effect only when it is passed back through
        // setAttributes.
        activity.getWindow().setAttributes(attributes);
    }

}
