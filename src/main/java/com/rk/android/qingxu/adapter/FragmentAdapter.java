/*
 * Supplies a list of fragments and their tab titles to a view pager, with page state kept by
 * FragmentStatePagerAdapter. Callers replace both lists together through updateData, which makes
 * the pager rebuild every page. The two lists are read by the same position, so the title at index
 * i labels the fragment at index i.
 */
package com.rk.android.qingxu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Public and read directly by callers; the constructor and updateData replace the reference
     * rather than copying the list.
     */
    public List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void updateData(List<Fragment> fragments, List<String> titles) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 返回tab名称
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives every tab an empty label instead of being indexed.
        if (titles == null || titles.size() == 0) {
            return "";
        }
        return titles.get(position);
    }


    /**
     * POSITION_NONE makes the pager destroy and recreate all pages on notifyDataSetChanged, so
     * updateData takes effect.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
