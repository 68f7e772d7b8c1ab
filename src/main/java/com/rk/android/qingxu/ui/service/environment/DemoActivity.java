/*
 * Shows a fixed screen built from the demo layout, with the app name as its title. The back row
 * and the system back key both close it through finishWithSlideOut, so both exits use the same
 * slide-out animation.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;

public class DemoActivity extends RKBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.demo);
        setupGestures();

        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.app_name));
    }

    @Override
    public final void finishWithSlideOut(){
        finish();
        // The exit transition is set right after finish() so that it replaces the default
        // animation for this close.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, so any other id falls through and
        // does nothing.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
