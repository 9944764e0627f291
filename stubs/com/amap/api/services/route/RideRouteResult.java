// Stand-in for the AMap route planner's ride result (a type only; never produced).
package com.amap.api.services.route;

public class RideRouteResult {
}
