/*
 * Shows the chosen event type's name and stores its code as eventTypeIndex.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.view.CommonListDialog;

final class EventReportTypeCallback implements CommonListDialog.ItemSelectCallback {
    final EventReportActivity activity;

    EventReportTypeCallback(EventReportActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onSelect(String name, String code) {
        activity.reportTypeText.setText(name);
        // The code must parse as an int, otherwise NumberFormatException is thrown after the text
        // is already set.
        activity.eventTypeIndex = Integer.parseInt(code);
    }

}
