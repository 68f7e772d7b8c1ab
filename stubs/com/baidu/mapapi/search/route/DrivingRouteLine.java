// Stand-in for the Baidu Map SDK driving route (the route search is an online service): start,
// end and the steps between them.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class DrivingRouteLine {

    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<DrivingStep> steps;

    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {
        private final RouteNode entrance;
        private final RouteNode exit;
        private final List<LatLng> wayPoints;

        DrivingStep(RouteNode entrance, RouteNode exit, List<LatLng> wayPoints) {
            this.entrance = entrance;
            this.exit = exit;
            this.wayPoints = wayPoints;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
