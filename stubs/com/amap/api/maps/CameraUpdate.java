// Stand-in for the AMap SDK's camera move: a new target and/or zoom applied to the current camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition apply(CameraPosition current, float minZoom, float maxZoom) {
        float z = Float.isNaN(zoom) ? current.zoom + zoomBy : zoom;
        return new CameraPosition(target == null ? current.target : target,
                Math.max(minZoom, Math.min(maxZoom, z)));
    }
}
