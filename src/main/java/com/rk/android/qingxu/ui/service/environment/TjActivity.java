/*
 * Shows daily or monthly statistics for the ZhanDianDetail passed under "entity_key", and forwards
 * "other_key" to both TjView panels. onCreate reads the extras, finishes early if the detail is
 * missing, and otherwise opens the day tab. The tabs switch which TjView is visible and set it up
 * with currentDay or currentMonth. The date bar opens a day picker or a month picker, chosen by
 * which tab is selected, and wires their buttons to separate listener objects. showProgress and
 * hideProgress let other classes toggle the title progress bar.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.ui.view.MonthChooseDialog;
import com.rk.android.qingxu.ui.view.TjView;

/**
 * ClassName: TjActivity
 * Description:统计
 */
public class TjActivity extends RKBaseActivity implements View.OnClickListener {

    ProgressBar progressBar;
    private TextView dayTab;
    private TextView monthTab;
    private View dayLine;
    private View monthLine;
    TjView dayView;
    TjView monthView;
    private ZhanDianDetail detail;
    private String otherKey;
    private Handler handler;
    /**
     * Start at today's date and the current year-month; passed to the dialogs as their initial
     * value and to setupView.
     */
    String currentDay;
    String currentMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.tj);
        setupGestures();
        // Passed to both TjView panels through setupView, and nulled in onDestroy.
        handler = new TjHandler(this);
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        RelativeLayout rlSelectDate = (RelativeLayout) findViewById(R.id.rlSelectDate);
        rlSelectDate.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, progressBar, R.drawable.frame_loading);
        dayTab = (TextView) findViewById(R.id.tvDayTj);
        // Both tabs start unselected so that the selected-state check in showDayStats lets the
        // first setup run.
        dayTab.setSelected(false);
        dayTab.setOnClickListener(this);
        monthTab = (TextView) findViewById(R.id.tvMonthTj);
        monthTab.setSelected(false);
        monthTab.setOnClickListener(this);
        dayLine = findViewById(R.id.dayTjLine);
        monthLine = findViewById(R.id.monthTjLine);
        dayView = (TjView) findViewById(R.id.dayTjView);
        monthView = (TjView) findViewById(R.id.monthTjView);
        detail = (ZhanDianDetail) getIntent().getSerializableExtra("entity_key");
        otherKey = getIntent().getStringExtra("other_key");
        // Without the detail, the activity finishes before the dates are set or any panel is set
        // up.
        if (detail == null) {
            ToastUtils2.showToastText(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        currentDay = DateUtils.getTodayDate();
        currentMonth = DateUtils.getCurrentYearMonth();
        showDayStats();
    }

    //按天查询设备基础数据
    private void showDayStats() {
        // A selected tab means its panel is already set up, so a repeat tap does not reload it.
        if (dayTab.isSelected()) {
            return;
        }
        dayView.setVisibility(View.VISIBLE);
        // The last argument is true for the day panel and false for the month panel.
        dayView.setupView(this, handler, detail, otherKey, currentDay, true);
        monthView.setVisibility(View.GONE);
        dayTab.setSelected(true);
        monthTab.setSelected(false);
        dayTab.setTextColor(getResources().getColor(R.color.white));
        dayLine.setBackgroundResource(R.color.white);
        monthTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
        monthLine.setBackgroundResource(R.color.color_80ffffff);
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    //核心逻辑
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlSelectDate:
                // The picker follows the open tab: after a switch to months, the month dialog is
                // shown.
                if (dayTab.isSelected()) {
                    DateChooseDialog dialog = new DateChooseDialog(this, currentDay);
                    dialog.show();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.findViewById(R.id.btnSure).setOnClickListener(new TjDialogConfirmListener(this, dialog));
                    dialog.findViewById(R.id.btnCancel).setOnClickListener(new TjDialogCancelListener(this, dialog));
                } else {
                    MonthChooseDialog dialog = new MonthChooseDialog(this, currentMonth);
                    dialog.show();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.findViewById(R.id.btnSure).setOnClickListener(new TjPickerConfirmListener(this, dialog));
                    dialog.findViewById(R.id.btnCancel).setOnClickListener(new TjPickerCancelListener(this, dialog));
                }
                break;
            case R.id.tvDayTj:
                showDayStats();
                break;
            case R.id.tvMonthTj:
                // Same guard as showDayStats: the month panel is set up only when its tab is not
                // already selected.
                if (monthTab.isSelected()) {
                    return;
                }
                monthView.setVisibility(View.VISIBLE);
                monthView.setupView(this, handler, detail, otherKey, currentMonth, false);
                dayView.setVisibility(View.GONE);
                monthTab.setSelected(true);
                dayTab.setSelected(false);
                monthTab.setTextColor(getResources().getColor(R.color.white));
                monthLine.setBackgroundResource(R.color.white);
                dayTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                dayLine.setBackgroundResource(R.color.color_80ffffff);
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
        handler = null;
    }

    static void showProgress(TjActivity activity) {
        // Static so that other classes can reach the progress bar; it must be called after
        // onCreate has found the bar.
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    static void hideProgress(TjActivity activity) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
