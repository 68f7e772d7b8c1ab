/*
 * Shows one TaskInfo, read from the Intent extra "key_entity", as a three-tab screen whose tabs
 * each launch a child activity: DetailsActivity, ProgressActivity and LocationActivity. All three
 * children get the same TaskInfo, and DetailsActivity also gets the OPERATION_KEY string. Custom
 * MyTabView buttons switch tabs through the TabHost and keep exactly one of them checked. The tab
 * tags "0" to "2" are added in the same order as the indexes onClick selects.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.rk.android.library.util.StatusBarTinter;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.view.MyTabView;

public class TaskDetailsActivity extends TabActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

    private TabHost tabHost;

    private Intent detailsIntent;
    private Intent progressIntent;
    private Intent locationIntent;
    
    private TaskInfo taskInfo;
    
    private StatusBarTinter mTintManager;

	private MyTabView detailsTab,progressTab,locationTab;

    private boolean initialized = false;
    private String operationKey;
    private Handler handler;
    private TextView workExecuteServiceTitle;
    private TextView operate;
    
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		// On API 19 and later the status bar is made translucent so the StatusBarTinter can paint
		// behind it. The transparent tint set first is then replaced by common_title_color.
		if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
		//状态栏
		 mTintManager = new StatusBarTinter(this);
		 mTintManager.enableStatusBarTint();
		 mTintManager.setStatusBarTintResource(R.color.transparent);
        if (mTintManager != null) {
            mTintManager.setStatusBarTintResource(R.color.common_title_color);
        }
        setContentView(R.layout.activity_task_details);
        
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_entity");
        operationKey = getIntent().getStringExtra("OPERATION_KEY");
        // Without a task, setup stops right after the layout is set: no click listeners are
        // registered, tabHost stays null, and no tabs or handler are created.
        if(taskInfo == null){
        	return;
        }
        
        ((RelativeLayout)findViewById(R.id.rlBack)).setOnClickListener(this);
        workExecuteServiceTitle = (TextView)findViewById(R.id.tvTitle);
        workExecuteServiceTitle.setText(getString(R.string.task_info));
		operate = (TextView)findViewById(R.id.tvOperate);
		
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        
        detailsTab = (MyTabView) findViewById(R.id.myTabViewDetails);
		progressTab = (MyTabView) findViewById(R.id.myTabViewProgress);
		locationTab = (MyTabView) findViewById(R.id.myTabViewLocation);
		
		detailsTab.setOnClickListener(this);
		progressTab.setOnClickListener(this);
		locationTab.setOnClickListener(this);
        
        // Each child Intent carries the task under the same "key_entity" extra name used to launch
        // this activity; only DetailsActivity also receives OPERATION_KEY.
        detailsIntent = new Intent(TaskDetailsActivity.this,DetailsActivity.class);
        
        detailsIntent.putExtra("OPERATION_KEY", operationKey);
        detailsIntent.putExtra("key_entity",taskInfo);
        
        progressIntent = new Intent(this,ProgressActivity.class);
        progressIntent.putExtra("key_entity",taskInfo);
        
        locationIntent = new Intent(this,LocationActivity.class);
        locationIntent.putExtra("key_entity", taskInfo);
        
        // Tabs are added in order, so tags "0", "1" and "2" sit at indexes 0, 1 and 2, which the
        // setCurrentTab calls in onClick rely on.
        tabHost.addTab(createTabSpec("0", R.string.tab_details, R.drawable.selector_tab_details, detailsIntent));
        tabHost.addTab(createTabSpec("1", R.string.tab_progress, R.drawable.selector_tab_progress, progressIntent));
        tabHost.addTab(createTabSpec("2", R.string.tab_location, R.drawable.selector_tab_location, locationIntent));
        
        handler = new TaskDetailsHandler(this);
        
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	/**
	 * Builds a tab with a text label and an icon from resources. Passing an Intent to setContent
	 * makes the TabHost start that activity as the tab's content.
	 */
	private TabHost.TabSpec createTabSpec(String tag, int strResId, int drawableResId, Intent intent) {
        return tabHost.newTabSpec(tag)
        		.setIndicator(getString(strResId), getResources().getDrawable(drawableResId)).setContent(intent);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			finish();
			overridePendingTransition(R.anim.no_move, R.anim.right_out);
			break;
		// Each tab button selects its own index, checks itself and unchecks the other two, so
		// exactly one MyTabView is checked after any tab click.
		case R.id.myTabViewDetails:
			tabHost.setCurrentTab(0);
			detailsTab.setChecked(true);
			progressTab.setChecked(false);
			locationTab.setChecked(false);
			break;
		case R.id.myTabViewProgress:
			tabHost.setCurrentTab(1);
			detailsTab.setChecked(false);
			progressTab.setChecked(true);
			locationTab.setChecked(false);
			break;
		case R.id.myTabViewLocation:
			tabHost.setCurrentTab(2);
			detailsTab.setChecked(false);
			progressTab.setChecked(false);
			locationTab.setChecked(true);
			break;
		default:
			break;
		}	
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LocalActivityManager manager = getLocalActivityManager();
        Activity currentActivity = manager.getCurrentActivity();
        
        super.onActivityResult(requestCode, resultCode, data);
	}
	
}
