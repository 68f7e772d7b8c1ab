/*
 * Switches between a day view and a month view, both StatisticsView. Each loads data for the
 * ZhanDianDetail passed in the Intent and for the currently chosen date or month. initData checks
 * the Intent, sets the date to today and the month to the current one, then shows the day view.
 * Changing the switch shows one view, hides the other and restarts the shown one. rlSelectDate
 * opens a date or month dialog according to the switch position; confirming stores the choice and
 * restarts the matching view. Both views receive handler17 for progress messages, and onDestroy
 * drops it.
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
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.ui.view.MonthChooseDialog;

public class StatisticsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Spinner in the title bar, given the frame_loading drawable in initViews.
     */
    ProgressBar progressBar;
    StatisticsView dayView;
    StatisticsView monthView;
    private SwitchMultiButton switchButton;
    /**
     * Assigned only at the end of initViews. Each start call passes whatever value this field
     * holds at that moment.
     */
    Handler handler17;//用于异步返回数据

    ZhanDianDetail detail;//传递过来的数据

    //默认选择日期和月份
    String dayDate;
    String monthDate;


    @Override
    protected final int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // A missing Intent or detail closes the screen with an error toast and returns before
        // dayDate or monthDate are set.
        if (intent == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        detail = (ZhanDianDetail) intent.getSerializableExtra("entity_key");
        if (detail == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        dayDate = DateUtils.getTodayDate();
        monthDate = DateUtils.getCurrentYearMonth();
        dismissLoadingDialog();
    }

    /**
     * Shows the day view, starts it with dayDate and hides the month view. These are the same
     * steps the switch callback runs for position 0.
     */
    void dismissLoadingDialog() {
        dayView.setVisibility(View.VISIBLE);
        // The final true selects day mode; the month calls pass false together with monthDate.
        dayView.start(this, handler17, detail, dayDate, true);
        monthView.setVisibility(View.GONE);
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    protected final void initViews() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);

        RelativeLayout rlSelectDate = (RelativeLayout) findViewById(R.id.rlSelectDate);
        rlSelectDate.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, progressBar, R.drawable.frame_loading);

        dayView = (StatisticsView) findViewById(R.id.dayTjView);
        monthView = (StatisticsView) findViewById(R.id.monthTjView);

        switchButton = (SwitchMultiButton) findViewById(R.id.switchmultibutton);
        // The labels are listed in order, so position 0 is day and any other position is month.
        // onClick reads the same index through switchButton.a() to choose which dialog to open.
        switchButton.a("日统计", "月统计").a(new SwitchMultiButton.a() {
            @Override
            public void a(int position) {
                //切换显示
                if (position == 0) {
                    dayView.setVisibility(View.VISIBLE);
                    dayView.start(StatisticsActivity.this, handler17, detail, dayDate, true);
                    monthView.setVisibility(View.GONE);
                } else {
                    monthView.setVisibility(View.VISIBLE);
                    monthView.start(StatisticsActivity.this, handler17, detail, monthDate, false);
                    dayView.setVisibility(View.GONE);
                }
            }
        });

        // The StatisticsViews report through this handler: 10024 shows the title progress bar,
        // 10025 hides it, and other values are ignored.
        handler17 = new StatisticsHandler(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {

    }

    //获取选择日期或月份
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlSelectDate:
                if (switchButton.a() == 0) {
                    final DateChooseDialog dialog = new DateChooseDialog(this, dayDate);
                    dialog.show();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    // Looked up after show(), once the dialog's content is in place. dayDate
                    // changes only when this button is pressed; cancelling keeps the previous
                    // date.
                    dialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stored so that switching back to the day view later reloads this
                            // date rather than today.
                            dayDate = dialog.getSelectedDate();
                            //重新加载界面
                            dayView.start(StatisticsActivity.this, handler17, detail, dayDate, true);
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                } else {
                    final MonthChooseDialog dialog = new MonthChooseDialog(this, monthDate);
                    dialog.show();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Kept in monthDate so that position 1 of the switch reloads this
                            // month instead of the current one.
                            monthDate = dialog.getSelectedMonth();
                            //重新加载界面
                            monthView.start(StatisticsActivity.this, handler17, detail, monthDate, false);
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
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
        // Drops the activity's reference to the handler. Messages already sent to it are not
        // removed here.
        handler17 = null;
    }

}
