/*
 * Shows statistics for one entity, keyed by the "entity_key" intent extra, in two panels that
 * share one handler: one for a day and one for a month. The day panel is chosen on start. Tapping
 * a tab swaps which panel is visible and binds it to the key and its date. The date button opens a
 * day or month picker depending on which tab is selected, and the tabs' selected flags stop a tab
 * from rebinding when tapped again. A missing intent or an empty key ends the screen with an error
 * toast.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.ui.view.MonthChooseDialog;
import com.rk.android.qingxu.ui.service.environment.view.WaterTjView;

public class WaterTjActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Required; initData closes the page when it is null or empty.
     */
    private String entityKey;
    /**
     * Set to today's date and the current year-month in initData; the picker dialogs are opened
     * with these values.
     */
    String dayDate;
    String monthDate;
    ProgressBar progressBar;
    /**
     * Passed to both panels on bind and cleared in onDestroy.
     */
    private Handler handler14 = null;

    private TextView dayTjTab;
    private TextView monthTjTab;
    private View dayTjLine;
    private View monthTjLine;
    WaterTjView dayTjView;
    WaterTjView monthTjView;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_water_tj;
    }

    @Override
    protected final void initViews() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        RelativeLayout rlSelectDate = (RelativeLayout) findViewById(R.id.rlSelectDate);
        rlSelectDate.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, progressBar, R.drawable.frame_loading);

        //处理handler消息
        handler14 = new WaterTjHandler(this);

        //日统计
        dayTjTab = (TextView) findViewById(R.id.tvDayTj);
        // Both tabs begin unselected so the first dismissLoadingDialog call is not skipped by its
        // early return.
        dayTjTab.setSelected(false);
        dayTjTab.setOnClickListener(this);
        //月统计
        monthTjTab = (TextView) findViewById(R.id.tvMonthTj);
        monthTjTab.setSelected(false);
        monthTjTab.setOnClickListener(this);
        //统计切换线条
        dayTjLine = findViewById(R.id.dayTjLine);
        monthTjLine = findViewById(R.id.monthTjLine);
        //统计表格面板
        dayTjView = (WaterTjView) findViewById(R.id.dayTjView);
        monthTjView = (WaterTjView) findViewById(R.id.monthTjView);

    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        if(intent != null){
            entityKey = intent.getStringExtra("entity_key");
            //如果是空数据，则结束该页面
            if(TextUtils.isEmpty(entityKey)){
                ToastUtils2.showToastText(getString(R.string.str_data_error));
                finishWithSlideOut();
            }
            else{
                //初始化时间
                dayDate = DateUtils.getTodayDate();
                monthDate = DateUtils.getYearMonthNow();
                //默认显示日统计
                dismissLoadingDialog();
            }
        }
        else{
            ToastUtils2.showToastText(getString(R.string.str_data_error));
            finishWithSlideOut();
        }
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    /**
     * Despite its name, this selects the day tab. It shows and binds the day panel, hides the
     * month panel, and swaps the white and faded colors of the tab texts and underlines. It
     * returns at once if the day tab is already selected, so tapping that tab again does not
     * rebind.
     */
    private void dismissLoadingDialog(){
        if(dayTjTab.isSelected()) return;
        dayTjView.setVisibility(View.VISIBLE);
        // true marks the day bind; the month panel is bound with false.
        dayTjView.bind(this, handler14, entityKey, dayDate, true);
        monthTjView.setVisibility(View.GONE);
        dayTjTab.setSelected(true);
        monthTjTab.setSelected(false);
        dayTjTab.setTextColor(getResources().getColor(R.color.white));
        dayTjLine.setBackgroundResource(R.color.white);
        monthTjTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
        monthTjLine.setBackgroundResource(R.color.color_80ffffff);
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        // The exit animation is set right after finish() so the page slides out to the right.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlSelectDate:
                // The selected tab picks the dialog: a day picker seeded with dayDate, otherwise a
                // month picker seeded with monthDate.
                if(dayTjTab.isSelected()) {
                    DateChooseDialog dateDialog = new DateChooseDialog(this, dayDate);
                    dateDialog.show();
                    dateDialog.setCancelable(true);
                    dateDialog.setCanceledOnTouchOutside(true);
                    // The buttons are looked up after show() and given listeners that receive both
                    // the activity and the dialog.
                    View btnSure = dateDialog.findViewById(R.id.btnSure);
                    btnSure.setOnClickListener(new WaterTjDialogConfirmListener(this, dateDialog));
                    View btnCancel = dateDialog.findViewById(R.id.btnCancel);
                    btnCancel.setOnClickListener(new WaterTjDialogCancelListener(this, dateDialog));
                }else{
                    MonthChooseDialog monthDialog = new MonthChooseDialog(this, monthDate);
                    monthDialog.show();
                    monthDialog.setCancelable(true);
                    monthDialog.setCanceledOnTouchOutside(true);
                    View btnSure = monthDialog.findViewById(R.id.btnSure);
                    btnSure.setOnClickListener(new WaterTjPickerConfirmListener(this, monthDialog));
                    View btnCancel = monthDialog.findViewById(R.id.btnCancel);
                    btnCancel.setOnClickListener(new WaterTjPickerCancelListener(this, monthDialog));
                }
                break;
            case R.id.tvDayTj:
                dismissLoadingDialog();
                break;
            case R.id.tvMonthTj:
                // Same guard as the day tab: tapping an already selected month tab does nothing.
                if(monthTjTab.isSelected()) return;
                monthTjView.setVisibility(View.VISIBLE);
                // Uses monthDate as it stands when the tab is entered.
                monthTjView.bind(this, handler14, entityKey, monthDate, false);

                dayTjView.setVisibility(View.GONE);
                monthTjTab.setSelected(true);
                dayTjTab.setSelected(false);
                monthTjTab.setTextColor(getResources().getColor(R.color.white));
                monthTjLine.setBackgroundResource(R.color.white);
                dayTjTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                dayTjLine.setBackgroundResource(R.color.color_80ffffff);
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
        // Clears the handler reference after the base teardown.
        handler14 = null;
    }

}
