/*
 * A menu screen whose onClick opens LivePlayerActivity, VodPlayerActivity or FilePlayerActivity,
 * depending on the clicked view's ID; any other ID is ignored. onCreate only sets the layout and
 * registers no click listeners itself.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.airbnb.lottie.R;

public class DemosActivity extends Activity implements View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903044);
	}

	@Override
	public void onClick(View view) {
		Intent intent;

		// Each branch starts its player activity with a new explicit intent and does not call
		// finish, so this menu stays on the back stack for the user to return to.
		switch (view.getId()) {
		// 实况播放
		case R.dimen.abc_dialog_min_width_minor:
			intent = new Intent(DemosActivity.this, LivePlayerActivity.class);
			startActivity(intent);
			break;

		// 回放播放
		case R.dimen.abc_dialog_padding_material:
			intent = new Intent(DemosActivity.this, VodPlayerActivity.class);
			startActivity(intent);
			break;

		// 本地播放
		case R.dimen.abc_dialog_padding_top_material:
			intent = new Intent(DemosActivity.this, FilePlayerActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
