// Stand-in for the Baidu Map SDK point of interest (the SDK is native and online). The stand-in
// map has no points of interest, so none is ever clicked.
package com.baidu.mapapi.map;

public final class MapPoi {
}
