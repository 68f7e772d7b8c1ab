// Stand-in for the Baidu Map SDK outline style (the SDK is native and online).
package com.baidu.mapapi.map;

public final class Stroke {

    final int strokeWidth;
    final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
