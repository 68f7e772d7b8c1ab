/*
 * Stores each day picked into the dialog's selectedDay, so refreshDays keeps that day when the
 * year or month changes.
 */
package com.rk.android.qingxu.ui.view;

final class DateDaySelectListener implements PickerView.OnSelectListener {
	final DateChooseDialog dateDialog;
	
	DateDaySelectListener (DateChooseDialog paramDateChooseDialog) {
		this.dateDialog = paramDateChooseDialog;
	}

	@Override
	public final void onSelect(String text) {
		dateDialog.selectedDay = text;
	}
}
