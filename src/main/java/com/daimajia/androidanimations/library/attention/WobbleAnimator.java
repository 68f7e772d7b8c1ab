/*
 * Builds a wobble animation for a view: a sideways shake whose swings get smaller, played together
 * with a small back-and-forth tilt.
 */
package com.daimajia.androidanimations.library.attention;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class WobbleAnimator extends BaseViewAnimator {
	@Override
	public void prepare(View target) {
		// One percent of the view's width. A view 200 px wide first swings 50 px left. A width of
		// 0 gives no sideways movement, only rotation.
		float distance = (float) (target.getWidth() / 100.0);
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "translationX", 0 * distance,
						-25 * distance, 20 * distance, -15 * distance,
						10 * distance, -5 * distance, 0 * distance, 0),
				ObjectAnimator.ofFloat(target, "rotation", 0, -5, 3, -3, 2, -1,
						0));
	}
}
