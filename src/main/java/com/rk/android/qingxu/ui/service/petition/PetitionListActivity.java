/*
 * Hosts the petition list screen. It reads a Menu from the launching intent for the title, creates
 * two PetitionFragment tabs with types 1 and 2, and pages between them. The tab strip and the
 * pager are kept in step both ways: choosing a tab moves the pager, and changing the page selects
 * the tab. If the Menu is missing, the screen closes with an error toast before any fragment is
 * created.
 */
package com.rk.android.qingxu.ui.service.petition;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.ViewPagerFreeScroll;

import java.util.ArrayList;

/**
 * 一般信访Activity
 */

public class PetitionListActivity extends BaseActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPagerFreeScroll viewpager;

    /**
     * Tab titles match fragments by index: position 0 is type 1 and position 1 is type 2.
     */
    private String[]  tabTitles = { "待办信访", "已办信访" };

    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_petition_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Menu menu = (Menu) getIntent().getSerializableExtra("key_entity");
        if (menu == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            // Returning after finishing keeps the views from being filled from a null menu.
            finishWithAnimation();
            return;
        }

        tvTitle.setText(menu.getName());
        fragments.add(PetitionFragment.newInstance(1));
        fragments.add(PetitionFragment.newInstance(2));
        viewpager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager()));
        // The tab layout receives the pager, the titles and the fragment list together, so the
        // titles and the fragments must stay the same length.
        slidingTabLayout.setViewPager(viewpager, this.tabTitles, this, this.fragments);
    }

    @Override
    protected void unregisterUiReceiver() {
        // Registers this activity as the tab listener and the page listener. These registrations
        // drive the two-way sync in onTabSelect and onPageSelected.
        slidingTabLayout.setOnTabSelectListener(this);
        viewpager.setOnPageChangeListener(this);
    }

    @Override
    protected void handleMessageEvent(MessageEvent event){

    }

    @OnClick({R.id.rlBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithAnimation();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        slidingTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }




    @Override
    public void onTabSelect(int position) {
        viewpager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }


    /**
     * Serves pages straight from the fragments list. The page count comes from the list size, so
     * the two entries added in initData give two pages.
     */
    private class FragmentListPagerAdapter extends FragmentPagerAdapter {
        public FragmentListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }



}
