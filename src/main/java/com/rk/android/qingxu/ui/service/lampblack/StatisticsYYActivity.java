/*
 * Shows a station's statistics in one of two StatisticsYYView panels, day or month, switched by a
 * two-option button and with a date or month chosen from dialogs. initData reads the station
 * detail from the intent extra entity_key and closes the screen if it is missing; otherwise it
 * sets up the day panel for today. Each switch to a panel hides the other panel and calls setup
 * with the shared taskHandler and the stored date for that mode. Back, the back button and a
 * normal close all use the slide-out finish.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.ui.view.MonthChooseDialog;

/**
 * 油烟详情——统计
 */
public class StatisticsYYActivity extends BaseActivity implements View.OnClickListener {

    // UI控件
    ProgressBar progressBar;
    /**
     * Shown by default, set up with currentDate and day mode true.
     */
    StatisticsYYView dayView;           //日统计
    /**
     * Set up with currentMonthDate and day mode false when the month option is chosen.
     */
    StatisticsYYView monthView;         //月统计
    private SwitchMultiButton switchButton;             //日月选择按钮

    // 接口请求信息handle
    Handler taskHandler;

    // Time info
    ZhanDianDetailYY detail; //站点明细
    String currentDate;     //当前日期
    /**
     * Current year and month at start; passed to the month dialog and the month panel.
     */
    String currentMonthDate;    //当前月

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_statistics_yy;
    }

    @Override
    protected final void initViews() {

        // Made before initData runs, so both panels get a non-null handler in setup.
        taskHandler = new StatisticsYYHandler(this);

        // -----------------------------------------------------------------------------------------
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlSelectDate)).setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, progressBar, R.drawable.frame_loading);

        dayView = (StatisticsYYView) findViewById(R.id.dayTjView);
        monthView = (StatisticsYYView) findViewById(R.id.monthTjView);

        // Option order is 日统计 then 月统计; onClick takes the day path when switchButton.a() is 0.
        switchButton = (SwitchMultiButton) findViewById(R.id.switchmultibutton);
        switchButton
                .a("日统计", "月统计")
                .a(new MonthSwitchListener(this));
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    public final void initData() {

        // 页面数据
        Intent intent = getIntent();
        // A missing intent or station detail shows an error toast and closes the screen before any
        // panel is set up.
        if (intent == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        detail = (ZhanDianDetailYY) intent.getSerializableExtra("entity_key");
        if (detail == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }

        // Dates are taken once here; the dialogs start from these stored values.
        currentDate = DateUtils.getTodayDate();
        currentMonthDate = DateUtils.getCurrentYearMonth();

        // 开始下载数据
        dismissLoadingDialog();
    }

    /**
     * 显示日统计
     */
    final void dismissLoadingDialog() {

        // Despite its name, this shows and sets up the day panel with currentDate, then hides the
        // month panel.
        dayView.setVisibility(View.VISIBLE);
        dayView.setup(this, taskHandler, detail, currentDate, true);
        monthView.setVisibility(View.GONE);
    }

    /**
     * 显示月统计
     */
    final void showMonthView() {
        // setup is called again on every switch, with the currently stored month.
        monthView.setVisibility(View.VISIBLE);
        monthView.setup(this, taskHandler, detail, currentMonthDate, false);
        dayView.setVisibility(View.GONE);
    }

    /**
     * 显示加载等待
     */
    final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 停止加载等待
     */
    final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        // The close animation is applied right after finish.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlSelectDate:
                // 日统计
                if (switchButton.a() == 0) {
                    // 日期选择弹窗
                    final DateChooseDialog dlg = new DateChooseDialog(this, currentDate);
                    dlg.show();
                    dlg.setCancelable(true);
                    dlg.setCanceledOnTouchOutside(true);

                    // The confirm and cancel listeners get this activity and the dialog.
                    dlg.findViewById(R.id.btnSure).setOnClickListener(new StatisticsConfirmDialogListener(this, dlg));
                    dlg.findViewById(R.id.btnCancel).setOnClickListener(new StatisticsCancelDialogListener(this, dlg));

                    // 月统计
                } else {
                    // 月时间选择
                    final MonthChooseDialog dlg = new MonthChooseDialog(this, currentMonthDate);
                    dlg.show();
                    dlg.setCancelable(true);
                    dlg.setCanceledOnTouchOutside(true);

                    dlg.findViewById(R.id.btnSure).setOnClickListener(new NearbyConfirmPickerListener(this, dlg));
                    dlg.findViewById(R.id.btnCancel).setOnClickListener(new NearbyCancelPickerListener(this, dlg));
                }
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
        // The handler reference is dropped when the activity is destroyed.
        taskHandler = null;
    }
}
