// Stand-in for the AMap route planner's walk result: start, end and the paths found.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class WalkRouteResult {
    private final LatLonPoint start;
    private final LatLonPoint target;
    private final List<WalkPath> paths;

    WalkRouteResult(LatLonPoint start, LatLonPoint target, WalkPath path) {
        this.start = start;
        this.target = target;
        paths = Collections.singletonList(path);
    }

    public List<WalkPath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return start;
    }

    public LatLonPoint getTargetPos() {
        return target;
    }
}
