/*
 * Shows the update-log screen: a title from a string resource and a version line built from the
 * installed app's version name. The back row and the system back key both finish with the same
 * slide-out animation.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.qingxu.R;

/**
 * 更新日志介绍
 */
public class LogDesActivity extends RKBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.log_des);
		setupGestures();
		((RelativeLayout) this.findViewById(R.id.rlBack)).setOnClickListener(this);
		((TextView) this.findViewById(R.id.tvTitle)).setText(this.getString(R.string.str_gxrz));
		TextView textView = (TextView) this.findViewById(R.id.tvVersionName);
		// The str_gxrz1 format string receives the version name reported by AndroidUtil as its
		// argument.
		textView.setText(String.format(this.getString(R.string.str_gxrz1), AndroidUtil.getVersionName(this)));

	}

	@Override
	public final void finishWithSlideOut() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlBack:
				finishWithSlideOut();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		finishWithSlideOut();
	}

}
