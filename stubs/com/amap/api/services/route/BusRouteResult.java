// Stand-in for the AMap route planner's bus result (a type only; never produced).
package com.amap.api.services.route;

public class BusRouteResult {
}
