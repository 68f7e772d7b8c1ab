// Stand-in for the Baidu Map SDK my-location layer style (the SDK is native and online); the
// stand-in map draws no my-location layer.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public enum LocationMode { NORMAL }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
