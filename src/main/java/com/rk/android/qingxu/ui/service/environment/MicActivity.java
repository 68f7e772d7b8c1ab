/*
 * Hosts a five-tab screen where tapping a tab header swaps the content area for one of five custom
 * views. Each tab has a TextView header and a divider. The active header and its divider are drawn
 * white, the others use the color_80ffffff resource, and the header's selected flag records which
 * tab is active. Content views are built on first use and cached in fields, so returning to a tab
 * re-adds the same instance. onCreate binds all headers and dividers and then opens the exception
 * tab; onClick routes header taps and the back button.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.ChaoBiaoView;
import com.rk.android.qingxu.ui.view.DuiBiView;
import com.rk.android.qingxu.ui.view.ExceptionView;
import com.rk.android.qingxu.ui.view.GoneView;
import com.rk.android.qingxu.ui.view.TuBianView;

public class MicActivity extends RKBaseActivity implements View.OnClickListener {
    /**
     * Header of the ExceptionView tab; its selected state also serves as the flag that this tab is
     * the one shown.
     */
    private TextView exTab;

    private View exDivider;

    private TextView goneTab;

    private View goneDivider;

    private TextView tbTab;

    /**
     * Divider under the TB tab, bound to the view with id goneTB.
     */
    private View tbDivider;
    private TextView cbTab;

    private View cbDivider;

    private TextView dbTab;

    private View dbDivider;

    /**
     * Holds one tab content view at a time; every switch clears it before adding the new view.
     */
    private LinearLayout contentLayout;

    /**
     * Tab content views, one per tab, created on first use and kept for the life of the activity
     * so each view's state survives tab switches.
     */
    private GoneView goneView;

    private ExceptionView exceptionView;

    private TuBianView tuBianView;

    private ChaoBiaoView chaoBiaoView;

    private DuiBiView duiBiView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.mic_yw);
        setupGestures();

        // statusBarView is a field inherited from RKBaseActivity, set here from this layout.
        statusBarView = findViewById(R.id.statusBarView);

        exTab = (TextView) findViewById(R.id.tvEx);
        exTab.setOnClickListener(this);
        exDivider = findViewById(R.id.exDivider);
        goneTab = (TextView) findViewById(R.id.tvGone);
        goneTab.setOnClickListener(this);
        goneDivider = findViewById(R.id.goneDivider);

        tbTab = (TextView) findViewById(R.id.tvTB);
        tbTab.setOnClickListener(this);
        // Divider ids for the TB, CB and DB tabs follow the goneXX pattern rather than matching
        // their tab ids.
        tbDivider = findViewById(R.id.goneTB);
        cbTab = (TextView) findViewById(R.id.tvCB);
        cbTab.setOnClickListener(this);
        cbDivider = findViewById(R.id.goneCB);
        dbTab = (TextView) findViewById(R.id.tvDB);
        dbTab.setOnClickListener(this);
        dbDivider =  findViewById(R.id.goneDB);
        contentLayout = (LinearLayout) findViewById(R.id.llContent_YW);
        RelativeLayout btnBack = (RelativeLayout) findViewById(R.id.rlBack);
        btnBack.setOnClickListener(this);
        // Must run after every header and divider is bound, because it touches all of them; it
        // makes the exception tab the initial content.
        showExceptionTab();

    }

    /**
     * Makes the exception tab active. It leaves only exTab selected, colours that header and
     * divider white and the rest color_80ffffff, creates ExceptionView on the first call, and
     * places it alone in contentLayout. If exTab is already selected nothing happens, so repeated
     * taps don't rebuild the content.
     */
    private void showExceptionTab() {
        if (!exTab.isSelected()) {
            exTab.setSelected(true);
            goneTab.setSelected(false);
            tbTab.setSelected(false);
            cbTab.setSelected(false);
            dbTab.setSelected(false);
            exTab.setTextColor(getResources().getColor(R.color.white));
            exDivider.setBackgroundResource(R.color.white);
            goneTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
            goneDivider.setBackgroundResource(R.color.color_80ffffff);
            tbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
            tbDivider.setBackgroundResource(R.color.color_80ffffff);
            cbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
            cbDivider.setBackgroundResource(R.color.color_80ffffff);
            dbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
            dbDivider.setBackgroundResource(R.color.color_80ffffff);
            // Created once; later calls reuse the cached view.
            if (exceptionView == null) {
                exceptionView = new ExceptionView(this);
            }
            // The previously shown tab view is removed first so the container shows one tab, and
            // so the reused view is never added while it still has a parent.
            contentLayout.removeAllViews();
            contentLayout.addView(exceptionView);
        }
    }

    @Override
    public final void finishWithSlideOut() {
        this.finish();
        this.overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEx:
                showExceptionTab();
                break;
            case R.id.tvGone:
                // Guards against re-selecting the active tab, which would otherwise remove and
                // re-add the same view.
                if (!goneTab.isSelected()) {
                    goneTab.setSelected(true);
                    exTab.setSelected(false);
                    tbTab.setSelected(false);
                    cbTab.setSelected(false);
                    dbTab.setSelected(false);
                    goneTab.setTextColor(getResources().getColor(R.color.white));
                    goneDivider.setBackgroundResource(R.color.white);
                    exTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    exDivider.setBackgroundResource(R.color.color_80ffffff);
                    tbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    tbDivider.setBackgroundResource(R.color.color_80ffffff);
                    cbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    cbDivider.setBackgroundResource(R.color.color_80ffffff);
                    dbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    dbDivider.setBackgroundResource(R.color.color_80ffffff);
                    // GoneView is created only the first time this tab opens.
                    if (goneView == null) {
                        goneView = new GoneView(this);
                    }
                    contentLayout.removeAllViews();
                    contentLayout.addView(goneView);
                }
                break;
            case R.id.tvTB:
                if (!tbTab.isSelected()) {
                    exTab.setSelected(false);
                    goneTab.setSelected(false);
                    tbTab.setSelected(true);
                    cbTab.setSelected(false);
                    dbTab.setSelected(false);
                    exTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    exDivider.setBackgroundResource(R.color.color_80ffffff);
                    goneTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    goneDivider.setBackgroundResource(R.color.color_80ffffff);
                    tbTab.setTextColor(getResources().getColor(R.color.white));
                    tbDivider.setBackgroundResource(R.color.white);
                    cbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    cbDivider.setBackgroundResource(R.color.color_80ffffff);
                    dbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    dbDivider.setBackgroundResource(R.color.color_80ffffff);
                    // TuBianView is built once and reused on later visits.
                    if (tuBianView == null) {
                        tuBianView = new TuBianView(this);
                    }
                    contentLayout.removeAllViews();
                    contentLayout.addView(tuBianView);
                }
                break;
            case R.id.tvCB:
                if (!cbTab.isSelected()) {
                    exTab.setSelected(false);
                    goneTab.setSelected(false);
                    tbTab.setSelected(false);
                    cbTab.setSelected(true);
                    dbTab.setSelected(false);
                    exTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    exDivider.setBackgroundResource(R.color.color_80ffffff);
                    goneTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    goneDivider.setBackgroundResource(R.color.color_80ffffff);
                    tbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    tbDivider.setBackgroundResource(R.color.color_80ffffff);
                    cbTab.setTextColor(getResources().getColor(R.color.white));
                    cbDivider.setBackgroundResource(R.color.white);
                    dbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    dbDivider.setBackgroundResource(R.color.color_80ffffff);
                    // ChaoBiaoView is built once and reused on later visits.
                    if (chaoBiaoView == null) {
                        chaoBiaoView = new ChaoBiaoView(this);
                    }
                    contentLayout.removeAllViews();
                    contentLayout.addView(chaoBiaoView);
                }
                break;
            case R.id.tvDB:
                if (!dbTab.isSelected()) {
                    exTab.setSelected(false);
                    goneTab.setSelected(false);
                    tbTab.setSelected(false);
                    cbTab.setSelected(false);
                    dbTab.setSelected(true);
                    exTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    exDivider.setBackgroundResource(R.color.color_80ffffff);
                    goneTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    goneDivider.setBackgroundResource(R.color.color_80ffffff);
                    tbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    tbDivider.setBackgroundResource(R.color.color_80ffffff);
                    cbTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                    cbDivider.setBackgroundResource(R.color.color_80ffffff);
                    dbTab.setTextColor(getResources().getColor(R.color.white));
                    dbDivider.setBackgroundResource(R.color.white);
                    // DuiBiView is built once and reused on later visits.
                    if (duiBiView == null) {
                        duiBiView = new DuiBiView(this);
                    }
                    contentLayout.removeAllViews();
                    contentLayout.addView(duiBiView);
                }
                break;
            // The title-bar back button closes the screen just like the system back key.
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            default:
                break;
        }
    }

    /**
     * System back goes through the same slide-out exit as the title-bar button.
     */
    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

}
