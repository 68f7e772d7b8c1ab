/*
 * Confirms a submitted event report, showing under the title 事件上报 the search code passed in the
 * intent extra search_code. The code view is made selectable so the user can copy the code, and
 * back or the title's back button both close the screen with the slide-out animation.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;

public class ReportFinishActivity extends RKBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.activity_report_finish);
        setupGestures();
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("事件上报");
        codeText = (TextView) findViewById(R.id.tvCode);
        searchCode = getIntent().getStringExtra("search_code");
        // A missing extra leaves the code view with null text, which TextView shows as empty.
        codeText.setText(searchCode);
        codeText.setTextIsSelectable(true);
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onBackPressed(){
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private TextView codeText;
    private String searchCode;
}
