/*
 * On every year change, rebuilds the day list, because the month's day count can depend on the
 * year.
 */
package com.rk.android.qingxu.ui.view;

final class DateYearSelectListener implements PickerView.OnSelectListener {
	final DateChooseDialog dateDialog;
	
	DateYearSelectListener (DateChooseDialog paramDateChooseDialog) {
		this.dateDialog = paramDateChooseDialog;
	}

	@Override
	public final void onSelect(String text) {
		dateDialog.refreshDays();
	}
}
