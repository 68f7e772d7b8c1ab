/*
 * Shows the user's stations as swipeable pages, one GuanZhuView per non-null station read from the
 * local database, with indicator dots, a title and buttons that open detail screens for the
 * station on screen. loadZhanDians builds the page list and selectedZhanDians in the same order,
 * so a page index is also an index into that list. The selected index lives in UserPrefs rather
 * than in a field: onPageSelected writes it, and updateTitle, updateVisibility and onClick read it
 * back. refreshZhanDians rebuilds everything while keeping the selected station when it can, and a
 * Timer runs GuanZhuTimerTask every 30 seconds from onResume until onDestroy.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.BrowserHorizontalActivity;
import com.rk.android.qingxu.ui.view.FenBuView;
import com.rk.android.qingxu.ui.view.GuanZhuView;
import com.rk.android.qingxu.ui.view.weather_view.CloudyView;
import com.rk.android.qingxu.util.AppConstants;
import com.rk.android.qingxu.util.StationFilter;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GuanZhuActivity extends RKBaseActivity implements
		View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while this activity exists.
	 */
	public static GuanZhuActivity instance;
	private TextView titleText;
	private LinearLayout indicatorLayout;
	private ImageView[] indicatorViews;
	private RelativeLayout weatherLayout;
	private RelativeLayout trendLayout;
	private RelativeLayout airNewsLayout;
	private RelativeLayout stateLayout;

	private List<GuanZhuView> guanZhuViews;
	List<ZhanDianDetail> zhanDians;

	ViewPager viewPager;
    ImageView calendarIcon;
	Handler handler;
	private GuanZhuAdapter pagerAdapter;
	private FrameLayout ivBg;
    /**
     * Code of the station on screen, appended to AppConstants.MONITOR_URL when the calendar button
     * is clicked; it stays "1" until a station is loaded.
     */
    private String currentCode = "1";
	private View view1, view2;
    private int currentIndex = 0;

	private Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.guan_zhu);
		instance = this;
		initStatusBarView();
		// Returned by getHandler and set to null in onDestroy.
		handler = new GuanZhuHandler(this);
        titleText = (TextView) findViewById(R.id.tvTitle);
        findViewById(R.id.rlAddZd).setOnClickListener(this);
        weatherLayout = (RelativeLayout) findViewById(R.id.rlQiXiang);
        weatherLayout.setOnClickListener(this);
        findViewById(R.id.rlPaiMing).setOnClickListener(this);

        trendLayout = (RelativeLayout) findViewById(R.id.rlQuShi);
        trendLayout.setOnClickListener(this);
        findViewById(R.id.rlRiBao).setOnClickListener(this);

        findViewById(R.id.rlSyWrw).setOnClickListener(this);
        airNewsLayout = (RelativeLayout) findViewById(R.id.rlAirNews);
        airNewsLayout.setOnClickListener(this);

        stateLayout = (RelativeLayout) findViewById(R.id.rlZhuangtai);
        stateLayout.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);

        ivBg = (FrameLayout) findViewById(R.id.weatherBg);
        // Cleared before the two cloud views are added, so the background holds only them.
        ivBg.removeAllViews();

        findViewById(R.id.rlRiLi).setOnClickListener(this);
        calendarIcon = (ImageView) findViewById(R.id.ivRiLi);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);

        // Cloud sizes scale with the status-bar height h. The first view gets h, 20, (int)(2h /
        // 0.46875) and 2h, and the second gets 2h + (int)(0.8h), 25, (int)((int)(0.8h) / 0.46875)
        // and (int)(0.8h). With h = 48 that gives 48, 20, 204, 96 and 134, 25, 81, 38.
        int height = DeviceUtils.getStatusBarHeight(this);
        CloudyView mCloudyView1 = new CloudyView(this, height, 20, (int)(height * 2 / 0.46875f), height * 2);
        CloudyView mCloudyView2 = new CloudyView(this, height * 2 + (int)(height * 0.8), 25, (int)((int)(height * 0.8) / 0.46875f), (int)(height * 0.8));
        ivBg.addView(mCloudyView1);
        ivBg.addView(mCloudyView2);
        mCloudyView1.start();
        mCloudyView2.start();



		View statursView1 = this.findViewById(R.id.statusBarView1);
		if (statursView1 != null) {
			// From API 19 the spacer view takes the status-bar height; below that it is hidden.
			if (Build.VERSION.SDK_INT >= 19) {
				ViewGroup.LayoutParams layoutParams = statursView1.getLayoutParams();
				layoutParams.height = DeviceUtils.getStatusBarHeight(this);
				statursView1.setLayoutParams(layoutParams);
				statursView1.setVisibility(View.VISIBLE);
			} else {
				statursView1.setVisibility(View.GONE);
			}

		}

		// Runs last because it needs viewPager, indicatorLayout, the title and the button layouts
		// found above.
		loadZhanDians();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// onResume also cancels and replaces the timer, so this stops only the most recently
			// started one.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		handler = null;
		instance = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
		    // Cancelling first keeps at most one timer per activity across repeated resumes; the
		    // first task runs 500 ms after resume, then every 30 000 ms.
		    if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            GuanZhuTimerTask myTask = new GuanZhuTimerTask(this);
            timer.schedule(myTask, 500, 30 * 1000);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Rebuilds the pages from the database and resets the selection to the first page. If the
	 * database returns null or no stations, it returns before touching anything, so the previous
	 * pages and selection stay. A caller that wants to keep a selection must read it before
	 * calling, as refreshZhanDians does.
	 */
	final void loadZhanDians() {
		ZhanDianDBUtil util = new ZhanDianDBUtil(getContentResolver());
        String userType = UserPrefs.getUserTypeCode();
		util.getCount();
		zhanDians = util.getZhanDians();
		if (zhanDians == null || zhanDians.size() == 0) {
			return;
		}
        // The selection goes back to 0 before the lists are rebuilt, so indexes read from
        // UserPrefs stay inside the new list.
        UserPrefs.setSelectZd(0);
        selectedZhanDians.clear();

		viewPager.removeAllViews();
		if (guanZhuViews == null) {
			guanZhuViews = new ArrayList<>();
		} else {
			guanZhuViews.clear();
		}
		ZhanDianDetail detail;
		// Both branches add every non-null station, so null entries are skipped and later stations
		// shift down. For entries A, null, B the pages are A and B at 0 and 1, while currentIndex
		// ends as 2.
		for (int i = 0; i < zhanDians.size(); i++) {
			detail = zhanDians.get(i);
			if (detail == null) {
				continue;
			}
			
			if (userType.equals("1")) {
				selectedZhanDians.add(detail);
				guanZhuViews.add(new GuanZhuView(this, selectedZhanDians.get(selectedZhanDians.size() - 1)));
				currentIndex = i;
			} else {
                selectedZhanDians.add(detail);
                guanZhuViews.add(new GuanZhuView(this, selectedZhanDians.get(selectedZhanDians.size() - 1)));
                currentIndex = i;
            }
		}
		
		 // Reached with an empty list only when every database entry was null.
		 if (selectedZhanDians.size() <= 0) {
	        	return;
	        }
        detail = selectedZhanDians.get(0);
        currentCode = detail.getCode();
        updateVisibility();
		updateIndicators();
		// An existing adapter is kept and notified; setAdapter is called either way, so the pager
		// reloads all pages from guanZhuViews.
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		} else {
			pagerAdapter = new GuanZhuAdapter();
		}
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// The page listener is attached after the adapter, so page 0 gets its title and first
		// refresh here instead of through onPageSelected.
		if (UserPrefs.getSelectZd() == 0) {
			updateTitle();
			guanZhuViews.get(UserPrefs.getSelectZd()).startRefresh();
		} else {
			viewPager.setCurrentItem(0);
		}
		
	}

    /**
     * Adds one dot per page and highlights the selected index. With zero or one page the row is
     * left empty and indicatorViews keeps its previous array.
     */
    private void updateIndicators() {
        indicatorLayout.removeAllViews();
        if (guanZhuViews == null || guanZhuViews.size() <= 1) {
            return;
        }

        indicatorViews = new ImageView[guanZhuViews.size()];
        for (int i = 0; i < indicatorViews.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            if (i != 0) {
                // Every dot after the first gets a 10 px left margin, and all share weight 1.
                params.leftMargin = 10;
            }
            imageView.setLayoutParams(params);
            indicatorViews[i] = imageView;
            if (i == UserPrefs.getSelectZd()) {
                indicatorViews[i]
                        .setBackgroundResource(R.drawable.index_indicator_select);
            } else {
                indicatorViews[i]
                        .setBackgroundResource(R.drawable.index_indicator_normal);
            }
            indicatorLayout.addView(imageView);
        }
    }

	/**
	 * Shows or hides the detail buttons for the selected station. A station that fails
	 * StationFilter.isTargetStation loses the trend and weather buttons and view1 and view2; other
	 * stations show them. Type 2 shows the state button instead of air news, and type 3 does the
	 * reverse; any other type leaves those two buttons as the previous station set them.
	 */
	private void updateVisibility() {
		if (selectedZhanDians == null || selectedZhanDians.size() == 0) {
			return;
		}
		ZhanDianDetail detail = selectedZhanDians.get(UserPrefs
				.getSelectZd());
		if (detail == null) {
			return;
		}

		if (StationFilter.isTargetStation(detail) == false) {
        	view1.setVisibility(View.GONE);
        	view2.setVisibility(View.GONE);
        	trendLayout.setVisibility(View.GONE);
            weatherLayout.setVisibility(View.GONE);
        	return;
    	}
        
        view1.setVisibility(View.VISIBLE);
    	view2.setVisibility(View.VISIBLE);
    	trendLayout.setVisibility(View.VISIBLE);
        weatherLayout.setVisibility(View.VISIBLE);

        if (detail.getType() == 2) {
            airNewsLayout.setVisibility(View.GONE);
            stateLayout.setVisibility(View.VISIBLE);
        } else if (detail.getType() == 3) {
            stateLayout.setVisibility(View.GONE);
            airNewsLayout.setVisibility(View.VISIBLE);
        }
		
	}

	private void updateTitle() {
		if (selectedZhanDians == null || selectedZhanDians.size() == 0) {
			return;
		}
		ZhanDianDetail detail = selectedZhanDians.get(UserPrefs
				.getSelectZd());
		if (detail == null) {
			return;
		}
		
		 // A code containing "yc" or a station type of 6 gets the "(扬尘)" suffix; every other
		 // station gets "(环境)".
		 if(detail.getCode().contains("yc")){
	            titleText.setText(detail.getFullName() + "(扬尘)");
	    }  else if (detail.getType() == 6) {
            titleText.setText(detail.getFullName() + "(扬尘)");
        } else {
	            titleText.setText(detail.getFullName() + "(环境)");
	    }
	}

	/**
	 * Reloads the stations. With reselect == 1 the currently selected station is looked up again;
	 * unless notifyType == 1 the distribution view is told to refresh too.
	 */
	final void refreshZhanDians(int reselect, int notifyType) {
		if (reselect == 1) {
			try {
				// The code is read before the selection is reset to 0, so the station can be found
				// again after the list changes order.
				String code = selectedZhanDians.get(UserPrefs.getSelectZd()).getCode();
				UserPrefs.setSelectZd(0);
				if (!TextUtils.isEmpty(code)) {
					zhanDians = new ZhanDianDBUtil(getContentResolver()).getZhanDians();
					// With one station or none the selection stays 0; any exception, such as an
					// out-of-range index on an empty list, also falls back to 0.
					if (zhanDians != null && zhanDians.size() > 1) {
						// The same list loadZhanDians pages: every non-null station.
						selectedZhanDians.clear();
						for (int i = 0; i < zhanDians.size(); i++) {
							ZhanDianDetail detail = zhanDians.get(i);
							if (detail == null) {
								continue;
							}
							selectedZhanDians.add(detail);
						}
						// If station B was selected and the reloaded list is C, A, B, the match
						// sets the selection to 2.
						for (int i = 0; i < selectedZhanDians.size(); i++) {
							ZhanDianDetail detail = selectedZhanDians.get(i);
							if (detail != null && !TextUtils.isEmpty(detail.getCode()) && code.equals(detail.getCode())) {
								UserPrefs.setSelectZd(i);
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				UserPrefs.setSelectZd(0);
			}
		}
		// Read before loadZhanDians, which resets the selection to 0; setCurrentItem then fires
		// onPageSelected, which stores the index again. In the C, A, B case the pager moves to
		// page 2, while an index of 0 needs no move.
		int selected = UserPrefs.getSelectZd();
		loadZhanDians();
		if (reselect == 1 && selected > 0 && guanZhuViews != null && selected < guanZhuViews.size()) {
			viewPager.setCurrentItem(selected);
		}
		// Message code 10011 goes to FenBuView's handler only when that view and its handler
		// exist.
		if (notifyType != 1 && FenBuView.instance != null && FenBuView.instance.getHandler() != null) {
			Message message = new Message();
			message.what = 10011;
			FenBuView.instance.getHandler().sendMessage(message);
		}
	}

	final void shakeCalendarIcon() {
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bai_dong);
		calendarIcon.startAnimation(animation);
	}

	/**
	 * Serves the prebuilt GuanZhuView instances instead of creating pages, so a page keeps its
	 * view while off screen. isViewFromObject matches by identity because instantiateItem returns
	 * the view itself.
	 */
	private final class GuanZhuAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			if (guanZhuViews == null) {
				return 0;
			}
			return guanZhuViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Adds the prebuilt view for this position to the pager and returns that same view as
			// the page key.
			if (guanZhuViews == null || guanZhuViews.size() == 0) {
				return null;
			}
			((ViewPager) container).addView(guanZhuViews.get(position));
			return guanZhuViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			try {
				// Any exception while removing the view is printed and swallowed.
				if (guanZhuViews == null || guanZhuViews.size() == 0) {
					return;
				}
				((ViewPager) container).removeView(guanZhuViews.get(position));
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	private final class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Stored first because updateTitle and updateVisibility read the selection from
			// UserPrefs.
			UserPrefs
					.setSelectZd(position);

			if (indicatorViews != null && indicatorViews.length != 0) {
				for (int i = 0; i < indicatorViews.length; ++i) {
					if (i == position) {
						indicatorViews[i]
								.setBackgroundResource(R.drawable.index_indicator_select);
					} else {
						indicatorViews[i]
								.setBackgroundResource(R.drawable.index_indicator_normal);
					}
				}
			}

			updateTitle();
			updateVisibility();
			
			// Each selection refreshes that page's view and points currentCode at its station for
			// the calendar link.
			guanZhuViews.get(position).startRefresh();
            currentCode = selectedZhanDians.get(position).getCode();
		}

	}

	public final Handler getHandler() {
		return handler;
	}
	
	/**
	 * Stations in page order, filled by loadZhanDians and refreshZhanDians; the UserPrefs
	 * selection index points into this list.
	 */
	List<ZhanDianDetail> selectedZhanDians = new ArrayList<>();

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		ZhanDianDetail detail;
		switch (v.getId()) {
		case R.id.rlRiLi:
            // Opens the browser screen on AppConstants.MONITOR_URL followed by the current station
            // code.
            intent = new Intent(this, BrowserHorizontalActivity.class);
            intent.putExtra("browser_url", AppConstants.MONITOR_URL + currentCode);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
            break;
		case R.id.rlAddZd:
			intent = new Intent();
			intent.setClass(this, ManagerZhanDianActivity.class);
            // Opens the station manager with first_init false and type 0.
            intent.putExtra("first_init", false);
            intent.putExtra("type", 0);
			startActivity(intent);
			overridePendingTransition(R.anim.right_in,
					R.anim.no_move);
			break;
		case R.id.rlPaiMing:
			// This and the other station buttons return early when no stations are loaded or the
			// selected entry is null; otherwise they pass the selected station serialized under
			// "entity_key".
			if (selectedZhanDians == null || selectedZhanDians.size() == 0) {
				return;
			}
			detail = selectedZhanDians.get(UserPrefs.getSelectZd());
			if (detail == null) {
				return;
			}
			intent = new Intent();
			intent.setClass(this, RankActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("entity_key", detail);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.right_in,
					R.anim.no_move);
			break;
		case R.id.rlZhuangtai:
			if (selectedZhanDians == null || selectedZhanDians.size() == 0) {
				return;
			}
			detail = selectedZhanDians.get(UserPrefs.getSelectZd());
			if (detail == null) {
				return;
			}
			intent = new Intent();
			intent.setClass(this, StateViewActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("entity_key", detail);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.right_in,
					R.anim.no_move);
			break;
		case R.id.rlAirNews:
            // Unlike the station buttons, air news passes only the fixed page name "pm25.html" and
            // no station.
            intent = new Intent();
            intent.setClass(this, AirNewsActivity.class);
            intent.putExtra("base_url", "pm25.html");
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
            break;
		case R.id.rlQuShi:
			if (selectedZhanDians == null || selectedZhanDians.size() == 0) {
				return;
			}
			detail = selectedZhanDians.get(UserPrefs.getSelectZd());
			if (detail == null) {
				return;
			}
			intent = new Intent();
			intent.setClass(this, WhjActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("entity_key", detail);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.right_in,
					R.anim.no_move);
			break;
		case R.id.rlRiBao:
			if (selectedZhanDians == null || selectedZhanDians.size() == 0) {
				return;
			}
			detail = selectedZhanDians.get(UserPrefs.getSelectZd());
			if (detail == null) {
				return;
			}
			intent = new Intent();
			intent.setClass(this, TjActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("entity_key", detail);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.right_in, R.anim.no_move);
			break;
		case R.id.rlSyWrw:
			if (selectedZhanDians == null || selectedZhanDians.size() == 0) {
				return;
			}
			detail = selectedZhanDians.get(UserPrefs.getSelectZd());
			if (detail == null) {
				return;
			}
			intent = new Intent();
			intent.setClass(this, SyWrwActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("entity_key", detail);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.right_in,
					R.anim.no_move);
			break;
		case R.id.rlQiXiang:
			if (selectedZhanDians == null || selectedZhanDians.size() == 0) {
				return;
			}
			detail = selectedZhanDians.get(UserPrefs.getSelectZd());
			if (detail == null) {
				return;
			}
			intent = new Intent();
			intent.setClass(this, QiXiangActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("entity_key", detail);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.right_in,
					R.anim.no_move);
			break;
		}
	}

}
