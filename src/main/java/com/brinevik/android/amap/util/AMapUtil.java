/*
 * Converts a search-service LatLonPoint into the map's LatLng type, keeping latitude and longitude
 * unchanged.
 */
package com.brinevik.android.amap.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
