// Stand-in for the AMap SDK's marker/line image handle: nothing is drawn, so it holds nothing.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
