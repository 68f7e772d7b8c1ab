/*
 * Cancel button of RiBaoNewActivity's date chooser. It only dismisses the dialog, leaving the day
 * report's date and parameter unchanged.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.ui.view.DateChooseDialog;

final class RiBaoNewCancelClickListener implements View.OnClickListener {
	final RiBaoNewActivity activity;
	final DateChooseDialog dialog;

	RiBaoNewCancelClickListener(RiBaoNewActivity activity, DateChooseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
