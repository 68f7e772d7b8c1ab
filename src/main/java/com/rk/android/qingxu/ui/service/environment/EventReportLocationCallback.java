/*
 * Records the names and ids chosen in the cause dialog: the ids are stored for later use and the
 * names are shown in causeText.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.view.CauseCheckDialog;

final class EventReportLocationCallback implements CauseCheckDialog.CheckResultCallback {
    final EventReportActivity activity;

    EventReportLocationCallback(EventReportActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onResult(String names, String ids) {
        activity.causeIds = ids;
        activity.causeText.setText(names);
    }

}
