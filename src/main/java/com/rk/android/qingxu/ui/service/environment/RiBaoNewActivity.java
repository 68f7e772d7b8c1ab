/*
 * Shows one ZhanDianDetail, taken from the launching Intent under "entity_key", as either a day
 * report or a month report, switching between a DayReportView and a MonthReportView with two tab
 * buttons. Each tab keeps its own date and parameter code, so switching tabs restores what that
 * tab last used. Whether dayReportButton is selected decides which tab is active, and the
 * parameter popup, the date dialogs and onParamSelected all read it to choose which view and
 * fields to touch. Both report views and the parameter popup receive the same RiBaoNewHandler. The
 * static helpers at the end take the activity as an argument and change its progress bar and
 * parameter state.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.ui.view.DayReportView;
import com.rk.android.qingxu.ui.view.JcParamsView;
import com.rk.android.qingxu.ui.view.MonthChooseDialog;
import com.rk.android.qingxu.ui.view.MonthReportView;

import java.util.List;

public class RiBaoNewActivity extends RKBaseActivity implements View.OnClickListener {
	/**
	 * Created in onCreate before any view needs it, handed to both report views and each
	 * JcParamsView, and dropped in onDestroy.
	 */
	private Handler handler;
		
	private RelativeLayout changeValueLayout;
	TextView currentValueView;
	ProgressBar progressBar;
	
	DayReportView dayReportView;
	MonthReportView monthReportView;
	
	TextView dayReportButton;
	private TextView monthReportButton;
	private View dayReportLine;
    private View monthReportLine;
    
    private PopupWindow paramPopup;
    
    private ZhanDianDetail zhanDianDetail;
    
    /**
     * dayDate starts as today's date and monthDate as the current year-month; they are passed to
     * the report views and to the matching choose dialog.
     */
    String dayDate, monthDate;
    /**
     * Changed only by onParamSelected, each for its own tab, so picking a parameter on one tab
     * leaves the other tab's code as it was.
     */
    String dayParamCode, monthParamCode;
	/* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.ri_bao_new);
        setupGestures();
        // Must exist before showDayReport runs at the end of onCreate, because init receives it.
        handler = new RiBaoNewHandler(this);
        
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
		rlBack.setOnClickListener(this);
		
		rlBack = (RelativeLayout) findViewById(R.id.rlSelectDate);
		rlBack.setOnClickListener(this);
		
		progressBar = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, progressBar, R.drawable.frame_loading);
		
		dayReportButton = (TextView) findViewById(R.id.tvDayReport);
		// Both buttons start unselected so the isSelected guard in showDayReport lets the first
		// call through and the day tab is initialised once.
		dayReportButton.setSelected(false);
		dayReportButton.setOnClickListener(this);
		
		monthReportButton = (TextView) findViewById(R.id.tvMonthReport);
		monthReportButton.setSelected(false);
		monthReportButton.setOnClickListener(this);
		
		dayReportLine = findViewById(R.id.dayReportLine);
		monthReportLine = findViewById(R.id.monthReportLine);
        
		dayReportView = (DayReportView) findViewById(R.id.dayReportView);
		monthReportView = (MonthReportView) findViewById(R.id.monthReportView);
		
		changeValueLayout = (RelativeLayout) findViewById(R.id.rlChangeValue);
		changeValueLayout.setOnClickListener(this);
		
		currentValueView = (TextView) findViewById(R.id.tvCurrentValue);
		
        Intent intent = getIntent();
        if(intent == null) {
        	ToastUtils2.showToastText(getString(R.string.str_data_error));
        	finishWithSlideOut();
	        return; 
        }
        // Without a detail there is nothing to report on, so a missing entity ends the screen with
        // the same error toast as a missing Intent.
        zhanDianDetail = (ZhanDianDetail) intent.getSerializableExtra("entity_key");
    	if(zhanDianDetail == null) {
    		ToastUtils2.showToastText(getString(R.string.str_data_error));
        	finishWithSlideOut();
	        return; 
    	}
    	
        // Both codes are seeded from whatever text the layout gives the value label, so before any
        // pick the label and both tabs agree.
        dayParamCode = monthParamCode = currentValueView.getText().toString();
		final String now = DateUtils.getTodayDate();
		dayDate = now;
	    monthDate = DateUtils.getCurrentYearMonth();
		// The day tab is shown first; the month view stays unopened until its tab is tapped.
		showDayReport();
	}
	
	private void showDayReport() {
		// Tapping the tab that is already active does nothing, so init is not run again and the
		// day view is not reset.
		if(dayReportButton.isSelected()) return;
		dayReportView.setVisibility(View.VISIBLE);
		dayReportView.init(this, handler, zhanDianDetail, dayDate, dayParamCode);
		monthReportView.setVisibility(View.GONE);
		
		dayReportButton.setSelected(true);
		monthReportButton.setSelected(false);
		
		dayReportButton.setTextColor(getResources().getColor(R.color.white));
		dayReportLine.setBackgroundResource(R.color.white);
		monthReportButton.setTextColor(getResources().getColor(R.color.color_80ffffff));
		monthReportLine.setBackgroundResource(R.color.color_80ffffff);
		// The label always shows the code of the active tab, here dayParamCode.
		currentValueView.setText(dayParamCode);
	}
	
	/**
	 * Can be called whether or not a popup was ever created or is still showing.
	 */
	final void dismissParamPopup() {
		if(paramPopup != null && paramPopup.isShowing()) {
			paramPopup.dismiss();
		}
	}
	
	@Override
    public final void finishWithSlideOut() {
    	finish();
    	overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		    case R.id.tvDayReport:
		    	showDayReport();
		    	break;
		    case R.id.tvMonthReport:
		    	// Same steps as showDayReport for the month tab, except the month view is started
		    	// with open instead of init.
		    	if(monthReportButton.isSelected()) return;
		    	monthReportView.setVisibility(View.VISIBLE);
		    	monthReportView.open(this, handler, zhanDianDetail, monthDate, monthParamCode);
				dayReportView.setVisibility(View.GONE);
				
				monthReportButton.setSelected(true);
				dayReportButton.setSelected(false);
				
				monthReportButton.setTextColor(getResources().getColor(R.color.white));
				monthReportLine.setBackgroundResource(R.color.white);
				dayReportButton.setTextColor(getResources().getColor(R.color.color_80ffffff));
				dayReportLine.setBackgroundResource(R.color.color_80ffffff);
				currentValueView.setText(monthParamCode);
		    	break;
		    case R.id.rlBack:
		    	finishWithSlideOut();
		    	break;
		    case R.id.rlChangeValue: 
		    	// Tapping the value row while the popup is up just closes it, so the row acts as a
		    	// toggle.
		    	if(paramPopup != null && paramPopup.isShowing()) {
					dismissParamPopup();
					break;
				}
		    	
		    	List<JcParam> signals = null;
		    	// The active tab chooses the list: JcParams from the day view, signals from the
		    	// month view.
		    	if(dayReportButton.isSelected()) {
		    		signals = dayReportView.getJcParams();
		    	} else {
		    		signals = monthReportView.getSignals();
		    	}
		    	// A null or empty list leaves the tap with no effect and no popup.
		    	if(signals == null || signals.size() == 0) return;
		    	// The popup is given the active tab's current code along with the handler and the
		    	// list.
		    	final JcParamsView jcParamsView = new JcParamsView(this, handler, signals, 
		    			                                           dayReportButton.isSelected() ? dayParamCode : monthParamCode);
				paramPopup = new PopupWindow(jcParamsView, 
						   LayoutParams.WRAP_CONTENT,  
						   LayoutParams.WRAP_CONTENT, false);
        // A background is set together with focusable and outside-touchable so that a touch
        // outside the popup closes it.
        paramPopup.setBackgroundDrawable(new BitmapDrawable());
        		paramPopup.setFocusable(true);
       			paramPopup.setOutsideTouchable(true);
       			paramPopup.showAsDropDown(changeValueLayout);;
				break;
		    case R.id.rlSelectDate:
		    	// The day tab opens a DateChooseDialog seeded with dayDate; the month tab opens a
		    	// MonthChooseDialog seeded with monthDate.
		    	if(dayReportButton.isSelected()) {
			    	final DateChooseDialog diaog = new DateChooseDialog(this, dayDate);
					diaog.show();
					diaog.setCancelable(true);
					diaog.setCanceledOnTouchOutside(true);
					// The buttons are looked up after show(), once the dialog has built its
					// content view; each listener gets both the activity and the dialog.
					diaog.findViewById(R.id.btnSure).setOnClickListener(new RiBaoNewConfirmClickListener(this, diaog));
					diaog.findViewById(R.id.btnCancel).setOnClickListener(new RiBaoNewCancelClickListener(this, diaog));
		    	} else {
		    		final MonthChooseDialog diaog = new MonthChooseDialog(this, monthDate);
		    		diaog.show();
		    		diaog.setCancelable(true);
		    		diaog.setCanceledOnTouchOutside(true);
		    		diaog.findViewById(R.id.btnSure).setOnClickListener(new PM25ChooseClickListener(this, diaog));
		    		diaog.findViewById(R.id.btnCancel).setOnClickListener(new DismissClickListener(this, diaog));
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
    	// After this the field is null, so anything still holding the activity no longer reaches
    	// the handler through it.
    	handler = null;
    }
    
    // Called from the handler while report data is loading.
    static void showProgress(RiBaoNewActivity activity) {
    	activity.progressBar.setVisibility(View.VISIBLE);
    }
    
    static void hideProgress(RiBaoNewActivity activity) {
    	activity.progressBar.setVisibility(View.GONE);
    }
    
    // Applies the parameter picked in the popup to the report currently shown.
    static void onParamSelected(RiBaoNewActivity activity, JcParam param) {
    	// The popup closes first, so a null param closes it without changing any code.
    	activity.dismissParamPopup();
    	if(param != null) {
    		// The active tab decides the target: the day view is updated with updateMode and the
    		// month view with setDisplayKey, and the other tab keeps its own code.
    		if(activity.dayReportButton.isSelected()) {
    			activity.dayParamCode = param.getParamCode();
    			activity.dayReportView.updateMode(activity.dayParamCode);
    		} else {
    			activity.monthParamCode = param.getParamCode();
    			activity.monthReportView.setDisplayKey(activity.monthParamCode);
    		}
    		activity.currentValueView.setText(param.getParamCode());
    	}
    }
    
}
