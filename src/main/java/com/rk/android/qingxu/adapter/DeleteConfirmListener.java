/*
 * Runs after the user confirms the dialog raised by ProcedureLongClickListener. It sends a delete
 * request for that listener's procedure id through the adapter's activity.
 */
package com.rk.android.qingxu.adapter;

import com.rk.android.library.ui.view.ConfirmDialog;
import com.rk.android.qingxu.request.DeleteProcedureRequest;

final class DeleteConfirmListener implements ConfirmDialog.OnConfirmListener {

    final ProcedureLongClickListener parent;

    DeleteConfirmListener(ProcedureLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // The id is read from the parent listener's Formalities only at confirm time, not when the
        // dialog is shown.
        new DeleteProcedureRequest(parent.adapter.activity,parent.formalities.getId()).deleteProcedure();
    }

}
