/*
 * Runs when the delete dialog's button is pressed and removes one media entry from both the
 * adapter and EventReportActivity's static mediaList, so the shown list and the stored list stay
 * in step.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rk.android.qingxu.entity.ecological.Report_media;

final class EventReportDeleteCallback implements MaterialDialog.SingleButtonCallback {
    final EventReportActivity activity;
    final Report_media report;

    EventReportDeleteCallback(EventReportActivity activity, Report_media report) {
        this.activity=activity;
        this.report=report;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        // Both removals use the same report instance; an entry missing from either list simply
        // leaves that list unchanged.
        activity.mediaAdapter.removeItem(report);
        EventReportActivity.mediaList.remove(report);
    }
}
