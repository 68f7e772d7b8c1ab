/*
 * Shows a titled screen with four tabs, photo selected at start, and closes on any tap. The back
 * bar and the back key leave through finishWithSlideOut with its slide-out animation, while each
 * tab calls finish directly without it.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;

/**
 * ClassName: ToolsActivity
 * Description:现场取证
 */
public class ToolsActivity extends RKBaseActivity implements View.OnClickListener {
    private TextView photoTab;
    private TextView cameraTab;
    private TextView videoTab;
    private TextView soundTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.tools_activity);
        setupGestures();
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("现场取证");
        photoTab = (TextView) findViewById(R.id.tv_photo);
        // Only the photo tab is marked selected, and no tap changes the selection because each one
        // closes the screen.
        photoTab.setSelected(true);
        photoTab.setOnClickListener(this);
        cameraTab = (TextView) findViewById(R.id.tv_camera);
        cameraTab.setOnClickListener(this);
        videoTab = (TextView) findViewById(R.id.tv_video);
        videoTab.setOnClickListener(this);
        soundTab = (TextView) findViewById(R.id.tv_sound);
        soundTab.setOnClickListener(this);
    }

    @Override
    public final void finishWithSlideOut() {
        // finish runs first and the transition override follows, which gives the slide-out exit.
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.tv_photo:
                // All four tabs close the screen like the back bar does, but skip the custom
                // transition.
                finish();
                break;
            case R.id.tv_camera:
                finish();
                break;
            case R.id.tv_video:
                finish();
                break;
            case R.id.tv_sound:
                finish();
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
