/*
 * Keeps ImagesActivity's currentPosition in step with the ViewPager and rewrites the tvTip counter
 * on each page change. The counter is one-based, so page 0 of 5 images shows 1 and 5 in the
 * str_image_index format.
 */
package com.rk.android.qingxu.ui;

import android.support.v4.view.ViewPager;

import com.rk.android.qingxu.R;

final class ImagesPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ImagesActivity activity;

    ImagesPageChangeListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.currentPosition = position;
        this.activity.tvTip.setText(String.format(this.activity.getString(R.string.str_image_index), this.activity.currentPosition + 1, this.activity.imageAttrs.size()));
    }
}
