package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.view.CommonListDialog;

/**
 * Shows the picked name in tvSelectDept and keeps its code in deptId, so the label and id always
 * change together. The people fetched for the previous department are dropped.
 */
final class DeptSelectCallback implements CommonListDialog.ItemSelectCallback {

    final DetailsActivity activity;

    DeptSelectCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(String name, String code) {
        activity.tvSelectDept.setText(name);
        activity.deptId = code;
        activity.deptPeopleList.clear();
    }
}
