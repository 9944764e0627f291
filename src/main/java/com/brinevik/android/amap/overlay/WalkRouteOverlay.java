/*
 * Puts a walking route from the route search results onto the map and takes it off again. The
 * constructor only stores the map, the path, and the start and end points converted to map
 * coordinates. addToMap draws everything in one pass and records each polyline and marker it
 * creates, so removeFromMap removes exactly those. Subclasses can change the icons and line colour
 * by overriding the protected getters.
 */
package com.brinevik.android.amap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.brinevik.android.amap.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walk path: one line through every step, a marker at each step start and the start and
 * end markers. removeFromMap takes off everything it added.
 */
public class WalkRouteOverlay {

    protected AMap mAMap;
    /**
     * Every polyline added is kept here, as the markers list keeps markers; removeFromMap depends
     * on both lists.
     */
    protected List<Polyline> allPolyLines = new ArrayList<>();
    private List<Marker> markers = new ArrayList<>();
    private WalkPath walkPath;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Read during addToMap, so it must be set before that call to affect step markers.
     */
    private boolean nodeIconVisible = true;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        this.mAMap = amap;
        this.walkPath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
    }

    public void addToMap() {
        List<LatLng> line = new ArrayList<>();
        // The points of all steps go into one list, so the route draws as a single continuous line
        // rather than one line per step.
        for (WalkStep step : walkPath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                line.add(AMapUtil.convertToLatLng(point));
            }
            // A step with no points adds nothing to the line and gets no marker.
            if (nodeIconVisible && !step.getPolyline().isEmpty()) {
                addMarker(AMapUtil.convertToLatLng(step.getPolyline().get(0)), getWalkBitmapDescriptor());
            }
        }
        // The single line is added after all step markers; the start and end markers go on last.
        allPolyLines.add(mAMap.addPolyline(new PolylineOptions().addAll(line).color(getWalkColor()).width(18)));
        addStartAndEndMarker();
    }

    protected void addStartAndEndMarker() {
        addMarker(startPoint, getStartBitmapDescriptor());
        addMarker(endPoint, getEndBitmapDescriptor());
    }

    private void addMarker(LatLng position, BitmapDescriptor icon) {
        markers.add(mAMap.addMarker(new MarkerOptions().position(position).icon(icon)));
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker();
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker();
    }

    protected BitmapDescriptor getWalkBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker();
    }

    protected int getWalkColor() {
        return Color.parseColor("#6DB74D");
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void removeFromMap() {
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        // Cleared after removal, so a second call does nothing and addToMap can draw afresh.
        allPolyLines.clear();
        markers.clear();
    }
}
