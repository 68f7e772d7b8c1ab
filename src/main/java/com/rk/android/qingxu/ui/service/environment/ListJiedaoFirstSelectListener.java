/*
 * Handles the first list dialog's choice for ListJiedaoActivity. The value is stored as dateKey,
 * the key text goes to yearText, and callRefreshDate reloads with dateKey and the current month.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.view.CommonListDialog;

final class ListJiedaoFirstSelectListener implements CommonListDialog.ItemSelectCallback {
	final ListJiedaoActivity activity;

	ListJiedaoFirstSelectListener(ListJiedaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelect(String key, String value) {
		activity.dateKey = value;
		activity.yearText.setText(key);
		ListJiedaoActivity.callRefreshDate(activity, activity.dateKey, activity.month);
	}
}
