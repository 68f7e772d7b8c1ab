/*
 * On every month change, rebuilds the dialog's day list so its length fits the newly selected
 * month.
 */
package com.rk.android.qingxu.ui.view;

final class DateMonthSelectListener implements PickerView.OnSelectListener {
	final DateChooseDialog dateDialog;

	DateMonthSelectListener (DateChooseDialog paramDateChooseDialog) {
		this.dateDialog = paramDateChooseDialog;
	}
	
	@Override
	public final void onSelect(String text) {
		dateDialog.refreshDays();
	}
}
