// Stand-in for the AMap route planner's drive path: its steps in order.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;

    DrivePath(DriveStep step) {
        steps = Collections.singletonList(step);
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
