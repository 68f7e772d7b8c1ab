/*
 * Serves a fixed list of fragments to a ViewPager in list order, with page count taken from the
 * fragment list and tab titles taken from a separate parallel list.
 */
package com.rk.android.qingxu.file.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PublicTabViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public PublicTabViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> tabTitles) {
        super(fm);         //必须调用父类构造方法，否则报错
        fragments = fragmentList;
        titles = tabTitles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    //若要在导航条显示，必须重写该方法，告诉导航条显示的内容
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo reuses titles when there are fewer titles than fragments, e.g. 3 fragments
        // with 2 titles give page 2 the first title; an empty title list throws
        // ArithmeticException.
        return titles.get(position % titles.size());
    }
}
