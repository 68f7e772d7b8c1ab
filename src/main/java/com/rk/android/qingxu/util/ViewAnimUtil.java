/*
 * Plays a one-second entrance on a view. It stays fully transparent for 500 ms, then fades in
 * while scaling from half size to full over the next 500 ms.
 */
package com.rk.android.qingxu.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ViewAnimUtil {

    public static void playEnterAnimation(View view) {
        if (view == null) {
            return;
        }

        try
        {
            ObjectAnimator animator1X = ObjectAnimator.ofFloat(view, "scaleX",
                    0.5f, 1);
            animator1X.setDuration(500);
            animator1X.setInterpolator(new DecelerateInterpolator());

            ObjectAnimator animator1Y = ObjectAnimator.ofFloat(view, "scaleY",
                    0.5f, 1);
            animator1Y.setDuration(500);
            animator1Y.setInterpolator(new DecelerateInterpolator());

            // An alpha animation from 0 to 0 changes nothing visible; it only holds the view
            // transparent and acts as the 500 ms delay before the fade.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha",
                    0, 0);
            animator2.setDuration(500);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "alpha", 0,
                    1);
            animator3.setDuration(500);
            animator3.setInterpolator(new DecelerateInterpolator());

            AnimatorSet mAnimatorSet = new AnimatorSet();

            // Each play(animator3) call returns a builder for the same node, so both scale
            // animators are tied to the fade, and all three start after animator2.
            mAnimatorSet.play(animator3).with(animator1X);
            mAnimatorSet.play(animator3).with(animator1Y);
            mAnimatorSet.play(animator2).before(animator3);
            mAnimatorSet.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
