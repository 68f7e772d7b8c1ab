// Stand-in for the Baidu Map SDK route search (an online service that can't be had): without road
// data it answers a driving search, on the main thread as the SDK does, with one route that goes
// straight from the start to the end.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(
                new DrivingRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetDrivingRouteResult(result);
            }
        });
    }

    // Releases the search: a result still on its way is no longer delivered.
    public void destroy() {
        listener = null;
    }
}
