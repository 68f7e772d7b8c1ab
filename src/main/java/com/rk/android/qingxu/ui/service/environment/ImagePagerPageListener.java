/*
 * Keeps the image pager's indicator text in step with the selected page. Only page selection is
 * handled; scroll callbacks are left empty.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.support.v4.view.ViewPager;

import com.rk.android.qingxu.R;

/**
 * 图片展示的ViewPager页面变化监听器
 */
final class ImagePagerPageListener implements ViewPager.OnPageChangeListener {
	final ImagePagerActivity activity;

	ImagePagerPageListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	// 设置页面指示器
	@Override
	public final void onPageSelected(int position) {
		// Positions are zero-based, so the shown index is position + 1. For example, page 0 of a
		// five-image adapter formats viewpager_indicator with 1 and 5.
		String text = activity.getString(R.string.viewpager_indicator, position + 1, activity.viewPager.getAdapter().getCount());
		activity.indicator.setText(text);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
}
