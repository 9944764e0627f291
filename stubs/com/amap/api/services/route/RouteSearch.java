// Stand-in for the AMap route planner: with no road data, every drive or walk query is answered
// (rCode 1000, on the main thread) with one path of one straight step from start to end.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        List<LatLonPoint> line() {
            return Arrays.asList(from, to);
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * Mode, waypoints, avoid areas and the avoid road are dropped here, while the SDK plans
         * with them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * The walk mode is dropped as well.
         */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * No network check is made, so this succeeds offline, unlike the SDK's online route planning.
     */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo ft = query.fromAndTo;
        final DriveRouteResult result = new DriveRouteResult(ft.from, ft.to,
                new DrivePath(new DriveStep(ft.line())));
        final OnRouteSearchListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onDriveRouteSearched(result, 1000);
                }
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        FromAndTo ft = query.fromAndTo;
        final WalkRouteResult result = new WalkRouteResult(ft.from, ft.to,
                new WalkPath(new WalkStep(ft.line())));
        final OnRouteSearchListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onWalkRouteSearched(result, 1000);
                }
            }
        });
    }
}
