/*
 * Confirm button of the date chooser. It dismisses the dialog and, when a day report view exists,
 * reloads the report for the picked date with the parameter reset.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class RiBaoNewConfirmClickListener implements View.OnClickListener {
	final RiBaoNewActivity activity;
	final DateChooseDialog dialog;

	RiBaoNewConfirmClickListener(RiBaoNewActivity activity, DateChooseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		if (activity.dayReportView != null) {
			activity.dayDate = dialog.getSelectedDate();
			// 参数重置为PM2.5
			activity.currentValueView.setText("PM2.5");
			// dayParamCode is read back from the label just set, so it equals "PM2.5". The report
			// then refreshes with that code and the chosen date.
			activity.dayParamCode = activity.currentValueView.getText().toString();
			activity.dayReportView.refresh(dialog.getSelectedDate(), activity.dayParamCode);
		}
	}
}
