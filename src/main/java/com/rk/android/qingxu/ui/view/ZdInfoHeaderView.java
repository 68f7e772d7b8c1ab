/*
 * Header view that inflates a fixed layout into itself; the Activity constructor builds the view
 * on the application context but inflates with the activity.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.rk.android.qingxu.R;

public class ZdInfoHeaderView extends LinearLayout {

	public ZdInfoHeaderView(Context context) {
		super(context);
	}

	public ZdInfoHeaderView(Activity activity) {
		this(activity.getApplicationContext());
		(LayoutInflater.from(activity)).inflate(R.layout.zd_info_header, this, true);
	}
}
