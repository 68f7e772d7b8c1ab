/*
 * Two-tab screen that swaps an ExceptionViewS or a GoneViewS into a single content layout. Each
 * tab's view is built on its first selection and kept for reuse. The selected state of the two tab
 * labels records which tab is showing, and onCreate opens on the exception tab.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.ExceptionViewS;
import com.rk.android.qingxu.ui.view.GoneViewS;

public class StandardActivity extends RKBaseActivity implements View.OnClickListener{
	private TextView exTextView;
	private View exDivider;
	private TextView goneTextView;
	private View goneDivider;
	private LinearLayout contentLayout;

	private ExceptionViewS exceptionView;
	private GoneViewS goneView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.standard_yw);
		setupGestures();

		// statusBarView is an inherited field, assigned here from this layout.
		statusBarView = findViewById(R.id.statusBarView);

		exTextView = (TextView)findViewById(R.id.tvEx);
		exDivider = findViewById(R.id.exDivider);
		goneTextView = (TextView)findViewById(R.id.tvGone);
		goneDivider = findViewById(R.id.goneDivider);

		contentLayout = (LinearLayout)findViewById(R.id.llContent_YW);

		exTextView.setOnClickListener(this);
		goneTextView.setOnClickListener(this);

		RelativeLayout rlBack = (RelativeLayout)findViewById(R.id.rlBack);
		rlBack.setOnClickListener(this);

		selectExceptionTab();
	}

	private void selectExceptionTab(){
		// Reselecting the active tab does nothing, so its view is not removed and added again.
		if (exTextView.isSelected()){
			return;
		}
		exTextView.setSelected(true);
		goneTextView.setSelected(false);

		// The active tab gets white text and a white divider; the other tab gets translucent
		// white.
		exTextView.setTextColor(getResources().getColor(R.color.white));
		exDivider.setBackgroundResource(R.color.white);
		goneTextView.setTextColor(getResources().getColor(R.color.color_80ffffff));
		goneDivider.setBackgroundResource(R.color.color_80ffffff);

		// Built once and reused. removeAllViews takes out the other tab's view before this one is
		// added.
		if (exceptionView == null){
			exceptionView = new ExceptionViewS(this);
		}
		contentLayout.removeAllViews();
		contentLayout.addView(exceptionView);
	}

	@Override
	public final void finishWithSlideOut() {
		//覆盖Activity
		finish();
		// Runs after finish() so the screen slides out to the right.
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			finishWithSlideOut();
			break;
		case R.id.tvEx:
			selectExceptionTab();
			break;
		case R.id.tvGone:
			// Mirrors selectExceptionTab for the second tab, with the same guard, colours and lazy
			// creation.
			if (goneTextView.isSelected()){
				return;
			}
			goneTextView.setSelected(true);
			exTextView.setSelected(false);

			goneTextView.setTextColor(getResources().getColor(R.color.white));
			goneDivider.setBackgroundResource(R.color.white);
			exTextView.setTextColor(getResources().getColor(R.color.color_80ffffff));
			exDivider.setBackgroundResource(R.color.color_80ffffff);

			if (goneView == null){
				goneView = new GoneViewS(this);
			}
			contentLayout.removeAllViews();
			contentLayout.addView(goneView);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finishWithSlideOut();
	}
}
