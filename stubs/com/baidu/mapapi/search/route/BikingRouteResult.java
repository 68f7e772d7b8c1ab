// Stand-in for the Baidu Map SDK route answer type that the route listener declares (the route
// search is an online service); the app only asks for driving routes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {

    BikingRouteResult(ERRORNO error) {
        super(error);
    }
}
