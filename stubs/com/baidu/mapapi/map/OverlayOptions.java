// Stand-in for the Baidu Map SDK overlay description (the SDK is native and online).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
