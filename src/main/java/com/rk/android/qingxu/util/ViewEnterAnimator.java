/*
 * Plays a pop-in entrance on a view: it is held fully transparent for one duration, then scales
 * from half size to full on both axes while fading in, all with a decelerating curve.
 */
package com.rk.android.qingxu.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ViewEnterAnimator {
    /**
     * A null view returns at once, and any exception is printed and swallowed; the total run time
     * is twice duration, so 300 gives 600 ms.
     */
    public static void playEnterAnimation(View target, int duration) {
        if (target == null)
            return;
        try {
            Animator anim1 = ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1f);
            anim1.setDuration(duration);
            anim1.setInterpolator(new DecelerateInterpolator());
            Animator anim2 = ObjectAnimator
                    .ofFloat(target, "scaleY", 0.5f, 1f);
            anim2.setDuration(duration);
            anim2.setInterpolator(new DecelerateInterpolator());
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(target, "alpha", 0f, 0f);
            anim3.setDuration(duration);
            ObjectAnimator anim4 = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
            anim4.setDuration(duration);
            anim4.setInterpolator(new DecelerateInterpolator());
            AnimatorSet set = new AnimatorSet();
            // Both with() calls anchor on anim4, so the two scales start with the fade-in, and
            // before() makes all three wait for the alpha-0 hold.
            set.play(anim4).with(anim1);
            set.play(anim4).with(anim2);
            set.play(anim3).before(anim4);
            set.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
