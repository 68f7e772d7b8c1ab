/*
 * A ViewPager whose swiping can be switched off. setCurrentItem(int) always jumps without
 * animation. Paging starts enabled.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFreeScroll extends ViewPager {
	
	private boolean pagingEnabled;
	
	public ViewPagerFreeScroll(Context context) {
		super(context);
		this.pagingEnabled = true;
	}

	public ViewPagerFreeScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pagingEnabled = true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While disabled, the && short-circuits, so the pager never processes or intercepts the
		// touch and children still receive it.
		return this.pagingEnabled && super.onTouchEvent(event);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return this.pagingEnabled && super.onInterceptTouchEvent(event);
	}
	
	public void setPagingEnabled(boolean pagingEnabled) {
		this.pagingEnabled = pagingEnabled;
	}
	
	@Override
	public void setCurrentItem(int item) {
		// Forces the unanimated jump even for callers using the one-argument form.
		super.setCurrentItem(item, false);
	}

}
