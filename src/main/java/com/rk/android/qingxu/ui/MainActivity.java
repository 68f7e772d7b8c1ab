/*
 * Hosts the app's bottom tabs in a pager and rebuilds them when login state changes. setupTabs
 * picks the pages, titles and icons from whether a user is logged in and the stored user type,
 * reusing one FragmentAdapter after the first build, and while logged in connects to HMS and loads
 * an AWS token. Message events drive the rest: 1003 and 3003 rebuild the tabs, 1023 and 1025
 * switch pages, 1007 checks for a new version, 3000 forwards a push from the launch intent and
 * 10001 offers the update. Destroying the activity logs the user out and stops the submit-state
 * service.
 */
package com.rk.android.qingxu.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.huawei.android.hms.agent.HMSAgent;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.NewVersion;
import com.rk.android.library.prefs.PrefUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.adapter.FragmentAdapter;
import com.rk.android.qingxu.db.DaoSession;
import com.rk.android.qingxu.entity.PushMsg;
import com.rk.android.qingxu.entity.User;
import com.rk.android.qingxu.request.AwsTokenCallback;
import com.rk.android.qingxu.request.CheckVersionTask;
import com.rk.android.qingxu.service.SubmitStateService;
import com.rk.android.qingxu.ui.addressbook.AddressBookFragment;
import com.rk.android.qingxu.ui.home.HomeNewFragment;
import com.rk.android.qingxu.ui.my.MyFragment;
import com.rk.android.qingxu.ui.service.EntServiceFragment;
import com.rk.android.qingxu.ui.service.GovServiceFragment;
import com.rk.android.qingxu.ui.service.PersonalServiceFragment;
import com.rk.android.qingxu.ui.view.ViewPagerFreeScroll;
import com.rk.android.qingxu.util.LoginUtil;
import com.rk.android.qingxu.util.PushMessageHandler;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
	
	/**
	 * Created on the first setupTabs call and updated in place on later ones, so the pager and tab
	 * layout are wired only once.
	 */
	private FragmentAdapter fragmentAdapter;
	@BindView(R.id.viewpager)
	ViewPagerFreeScroll mViewPager;
	@BindView(R.id.tablayout)
	TabLayout mTabLayout;

	private long lastBackPressTime;
	/**
	 * Each icon array lines up index by index with a title array; setupTabs reads
	 * currentTabIcons[i] for every title, so the lengths must match.
	 */
	private int[] tabIconsDefault = { R.drawable.selector_tab_home, R.drawable.selector_tab_service,
			R.drawable.selector_tab_my };
	private int[] tabIconsWithContact = { R.drawable.selector_tab_home, R.drawable.selector_tab_service,
			R.drawable.selector_tab_contact, R.drawable.selector_tab_my };;
	private int[] tabIconsEnterprise = { R.drawable.selector_tab_home, R.drawable.selector_tab_service,
			R.drawable.selector_tab_my };
	/**
	 * Used when nobody is logged in, together with a two-icon array built in setupTabs.
	 */
	private String[] tabTitlesShort = { "首页", "我的" };
	private String[] tabTitlesGovernment = { "首页", "服务", "通讯录", "我的" };
	private String[] tabTitlesPersonal = { "首页", "服务", "我的" };
	private String[] tabTitlesEnterprise = { "首页", "服务", "我的" };

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected final void initViews() {		
	}

	protected DaoSession daoSession2;
	@Override
	protected final void initData() {
		daoSession2 = RKApplication.getInstance().getDaoSession();
		setupTabs();
		
		// Only a logged-in user with role flag 2 gets the submit-state service, and any old
		// instance is stopped before a new one is started.
		if (LoginUtil.isLoggedIn()) {
			User user = UserPrefs.getUser();
			if (user.getRoleFlag() == 2) {
				if (SubmitStateService.instance != null) {
					SubmitStateService.instance.onDestroy();
				}

				Intent intent = new Intent(MainActivity.this, SubmitStateService.class);
				this.startService(intent);
			}
		}
	}
	
	@Override
	protected final void initListeners() {
		mTabLayout.addOnTabSelectedListener(MainActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the main screen logs the user out and removes this activity from the
		// application's list.
		LoginUtil.logout();
		
		if (BaseApplication.instance != null) {
			BaseApplication.instance.removeActivity(MainActivity.this);
		}
		
		if (SubmitStateService.instance != null) {
			SubmitStateService.instance.onDestroy();
		}
	}

	@Override
	protected final void handleMessageEvent(MessageEvent msgEvent) {
		int what = msgEvent.getMsgWhat();
		if (what == 1003) {
			setupTabs();
		} else if (what == 3003) {
			setupTabs();
		} else if (what == 1023) {
			if (mViewPager != null) {
				mViewPager.setCurrentItem(1);
			}
		} else if (what == 1025) {
			if (mViewPager != null) {
				mViewPager.setCurrentItem(0);
			}
		} else if (what == 1007) {
			new CheckVersionTask(this, true).executeOnExecutor(BaseApplication.backgroundExecutor);
		} else if (what == 3000) {
			// 3000 reads the push from this activity's own launch intent, not from the event, and
			// hands it on once.
			PushMsg pushMsg = (PushMsg) getIntent().getSerializableExtra("entity_key");
			getIntent().removeExtra("entity_key");
			PushMessageHandler.handlePush(getApplicationContext(), pushMsg);
		} else if (what == 10001) {
			// Only a non-null NewVersion opens the dialog; otherwise 10001 does nothing.
			final NewVersion newVersion = (NewVersion) msgEvent.getMsgObj();
			if (newVersion != null) {
				MaterialDialog dialog = new MaterialDialog.Builder(this).theme(Theme.LIGHT).title("检测到有新版本，请及时更新")
						.content(newVersion.getDescription()).negativeColorRes(R.color.colorTextSecondary).negativeText("取消")
						.onNegative(new DialogCancelClick(MainActivity.this)).positiveText("立即更新")
						.onPositive(new NewVersionDownloadClick(MainActivity.this, newVersion)).build();
				// The dialog can be left only through its two buttons, not by Back or by touching
				// outside.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		}
	}

	/**
	 * Builds fresh fragments on each call; titles and icons are added in the same order as the
	 * fragments.
	 */
	private void setupTabs() {
		List<String> titles = new ArrayList<>();
		List<Fragment> fragments = new ArrayList<>();
		int[] currentTabIcons = null;
		
		if (!LoginUtil.isLoggedIn()) {
			fragments.add(new HomeNewFragment());
			fragments.add(new MyFragment());
			
			titles.addAll(Arrays.asList(tabTitlesShort));
			currentTabIcons = new int[] { R.drawable.selector_tab_home, R.drawable.selector_tab_my };
		} else {
			User user = UserPrefs.getUser();
			// userType "3" gets personal services and "4" enterprise services; any other value
			// gets government services plus the address book.
			if (user.getUserType().equals("3")) {
				fragments.add(new HomeNewFragment());
				fragments.add(new PersonalServiceFragment());
				fragments.add(new MyFragment());
				
				titles.addAll(Arrays.asList(tabTitlesPersonal));
				currentTabIcons = tabIconsDefault;
			} else if (user.getUserType().equals("4")) {
				fragments.add(new HomeNewFragment());
				fragments.add(new EntServiceFragment());
				fragments.add(new MyFragment());
				
				titles.addAll(Arrays.asList(tabTitlesEnterprise));
				currentTabIcons = tabIconsEnterprise;
			} else {
				fragments.add(new HomeNewFragment());
				fragments.add(new GovServiceFragment());
				fragments.add(new AddressBookFragment());
				fragments.add(new MyFragment());
				
				titles.addAll(Arrays.asList(tabTitlesGovernment));
				currentTabIcons = tabIconsWithContact;
			}
		}

		if (fragmentAdapter == null) {
			fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
			mViewPager.setAdapter(fragmentAdapter);
			mViewPager.setPagingEnabled(false);
			mTabLayout.setupWithViewPager(mViewPager);
		} else {
			fragmentAdapter.updateData(fragments, titles);
		}
		// Keeps every page in memory: with four tabs the limit is 4, so switching tabs does not
		// recreate fragments.
		mViewPager.setOffscreenPageLimit(fragments.size());

		// Hides the indicator line; selection is shown by the custom tab view's selected state
		// instead.
		mTabLayout.setSelectedTabIndicatorHeight(0);
		for (int i = 0; i < titles.size(); i++) {
			TabLayout.Tab tab = mTabLayout.getTabAt(i);
			if (tab != null) {
				// Each tab gets a custom view with name and icon; tabs that getTabAt returns as
				// null are skipped.
				tab.setCustomView(R.layout.item_tab);
				TextView itemTract = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
				itemTract.setText(titles.get(i));
				ImageView itemImage = (ImageView) tab.getCustomView().findViewById(R.id.iv_img);
				itemImage.setImageResource(currentTabIcons[i]);
			}
		}
		
		// Marks the first tab's view as selected and shows its page, so every rebuild returns to
		// the first tab.
		mTabLayout.getTabAt(0).getCustomView().setSelected(true);
		mViewPager.setCurrentItem(0);

		//当前已登录，则进行HMS连接
		if (LoginUtil.isLoggedIn()) {
			// Connects to HMS and gets the OA sid (event 3000) each time the tabs are rebuilt while
			// logged in: at the start and after a login.
			HMSAgent.connect(MainActivity.this, new HmsInitCallback(MainActivity.this));
			new AwsTokenCallback(UserPrefs.getUserName(), UserPrefs.getPassword(), PrefUtil.getDeviceIp()).loadAwsToken();
		}
	}

	@Override
	public void onBackPressed() {
		// Back twice within 2000 ms closes the screen: a press at t=0 shows the toast, a second at
		// t=1500 finishes, one at t=2500 would show the toast again.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			ToastUtils2.showToast(getString(R.string.str_exit_twice));
			lastBackPressTime = System.currentTimeMillis();
		} else {
			finishWithSlideOut();
		}
	}

	@Override
	public void onStart() {
		super.onStart();		
	}

	@Override
	public void onStop() {
		super.onStop();		
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Switches without animation; swipe paging is turned off in setupTabs.
		mViewPager.setCurrentItem(tab.getPosition(), false);		
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
	}
}
