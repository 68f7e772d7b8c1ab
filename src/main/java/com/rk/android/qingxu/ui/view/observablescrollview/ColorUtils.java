package com.rk.android.qingxu.ui.view.observablescrollview;

/**
 * Colour helpers for title bars that fade in with the scroll position.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Returns baseColor with its alpha replaced by alpha (0 transparent .. 1 opaque, clamped).
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (a << 24) | (baseColor & 0x00ffffff);
    }
}
