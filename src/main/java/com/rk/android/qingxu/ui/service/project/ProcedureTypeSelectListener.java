/*
 * List-dialog selection callback for ProcedureActivity: the chosen item's display text goes into
 * tvType, while its code is stored as the type on the activity's formalities object.
 */
package com.rk.android.qingxu.ui.service.project;

import com.rk.android.qingxu.ui.view.CommonListDialog;

final class ProcedureTypeSelectListener implements CommonListDialog.ItemSelectCallback {
    final ProcedureActivity activity;

    ProcedureTypeSelectListener(ProcedureActivity procedureActivity) {
        this.activity = procedureActivity;
    }

    @Override
    public final void onSelect(String text, String code) {
        this.activity.tvType.setText(text);
        this.activity.formalities.setType(code);
    }
}
