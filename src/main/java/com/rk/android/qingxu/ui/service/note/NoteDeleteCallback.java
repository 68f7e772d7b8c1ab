/*
 * Handles the confirm button of a note-delete dialog: on click it copies its row index onto the
 * NotepadActivity, then sends a delete request with the id of the note at that row in the
 * activity's notes list.
 */
package com.rk.android.qingxu.ui.service.note;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rk.android.qingxu.entity.NotePad;
import com.rk.android.qingxu.request.DeleteNotePadRequest;

final class NoteDeleteCallback implements MaterialDialog.SingleButtonCallback {
    final NotepadActivity activity;
    final int position;

    NoteDeleteCallback(NotepadActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.position = this.position;
        // The cast expects the notes list to hold NotePad items, and position must still be a
        // valid index when the button is pressed, or get throws.
        new DeleteNotePadRequest(activity, ((NotePad) activity.notes.get(position)).getId()).deleteNotePad();
    }
}
