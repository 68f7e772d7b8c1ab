/*
 * Handles the year choice from a list dialog. The value code becomes year, the key text is shown,
 * and data reloads with the current month.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.view.CommonListDialog;

final class IndexSecondSelectListener implements CommonListDialog.ItemSelectCallback {
	final IndexActivity activity;

	IndexSecondSelectListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelect(String key, String value) {
		activity.year = value;
		activity.yearText.setText(key);
		IndexActivity.callRefreshDate(activity, activity.year, activity.month);
	}
}
