// Stand-in for the AMap SDK's map UI settings: accepted, nothing is drawn.
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
