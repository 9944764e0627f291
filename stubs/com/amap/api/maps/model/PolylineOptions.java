// Stand-in for the AMap SDK's line options: keeps the points and the colour; other styling is
// accepted, nothing is drawn.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng p : latLngs) {
            points.add(p);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        return this;
    }

    public PolylineOptions setDottedLine(boolean dotted) {
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }
}
