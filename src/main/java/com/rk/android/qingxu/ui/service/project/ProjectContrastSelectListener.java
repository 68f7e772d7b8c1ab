/*
 * When an item is picked in the list dialog, its text becomes the ProjectContrastActivity title,
 * and a new ProjectContrastListLoader fetches the contrast list for the activity's projectIds
 * using that same text; the item code is ignored.
 */
package com.rk.android.qingxu.ui.service.project;

import com.rk.android.qingxu.request.ProjectContrastListLoader;
import com.rk.android.qingxu.ui.view.CommonListDialog;

final class ProjectContrastSelectListener implements CommonListDialog.ItemSelectCallback {
    final ProjectContrastActivity activity;

    ProjectContrastSelectListener(ProjectContrastActivity projectContrastActivity) {
        this.activity = projectContrastActivity;
    }

    @Override
    public final void onSelect(String text, String code) {
        this.activity.tvTitle.setText(text);
        new ProjectContrastListLoader(this.activity, this.activity.projectIds, text).loadProjectContrastList();
    }
}
