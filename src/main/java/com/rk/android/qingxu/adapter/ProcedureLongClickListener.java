/*
 * On a long press, asks for confirmation in a dialog on the adapter's activity. Only a confirm
 * reaches DeleteConfirmListener, which sends the delete for this procedure.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.library.ui.view.ConfirmDialog;
import com.rk.android.qingxu.entity.Formalities;

final class ProcedureLongClickListener implements View.OnLongClickListener {

    final Formalities formalities;
    final ProcedureAdapter adapter;

    ProcedureLongClickListener(ProcedureAdapter adapter,Formalities formalities) {
        this.adapter = adapter;
        this.formalities = formalities;
    }

    @Override
    public boolean onLongClick(View v) {
        ConfirmDialog.show(adapter.activity, "确定删除吗？", new DeleteConfirmListener(this));
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }


}
