/*
 * Applies a pick from the grid list dialog: tvSelectGrid shows the name and gridId keeps the code,
 * so the label and the id change together.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.view.CommonListDialog;

final class GridSelectCallback implements CommonListDialog.ItemSelectCallback {

    final DetailsActivity activity;

    GridSelectCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(String name, String code) {
        activity.tvSelectGrid.setText(name);
        activity.gridId = code;
    }
}
