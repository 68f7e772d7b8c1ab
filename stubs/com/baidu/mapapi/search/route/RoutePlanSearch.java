// Stand-in for the Baidu Map SDK route search (an online service that can't be had): without road
// data it answers a driving search, on the main thread as the SDK does, with one route that goes
// straight from the start to the end.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final OnGetRoutePlanResultListener target = listener;
        if (target == null || option.from == null || option.to == null)
            return false;
        RouteNode start = new RouteNode(option.from.location), end = new RouteNode(option.to.location);
        DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(start, end,
                Arrays.<LatLng>asList(start.getLocation(), end.getLocation()));
        final DrivingRouteResult result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR,
                Collections.singletonList(new DrivingRouteLine(start, end, Collections.singletonList(step))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }
}
