package com.rk.android.qingxu.chart.animation;

/**
 * Easing curves a chart animation may be given. The charts animate by redrawing.
 */
public class Easing {

    public enum EasingOption { EaseInOutQuad }
}
