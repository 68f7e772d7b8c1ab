// Stand-in for the Baidu Map SDK overlay (the SDK is native and online): something the stand-in
// map keeps and draws.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {

    int zIndex;

    abstract void draw(Canvas canvas, MapView view);
}
