/*
 * Tabbed holder for two child fragments, a department tree and a list of all videos, shown in a
 * ViewPager linked to a SlidingTabLayout. initViews fills the titles and fragments in the same
 * order and gives them to a FragmentAdapter on the child fragment manager. Swiping the pager
 * updates the tab strip, and reselecting a tab moves the pager.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.FragmentAdapter;
import com.rk.android.qingxu.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class UnifiedVideoListFragment extends BaseFragment implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * fragments and titles are paired by index, so an entry added to one needs a matching entry in
     * the other at the same position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.unified_video_list_fragment, container, false);
        return view;
    }

    @Override
    protected final void initViews() {
        titles.add("分类");
        titles.add("全部");

        UnifiedDeptListFragment deptListFragment = new UnifiedDeptListFragment();
        UnifiedAllVideoListFragment allVideoListFragment = new UnifiedAllVideoListFragment();
        fragments.add(deptListFragment);
        fragments.add(allVideoListFragment);

        // The child fragment manager nests the two pages under this fragment instead of the
        // activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);


        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // With a limit of 2 and only two pages, both pages are kept once created, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);

        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    protected final void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initListeners() {
        slidingTabLayout.setOnTabSelectListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step when the page changes by a swipe.
        slidingTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {
        // A reselected tab moves the pager to that position; onTabSelect does nothing here.
        viewPager.setCurrentItem(position);
    }
}
