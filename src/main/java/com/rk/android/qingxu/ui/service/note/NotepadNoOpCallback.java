/*
 * MaterialDialog button callback whose onClick takes no action; it only holds the NotepadActivity
 * passed to its constructor.
 */
package com.rk.android.qingxu.ui.service.note;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class NotepadNoOpCallback implements MaterialDialog.SingleButtonCallback {
    final NotepadActivity activity;

    NotepadNoOpCallback(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

    }
}
