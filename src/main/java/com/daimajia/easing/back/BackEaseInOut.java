/*
 * Back ease-in-out easing: the value first dips below begin, then speeds toward the end,
 * overshoots it and settles back, with the size of the dip set by the overshoot factor.
 */
package com.daimajia.easing.back;

import com.daimajia.easing.BaseEasingMethod;

public class BackEaseInOut extends BaseEasingMethod {
    private float overshoot = 1.70158f;

    public BackEaseInOut(float duration) {
        super(duration);
    }

    public BackEaseInOut(float duration, float s) {
        this(duration);
        overshoot = s;
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        float s = overshoot;
        // Maps the first half of the duration to 0..1 and the second half to 1..2. The 1.525
        // scaling is applied to the local copy s, so the field is the same on every call.
        time = time / (duration / 2);
        if (time < 1)
            return change / 2 * (time * time * (((s *= (1.525)) + 1) * time - s)) + begin;
        time = time - 2;
        return change / 2 * (time * time * (((s *= (1.525)) + 1) * time + s) + 2) + begin;
    }
}
