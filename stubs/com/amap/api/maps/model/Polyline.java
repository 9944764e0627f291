// Stand-in for the AMap SDK's line on the map: its points and colour, on its map's line list until
// removed.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> map;
    private final List<LatLng> points;
    private final int color;

    public Polyline(List<Polyline> map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
        color = options.color;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        map.remove(this);
    }
}
