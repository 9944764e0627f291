// Stand-in for the AMap route planner's walk path: its steps in order.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class WalkPath {
    private final List<WalkStep> steps;

    WalkPath(WalkStep step) {
        steps = Collections.singletonList(step);
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
