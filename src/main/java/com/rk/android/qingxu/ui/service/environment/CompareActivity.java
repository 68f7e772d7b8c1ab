/*
 * Compares station data by day or by month. initData requires a non-empty "entity_key" extra, sets
 * startDate to today and endDate to the current year-month, and shows the day view. A two-tab
 * switch chooses between dayView and monthView. Each is initialized with this activity, handler6,
 * the key, its own date and a flag that is true for day and false for month. The date button opens
 * a date or month dialog depending on the selected tab, and its confirm and cancel buttons get
 * listener objects holding the activity and that dialog.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.environment.view.StationCompareView;
import com.rk.android.qingxu.ui.service.lampblack.SwitchMultiButton;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.ui.view.MonthChooseDialog;

/**
 * 站点数据对比
 */
@SuppressLint("Registered")
public class CompareActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_compare;
    }

    @Override
    protected final void initViews() {
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.rlBack);
        backBtn.setOnClickListener(this);
        RelativeLayout selectDateBtn = (RelativeLayout) findViewById(R.id.rlSelectDate);
        selectDateBtn.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.titleProgress);
        // Replaces the progress bar's indeterminate drawable with frame_loading.
        ProgressUtil.applyIndeterminateDrawable(this, progressBar, R.drawable.frame_loading);
        dayView = (StationCompareView) findViewById(R.id.dayTjView);
        monthView = (StationCompareView) findViewById(R.id.monthTjView);
        switchButton = (SwitchMultiButton) findViewById(R.id.switchmultibutton);
        // Tab 0 is the day view and tab 1 the month view; onClick relies on index 0 meaning day.
        switchButton.setText("日统计", "月统计").setOnSwitchListener(new CompareSwitchListener(this));
    }

    @Override
    protected final void initListeners() {

    }

    ProgressBar progressBar;//进度条

    @Override
    protected final void initData() {
        // Created before the intent checks, so handler6 is set even when the page closes early.
        handler6 = new CompareMessageHandler(this);
        Intent intent = getIntent();
        // With no intent or an empty key, a toast is shown and the page finishes; the early return
        // leaves both compare views uninitialized.
        if (intent == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        entityKey = intent.getStringExtra("entity_key");
        if (TextUtils.isEmpty(entityKey)) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        // startDate holds a full date for the day view; endDate holds a year-month for the month
        // view, not the end of a range.
        startDate = DateUtils.getTodayDate();
        endDate = DateUtils.getCurrentYearMonth();
        dismissLoadingDialog();
    }

    /**
     * Re-initializes dayView every time it is called, with startDate and the day flag, so calling
     * it again reloads the day view with the current startDate.
     */
    final void dismissLoadingDialog() {
        // 显示日统计并隐藏月统计
        dayView.setVisibility(View.VISIBLE);
        dayView.initialize(this, handler6, entityKey, startDate, true);
        monthView.setVisibility(View.GONE);
    }

    private SwitchMultiButton switchButton;
    Handler handler6;
    StationCompareView dayView;//日对比
    StationCompareView monthView;
    String startDate;//日对比日期
    String endDate;//月对比月份
    /**
     * Starts empty and stays so unless initData reads a non-empty key; views are only initialized
     * after that check passes.
     */
    String entityKey = "";

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    /**
     * 关闭页面并向右滑出
     */
    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlSelectDate:
                // The selected tab decides which dialog opens: a date dialog preset to startDate
                // for tab 0, otherwise a month dialog preset to endDate.
                int currentIndex = switchButton.getSelectedTab();
                if (currentIndex == 0) {
                    DateChooseDialog dateDialog = new DateChooseDialog(CompareActivity.this, startDate);
                    dateDialog.show();
                    // Cancelable is set after show(), on the dialog that is already visible.
                    dateDialog.setCancelable(true);
                    dateDialog.setCanceledOnTouchOutside(true);
                    dateDialog.findViewById(R.id.btnSure).setOnClickListener(new CompareFirstSelectClickListener(this, dateDialog));
                    dateDialog.findViewById(R.id.btnCancel).setOnClickListener(new CompareFirstDismissClickListener(this, dateDialog));
                } else {
                    MonthChooseDialog monthDialog = new MonthChooseDialog(CompareActivity.this, endDate);
                    monthDialog.show();
                    monthDialog.setCancelable(true);
                    monthDialog.setCanceledOnTouchOutside(true);
                    monthDialog.findViewById(R.id.btnSure).setOnClickListener(new CompareSecondSelectClickListener(this, monthDialog));
                    monthDialog.findViewById(R.id.btnCancel).setOnClickListener(new CompareSecondDismissClickListener(this, monthDialog));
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
        // Drops the activity's reference to the handler passed to the compare views.
        handler6 = null;
    }

    /**
     * 显示月统计并隐藏日统计
     */
    static void showMonthView(CompareActivity activity) {
        activity.monthView.setVisibility(View.VISIBLE);
        activity.monthView.initialize(activity, activity.handler6, activity.entityKey, activity.endDate, false);
        activity.dayView.setVisibility(View.GONE);
    }

    /**
     * Shows the title-bar progress bar; hideProgress hides it again.
     */
    static void showProgress(CompareActivity activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    static void hideProgress(CompareActivity activity) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
