// Stand-in for the Baidu Map SDK marker description (the SDK is native and online). Of a frame
// animation (icons + period) the stand-in map shows the first frame; it does not animate.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType { grow }

    private LatLng position;
    private List<BitmapDescriptor> icons = new ArrayList<>();
    private Bundle extraInfo;
    private int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icons = Collections.singletonList(icon);
        return this;
    }

    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
        return this;
    }

    public MarkerOptions period(int period) {
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        Marker marker = new Marker(position, icons, extraInfo);
        marker.zIndex = zIndex;
        return marker;
    }
}
