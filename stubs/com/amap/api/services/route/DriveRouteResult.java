// Stand-in for the AMap route planner's drive result: start, end and the paths found.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class DriveRouteResult {
    private final LatLonPoint start;
    private final LatLonPoint target;
    private final List<DrivePath> paths;

    DriveRouteResult(LatLonPoint start, LatLonPoint target, DrivePath path) {
        this.start = start;
        this.target = target;
        paths = Collections.singletonList(path);
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return start;
    }

    public LatLonPoint getTargetPos() {
        return target;
    }
}
