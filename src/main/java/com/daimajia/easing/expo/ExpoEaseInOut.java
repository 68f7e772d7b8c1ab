/*
 * Exponential ease-in-out: an exponential rise over the first half of the duration, then a
 * mirrored exponential approach to the end over the second half.
 */
package com.daimajia.easing.expo;

import com.daimajia.easing.BaseEasingMethod;

public class ExpoEaseInOut extends BaseEasingMethod {
    public ExpoEaseInOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        // Both endpoints are returned exactly, because the formulas miss them by about 0.05% of
        // change.
        if (time == 0)
            return begin;

        if (time == duration)
            return begin + change;

        if ((time = time / (duration / 2)) < 1)
            return change / 2 * (float) Math.pow(2, 10 * (time - 1)) + begin;

        return change / 2 * (-(float) Math.pow(2, -10 * --time) + 2) + begin;
    }
}
