/*
 * Confirm-button callback that deletes one media item from the report. It removes the item from
 * the adapter and from the activity's media list, so the shown items and the kept list stay in
 * step.
 */
package com.rk.android.qingxu.ui;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rk.android.qingxu.entity.ecological.Report_media;

final class ReportMediaDeleteCallback implements MaterialDialog.SingleButtonCallback{
    final PublicReportActivity activity;
    final Report_media media;
    ReportMediaDeleteCallback(PublicReportActivity activity,Report_media media){
        this.activity = activity;
        this.media = media;
    }
    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.mediaAdapter.removeItem(media);
        activity.mediaList.remove(media);
    }
}
