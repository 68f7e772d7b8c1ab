/*
 * Applies a pick from the cause list dialog: tvCause shows the name and causeId keeps the code, so
 * the label and the id change together.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.view.CommonListDialog;

final class CauseSelectCallback implements CommonListDialog.ItemSelectCallback {

    final DetailsActivity activity;

    CauseSelectCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(String name, String code) {
        activity.tvCause.setText(name);
        activity.causeId = code;
    }
}
