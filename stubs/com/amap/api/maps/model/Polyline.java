// Stand-in for the AMap SDK's line on the map: its points, on its map's line list until removed.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> map;
    private final List<LatLng> points;

    public Polyline(List<Polyline> map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
    }

    public void remove() {
        map.remove(this);
    }
}
