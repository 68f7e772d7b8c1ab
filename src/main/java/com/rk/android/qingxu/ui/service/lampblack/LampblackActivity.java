/*
 * Shows two tabs on one screen, each running its own activity from an Intent, with a pair of radio
 * buttons acting as the tab bar. onCreate makes the status bar translucent and tinted, builds both
 * tabs, and checks the first radio button, which selects the first tab through onCheckedChanged.
 * Each later check switches the TabHost and unchecks the other button. Back finishes the screen
 * with a fade-out.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.rk.android.library.util.StatusBarTinter;
import com.rk.android.qingxu.R;

public class LampblackActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener{
	private TabHost tabHost;
	private RadioButton yunTuRadio;
	private RadioButton canYinRadio;
	private Intent yunTuIntent;
	private Intent canYinIntent;
	/**
	 * Each index serves both as the tab tag and as the position passed to setCurrentTab. The two
	 * agree only because the tabs are added in this order, 0 then 1.
	 */
	public int yunTuTabIndex = 0;
	public int canYinTabIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		
		super.onCreate(savedInstanceState);
		
		 //当sdk大于等于19时，设置状态栏透明
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// FLAG_TRANSLUCENT_STATUS exists only from API 19, which is why the block above is
			// guarded by the version check.
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			lp.flags |= bits;
			window.setAttributes(lp);        
		}
		//系统状态栏变色
		StatusBarTinter tinter = new StatusBarTinter(this);
		tinter.enableStatusBarTint();
		tinter.setStatusBarTintResource(R.color.transparent);
		
		// TabActivity looks the host up by android.R.id.tabhost, so this layout must hold a
		// TabHost with that id.
		setContentView(R.layout.blampblack_activity);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		yunTuRadio = (RadioButton) findViewById(R.id.tabYunTu);
		canYinRadio = (RadioButton) findViewById(R.id.tabCanYin);
		yunTuRadio.setOnCheckedChangeListener(this);
		canYinRadio.setOnCheckedChangeListener(this);
		yunTuIntent = new Intent(this, YYNearbyActivity.class);
		canYinIntent = new Intent(this, StationYYActivity.class);
		// The second tab's activity receives these two fixed integers as extras.
		canYinIntent.putExtra("entity_key", 6);
		canYinIntent.putExtra("other_key", 4);
		tabHost.addTab(createTabSpec(String.valueOf(yunTuTabIndex),
				R.string.str_yun_tu, yunTuIntent));
		tabHost.addTab(createTabSpec(String.valueOf(canYinTabIndex),
				R.string.str_youyanjiance, canYinIntent));
		// Checking this button fires onCheckedChanged, which shows tab 0. The next call keeps the
		// other button unchecked.
		yunTuRadio.setChecked(true);
		canYinRadio.setChecked(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Builds a spec whose tag is the given string, whose label comes from a string resource, and
	 * whose content is the activity started by the intent. Both tabs get the same drawable as
	 * their icon.
	 */
	private TabHost.TabSpec createTabSpec(String tag, int content, Intent intent) {
		return tabHost.newTabSpec(tag).setIndicator(getString(content),
				getResources().getDrawable(R.drawable.tab_yun_tu))
				.setContent(intent);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecked events are ignored. setChecked(false) on the other button re-enters this
		// method with isChecked false and stops here. setChecked(true) on a button already checked
		// fires no event, so the calls below do not loop.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.tabYunTu:
				tabHost.setCurrentTab(yunTuTabIndex);
				yunTuRadio.setChecked(true);
				canYinRadio.setChecked(false);
				break;
			case R.id.tabCanYin:
				tabHost.setCurrentTab(canYinTabIndex);
				yunTuRadio.setChecked(false);
				canYinRadio.setChecked(true);
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onBackPressed() {
		finish();
		// Called right after finish so the closing uses no_move for the screen underneath and
		// fade_out for this one.
		overridePendingTransition(R.anim.no_move, R.anim.fade_out);
	}
}
