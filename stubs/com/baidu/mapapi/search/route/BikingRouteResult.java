// Stand-in for the Baidu Map SDK route answer type that the route listener declares (the route
// search is an online service); the app only asks for driving routes, so none is ever made.
package com.baidu.mapapi.search.route;

public class BikingRouteResult {
}
