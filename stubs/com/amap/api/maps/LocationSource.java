// Stand-in for the AMap SDK's location source: the host pushes fixes to the map through the
// listener it is given on activate; the map hands them to its OnMyLocationChangeListener.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
