/*
 * Undoes the dim set by MediaItemClickListener when the tools popup closes. It sets the window
 * alpha back to 1 and reapplies the attributes through the parent listener's activity.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final MediaItemClickListener parent;

    PopupDismissListener(MediaItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams lp = parent.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        parent.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        parent.activity.getWindow().setAttributes(lp);
    }
}
