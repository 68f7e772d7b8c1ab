/*
 * Handles the month dialog choice for ListJiedaoActivity. The value is stored as month, the key
 * label is shown, and data reloads with the current dateKey and that month.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.ui.view.CommonListDialog;

final class ListJiedaoSelectListener implements CommonListDialog.ItemSelectCallback {
	final ListJiedaoActivity activity;

	ListJiedaoSelectListener(ListJiedaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelect(String key, String value) {
		activity.month = value;
		activity.timeText.setText(key);
		ListJiedaoActivity.callRefreshDate(activity, activity.dateKey, activity.month);
	}
}
