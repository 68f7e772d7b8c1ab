// Stand-in for the Baidu Map SDK gesture settings (the SDK is native and online): the stand-in map
// takes taps only, so there is no gesture or compass to switch.
package com.baidu.mapapi.map;

public final class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
