// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// the easing curves an animation may be given; the stand-in's charts animate by redrawing.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption { EaseInOutQuad }
}
