/*
 * Exponential ease-in: begin + change·2^(10·(t/d − 1)) starts near 0.1% of change and reaches
 * change at the end. Time 0 returns begin exactly.
 */
package com.daimajia.easing.expo;

import com.daimajia.easing.BaseEasingMethod;

public class ExpoEaseIn extends BaseEasingMethod {
    public ExpoEaseIn(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        return (time == 0) ? begin : change * (float) Math.pow(2, 10 * (time / duration - 1)) + begin;
    }
}
