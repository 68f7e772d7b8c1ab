/*
 * Handles the month choice from a list dialog. The value becomes month for queries, the key is the
 * shown label, and data reloads with the current year.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.view.CommonListDialog;

final class IndexSelectListener implements CommonListDialog.ItemSelectCallback {
	final IndexActivity activity;

	IndexSelectListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelect(String key, String value) {
		activity.month = value;
		activity.timeText.setText(key);
		IndexActivity.callRefreshDate(activity, activity.year, activity.month);
	}
}
