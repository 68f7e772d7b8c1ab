// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.animation;

/**
 * Easing curves a chart animation may be given. The charts animate by redrawing.
 */
public class Easing {

    public enum EasingOption { EaseInOutQuad }
}
