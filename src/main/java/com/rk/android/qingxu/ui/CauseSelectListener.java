/*
 * Receives the choice from the cause dialog. It stores the code on the report activity and shows
 * the name in the cause field.
 */
package com.rk.android.qingxu.ui;

import com.rk.android.qingxu.ui.view.CauseCheckDialog;

final class CauseSelectListener implements CauseCheckDialog.CheckResultCallback {
    final PublicReportActivity activity;
    CauseSelectListener(PublicReportActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onResult(String name, String code) {
        activity.selectedCauses = code;
        activity.tvCause.setText(name);
    }
}
