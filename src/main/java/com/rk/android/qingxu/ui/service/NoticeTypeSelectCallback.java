/*
 * Applies a pick from the notice type list dialog: the chosen text becomes the type label, and the
 * entry at the same index of types becomes releaseType.
 */
package com.rk.android.qingxu.ui.service;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

final class NoticeTypeSelectCallback implements MaterialDialog.ListCallback {
    final NoticeIssuedActivity activity;
    final List types;

    NoticeTypeSelectCallback(final NoticeIssuedActivity activity, final List types) {
        super();
        this.activity = activity;
        this.types = types;
    }

    @Override
    public final void onSelection(final MaterialDialog materialDialog, final View view, final int n, final CharSequence tvType) {
        this.activity.tvType.setText(tvType);
        // Index n must line up with the dialog items, so types has to hold them in the same order.
        this.activity.releaseType = (String) this.types.get(n);
    }
}
