/*
 * Keeps the chosen grid's id on the activity and shows its name in gridNameText.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.view.TreeSelectDialog;

final class EventReportZoneCallback implements TreeSelectDialog.GridSelectListener {
    final EventReportActivity activity;

    EventReportZoneCallback(EventReportActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onGridSelected(String gridName, String gridId) {
        activity.gridId = gridId;
        activity.gridNameText.setText(gridName);
    }

}
