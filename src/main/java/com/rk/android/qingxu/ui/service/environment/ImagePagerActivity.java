/*
 * Shows a list of image URLs, passed in the launching intent, as swipeable full-page fragments,
 * one ImageDetailFragment per URL, starting at the intent's "image_index". A page-change listener
 * keeps the indicator text in step with the pager. The current page is saved under
 * "STATE_POSITION", so a recreated activity returns to that page instead of the intent's index.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.FixedViewPager;

import java.util.ArrayList;

/**
 * The pager activity, which implements a photo viewer
 */

public class ImagePagerActivity extends FragmentActivity {


    private int position;
    private int selectedIndex = 0;

    /** 图片显示指引 */
    TextView indicator;
    FixedViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);

        // Falls back to the first page when the caller gives no index; a saved state read further
        // down replaces this value.
        position = getIntent().getIntExtra("image_index", 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");//传进来的图片地址列表

        viewPager = (FixedViewPager) findViewById(R.id.pager);

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        viewPager.setAdapter(mAdapter);

        //页码指示
        indicator = (TextView) findViewById(R.id.indicator);
        // The indicator always starts at page 1 of the URL count, even when setCurrentItem below
        // opens a later page.
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        viewPager.setOnPageChangeListener(new ImagePagerPageListener(this));

        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
        }

        // Runs after the saved-state check so a restored page wins over the intent index.
        viewPager.setCurrentItem(position);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

    /**
     * Builds a fragment for a page only when the pager needs it; getCount returns 0 when the
     * intent had no URL list, so the pager stays empty.
     */
    private final class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> drs;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> drs) {
            super(fm);
            this.drs = drs;
        }

        @Override
        public final int getCount() {
            if (drs == null) {
                return 0;
            }
            return drs.size();
        }

        @Override
        public final Fragment getItem(int position) {
            String url = drs.get(position);
            return ImageDetailFragment.newInstance(url);
        }
    }


}
