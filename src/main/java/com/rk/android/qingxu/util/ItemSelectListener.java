/*
 * Adapts MaterialDialog's list selection to DialogUtil.ItemSelectCallback, passing on only the
 * chosen item's position and dropping the dialog, view and text.
 */
package com.rk.android.qingxu.util;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class ItemSelectListener implements MaterialDialog.ListCallback {

    final DialogUtil.ItemSelectCallback itemCallback;

    ItemSelectListener(DialogUtil.ItemSelectCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        this.itemCallback.onItemSelected(position);
    }
}
