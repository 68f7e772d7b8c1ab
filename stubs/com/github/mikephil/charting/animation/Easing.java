// Stand-in for MPAndroidChart (JitPack only):
// the easing curves an animation may be given; the stand-in's charts animate by redrawing.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption { EaseInOutQuad }
}
