/*
 * Runs when the button of the delete confirmation is pressed, and drops the one Report_media it
 * was built with from the activity's media.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rk.android.qingxu.entity.ecological.Report_media;

final class DeleteMediaCallback implements MaterialDialog.SingleButtonCallback {

    final DetailsActivity activity;
    final Report_media media;

    DeleteMediaCallback(DetailsActivity activity, Report_media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The item goes from both photoAdapter and mediaList, so the grid on screen and the
        // activity's own list stay in step; removing it from only one would leave them differing.
        activity.photoAdapter.removeItem(media);
        activity.mediaList.remove(media);
    }
}
