/*
 * Pager adapter over a caller-supplied list of fragments and optional tab titles; updateData swaps
 * both lists and notifies the pager.
 */
package com.rk.android.qingxu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Public and replaced wholesale by updateData; the pager reads its size and entries directly.
     */
    public List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged drop and rebuild all pages,
        // which updateData relies on to show the new fragments.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-empty titles list must have an entry for every page, or get throws
        // IndexOutOfBoundsException.
        if (titles != null && titles.size() != 0) {
            return titles.get(position);
        } else {
            return "";
        }
    }

    public final void updateData(List<Fragment> fragments, List<String> titles) {
        this.titles = titles;
        this.fragments = fragments;
        this.notifyDataSetChanged();
    }

}
