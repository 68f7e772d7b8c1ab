/*
 * Exponential ease-out: begin + change·(1 − 2^(−10·t/d)), fast at first and slowing near the end.
 * Time equal to duration returns the exact end, where the formula would stop about 0.1% short.
 */
package com.daimajia.easing.expo;

import com.daimajia.easing.BaseEasingMethod;

public class ExpoEaseOut extends BaseEasingMethod {
    public ExpoEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        return (time == duration) ? begin + change : begin + change * (-(float) Math.pow(2, -10 * time / duration) + 1);

    }
}
