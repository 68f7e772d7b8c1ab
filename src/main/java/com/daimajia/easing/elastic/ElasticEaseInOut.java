/*
 * Elastic ease-in-out easing: a sine wave whose swings grow by powers of two up to the midpoint,
 * then shrink, so the value oscillates around begin and then around begin + change.
 */
package com.daimajia.easing.elastic;

import com.daimajia.easing.BaseEasingMethod;

public class ElasticEaseInOut extends BaseEasingMethod {

    public ElasticEaseInOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        float s;
        float p;
        if (time == 0)
            return begin;
        // Time is rescaled to 0..2 over the duration, and exactly 2 returns the end value without
        // evaluating the wave.
        if ((time = time / (duration / 2)) == 2)
            return begin + change;
        // The period is 0.45 of the duration, and s shifts the phase by a quarter period. At the
        // midpoint the sine is -1, so both branches give begin + change/2.
        p = duration * (.3f * 1.5f);
        s = p / 4;
        if (time < 1)
            return -.5f
                    * (change * (float) Math.pow(2, 10 * (time -= 1)) * (float) Math
                    .sin((time * duration - s) * (2 * (float) Math.PI) / p)) + begin;
        return (float) Math.pow(2, -10 * (time -= 1)) * change
                * (float) Math.sin((time * duration - s) * (2 * (float) Math.PI) / p)
                * .5f + change + begin;
    }

}
